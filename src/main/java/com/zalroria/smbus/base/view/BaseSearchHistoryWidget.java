/*
 * Base widget for search-history panels, acting as both the MVP view and the dialog host. The
 * constructors build the presenter through initPresenter. listHistory and moreHistory drive paging
 * through a page counter. Clearing asks for confirmation first. The dialog and window calls are
 * handed on to the host activity, and loading, loaded and toast do nothing, so presenter failures
 * show nothing to the user here.
 */
package com.zalroria.smbus.base.view;

import android.app.Activity;

import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseWidgetHolder;
import com.zalroria.luqiaomodule.fragment.BaseFragment;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryAdapter;
import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryContrast;
import com.zalroria.smbus.utils.BusDialogUtils;

/**
 * Project  smbus_android
 * Description 所有搜索历史的基类
 */

public abstract class BaseSearchHistoryWidget<T> extends BaseWidgetHolder<IBaseSearchHistoryContrast.Presenter<T>>
        implements IBaseSearchHistoryContrast.View<T>,DialogUtils.ZalroriaDialogInterface{

    protected HistoryItemClickListener<T> historyItemClickListener;

    /**
     * Zero-based page index. listHistory resets it to 0 and moreHistory adds 1 to it, so the first
     * moreHistory after listHistory asks for page 1.
     */
    int page = 0;

    public BaseSearchHistoryWidget(BaseActivity activity) {
        super(activity);
        // initView runs from the constructor, so a subclass initPresenter override runs before
        // that subclass's field initializers.
        initView();
    }
    public BaseSearchHistoryWidget(BaseFragment fragment) {
        super(fragment);
        initView();
    }

    protected void initView() {
        presenter = initPresenter();
    }

    @Override
    public void deleteHistorySucceed(T t) {
       // Only a null item, which signals a full clear, changes the display here. A single deleted
       // item is left for subclasses to handle.
       if(t == null){
            noHistory();
        }
    }

    public void listHistory(){
        page = 0;
        presenter.listHistory(page);
    }

    public void moreHistory(){
        // The counter is raised before the request is sent and is never lowered if the request
        // fails.
        page ++;
        presenter.listHistory(page);
    }

    public void saveHistory(T t){
        presenter.saveHistory(t);
    }

    public void clearHistory(){
        // Clearing happens only after the user confirms. The presenter also reports null back,
        // which reaches noHistory again through deleteHistorySucceed.
        BusDialogUtils.createConfirmDialog(this, "清空历史记录？", dialog -> {
            presenter.clearSearchHistory();
            noHistory();
        });
    }

    @Override
    public Activity activity() {
        return mActivity;
    }

    @Override
    public boolean dismissAllWindow() {
        return mActivity.dismissAllWindow();
    }

    @Override
    public void addPopupWindow(Object window) {
        mActivity.addPopupWindow(window);
    }

    /**
     * Left empty on purpose, so the loaded and toast calls from BusBasePresenter.onFailed have no
     * visible effect in this widget.
     */
    @Override
    public void loading() {

    }

    @Override
    public void loaded() {

    }

    @Override
    public void toast(String msg) {

    }

    @Override
    public boolean dismissDialog(Object object) {
        return mActivity.dismissDialog(object);
    }

    public void setHistoryItemClickListener(HistoryItemClickListener<T> historyItemClickListener) {
        this.historyItemClickListener = historyItemClickListener;
    }

    protected abstract IBaseSearchHistoryAdapter<T> initAdapter();

    public abstract IBaseSearchHistoryContrast.Presenter<T> initPresenter();

    /**
     * Callback that receives the clicked history item and its position in the list.
     */
    public interface HistoryItemClickListener<I>{
        void  onHistoryItemClicked(I item,int position);
    }
}
