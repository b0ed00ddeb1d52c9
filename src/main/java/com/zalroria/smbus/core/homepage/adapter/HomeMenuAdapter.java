/*
 * Renders the home page's menu sections: each AppBizTypeVo becomes a card with a title, a
 * description that opens the section's detail page, and an inner RecyclerView whose layout,
 * background and child adapter depend on the display type. Taps on inner entries reach
 * jumpActivity, which parses the entry's JSON extra data and lets checkMenuExtraData stop the tap
 * for login or missing runtime permissions. It then dispatches on the redirect type to a browser,
 * an in-app web page, a WeChat mini program, the scanner or a business screen chosen in
 * startToActivity. Every navigation writes the shared intent field before starting, and the
 * context passed in must be an Activity.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.core.charterbus.view.MenuWebActivity;
import com.zalroria.smbus.core.charterbus.view.ParkingPaymentActivity;
import com.zalroria.smbus.core.custombus.view.CustomBusActivity;
import com.zalroria.smbus.core.homepage.constant.DisplayTypeEnum;
import com.zalroria.smbus.core.homepage.constant.RedirectClassEnum;
import com.zalroria.smbus.core.homepage.constant.RedirectTypeEnum;
import com.zalroria.smbus.core.homepage.entity.AppBizTypeVo;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.view.MenuDetailPageActivity;
import com.zalroria.smbus.core.homepage.view.MenuMoreNewActivity;
import com.zalroria.smbus.core.homepage.view.QRCodeScanActivity;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.recharge.view.RechargeActivity;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.core.thirdapp.view.ThirdAppAccessWebActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.core.virtualcard.view.BuyableSpecialCardActivity;
import com.zalroria.smbus.core.virtualcard.view.BuyableTicketActivity;
import com.zalroria.smbus.utils.widget.GridSpaceItemDecoration;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 功能菜单 样式 Adapter
 */
public class HomeMenuAdapter extends BaseRecyclerAdapter<AppBizTypeVo, HomeMenuAdapter.ViewHolder> implements PropertyKeys, IntentParam {

    private int width;
    /**
     * Two dp converted to whole pixels, passed twice to the grid spacing decoration of the
     * four-column layout.
     */
    private int margin;
    /**
     * The constructor's context cast to Activity, used to start screens and show toasts.
     */
    private Activity mActivity;
    /**
     * Receives the raw comma-separated permission string whenever checkMenuExtraData finds a
     * required permission not granted; this adapter never requests permissions itself.
     */
    private PermissionCallBack mCallBack;
    /**
     * Scratch holder for the next screen to open; each navigation branch overwrites it just before
     * starting, so it only ever holds the last target.
     */
    private Intent intent;

