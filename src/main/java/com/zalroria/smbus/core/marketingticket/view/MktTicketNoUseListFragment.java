/*
 * Shows the user's not-yet-used tickets in a paged list and lets the user move a ticket's
 * activation date or refund the ticket. Tapping the modify-time control stores the ticket in
 * mktTicketVo and opens a date picker bounded by now and the ticket's activation window. The
 * picker's listener formats the chosen day and calls the presenter, asking for confirmation first
 * when the day is today. Each action shows one tracked loading dialog, which the presenter's
 * success or failure callbacks close; success also reloads the first page. The buy button is shown
 * only when the loaded page is empty.
 */
package com.zalroria.smbus.core.marketingticket.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.base.view.BusLoadingDialogFragment;
import com.zalroria.smbus.core.marketingticket.adapter.MktTicktePackageAdapter;
import com.zalroria.smbus.core.marketingticket.constant.IntentParams;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.marketingticket.interfaces.IMktTicketNoUseListContrast;
import com.zalroria.smbus.core.marketingticket.presenter.MktTicketNoUseListPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class MktTicketNoUseListFragment extends BusBasePageListFragment<MktTicketVo, IMktTicketNoUseListContrast.Presenter,
        MktTicktePackageAdapter> implements IMktTicketNoUseListContrast.View, IntentParams, ViewRequestCode {
    @BindView(R.id.btn_buy)
    Button btn_buy;

    /**
     * At most one loading dialog is tracked: every action stops the previous one before showing a
     * new one, and the presenter callbacks stop it.
     */
    private BusLoadingDialogFragment loadingDialog;
    /**
     * The ticket picked for a date change; it is set in onItemClick before the picker opens and
     * read later in the date listener.
     */
    private MktTicketVo mktTicketVo;
    /**
     * Today's date as captured in initViews, used as the picker's start date and to detect a
     * same-day choice; month is zero-based as in Calendar.
     */
    private int year;
    private int month;
    private int day;

    public MktTicketNoUseListFragment(){
        super();
    }

    public static MktTicketNoUseListFragment newInstance() {
        return new MktTicketNoUseListFragment();
    }

    @Override
    protected MktTicktePackageAdapter getAdapter(Context mContext) {
        // Built with the host activity rather than the context passed in.
        return new MktTicktePackageAdapter(getActivity());
    }

    @Override
    protected IMktTicketNoUseListContrast.Presenter getPresenter(IBasePageListContrast.View<MktTicketVo> view) {
        // The fragment itself is handed to the presenter as its view.
        return new MktTicketNoUseListPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    @Override
    public void onRefresh() {
        // An empty map requests the first page with no filters; the success callbacks call this
        // again to reload after a change or refund.
        presenter.listFirstPage(new HashMap<>());
    }
    @Override
    public void noMessage() {
        // The base class runs first, then this list replaces the empty-state text and image.
        super.noMessage();
        tvEmpty.setText("暂无可使用票卡");
        ivEmpty.setBackgroundResource(R.drawable.icon_no_mkt_ticket);
    }
    @OnClick({R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                break;
        }
    }
    @Override
    protected int setContentResource() {
        return R.layout.fragment_recycler_view1;
    }

    /**
     * Turns the picked day into a yyyy-MM-dd string and sends it as the new activation time of
     * mktTicketVo.
     */
    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            StringBuilder sb = new StringBuilder();
            sb.append(year).append("-");
            // DatePicker months are zero-based, so month 2 becomes "03"; values of 10 and above
            // are appended without padding, so 11 gives "11".
            sb.append(month + 1 < 10 ? "0" + (month + 1) : (month + 1)).append("-");
            sb.append(dayOfMonth < 10 ? "0" + (dayOfMonth) : dayOfMonth);
            String date = sb.toString();

            // Builds the same format from today's stored fields, so equal strings mean the user
            // picked today; stored month 0 and day 5 give "-01-05".
            String mydate = MktTicketNoUseListFragment.this.year+ "-" +
                    (MktTicketNoUseListFragment.this.month + 1< 10 ? "0" + (MktTicketNoUseListFragment.this.month + 1): (MktTicketNoUseListFragment.this.month + 1)) + "-" +
                    (MktTicketNoUseListFragment.this.day< 10 ? "0" + (MktTicketNoUseListFragment.this.day): MktTicketNoUseListFragment.this.day) ;

            // Choosing today activates the ticket at once, so ask for confirmation first
            if (date.equals(mydate)) {
                // The host context must implement ZalroriaDialogInterface, or this cast throws.
                BusDialogUtils.createConfirmDialog((DialogUtils.ZalroriaDialogInterface) mContext, "", "票卡即将生效，是否确认设置为本日生效？",  getString(R.string.confirm), getString(R.string.cancel), new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object data) {
                        // If no ticket was stored, confirming sends nothing.
                        if (mktTicketVo != null) {
                            if (loadingDialog != null) {
                                loadingDialog.stopLoading();
                            }
                            loadingDialog = BusLoadingDialogFragment.newInstance("", true);
                            loadingDialog.show(getActivity().getSupportFragmentManager(), "loadingDialog");
                            presenter.ticketChange(date, mktTicketVo.ticketNo);
                        }
                    }
                }, new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object data) {

                    }
                });
            } else {
                // Any other day skips the confirmation but goes through the same loading-dialog
                // and ticketChange steps.
                if (mktTicketVo != null) {
                    if (loadingDialog != null) {
                        loadingDialog.stopLoading();
                    }
                    loadingDialog = BusLoadingDialogFragment.newInstance("", true);
                    loadingDialog.show(getActivity().getSupportFragmentManager(), "loadingDialog");
                    presenter.ticketChange(date, mktTicketVo.ticketNo);
                }
            }
        }
    };
    @Override
    public void onItemClick(MktTicketVo item, int position, View view) {
        switch (view.getId()) {
            case R.id.tv_modify_time:
                mktTicketVo = item;
                // requireNonNull throws if the fragment has no activity; the picker opens on the
                // stored today.
                DatePickerDialog datePickerDialog = new DatePickerDialog(Objects.requireNonNull(getActivity()), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, listener, year, month, day);
                // The earliest choice is the current moment, so past days cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                // The latest choice is payTime plus (activateWithinDays − 1) whole days in
                // milliseconds; with activateWithinDays 3 that is payTime + 2 × 86,400,000 ms, and
                // with 1 it is payTime itself.
                datePickerDialog.getDatePicker().setMaxDate(item.payTime + (item.activateWithinDays - 1)*24*60*60*1000);
                datePickerDialog.show();
                break;
            case R.id.tv_refund:
                // The refund is requested only after the user confirms; the listener captures
                // item, so it refunds the tapped row whatever mktTicketVo holds.
                BusDialogUtils.createConfirmDialog(MktTicketNoUseListFragment.this, "是否确定退票？", new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object data) {
                        if (loadingDialog != null) {
                            loadingDialog.stopLoading();
                        }
                        loadingDialog = BusLoadingDialogFragment.newInstance("", true);
                        loadingDialog.show(getActivity().getSupportFragmentManager(), "loadingDialog");
                        // The amount is cast to int here, and the repository sends it as decimal
                        // text.
                        presenter.ticketRefund(item.orderNo, (int) item.amount, item.ticketNo);
                    }
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdapter.setType(1);

        // Today is captured once here; the picker's start date and the listener's same-day test
        // both read these three fields.
        Calendar c=Calendar.getInstance(Locale.CHINA);
        c.setTime(new Date());
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void showData(PageData<MktTicketVo> pageData) {
        super.showData(pageData);
        // A null or empty list shows the buy button; any items hide it.
        if (pageData.list != null && !pageData.list.isEmpty()) {
            btn_buy.setVisibility(View.GONE);
        } else {
            btn_buy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ticketChangeSuc() {
        // Closes the dialog opened when the change started, then refreshes so the moved date
        // appears.
        if (loadingDialog != null) {
            loadingDialog.stopLoading();
        }
        toast("修改成功");
        onRefresh();
    }

    @Override
    public void TicketRefundSuc() {
        // Closes the refund's loading dialog, then reloads so the refunded ticket leaves this
        // list.
        if (loadingDialog != null) {
            loadingDialog.stopLoading();
        }
        toast("退票成功");
        onRefresh();
    }

    @Override
    public void ticketRefundFail() {
        // Failure only closes the loading dialog; the list is not reloaded.
        if (loadingDialog != null) {
            loadingDialog.stopLoading();
        }
    }
}
