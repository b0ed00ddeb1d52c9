/*
 * Hosts the paged message list with sticky headers and a toolbar whose right action marks all
 * messages read. Tapping an unread row flags it locally, asks the presenter to mark it on the
 * server and redraws the list. A successful mark-all turns on the adapter's localAllRead flag and
 * redraws every row. The right action is shown only while data is present.
 */
package com.zalroria.smbus.core.message.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.message.entity.UserMessageBox;
import com.zalroria.smbus.core.message.interfaces.IMessageBoxContrast;
import com.zalroria.smbus.core.message.presenter.MessageBoxPresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * 消息盒子
 */
public class MessageBoxActivity extends BusBasePageListActivity<UserMessageBox, IMessageBoxContrast.Presenter, MessageAdapter> implements IMessageBoxContrast.View, BusinessProperty {

    @BindView(R.id.tv_toolbar_right)
    TextView tvRight;//全部已读

    @Override
    protected MessageAdapter getAdapter(Context context) {
        return new MessageAdapter(context);
    }

    @Override
    protected IMessageBoxContrast.Presenter getPresenter(IBasePageListContrast.View<UserMessageBox> view) {
        // The view argument is ignored; this activity is passed so that the presenter can also
        // call readAllMessageSucceed.
        return new MessageBoxPresenter(this);
    }

    @Override
    public void showData(PageData<UserMessageBox> data) {
        tvRight.setVisibility(View.VISIBLE);
        super.showData(data);
    }

    @Override
    public void noMessage() {
        super.noMessage();
        // Hidden after super.noMessage, so the empty state does not offer a mark-all action.
        tvRight.setVisibility(View.GONE);//暂无消息的时候隐藏全部已读
    }

    @Override
    public void initViews() {
        super.initViews();
        //初始化
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbar("消息箱", R.drawable.ic_back, "全部已读");
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                //返回
                finish();
            }

            @Override
            public void onRightClick() {
                //全部已读
                presenter.readAllMessage();
            }
        });

        //添加粘性头部悬浮
        rvRecord.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
    }

    @Override
    public void setContentResource() {
        setContentView(R.layout.activity_recycler_view);
    }

    /**
     * 全部已读接口成功 本地处理全部已读
     */
    @Override
    public void readAllMessageSucceed() {
        toast("设置已读成功");
        // The flag restyles rows without changing each item's readFlag; notifyDataSetChanged
        // rebinds them all.
        mAdapter.setLocalAllRead(true);
        mAdapter.notifyDataSetChanged();//直接刷新
    }

    @Override
    public void onItemClick(UserMessageBox item, int position, View view) {
        if (item != null && !item.readFlag) {
            // The item is flagged before the request so the row turns grey at once, and the
            // readFlag check above keeps repeated taps from resending.
            item.readFlag = true;
            presenter.readMessage(item.msgId);
            mAdapter.notifyDataSetChanged();//直接刷新
        }
    }
}
