/*
 * Shows a list of menu icon entries as a grid of fixed-width cells and turns each tap into
 * navigation. setData swaps the list and redraws the grid. onBindViewHolder sizes each cell to a
 * quarter of the window width, shows the entry's icon and title, and installs a click listener
 * that picks the target screen from the entry's drawable resource id. Several targets first check
 * for a login and open the login screen instead. The intent field is shared and overwritten by
 * every tap.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.core.charterbus.view.CharterBusActivity;
import com.zalroria.smbus.core.charterbus.view.ParkingPaymentActivity;
import com.zalroria.smbus.core.custombus.view.CustomBusActivity;
import com.zalroria.smbus.core.homepage.entity.MenuIconEntity;
import com.zalroria.smbus.core.homepage.view.MenuMoreActivity;
import com.zalroria.smbus.core.main.view.MainActivity;
import com.zalroria.smbus.core.microbus.view.MbsActivity;
import com.zalroria.smbus.core.microbus.view.WorldHeritageBusLineActivity;
import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;
import com.zalroria.smbus.core.more.view.HomeBizOverviewActivity;
import com.zalroria.smbus.core.more.view.MoreFeatureActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.utilsmodule.util.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class MenuMoreAdapter extends RecyclerView.Adapter<MenuMoreAdapter.ViewHolder>
        implements PropertyKeys, IntentParam {

    /**
     * Must be non-null once set, since getItemCount and onBindViewHolder read it without a check.
     */
    private List<MenuIconEntity> mList;
    private boolean mMbsOpenFlag = false;
    private Context mContext;

    /**
     * Window width in pixels, read only once in the constructor, so a later resize or rotation is
     * not picked up.
     */
    private int width;

    public MenuMoreAdapter(Context context, List<MenuIconEntity> data) {
        mContext = context;
        width = (int) ScreenUtils.getWindowWidth(context);
        setData(data);
    }

    /**
     * Shared by the click listener and startToActivity. Each route that uses it assigns a new
     * Intent first, so it carries nothing from one tap to the next.
     */
    private Intent intent;
    /**
     * Stores the caller's list reference as it is and redraws every row. Later changes the caller
     * makes to the same list show only after another notify call.
     */
    public void setData(List<MenuIconEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the icon, title and clickable container of one grid cell. ButterKnife fills these
     * fields from the inflated row in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        // attachToRoot is false so the RecyclerView can add the row itself. parent is still passed
        // so the row's layout params are built for it.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_more, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast needs a GridLayoutManager on the RecyclerView. With any other layout manager
        // the params have another type and this line throws ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.rel.getLayoutParams();
        // Four cells fit across the window: a 1080 px width gives 270 px per cell, and integer
        // division drops any remainder (1083 / 4 = 270).
        params.width = width/4;
        holder.rel.setLayoutParams(params);

        final MenuIconEntity bean = mList.get(position);
        holder.iv_menu.setImageResource(bean.resourceId);
        holder.tv_menu.setText(bean.title);

        // A new listener is set on every bind and captures this position's bean, so a recycled
        // holder always routes by the entry it currently shows.
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing depends only on the icon resource. An entry whose icon matches no case
                // does nothing when tapped.
                switch(bean.resourceId) {
                    case R.drawable.ic_menu_long_bus:
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("urlType", "longBus");
                        mContext.startActivity(intent);
                        break;
                    case R.drawable.ic_online_car:
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("urlType", "onlineCar");
                        mContext.startActivity(intent);
                        break;
                    // Without a login, only the login screen opens, sliding in from the bottom.
                    // This code does not open the custom bus screen afterwards. The cast requires
                    // mContext to be an Activity.
                    case R.drawable.ic_menu_custom_bus: {
                        //登陆以后 跳转
                        if(UserInfo.getInstance().isLogIn()) {
                            mContext.startActivity(new Intent(mContext, CustomBusActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                            ((Activity)mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                        }
                    }
                    break;
                    // Opens MainActivity and then posts a message on the default EventBus for its
                    // subscribers.
                    case R.drawable.ic_menu_bus: {
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                        EventBus.getDefault().post(new EventBusMessage<>(112));
                    }
                    break;
                    // This entry only shows a toast, and no screen opens.
                    case R.drawable.ic_menu_charge:
                        ToastUtils.showText((Activity) mContext, "暂未开通,敬请期待!");
                        break;
                    case R.drawable.ic_menu_more:
                        mContext.startActivity(new Intent(mContext, MenuMoreActivity.class));
                        break;
                    case R.drawable.ic_menu_whbl://世界遗产
                        if(UserInfo.getInstance().isLogIn()) {
                            mContext.startActivity(new Intent(mContext, WorldHeritageBusLineActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                            ((Activity)mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                        }
                        break;
                    //微公交
                    case R.drawable.ic_menu_micro_bus:
                        intent = new Intent(mContext, MbsActivity.class);
                        mContext.startActivity(intent);
                        break;
                    // Falls through to the charter case, so both entries open CharterBusActivity
                    // behind the same login check.
                    case R.drawable.ic_menu_micro_bus_group://微公交成人礼，与包车同样处理
                    case R.drawable.ic_charter://包车
                        //登陆以后 跳转
                        if (UserInfo.getInstance().isLogIn()) {
                            intent = new Intent(mContext, CharterBusActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                        }
                        break;
                    // The five service entries all open MoreFeatureActivity and differ only in the
                    // service type they pass.
                    case R.drawable.ic_menu_fix:
                        startToActivity(MoreServiceTypeEnum.REPAIR);
                        break;
                    case R.drawable.ic_menu_check:
                        startToActivity(MoreServiceTypeEnum.DETECTION);
                        break;
                    case R.drawable.ic_menu_maintenance:
                        startToActivity(MoreServiceTypeEnum.MAINTENANCE);
                        break;
                    case R.drawable.ic_menu_gas_up:
                        startToActivity(MoreServiceTypeEnum.GAS_STATION);
                        break;
                    case R.drawable.ic_menu_save:
                        startToActivity(MoreServiceTypeEnum.RESCUE);
                        break;
                    case R.drawable.ic_menu_park:
                        //登陆以后 跳转
                        if (UserInfo.getInstance().isLogIn()) {
                            intent = new Intent(mContext, ParkingPaymentActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                        }
                        break;
                    case R.drawable.ic_menu_home_biz_overview:
                        intent = new Intent(mContext, HomeBizOverviewActivity.class);
                        mContext.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the enum's getType value, not the constant itself, as the serviceType extra.
     */
    private void startToActivity(MoreServiceTypeEnum serviceType) {
        intent = new Intent(mContext, MoreFeatureActivity.class);
        intent.putExtra("serviceType", serviceType.getType());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData was given null.
        return mList.size();
    }

    /**
     * Opens clz with a plain intent, with no extras and no login check.
     */
    public void startActivity(Class clz) {
        mContext.startActivity(new Intent(mContext, clz));
    }
}
