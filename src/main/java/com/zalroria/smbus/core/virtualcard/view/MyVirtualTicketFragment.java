/*
 * Shows a paged list of the user's virtual bus tickets, filtered by the status passed to
 * newInstance and by a ticket type picked from a list dialog. Both filters travel as strings in
 * the map that onRefresh and onLoadMore hand to the presenter. Choosing a new type puts the
 * refresh layout back into its refreshing state. Tapping a row's operate button does one of two
 * things: for a ticket not yet in effect it offers a refund, and for an effective ticket awaiting
 * annual review it opens the annual-review dialog or goes straight to CardInfoSubmitActivity. The
 * presenter reports a finished refund through refundTicketResult, which shows a notice and reloads
 * the first page.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.content.Context;
import android.content.Intent;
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
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.more.entity.BusnessRecordDialogStatusVo;
import com.zalroria.smbus.core.virtualcard.adapter.MyVirtualTicketAdapter;
import com.zalroria.smbus.core.virtualcard.constant.AnnualReviewStateEnum;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.constant.TicketStatusEnum;
import com.zalroria.smbus.core.virtualcard.constant.VirtualCardTicketTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IMyVirtualTicketContrast;
import com.zalroria.smbus.core.virtualcard.presenter.MyVirtualTicketPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 我的虚拟车票
 */
