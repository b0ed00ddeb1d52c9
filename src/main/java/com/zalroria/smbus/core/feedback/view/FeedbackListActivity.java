/*
 * Feedback screen: a RecyclerView lists the user's feedback below a header form from
 * AddFeedbackHolder, joined through HeaderAndFooterWrapper. Submitting reads district and address
 * from the form and goes through FeedbackListPresenter; on success the text is cleared and the
 * list refreshed. Tapping an item asks for confirmation before deleting it. On start the screen
 * requests a location, going through FeedbackListActivityPermissionsDispatcher when the location
 * permission is missing, and fills district and address from the location event posted on
 * EventBus; the district can also be chosen from a fixed picker.
 */
package com.zalroria.smbus.core.feedback.view;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.feedback.entity.Feedback;
import com.zalroria.smbus.core.feedback.interfaces.IFeedbackListContrast;
import com.zalroria.smbus.core.feedback.presenter.FeedbackListPresenter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.widget.HeaderAndFooterWrapper;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public class FeedbackListActivity extends BusBasePageListActivity<Feedback,
        IFeedbackListContrast.Presenter, FeedbackListAdapter>
        implements IFeedbackListContrast.View, AddFeedbackHolder.OnSubmitClickListener {

    AddFeedbackHolder mAddFeedbackHolder;
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    //区县选择
    private OptionsPickerView<String> districtPicker;
    private List<String> districtList;
    /**
     * These are the picker's options in display order; the selected index reads this array through
     * districtList.
     */
    String[] districtStr = {"三元区", "沙县区", "永安市", "尤溪县", "大田县", "明溪县",
            "清流县", "宁化县", "将乐县", "泰宁县", "建宁县"};


    @Override
    protected FeedbackListAdapter getAdapter(Context context) {
        return new FeedbackListAdapter(this);
    }

    @Override
    protected IFeedbackListContrast.Presenter getPresenter(IBasePageListContrast.View<Feedback> view) {
        return new FeedbackListPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // EventBus throws if the same subscriber is registered twice, so the registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("意见反馈");

        // Without the permission, the dispatcher asks the system and requests a location only once
        // it is granted; with the permission, the location is requested at once.
        if (!PermissionUtils.hasSelfPermissions(this, "android.permission.ACCESS_FINE_LOCATION")) {
            FeedbackListActivityPermissionsDispatcher.locationSuccessWithPermissionCheck(this);
        } else {
            LocationInstance.getInstance(this).requestLocation(false);
        }

        // The wrapper wraps mAdapter so that the form sits as a header row above the feedback
        // items.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        mAddFeedbackHolder = new AddFeedbackHolder(this, this);
        //反馈输入框高度
        mAddFeedbackHolder.mView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取高度后设置 到未找到反馈 - 的高度
                        int height = mAddFeedbackHolder.mView.getMeasuredHeight();
                        // This runs after the form is laid out, so its measured height is real.
                        // The empty-state layout is pushed down by that height so it shows below
                        // the form; for example, a 480 px form gives a 480 px top margin. The cast
                        // requires layoutEmpty to sit in a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                                layoutEmpty.getLayoutParams();
                        layoutParams.topMargin = height;
                        layoutEmpty.setLayoutParams(layoutParams);
                        layoutEmpty.invalidate();
                        // The listener is removed after the first pass, so later layouts do not
                        // apply the margins again.
                        mAddFeedbackHolder.mView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        //矫正空页面显示效果
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)
                                ivEmpty.getLayoutParams();
                        // Sets a fixed 10 px top margin on the empty-state image; the cast
                        // requires its parent to be a LinearLayout.
                        layoutParams1.topMargin = 10;
                        ivEmpty.setLayoutParams(layoutParams1);
                        ivEmpty.invalidate();
                    }
                });


        mHeaderAndFooterWrapper.addHeaderView(mAddFeedbackHolder.mView);
        // The RecyclerView is bound to the wrapper rather than to mAdapter, so list updates must
        // also reach the wrapper.
        rvRecord.setAdapter(mHeaderAndFooterWrapper);

        initPicker();

    }

    private void initPicker() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, option2,
                                                                                    options3, v) -> {
            // options1 is the selected row. districtList is assigned later in this method, but
            // before the picker can be shown.
            mAddFeedbackHolder.tvArea.setText(districtList.get(options1));
        });
        optionsPickerBuilder
                .setTitleText("请选择区县")
                .setCancelText("取消")
                .setSubmitText("确定");
        districtPicker = optionsPickerBuilder.build();
        // Arrays.asList gives a fixed-size list backed by districtStr.
        districtList = Arrays.asList(districtStr);
        districtPicker.setPicker(districtList);
    }


    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recycler_view);
    }

    @Override
    public void sendFeedbackSuccess() {
        mAddFeedbackHolder.clearText();
        // Called by the presenter after a successful post: the content box is emptied, then
        // onRefresh from the base activity runs.
        onRefresh();
    }

    @Override
    public void noMessage() {
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(PageData<Feedback> data) {
        super.showData(data);
        // The wrapper is notified after the base class applies the data, since the RecyclerView
        // observes the wrapper and not mAdapter.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Feedback feedback, int position, View v) {
        // The delete runs only after the user confirms; the item's ID is what the repository sends
        // as feedBackId.
        BusDialogUtils.createConfirmDialog(this, "确认删除此条反馈？", o -> {
            presenter.deleteFeedback(feedback.ID);
        });
    }

    @Override
    public void onSubmitClicked(String content) {
        // The content is passed untrimmed while district and address are trimmed. If no district
        // was chosen, whatever text tvArea currently shows is sent.
        loading();
        String adCodeName = mAddFeedbackHolder.tvArea.getText().toString().trim();
        String addressDetail = mAddFeedbackHolder.edtAddress.getText().toString().trim();
        presenter.addUserFeedback(content, adCodeName, addressDetail);
    }

    @Override
    public void districtPicker() {
        districtPicker.show();
    }

    /**
     * This method is package-private so that the dispatcher in the same package can call it after
     * the permission check.
     */
    void locationSuccess() {
        LocationInstance.getInstance(activity()).requestLocation(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so that a granted location request leads to locationSuccess.
        FeedbackListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage message) {
        switch (message.type) {
            // Type 2001 carries an AMapLocation in msg; other message types are ignored.
            case 2001://定位成功
                AMapLocation aMapLocation = (AMapLocation) message.msg;
                String city = aMapLocation.getCity();//获取城市
                // The form is filled only when the location's city equals this name; elsewhere the
                // fields are left for manual entry. Adding an empty string turns a null district
                // or address into the text null.
                if ("三明市".equals(city)) {
                    mAddFeedbackHolder.tvArea.setText(aMapLocation.getDistrict() + "");//地区
                    mAddFeedbackHolder.edtAddress.setText(aMapLocation.getAddress() + "");//地址
                }
                break;
        }
    }
}
