/*
 * Shows menu entries described by AppMenuVo as a grid of quarter-width cells and routes each tap
 * by the entry's redirect type. bindItemData loads the icon from a URL, sets the name and installs
 * a listener. The entry with bizCode 999 always opens the full menu screen. Every other tap goes
 * through jumpActivity, which parses the entry's optional JSON extra data and lets
 * checkMenuExtraData stop the tap when a login or permission is missing. It then opens an external
 * browser, an in-app web page, a native screen chosen by bizCode, or a WeChat mini program. The
 * intent field is shared and rewritten by each navigation.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.zalroria.smbus.core.homepage.constant.RedirectClassEnum;
import com.zalroria.smbus.core.homepage.constant.RedirectTypeEnum;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.view.MenuMoreNewActivity;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.recharge.view.RechargeActivity;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.core.thirdapp.view.ThirdAppAccessWebActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.core.virtualcard.view.BuyableTicketActivity;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MenuMoreNewAdapter extends BaseRecyclerAdapter<AppMenuVo, MenuMoreNewAdapter.ViewHolder>
        implements PropertyKeys, IntentParam {

    /**
     * Window width in pixels, read once at construction.
     */
    private int width;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     */
    public MenuMoreNewAdapter(Context context) {
        super(context);
        width = (int) ScreenUtils.getWindowWidth(context);
        activity = (Activity) context;
    }

    /**
     * Field initializers run after super(context) returns, so this reads mContext as the base
     * constructor left it. Every route that uses intent assigns a new one first.
     */
    private Intent intent = new Intent(mContext, WebViewActivity.class);
    /**
     * Used for toasts and for permission requests, both of which take an Activity here.
     */
    private Activity activity;

    public static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_menu)
        TextView tv_menu;
        @BindView(R.id.iv_menu)
        ImageView iv_menu;
        @BindView(R.id.rel)
        RelativeLayout rel;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_more, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void bindItemData(ViewHolder holder, final AppMenuVo item) {
        // The cast needs GridLayoutManager params, and any other layout manager makes it throw.
        // The width is a quarter of the window, for example 1080 / 4 = 270 px.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.rel.getLayoutParams();
        params.width = width/4;
        holder.rel.setLayoutParams(params);


        // With no icon URL, any pending Glide request and the old drawable are cleared, so a
        // recycled cell does not keep the previous entry's icon.
        if(!StringUtils.isEmpty(item.bizIcon)) {
            Glide.with(mContext).load(item.bizIcon)
                    .into(holder.iv_menu);
        } else {
            Glide.with(mContext).clear(holder.iv_menu);
            holder.iv_menu.setImageDrawable(null);
        }

        //服务应用 更多 单独处理 图片
        if (item.bizCode.equals("999")) {
            holder.iv_menu.setImageResource(R.drawable.ic_menu_more);
        }

        // Concatenating with an empty string turns a null bizName into the text null instead of
        // passing null to setText.
        holder.tv_menu.setText("" + item.bizName);

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //服务应用 更多 处理
                if (item.bizCode.equals("999")) {
                    mContext.startActivity(new Intent(mContext, MenuMoreNewActivity.class));
                } else {
                    jumpActivity(item);
                }
            }
        });
    }

    /**
     * 按菜单的跳转类型进行跳转
     *
     */
    private void jumpActivity(AppMenuVo item) {
        // Stays null when the item has no extra data. In that case no login or permission check
        // runs, and the mini program route shows a toast.
        AppMenuVo.ExtraData extraData = null;
        String data = item.extraData;
        if (!TextUtils.isEmpty(data)) {
            // Gson maps the JSON fields onto ExtraData. Malformed JSON throws JsonSyntaxException
            // out of the click handler.
            extraData = new Gson().fromJson(data,AppMenuVo.ExtraData.class);
            // A false result means the login screen or a permission dialog was started. The tap
            // ends here, and the user must tap again afterwards.
            if (!checkMenuExtraData(extraData)) {
                return ;
            }
        }

        // A redirect type that matches none of the listed cases does nothing.
        switch(RedirectTypeEnum.fromType(item.redirectType)){
            case OUT_BROWSER:
                //外部浏览器
                if(!StringUtils.isEmpty(item.redirectUrl)) {
                    SystemUtils.openUrlInExternalBrowser(mContext, item.redirectUrl);
                }else {
                    ToastUtils.showText(activity, "暂未开通，敬请期待");
                }

                break;
            case ACTIVITY:
                // An empty bizCode maps to DEFAULT, which startToActivity has no case for, so
                // nothing opens. Otherwise bizCode is parsed as an int, and a non-numeric code
                // throws NumberFormatException.
                if(StringUtils.isEmpty(item.bizCode)) {
                    startToActivity(RedirectClassEnum.DEFAULT);
                } else {
                    startToActivity(RedirectClassEnum.fromType(Integer.parseInt(item.bizCode)));
                }
                break;
            case INTERNAL_BROWSER:
                if(!StringUtils.isEmpty(item.redirectUrl)) {
                    // The page address is passed to MenuWebActivity in the url extra.
                    intent = new Intent(mContext, MenuWebActivity.class);
                    intent.putExtra("url", item.redirectUrl);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showText(activity, "暂未开通，敬请期待");
                }
                break;
            case WX_LAUNCH_MINI_PROGRAM:
                //启动微信小程序
                if (extraData != null) {
                    jumpWXLaunchMiniProgram(extraData);
                } else {
                    ToastUtils.showText(activity, "暂未开通，敬请期待");
                }
                break;
            case THIRD_ACCESS:
                 if(!StringUtils.isEmpty(item.redirectUrl)) {
                    // Same pattern as the internal browser, but opens ThirdAppAccessWebActivity.
                    intent = new Intent(mContext, ThirdAppAccessWebActivity.class);
                    intent.putExtra("url", item.redirectUrl);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showText(activity, "暂未开通，敬请期待");
                }
                break;
            default:
                break;
        }

    }

    /**
     * 启动小程序
     */
    public void jumpWXLaunchMiniProgram(AppMenuVo.ExtraData extraData) {
        // A new API object is created on every call. extraData must be non-null, since its fields
        // are read directly.
        IWXAPI api = WXAPIFactory.createWXAPI (mContext,"WX_APP_ID_PLACEHOLDER"); //跳转微信时候的 appId
        String path = extraData.path;
        UserInfo userInfo = UserInfo.getInstance();
        // A token is added only when param contains token as a substring, so token,uid qualifies.
        // For example, path pages/index becomes pages/index?token= followed by the current user's
        // token.
        if (!StringUtils.isEmpty(extraData.param)) {
            if (extraData.param.contains("token")) {
                    path = path + "?token=" + userInfo.token;
            }
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req ();
        // userName, path and miniprogramType come straight from the menu's extra data, and sendReq
        // hands the request to WeChat.
        req.userName = extraData.userName;
        req.path = path;
        req.miniprogramType = extraData.miniprogramType;
        api.sendReq(req);
    }

    /**
     * Returns true only when the tap may proceed. Null extra data always passes.
     */
    private boolean checkMenuExtraData(AppMenuVo.ExtraData extraData) {
        if (extraData != null) {
            //判断是否需要登录
            if (extraData.authFlag == 1 && !UserInfo.getInstance().isLogIn()) {
                mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                ((Activity)mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                return false;
            }

            if (!StringUtils.isEmpty(extraData.permission)) {
                List<String> askForPermission = new ArrayList<>();
                // permission is a comma-separated list such as camera,location. The parts are not
                // trimmed, so camera, location matches only camera. Names other than camera,
                // location and call are ignored.
                String[] permissionArray = extraData.permission.split(",");
                for (String s : permissionArray) {
                    if ("camera".equals(s)) {
                        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                            askForPermission.add(Manifest.permission.CAMERA);
                        }
                    } else if ("location".equals(s)) {
                        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                            askForPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    } else if ("call".equals(s)) {
                        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                            askForPermission.add(Manifest.permission.CALL_PHONE);
                        }
                    }
                }
                // Only the permissions not yet granted are requested, all in one dialog with
                // request code 0. This method does not resume the tap after the user answers.
                if (!askForPermission.isEmpty()) {
                    ActivityCompat.requestPermissions(activity, askForPermission.toArray(new String[0]), 0);
                    return false;
                }
            }
        }
        return true;
    }

    //根据服务列表的功能，跳转到指定页面
    private void startToActivity(RedirectClassEnum serviceType) {
        // CLASS_NO_3, 5 and 6 go through isLogined first, and the other screens open without a
        // login check. DEFAULT and any unlisted value do nothing.
        switch(serviceType){
            case CLASS_NO_1:
                //搜索
                intent = new Intent(mContext, GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", -1);
                intent.putExtra("fromHome", true);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_2:
                //定制公交
                intent = new Intent(mContext, CustomBusActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_3:
                //二维码
                if (isLogined()) {
                    intent = new Intent(mContext, QrCodeActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case CLASS_NO_4:
                //停车缴费
                intent = new Intent(mContext, ParkingPaymentActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_5:
                //电子票列表
                if (isLogined()) {
                    intent = new Intent(mContext, BuyableTicketActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case CLASS_NO_6:
                //充值处理
                if (isLogined()) {
                    intent = new Intent(mContext, RechargeActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case CLASS_NO_999:
                //更多
                intent = new Intent(mContext, MenuMoreNewActivity.class);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the user is logged in. Otherwise it opens the login screen with the bottom
     * slide-in animation and returns false, so callers only need to skip their own navigation.
     * mContext must be an Activity for the cast.
     */
    protected boolean isLogined(){

        //登陆以后 跳转
        if(UserInfo.getInstance().isLogIn()) {
            return true;
        } else {
            mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
            ((Activity)mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);

            return false;
        }
    }

}