public class MyVirtualTicketFragment
    extends BusBasePageListFragment<MktTicketVo, MyVirtualTicketPresenter, MyVirtualTicketAdapter> implements IMyVirtualTicketContrast.View {

  /**
   * Shows the title of the chosen ticket type and is updated each time a type is picked from the
   * dialog.
   */
  @BindView(R.id.tv_ticket_status)
  TextView tvStatus;

  /**
   * Status filter read from the "status" argument in initViews and sent to the presenter under the
   * key "filter".
   */
  private int filter;
  private MbsDialogUtils dialog;

  /**
   * Entries for the ticket type dialog, filled by initTicketTypeDialog; their isSelected flags
   * track the current choice.
   */
  List<BusnessRecordDialogStatusVo> listStatus = new ArrayList<>();
  /**
   * Ticket type sent as "ticketType"; the starting value 0 matches the "all" entry, which is the
   * one marked selected at first.
   */
  private int ticketType = 0;

  /**
   * Stores status under "status", which initViews reads back into filter.
   */
  public static MyVirtualTicketFragment newInstance(int status) {
    MyVirtualTicketFragment fragment = new MyVirtualTicketFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("status", status);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int setContentResource() {
    return R.layout.fragment_my_virtual_ticket;
  }

  @Override
  protected void initOnlyOnce() {

  }

  @Override
  protected MyVirtualTicketAdapter getAdapter(Context context) {
    // Also kept in mAdapter, so the field and the returned adapter are the same object.
    mAdapter = new MyVirtualTicketAdapter(activity());
    return mAdapter;
  }

  @Override
  protected MyVirtualTicketPresenter getPresenter(IBasePageListContrast.View<MktTicketVo> view) {
    // The view argument is not used; the fragment itself is passed as the presenter's view.
    return new MyVirtualTicketPresenter(this);
  }

  @Override
  protected void lazyLoad() {
    // The null check covers a call before the refresh layout exists; only the refreshing state is
    // set here, while the request map is built in onRefresh.
    if (layoutRefresh != null) {
      layoutRefresh.setRefreshing(true);
    }
  }

  @Override
  protected void initViews() {
    super.initViews();
    layoutEmpty.setBackgroundColor(Color.parseColor("#ffffff"));
    Bundle bundle = getArguments();
    if (bundle != null) {
      // A missing "status" key falls back to 0.
      filter = bundle.getInt("status", 0);
    }
    initTicketTypeDialog();
    dialog = MbsDialogUtils.getInstance(this).builder();
  }

  /**
   * 车票类型的选择
   */
  private void initTicketTypeDialog() {
    //全部
    BusnessRecordDialogStatusVo vo = new BusnessRecordDialogStatusVo();
    // Each call appends five entries; status 0 stands for all types and is the only entry that
    // starts selected.
    vo.title = "全部";
    vo.isSelected = true;
    vo.status = 0;
    listStatus.add(vo);
    //月票
    vo = new BusnessRecordDialogStatusVo();
    vo.title = VirtualCardTicketTypeEnum.MONTH_CARD.desc;
    vo.status = VirtualCardTicketTypeEnum.MONTH_CARD.type;
    vo.isSelected = false;
    listStatus.add(vo);
    //日票
    vo = new BusnessRecordDialogStatusVo();
    vo.title = VirtualCardTicketTypeEnum.DAY_CARD.desc;
    vo.status = VirtualCardTicketTypeEnum.DAY_CARD.type;
    vo.isSelected = false;
    listStatus.add(vo);
    vo = new BusnessRecordDialogStatusVo();
    vo.title = VirtualCardTicketTypeEnum.TIME_CARD.desc;
    vo.status = VirtualCardTicketTypeEnum.TIME_CARD.type;
    vo.isSelected = false;
    listStatus.add(vo);
    //特殊身份卡
    vo = new BusnessRecordDialogStatusVo();
    vo.title = "特殊身份卡";
    vo.status = VirtualCardTicketTypeEnum.SPECIAL_POPULATION_CARD.type;
    vo.isSelected = false;
    listStatus.add(vo);
  }

  @OnClick({R.id.rel_status})
  public void onClickView(View view) {
    if (view.getId() == R.id.rel_status) {//选择车票类型
      // The dialog shows listStatus and hands the picked entry back as an Object, which is cast
      // below.
      BusDialogUtils.ListDialog(MyVirtualTicketFragment.this, tvStatus, listStatus, new DialogUtils.ButtonClickListener() {
        @Override
        public void onClick(Object o) {
          BusnessRecordDialogStatusVo selectedVo = (BusnessRecordDialogStatusVo) o;
          // Entries are matched by status value, not by object identity, so every entry sharing
          // the picked status becomes selected and the rest are cleared.
          for (BusnessRecordDialogStatusVo vo : listStatus) {
            if (vo.status == selectedVo.status) {
              vo.isSelected = true;
            } else {
              vo.isSelected = false;
            }
          }
          tvStatus.setText(selectedVo.title);
          // Stored before the refresh starts, so the next request map carries the new type.
          ticketType = selectedVo.status;
          layoutRefresh.setRefreshing(true);
        }
      });
    }
  }

  @Override
  public void showData(PageData<MktTicketVo> pageData) {
    super.showData(pageData);
  }

  @Override
  public void onRefresh() {
    if (presenter != null) {
      // Example: filter 1 and ticketType 0 give {"filter"="1", "ticketType"="0"}; without a
      // presenter nothing is requested.
      HashMap<String, String> data = new HashMap<>();
      data.put("filter", "" + filter);
      data.put("ticketType", "" + ticketType);
      presenter.listFirstPage(data);
    }
  }

  @Override
  public void onLoadMore() {
    if (presenter != null) {
      // Uses the same keys as onRefresh, so later pages keep the filter and type of the first
      // page.
      HashMap<String, String> data = new HashMap<>();
      data.put("filter", "" + filter);
      data.put("ticketType", "" + ticketType);
      presenter.listNextPage(data);
    }
  }

  @Override
  public void loaded() {
    // Clears both indicators, whichever kind of request finished.
    layoutRefresh.setRefreshing(false);
    layoutRefresh.setLoadingMore(false);
  }

  @Override
  protected void onVisible() {
    super.onVisible();
  }

  @Override
  public void onItemClick(MktTicketVo item, int position, View childView) {
    // Clicks anywhere else in the row do nothing here.
    if (childView.getId() == R.id.tv_operate) {
      switch (TicketStatusEnum.fromState(item.ticketState)) {
        case BE_EFFECTIVE_CARD://待生效
          // Asks for confirmation first; refundTicket runs only on the positive button, and its
          // outcome arrives through refundTicketResult.
          MbsDialogUtils.getInstance(this).builder()
              .setContentText(getString(R.string.dialog_cancel_card)).setBtnCancelText("取消")
              .setBtnSubmitText("确认退卡")
              .setBtnSubmitBg(R.drawable.bg_btn_blue_corner_20)
              .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                @Override
                public void positiveClick() {
                  //退卡
                  presenter.refundTicket(item.ticketNo);
                }
              })
              .show();
          break;
        case EFFECTIVE_CARD://已生效：要区分年审通过还是待审核状态
          // Effective tickets that are not awaiting annual review fall through with no action.
          if (AnnualReviewStateEnum.fromState(item.annualReviewState) == AnnualReviewStateEnum.WAIT_ANNUAL_VERIFY) {
            // The "NotTip" preference, false when absent, decides between showing the
            // annual-review dialog and opening the submit screen directly.
            if (!PreferencesUtils.getBoolean(activity(), "NotTip", false)) {//不再提示
              annualVerifyCardDialog(item);
            } else {
              CommodityWrapperVo commodityWrapperVo = new CommodityWrapperVo();
              commodityWrapperVo.commodityId = item.commodityId;
              // This direct path passes price and originPrice, and identifyType as the int that
              // annualVerifyCardDialog derives from targetUserType.
              commodityWrapperVo.price = item.price;
              commodityWrapperVo.originPrice = item.originPrice;
              Intent intent = new Intent(activity(), CardInfoSubmitActivity.class);
              intent.putExtra("CommodityWrapperVo", commodityWrapperVo);
              // Example: "" gives NORMAL_CARD, "35" gives OLD_LEADER_CARD, "12" gives 12, and
              // "1,2" gives NORMAL_CARD because it is not all digits.
              intent.putExtra("identifyType", StringUtils.isEmpty(item.targetUserType) ? IdentifyTypeEnum.NORMAL_CARD.type
                  : item.targetUserType.matches(".*[345].*") ? IdentifyTypeEnum.OLD_LEADER_CARD.type
                  : item.targetUserType.matches("\\d+") ? Integer.parseInt(item.targetUserType) : IdentifyTypeEnum.NORMAL_CARD.type);
              intent.putExtra("isAnnual", true);
              startActivity(intent);
            }
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void annualVerifyCardDialog(MktTicketVo item) {
    String title = getString(R.string.dialog_annual_card);
    // The type defaults to 1 when targetUserType is empty. Any value containing 3, 4 or 5 maps to
    // 3, so "45" gives 3. Otherwise an integer such as "2" gives 2, and a list such as "1,2"
    // keeps 1.
    int type = IdentifyTypeEnum.NORMAL_CARD.type;
    if (!StringUtils.isEmpty(item.targetUserType)) {
      if (item.targetUserType.contains("3") || item.targetUserType.contains("4") || item.targetUserType.contains("5")) {
        type = IdentifyTypeEnum.OLD_LEADER_CARD.type;
      } else {
        try {
          type = Integer.parseInt(item.targetUserType);
        } catch (NumberFormatException e) {
          type = IdentifyTypeEnum.NORMAL_CARD.type;
        }
      }
    }
    // Three identity types share one replacement wording; other types keep the title as loaded,
    // and String.replace leaves it unchanged when the student phrase is absent.
    switch (IdentifyTypeEnum.fromType(type)) {
      case OLD_LEADER_CARD:
      case OLD_PEOPLE_CARD:
      case DISABLE_PEOPLE_CARD:
        title = title.replace("学生身份", "优抚身份");
        break;
      case EMPLOYEE_CARD:
        title = title.replace("学生身份", "员工身份");
        break;
      case EMPLOYEE_FAMILY_CARD:
        title = title.replace("学生身份", "员工家属身份");
        break;
      default:
    }
    // The listener below needs an effectively final copy, since type is reassigned above.
    int finalType = type;
    BusDialogUtils.AnnualVerifyCardDialog(MyVirtualTicketFragment.this, title,
        new DialogUtils.PositiveClickListener() {
          @Override
          public void positiveClick() {
            CommodityWrapperVo commodityWrapperVo = new CommodityWrapperVo();
            commodityWrapperVo.commodityId = item.commodityId;
            // Unlike the direct path in onItemClick, price here comes from item.amount and
            // originPrice is left unset.
            commodityWrapperVo.price = item.amount;
            // The review state is checked again when the button is pressed; if the ticket no
            // longer awaits review, nothing is started.
            if (AnnualReviewStateEnum.fromState(item.annualReviewState) == AnnualReviewStateEnum.WAIT_ANNUAL_VERIFY) {
              Intent intent = new Intent(activity(), CardInfoSubmitActivity.class);
              intent.putExtra("CommodityWrapperVo", commodityWrapperVo);
              intent.putExtra("identifyType", finalType);
              intent.putExtra("isAnnual", true);
              startActivity(intent);
            }
          }
        });
  }

  /**
   * 退卡成功
   */
  public void showRefundSuccessDialog() {
    // Single-button notice with no click listener attached.
    MbsDialogUtils.getInstance(this)
        .builder()
        .setTitle("退卡成功！")
        .setContentText(getString(R.string.dialog_cancel_card_success))
        .setBtnSubmitText("我知道了")
        .setBtnSubmitBg(R.drawable.bg_btn_blue_corner_20)
        .show();
  }

  @Override
  public void refundTicketResult() {
    //弹出退卡提示
    showRefundSuccessDialog();
    //刷新列表
    onRefresh();
  }
}
