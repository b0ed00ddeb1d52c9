/*
 * Shows home-screen menu entries as tiles in a RecyclerView and routes a tapped entry to its
 * destination. bindItemData loads each icon with Picasso, sizes the tile for the current display
 * type and wires the tap to jumpActivity. jumpActivity parses the entry's optional JSON extra data
 * and lets checkMenuExtraData stop the tap for login or missing runtime permissions. It then picks
 * a target by redirect type: a native screen via startToActivity, an in-app or external browser,
 * the QR scanner, a WeChat mini program or a third-party web page. The display type affects only
 * items bound after it is set.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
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
import com.zalroria.smbus.utils.RoundedCornersTransformation;
import com.zalroria.smbus.utils.widget.RoundCornerEnum;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MenuDetailAdapter extends BaseRecyclerAdapter<AppMenuVo, MenuDetailAdapter.ViewHolder> implements PropertyKeys, IntentParam {

    /**
     * The constructor casts the given context to Activity, so any other context throws
     * ClassCastException; this activity is used for toasts and the scanner launch.
     */
    private Activity mActivity;
    /**
     * DISPLAY_2 falls into the default branch of bindItemData, because only DISPLAY_1 rounds icons
     * and resizes tiles.
     */
    private DisplayTypeEnum mDisplayEnum = DisplayTypeEnum.DISPLAY_2;
    /**
     * Shared by every navigation branch and replaced on each tap, so it only ever holds the most
     * recent intent.
     */
    private Intent intent;
    private RecyclerView.LayoutParams lp;
    private int width, radius;
    /**
     * Receives a tapped entry's permission names when at least one of them is not yet granted.
     */
    private PermissionCallBack mCallBack;

    public MenuDetailAdapter(Context mContext, PermissionCallBack listener) {
        super(mContext);
        mCallBack = listener;
        this.mActivity = (Activity) mContext;
        // four items per row, minus horizontal margins and spacing
        this.width = (int) (ScreenUtils.getWindowWidth(mContext) - ScreenUtils.dpToPx(mContext, 54.0F)) / 4;
        // Corner radius in pixels for the rounded-icon transformation used only by DISPLAY_1.
        this.radius = ScreenUtils.dpToPxInt(mContext, 10);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_home_menu_type, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemData(ViewHolder viewHolder, final AppMenuVo item) {

        // Written back only in the DISPLAY_1 branch; other display types keep the size the holder
        // already has.
        lp = (RecyclerView.LayoutParams) viewHolder.rel.getLayoutParams();

        switch (mDisplayEnum) {
            case DISPLAY_1:
                // A blank or whitespace-only icon URL is passed as null so Picasso shows the
                // placeholder instead of loading; a failed load shows the same drawable.
                Picasso.with(mContext).load(item.bizIcon != null && item.bizIcon.trim().length() > 0 ? item.bizIcon : null)
                        .placeholder(R.drawable.ic_default_logo).error(R.drawable.ic_default_logo)
                        .transform(new RoundedCornersTransformation(radius, 0, RoundCornerEnum.All))
                        .into(viewHolder.iv);
                viewHolder.rel.setBackgroundResource(R.drawable.bg_home_menu_city_1_all_corner);
                // Width and height both take the computed tile width, so the tile is square.
                lp.width = width;
                lp.height = width;
                viewHolder.rel.setLayoutParams(lp);
                break;

            default:
                // Same null-URL and placeholder rule, but without rounding or resizing.
                Picasso.with(mContext).load(item.bizIcon != null && item.bizIcon.trim().length() > 0 ? item.bizIcon : null)
                        .placeholder(R.drawable.ic_default_logo).error(R.drawable.ic_default_logo)
                        .into(viewHolder.iv);
                break;
        }

        // The label is hidden for every display type, yet its colour and size are still set on
        // each bind.
        viewHolder.tv.setVisibility(View.GONE);
        viewHolder.tv.setTextColor(Color.parseColor("#555555"));
        viewHolder.tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // A new listener on each bind captures the current item, so a recycled holder always opens
        // its current entry.
        viewHolder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(item);
            }
        });
    }

    public void setDisplayType(DisplayTypeEnum mDisplayEnum) {
        this.mDisplayEnum = mDisplayEnum;
    }

    /**
     * Replaces the adapter's context before navigating, so later launches through mContext use
     * ctx, while toasts and the scanner still use the constructor's activity.
     */
    public void jump(Context ctx, AppMenuVo item) {
        this.mContext = ctx;
        jumpActivity(item);
    }

    public void jumpActivity(AppMenuVo item) {
        AppMenuVo.ExtraData data = null;
        String extraData = item.extraData;
        // Without extra data, the login and permission checks are skipped and data stays null,
        // which the scan and mini-program branches allow for.
        if (!TextUtils.isEmpty(extraData)) {
            Gson gson = new Gson();
            data = gson.fromJson(extraData, AppMenuVo.ExtraData.class);
            // A false result means the login screen was opened or the listener was asked for
            // permissions, so the tap ends here.
            if (!checkMenuExtraData(data)) {
                return;
            }
        }

        switch (RedirectTypeEnum.fromType(item.redirectType)) {
            case ACTIVITY:

                if (StringUtils.isEmpty(item.bizCode)) {
                    // DEFAULT has no case in startToActivity, so an entry with an empty code opens
                    // nothing.
                    startToActivity(RedirectClassEnum.DEFAULT);
                } else {
                    // A non-numeric bizCode makes parseInt throw NumberFormatException.
                    int code = Integer.parseInt(item.bizCode);
                    RedirectClassEnum classEnum = RedirectClassEnum.fromType(code);
                    startToActivity(classEnum);
                }
                break;
            case INTERNAL_BROWSER:
                // The browser and third-party branches need a non-empty URL; without one they show
                // the under-development toast.
                if (!StringUtils.isEmpty(item.redirectUrl)) {
                    intent = new Intent(mContext, MenuWebActivity.class);
                    intent.putExtra("url", item.redirectUrl);
                    mContext.startActivity(intent);

                } else {
                    showMenuDeveloping();
                }
                break;

            case OUT_BROWSER:
                if (!StringUtils.isEmpty(item.redirectUrl)) {
                    SystemUtils.openUrlInExternalBrowser(mContext, item.redirectUrl);
                } else {
                    showMenuDeveloping();
                }
                break;

            // This branch passes data.intro when extraData is present; otherwise intro is null.
            case SCAN_ACCESS:
                intent = new Intent(mActivity, QRCodeScanActivity.class);
                intent.putExtra("index", 10001);
                intent.putExtra("intro", data != null ? data.intro : null);
                mActivity.startActivity(intent);
                break;

            case WX_LAUNCH_MINI_PROGRAM:
                // The mini program's id, path and type all come from extra data, so without it
                // only the toast is shown.
                if (data != null) {
                    jumpWXLaunchMiniProgram(data);
                } else {
                    showMenuDeveloping();
                }
                break;

            case THIRD_ACCESS:
                if (!StringUtils.isEmpty(item.redirectUrl)) {
                    intent = new Intent(mContext, ThirdAppAccessWebActivity.class);
                    intent.putExtra("url", item.redirectUrl);
                    mContext.startActivity(intent);
                } else {
                    showMenuDeveloping();
                }
                break;
        }
    }

    void showMenuDeveloping() {
        ToastUtils.showText(mActivity, mContext.getString(R.string.str_menu_developing));
    }


    public void jumpWXLaunchMiniProgram(AppMenuVo.ExtraData data) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        String jumpPath = data.path;
        UserInfo userInfo = UserInfo.getInstance();
        // The token is appended only when param contains "token"; for example, path pages/home
        // with token abc becomes pages/home?token=abc.
        if (!StringUtils.isEmpty(data.param) && data.param.contains("token")) {
            jumpPath = data.path + "?token=" + userInfo.token;

        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.userName; // 填小程序原始id
        req.path = jumpPath;                      //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = data.miniprogramType;

        api.sendReq(req);

    }

    /**
     * Returns true when data is null or every check passes; login is checked first, so a
     * logged-out user sees only the login screen.
     */
    private boolean checkMenuExtraData(AppMenuVo.ExtraData data) {
        if (data != null) {
            // Only authFlag 1 demands login.
            if (data.authFlag == 1 && !UserInfo.getInstance().isLogIn()) {
                mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                return false;
            }
            if (!StringUtils.isEmpty(data.permission)) {
                // Each entry must exactly equal camera, location or call, because nothing is
                // trimmed: "camera, location" leaves " location" unmatched. Unknown names are
                // ignored.
                String[] permissions = data.permission.split(",");
                List<String> requirePermissions = new ArrayList<>();
                for (String permission : permissions) {

                    if ("camera".equals(permission)) {
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requirePermissions.add(Manifest.permission.CAMERA);
                        }
                    } else if ("location".equals(permission)) {
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requirePermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    } else if ("call".equals(permission)) {

                        if (ContextCompat.checkSelfPermission(mContext,
                                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            requirePermissions.add(android.Manifest.permission.CALL_PHONE);
                        }
                    }
                }
                // The listener gets the full original string, not just the missing entries; for
                // example, "camera,location" with only camera granted still passes both names.
                if (!requirePermissions.isEmpty()) {
                    mCallBack.permissionCallBack(data.permission);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Any constant without a case here, DEFAULT included, starts nothing.
     */
    private void startToActivity(RedirectClassEnum classEnum) {
        switch (classEnum) {
            case CLASS_NO_999:
                intent = new Intent(mContext, MenuMoreNewActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_1:
                intent = new Intent(mContext, GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", -1);
                intent.putExtra("fromHome", true);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_2:
                intent = new Intent(mContext, CustomBusActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_3:
                intent = new Intent(mContext, QrCodeActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_4:
                intent = new Intent(mContext, ParkingPaymentActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_5:
                intent = new Intent(mContext, BuyableTicketActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_6:
                intent = new Intent(mContext, RechargeActivity.class);
                mContext.startActivity(intent);
                break;
            case CLASS_NO_7:
                // The stored state defaults to 0: values 1 and 2 each show a toast instead of
                // opening the card screen, and any other value opens it.
                int card = PreferencesUtils.getInt(mContext, "hasSpecialCard", 0);
                if (card == 1) {
                    ToastUtils.showText(mActivity, "您已申领过票卡，正在审核中，请勿重复申领");
                } else if (card == 2) {
                    ToastUtils.showText(mActivity, "您当前已有生效中的特殊优惠票卡，暂不支持申请更多票卡");
                } else {
                    intent = new Intent(mContext, BuyableSpecialCardActivity.class);
                    mContext.startActivity(intent);
                }
                break;
        }
    }


    /**
     * Holds the tile's icon, background image, label and clickable container; the fields are
     * package-private so the generated binding class can assign them.
     */
    public static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.rel)
        RelativeLayout rel;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor so all four fields are set before bindItemData reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