    public HomeMenuAdapter(Context context, PermissionCallBack mCallBack) {
        super(context);
        this.mCallBack = mCallBack;
        width = (int) ScreenUtils.getWindowWidth(context);
        margin = ScreenUtils.dpToPxInt(context, 2f);
        // Throws ClassCastException unless the adapter is built with an Activity, which the
        // toasts, startActivity calls and the login transition in checkMenuExtraData rely on.
        mActivity = (Activity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching lets the row take layout params from the
        // outer RecyclerView, which attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_home_menu, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Binds one section: the texts and the description's detail link first, then the inner list is
     * reset to a non-scrolling horizontal row and the display type may replace its layout,
     * spacing, background and adapter.
     */
    @Override
    protected void bindItemData(ViewHolder holder, AppBizTypeVo item) {
        holder.tvTitle.setText(item.bizTypeName);
        holder.tvDesc.setText(item.bizTypeDesc);
        holder.tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show a toast; the detail page opens only when a network
                // connection is reported.
                if (NetWorkUtils.isNetworkConnected(mContext)) {
                    intent = new Intent(mActivity, MenuDetailPageActivity.class);
                    intent.putExtra("bizType", item.bizType);
                    mActivity.startActivity(intent);
                } else {
                    ToastUtils.showText(mActivity, "无网络连接，请检查网络状态");
                }

            }
        });
        // 禁止横向滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // 设置沿水平方向
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Set on every bind, with any grid spacing cleared, so that a holder that used a grid before
        // goes back to a single row for display types 2 to 4. DISPLAY_1 replaces it below.
        holder.rv.setLayoutManager(linearLayoutManager);
        while (holder.rv.getItemDecorationCount() > 0) {
            holder.rv.removeItemDecorationAt(0);
        }
        // Each case installs a fresh child adapter; if the display type maps to a value none of
        // these cases handle, the linear layout set above stays and the inner list keeps whatever
        // adapter an earlier bind gave it.
        switch (DisplayTypeEnum.fromType(item.displayType)) {
            case DISPLAY_1:
                /**
                 * 一排四个
                 */
                holder.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_home_title_sign_blue, 0, 0, 0);
                holder.rel.setBackgroundResource(R.drawable.bg_white_top_corner_10);
                // Four columns: seven entries, for example, lay out as a row of four and a row of
                // three.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                // Holders are reused, and each added decoration would stack another gap, so the
                // spacing is added only once per bind.
                if (holder.rv.getItemDecorationCount() < 1) {
                    holder.rv.addItemDecoration(new GridSpaceItemDecoration(4, margin, margin));
                }
                holder.rv.setLayoutManager(gridLayoutManager);
                // A new child adapter on every bind means a recycled holder drops the previous
                // section's entries.
                HomeMenu1Adapter homeMenuAdapter1 = new HomeMenu1Adapter(mContext);
                holder.rv.setAdapter(homeMenuAdapter1);
                // With a null or empty menu list the child adapter gets neither items nor a click
                // listener.
                if (item.menuList != null && item.menuList.size() > 0) {
                    homeMenuAdapter1.setItems(item.menuList);
                    homeMenuAdapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object result, int position, View view) {
                            // The cast assumes the child adapter reports the tapped AppMenuVo as
                            // the result object; anything else fails here with ClassCastException.
                            jumpActivity((AppMenuVo) result);
                        }
                    });
                }
                break;
            // Display types 2 to 4 keep the horizontal, non-scrolling linear layout set above and
            // differ only in title icon, background and child adapter.
            case DISPLAY_2:
                holder.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_home_title_sign_green, 0, 0, 0);
                holder.rel.setBackgroundColor(Color.parseColor("#ffffff"));
                HomeMenu2Adapter homeMenuAdapter2 = new HomeMenu2Adapter(mContext);
                holder.rv.setAdapter(homeMenuAdapter2);
                if (item.menuList != null && item.menuList.size() > 0) {
                    homeMenuAdapter2.setItems(item.menuList);
                    homeMenuAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object result, int position, View view) {
                            jumpActivity((AppMenuVo) result);
                        }
                    });
                }
                break;
            case DISPLAY_3:
                holder.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_home_title_sign_green_gradient, 0, 0, 0);
                holder.rel.setBackgroundColor(Color.parseColor("#ffffff"));
                HomeMenu3Adapter homeMenuAdapter3 = new HomeMenu3Adapter(mContext);
                holder.rv.setAdapter(homeMenuAdapter3);
                if (item.menuList != null && item.menuList.size() > 0) {
                    homeMenuAdapter3.setItems(item.menuList);
                    homeMenuAdapter3.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object result, int position, View view) {
                            jumpActivity((AppMenuVo) result);
                        }
                    });
                }
                break;
            case DISPLAY_4:
                holder.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_home_title_sign_purple, 0, 0, 0);
                holder.rel.setBackgroundResource(R.drawable.bg_mbs_white_color_corner_10);
                HomeMenu4Adapter homeMenuAdapter4 = new HomeMenu4Adapter(mContext);
                holder.rv.setAdapter(homeMenuAdapter4);
                if (item.menuList != null && item.menuList.size() > 0) {
                    homeMenuAdapter4.setItems(item.menuList);
                    homeMenuAdapter4.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object result, int position, View view) {
                            jumpActivity((AppMenuVo) result);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Extra data is parsed and checked before the redirect type is read, so a login or permission
     * gate stops every redirect kind alike; extraData stays null for entries without it, and only
     * the mini program and scan branches read it.
     */
    private void jumpActivity(AppMenuVo result) {
        AppMenuVo.ExtraData extraData = null;
        // Malformed JSON makes Gson throw, and nothing here catches it.
        if (!TextUtils.isEmpty(result.extraData)) {
            //将附加数据 json 转换成对象
            extraData = new Gson().fromJson(result.extraData, AppMenuVo.ExtraData.class);
            //检查是否需要登陆或进行相关权限的获取
            boolean isSuccess = checkMenuExtraData(extraData);
            // A false result ends the tap; after logging in or granting permissions the user has
            // to tap the entry again.
            if (!isSuccess) return;
        }
        switch (RedirectTypeEnum.fromType(result.redirectType)) {
            case OUT_BROWSER: //外部浏览器
                if (!StringUtils.isEmpty(result.redirectUrl)) {
                    SystemUtils.openUrlInExternalBrowser(mContext, result.redirectUrl);
                } else {
                    showMenuDeveloping();
                }
                break;
            case ACTIVITY:
                // Without a bizCode, DEFAULT is passed, which no case in startToActivity handles,
                // so nothing opens; otherwise bizCode must be a decimal integer, as parseInt
                // throws NumberFormatException on text such as "abc".
                if (StringUtils.isEmpty(result.bizCode)) {
                    startToActivity(RedirectClassEnum.DEFAULT, -1);
                } else {
                    // The entry's bizType is forwarded, but only the menu detail case uses it.
                    startToActivity(RedirectClassEnum.fromType(Integer.parseInt(result.bizCode)), result.bizType);
                }
                break;
            case INTERNAL_BROWSER: //内部网页
                if (!StringUtils.isEmpty(result.redirectUrl)) {
                    intent = new Intent(mContext, MenuWebActivity.class);
                    intent.putExtra("url", result.redirectUrl);
                    mContext.startActivity(intent);
                } else {
                    showMenuDeveloping();
                }
                break;
            // The mini program target comes entirely from extra data, so an entry without it only
            // gets the developing toast.
            case WX_LAUNCH_MINI_PROGRAM: //微信小程序
                if (extraData != null) {
                    jumpWXLaunchMiniProgram(extraData);
                } else {
                    showMenuDeveloping();
                }
                break;
            case THIRD_ACCESS: // 第三方嵌入  webview
                if (!StringUtils.isEmpty(result.redirectUrl)) {
                    intent = new Intent(mContext, ThirdAppAccessWebActivity.class);
                    intent.putExtra("url", result.redirectUrl);
                    mContext.startActivity(intent);
                } else {
                    showMenuDeveloping();
                }
                break;
            case SCAN_ACCESS: //扫一扫
                intent = new Intent(mActivity, QRCodeScanActivity.class);
                // The scanner opens even without extra data, in which case intro is sent as a null
                // extra.
                intent.putExtra("index", 10001);
                intent.putExtra("intro", extraData == null ? null : extraData.intro);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * Feedback for entries with no usable target, such as an empty redirect URL or missing mini
     * program data.
     */
    void showMenuDeveloping() {
        ToastUtils.showText(mActivity, mContext.getString(R.string.str_menu_developing));
    }

    /**
     * 拉起 微信小程序
     *
     * @param extraData 小程序数据
     */
    public void jumpWXLaunchMiniProgram(AppMenuVo.ExtraData extraData) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        // The token goes in as a query parameter: path "pages/index" with param "abc" becomes
        // "pages/index?token=abc", and a null param is appended as the text "null".
        String path = extraData.path + "?token=" + extraData.param;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = extraData.userName; //小程序原始 ID
        req.path = path;// 拼接上User的 token
        req.miniprogramType = extraData.miniprogramType;//正式版为 0，测试版为 1，体验版为 2
        // The request is handed to the WeChat SDK and its result is not checked here.
        api.sendReq(req);
    }

    /**
     * 检查是否 在以下情况进行处理
     * 1.跳转的 页面是否需要 认证才能访问
     * 2.跳转的页面是否需要 相关权限才能进入
     *
     * @param extraData 功能附加的相关信息
     * @return 是否可以继续跳转
     */
    private boolean checkMenuExtraData(AppMenuVo.ExtraData extraData) {
        // A null extraData passes every check, and the tap continues.
        if (extraData != null) {
            // Entries with authFlag 1 need a logged-in user; otherwise the login screen slides in
            // from the bottom and the entry's own target is not opened.
            if (extraData.authFlag == 1 && !UserInfo.getInstance().isLogIn()) {
                mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                return false;
            }
            //再检查相关权限 是否已经获取
            if (!StringUtils.isEmpty(extraData.permission)) {
                List<String> permissionList = new ArrayList<>();
                // Tokens are matched exactly: "camera,location" checks both permissions, while
                // "camera, location" checks only the camera because the second token keeps its
                // leading space; unknown tokens are ignored.
                String[] permission_array = extraData.permission.split(",");
                //相关具备权限是否已经允许
                for (String permission : permission_array) {
                    if ("camera".equals(permission)) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(Manifest.permission.CAMERA);
                        }
                    } else if ("location".equals(permission)) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    } else if ("call".equals(permission)) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(Manifest.permission.CALL_PHONE);
                        }
                    }
                }
                // If any listed permission is missing, the callback gets the whole original
                // string, granted ones included, and the tap stops; if all are granted, the method
                // falls through to return true.
                if (!permissionList.isEmpty()) {
                    mCallBack.permissionCallBack(extraData.permission);
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * 跳转到 各个业务页面
     *
     * @param type 1.全局搜索 主页
     *             2.定制公交
     *             3.乘车码
     *             4.停车缴费
     *             5.线路客票
     *             6.充值
     *             7.线路特惠票
     *             999.更多菜单
     *             9999.菜单详情
     * @param bizType 菜单详情的业务类型
     */
    private void startToActivity(RedirectClassEnum type, int bizType) {

        // Only the listed classes open a screen; DEFAULT and any other value pass through without
        // navigating.
        switch (type) {
            case CLASS_NO_1: //全局 搜索
                intent = new Intent(mContext, GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", -1);
                intent.putExtra("fromHome", true);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_2: //定制公交
                intent = new Intent(mContext, CustomBusActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_3:  //乘车码
                intent = new Intent(mContext, QrCodeActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_4:  //停车缴费
                intent = new Intent(mContext, ParkingPaymentActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_5:  //线路客票
                intent = new Intent(mContext, BuyableTicketActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_6:  //充值
                intent = new Intent(mContext, RechargeActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_7:  //线路特惠票
                // The stored application status decides access: 1 and 2 each show a toast and open
                // nothing, while 0 (also the result when the key was never written) or any other
                // value opens the purchase screen.
                int applySpecialTicketStatus = PreferencesUtils.getInt(mContext, "hasSpecialCard", 0);
                if (applySpecialTicketStatus == 1) {
                    //审核中
                    ToastUtils.showText(mActivity,"您已申领过票卡，正在审核中，请勿重复申领");
                } else if(applySpecialTicketStatus == 2){
                    //已生效
                    ToastUtils.showText(mActivity,"您当前已有生效中的特殊优惠票卡，暂不支持申请更多票卡");
                } else{
                    intent = new Intent(mContext, BuyableSpecialCardActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case CLASS_NO_999:  //更多菜单
                intent = new Intent(mContext, MenuMoreNewActivity.class);
                mContext.startActivity(intent);
                break;
            // The only case that reads bizType; coming from jumpActivity it is the entry's own
            // bizType, since the -1 is sent only with DEFAULT.
            case CLASS_NO_9999:  //菜单详情
                intent = new Intent(mActivity, MenuDetailPageActivity.class);
                intent.putExtra("bizType", bizType);
                mActivity.startActivity(intent);
                break;
        }
    }

    public static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.rv_menu)
        RecyclerView rv;
        @BindView(R.id.rel)
        RelativeLayout rel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
