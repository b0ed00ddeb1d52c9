/*
 * Lists the user's authentication applications in a paged, pull-to-refresh list, filtered by the
 * authType chosen in a status dropdown. A click on the status row opens a dialog with three
 * options; choosing one marks it selected, updates the label, stores its status and starts a
 * refresh. onRefresh asks the presenter for the first page with that authType, onLoadMore for the
 * next page with the same filter, and loaded stops both progress indicators.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.more.entity.BusnessRecordDialogStatusVo;
import com.zalroria.smbus.core.virtualcard.adapter.MyTicketApplyAdapter;
import com.zalroria.smbus.core.virtualcard.entity.UserAuthenticationApplyVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IMyTicketApplyContrast;
import com.zalroria.smbus.core.virtualcard.presenter.MyTicketApplyPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTicketApplyFragment
        extends BusBasePageListFragment<UserAuthenticationApplyVo, MyTicketApplyPresenter, MyTicketApplyAdapter>
        implements IMyTicketApplyContrast.View {

    @BindView(R.id.tv_ticket_status)
    TextView tvStatus;

    /**
     * Dropdown options built by initTicketTypeDialog; the dialog shows them in list order and the
     * click handler keeps their isSelected flags in sync.
     */
    List<BusnessRecordDialogStatusVo> listStatus = new ArrayList<>();
    /**
     * Current filter, sent as the authType string; 0 is the preselected "all" option.
     */
    private int status = 0;

    /**
     * Puts the given status into the arguments under the key "status".
     */
    public static MyTicketApplyFragment newInstance(int status) {
        MyTicketApplyFragment fragment = new MyTicketApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_my_virtual_ticket;
    }

    /**
     * Also stores the adapter in mAdapter, so the field and the returned value are the same
     * object.
     */
    @Override
    protected MyTicketApplyAdapter getAdapter(Context context) {
        mAdapter = new MyTicketApplyAdapter(activity());
        return mAdapter;
    }

    @Override
    protected MyTicketApplyPresenter getPresenter(IBasePageListContrast.View<UserAuthenticationApplyVo> view) {
        // Passes this fragment as the presenter's view, whose showData and loaded receive the
        // pages.
        return new MyTicketApplyPresenter(this);
    }


    @Override
    protected void lazyLoad() {
        // Null check covers a call before the refresh layout is bound; only the refreshing state
        // is set here, not a request.
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(true);
        }
    }

    @Override
    protected void initOnlyOnce() {


    }

    @Override
    protected void initViews() {
        super.initViews();
        // Gives the empty-list view a white background.
        layoutEmpty.setBackgroundColor(Color.parseColor("#ffffff"));
        initTicketTypeDialog();
    }

    /**
     * Builds three options, each pairing a title with the authType it sends: "all" (0, selected at
     * start), month ticket (1) and special identity card (2).
     */
    private void initTicketTypeDialog() {
        BusnessRecordDialogStatusVo allTicket = new BusnessRecordDialogStatusVo();
        allTicket.title = "全部";
        allTicket.isSelected = true;
        allTicket.status = 0;
        listStatus.add(allTicket);

        BusnessRecordDialogStatusVo month = new BusnessRecordDialogStatusVo();
        month.title = "月票";
        month.status = 1;
        month.isSelected = false;
        listStatus.add(month);

        BusnessRecordDialogStatusVo discount = new BusnessRecordDialogStatusVo();

        discount.title = "特殊身份卡";
        discount.status = 2;
        discount.isSelected = false;
        listStatus.add(discount);

    }

    @OnClick(R.id.rel_status)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rel_status:
                BusDialogUtils.ListDialog(this, tvStatus, listStatus, new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object object) {
                        // Picks the clicked option by status and clears every other one; with the
                        // distinct statuses 0, 1 and 2, exactly one stays selected.
                        BusnessRecordDialogStatusVo statusVo = (BusnessRecordDialogStatusVo) object;
                        for (BusnessRecordDialogStatusVo vo : listStatus) {
                            if (vo.status == statusVo.status) {
                                vo.isSelected = true;
                            } else {
                                vo.isSelected = false;
                            }
                        }
                        tvStatus.setText(statusVo.title);
                        // Later onRefresh and onLoadMore calls send this value, e.g. picking the
                        // month option makes them send authType "1".
                        status = statusVo.status;
                        // Same refresh start as lazyLoad, so the list reloads with the new filter.
                        layoutRefresh.setRefreshing(true);
                    }
                });
                break;
            default:

                break;
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();


    }

    @Override
    public void onItemClick(UserAuthenticationApplyVo data, int position, View view) {


    }

    @Override
    public void showData(PageData<UserAuthenticationApplyVo> vo) {
        super.showData(vo);


    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            // A new map per call carries only the filter; e.g. status 2 gives {"authType": "2"}.
            HashMap<String, String> params = new HashMap<>();
            params.put("authType", String.valueOf(status));
            presenter.listFirstPage(params);
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("authType", String.valueOf(status));
            // Uses the current status, so a filter change made between pages affects the next
            // page.
            presenter.listNextPage(params);
        }
    }


    @Override
    public void loaded() {
        // Clears both indicators, whether the finished request was a first page or a next page.
        layoutRefresh.setRefreshing(false);
        layoutRefresh.setLoadingMore(false);
    }
}
