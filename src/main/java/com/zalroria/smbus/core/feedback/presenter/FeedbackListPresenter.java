/*
 * Drives the feedback screen. Each action calls the repository and subscribes with a success
 * handler, an error handler and the inherited onCompleted and disposable, then reports back
 * through the view. Posting shows loading; on success the view clears its form and refreshes.
 * Deleting shows a toast and then reloads the first page.
 */
package com.zalroria.smbus.core.feedback.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.feedback.entity.Feedback;
import com.zalroria.smbus.core.feedback.interfaces.IFeedbackListContrast;
import com.zalroria.smbus.core.feedback.interfaces.IFeedbackRepository;
import com.zalroria.smbus.core.feedback.repository.FeedbackRepository;

import java.util.HashMap;

public class FeedbackListPresenter extends BusPageListPresenter<Feedback,
        IFeedbackRepository, IFeedbackListContrast.View>
        implements IFeedbackListContrast.Presenter {

    public FeedbackListPresenter(IFeedbackListContrast.View view) {
        super(view);
    }

    @Override
    protected IFeedbackRepository getRepository() {
        return FeedbackRepository.getInstance();
    }


    @Override
    public void addUserFeedback(String content,String adCodeName,String addressDetail) {
        // loaded() is called only on the error path here; the success path hands over to
        // sendFeedbackSuccess instead.
        view.loading();
        repository.addUserFeedback(content,adCodeName,addressDetail)
                .subscribe(s -> {
                            view.sendFeedbackSuccess();
                            view.toast("反馈成功！");
                        },
                        e -> {
                            view.loaded();
                            view.toast("添加反馈失败，" + e.getMessage());
                        },
                        onCompleted, disposable);
    }

    @Override
    public void deleteFeedback(String id) {
        repository.deleteFeedback(id).subscribe(feedback -> {
                    view.toast("删除成功！");
                    // A new, empty, mutable map is used each time, so the reload starts from the
                    // first page with no earlier parameters carried over.
                    HashMap<String, String> params = new HashMap<>();
                    listFirstPage(params);
                },
                e -> {
                    view.loaded();
                    view.toast("删除反馈失败，" + e.getMessage());
                }, onCompleted, disposable);
    }
}
