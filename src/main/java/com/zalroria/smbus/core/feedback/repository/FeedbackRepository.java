/*
 * A single shared repository that turns presenter calls into parameter maps. It hands each map to
 * one of the add, list and delete API objects that its constructor creates. The static field
 * initializer builds the instance, so getInstance returns that object; the locked double check
 * creates one only if the field is null.
 */
package com.zalroria.smbus.core.feedback.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.feedback.api.AddFeedbackApi;
import com.zalroria.smbus.core.feedback.api.DeleteFeedbackApi;
import com.zalroria.smbus.core.feedback.api.ListMyFeedbackApi;
import com.zalroria.smbus.core.feedback.entity.Feedback;
import com.zalroria.smbus.core.feedback.interfaces.IFeedbackRepository;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRepository implements IFeedbackRepository, BusinessProperty {

    private static FeedbackRepository INSTANCE = new FeedbackRepository();

    AddFeedbackApi addFeedbackApi;//添加用户反馈
    ListMyFeedbackApi listMyFeedbackApi;//用户反馈列表
    DeleteFeedbackApi deleteFeedbackApi;//删除用户反馈

    private FeedbackRepository() {
        addFeedbackApi = new AddFeedbackApi();
        listMyFeedbackApi = new ListMyFeedbackApi();
        deleteFeedbackApi = new DeleteFeedbackApi();
    }

    public static FeedbackRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (FeedbackRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FeedbackRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<Object> addUserFeedback(String content,String adCodeName,String addressDetail) {
        // These keys are the names the request sends; AddFeedbackApi's check reads the value
        // stored under content.
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("adCodeName", adCodeName);
        params.put("addressDetail", addressDetail);
        return addFeedbackApi.loadData(params);
    }

    @Override
    public Observable<Object> deleteFeedback(String id) {
        HashMap<String, String> params = new HashMap<>();
        // The key is sent exactly as written, feedBackId with a capital B.
        params.put("feedBackId", id);
        return deleteFeedbackApi.loadData(params);
    }

    @Override
    public Observable<PageData<Feedback>> listFirstPage(Map<String, String> params) {
        // This writes into the caller's map, so the caller sees pageSize afterwards. With 99999
        // the first page asks for up to 99999 items in one request.
        params.put("pageSize", "99999");
        return listMyFeedbackApi.loadFirstPage(params);
    }

    @Override
    public Observable<PageData<Feedback>> listNextPage(Map<String, String> params) {
        // Unlike listFirstPage, no pageSize is added here; the map is passed on unchanged.
        return listMyFeedbackApi.loadNextPage(params);
    }

}
