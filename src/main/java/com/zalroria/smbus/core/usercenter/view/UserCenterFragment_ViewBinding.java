/*
 * Connects the user center fragment to its layout. The constructor looks up each required view by
 * id in the given source hierarchy and casts it into the matching fragment field. Thirteen views
 * get a debouncing click listener, and every one of those listeners forwards the clicked view to
 * the fragment's single onViewClicked method, which tells them apart by id. The private View
 * fields keep those thirteen views so that unbind can detach their listeners after it clears the
 * fragment's fields. The binding can be unbound only once.
 */
package com.zalroria.smbus.core.usercenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.flexibleLayout.FlexibleLayout;
import com.zalroria.smbus.R;

/**
 * Implements Unbinder, so whoever holds this object calls unbind when the fragment's view
 * hierarchy goes away.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private UserCenterFragment target;

  /**
   * The view fields below exist only so unbind can reach the clicked views again, including the
   * seven click-only views that have no fragment field at all.
   */
  private View tvMobileNoView;

  private View tvPersonInfoView;

  private View ivUserHeadView;

  private View tvShareView;

  private View tvMyCardView;

  private View tvMyVoucherView;

  private View tvBusinessRecordView;

  private View tvRechargeRecordView;

  private View relMessageBoxView;

  private View tvFeedbackView;

  private View tvSettingView;

  private View tvMsgBoxView;

  private View tvPaymentSetView;

  /**
   * Lookups run in a fixed sequence, and the first missing id stops the constructor, so later
   * fields stay unassigned.
   */
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // The description string is the text Utils reports if the id is absent from the source
    // hierarchy, so it names both the field and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.tv_mobile_no, "field 'tvMobileNo' and method 'onViewClicked'");
    target.tvMobileNo = Utils.castView(view, R.id.tv_mobile_no, "field 'tvMobileNo'", TextView.class);
    tvMobileNoView = view;
    // DebouncingOnClickListener drops a second tap that arrives while an earlier click is still
    // being dispatched, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_info, "field 'tvPersonInfo' and method 'onViewClicked'");
    target.tvPersonInfo = Utils.castView(view, R.id.tv_person_info, "field 'tvPersonInfo'", TextView.class);
    tvPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only read or updated by the fragment and get no listener, so
    // findRequiredViewAsType does the lookup and the cast in one step.
    target.tvMsgDot = Utils.findRequiredViewAsType(source, R.id.tv_msg_dot, "field 'tvMsgDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    ivUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_card, "field 'tvMyCard' and method 'onViewClicked'");
    target.tvMyCard = Utils.castView(view, R.id.tv_my_card, "field 'tvMyCard'", TextView.class);
    tvMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_voucher, "field 'tvMyVoucher' and method 'onViewClicked'");
    target.tvMyVoucher = Utils.castView(view, R.id.tv_my_voucher, "field 'tvMyVoucher'", TextView.class);
    tvMyVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_status, "field 'tvBindStatus'", TextView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.flexibleLayout = Utils.findRequiredViewAsType(source, R.id.flexible_layout, "field 'flexibleLayout'", FlexibleLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_user_center_top, "field 'ivTopBg'", ImageView.class);
    target.relBindDevice = Utils.findRequiredViewAsType(source, R.id.rel_bind_device, "field 'relBindDevice'", RelativeLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // From here on the views only route clicks; the fragment keeps no field for them, so the
    // stored View is the only reference this class holds.
    view = Utils.findRequiredView(source, R.id.tv_business_record, "method 'onViewClicked'");
    tvBusinessRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "method 'onViewClicked'");
    tvRechargeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_message_box, "method 'onViewClicked'");
    relMessageBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_box, "method 'onViewClicked'");
    tvMsgBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_set, "method 'onViewClicked'");
    tvPaymentSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once; after it returns, the fragment's fields are null, and any fragment code
   * that still reads them will see null.
   */
  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second call fails here, before any field is touched, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this object no longer keeps the fragment reachable.
    this.target = null;

    // Only the seven field-only views and the six views that both fill a field and take clicks are
    // nulled here; the click-only views have no fragment field.
    target.tvMobileNo = null;
    target.tvPersonInfo = null;
    target.tvMsgDot = null;
    target.ivUserHead = null;
    target.tvShare = null;
    target.tvMyCard = null;
    target.tvMyVoucher = null;
    target.tvBindStatus = null;
    target.ivNotice = null;
    target.flexibleLayout = null;
    target.ivTopBg = null;
    target.relBindDevice = null;
    target.sv = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener, and then the stored reference is dropped.
    tvMobileNoView.setOnClickListener(null);
    tvMobileNoView = null;
    tvPersonInfoView.setOnClickListener(null);
    tvPersonInfoView = null;
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvMyCardView.setOnClickListener(null);
    tvMyCardView = null;
    tvMyVoucherView.setOnClickListener(null);
    tvMyVoucherView = null;
    tvBusinessRecordView.setOnClickListener(null);
    tvBusinessRecordView = null;
    tvRechargeRecordView.setOnClickListener(null);
    tvRechargeRecordView = null;
    relMessageBoxView.setOnClickListener(null);
    relMessageBoxView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvMsgBoxView.setOnClickListener(null);
    tvMsgBoxView = null;
    tvPaymentSetView.setOnClickListener(null);
    tvPaymentSetView = null;
  }
}
