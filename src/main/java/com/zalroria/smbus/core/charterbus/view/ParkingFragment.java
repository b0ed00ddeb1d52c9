/*
 * Fragment that opens the parking bill list in a ParkingWebWidget. initViews joins DEV_BASE, the
 * bill list path and query parameters taken from the current UserInfo into one address, then
 * creates the widget and starts loading it. onDestroyView releases the widget together with the
 * view.
 */
package com.zalroria.smbus.core.charterbus.view;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.charterbus.api.ApiParkingPaymentInterface;
import com.zalroria.smbus.core.charterbus.widget.ParkingWebWidget;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

/**
 * 停车缴费
 */
public class ParkingFragment extends BusBaseFragment {
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    ParkingWebWidget parkingWebWidget;

    private String url = "";

    public static ParkingFragment newInstance() {
        return new ParkingFragment();
    }

    @Override
    protected void initViews() {
        url = ApiParkingPaymentInterface.DEV_BASE + ApiParkingPaymentInterface.TO_PAY_LIST;
        UserInfo instance = UserInfo.getInstance();
        // A null userId or mobileNo appears in the query as the text null, because string
        // concatenation prints a null reference that way.
        url += "?thirAppId=APP_ID_PLACEHOLDER&opeId=" + instance.userId + "&linkPhone=" + instance.mobileNo;
        parkingWebWidget = new ParkingWebWidget(this, url);
        parkingWebWidget.lazyLoad();
    }


    @Override
    public void loaded() {
        super.loaded();
    }

    @Override
    protected void onVisible() {
        super.onVisible();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after teardown so that a repeated onDestroyView skips the release.
        if (parkingWebWidget != null) {
            parkingWebWidget.onDestroy();
            parkingWebWidget = null;
        }
    }

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_parking;
    }
}
