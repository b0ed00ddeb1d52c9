/*
 * Shows the cancellation agreement in a WebView and lets the user go on to the check screen only
 * after the agreement box is ticked. The checkbox listener keeps the start button's enabled state
 * and the box's selected state equal to its checked state. Links stay inside the WebView, except
 * tel: links, which go out through a view intent. Event type 1801 finishes this screen.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.logoutAccount.interfaces.ILogoutProtocolContract;
import com.zalroria.smbus.core.logoutAccount.presenter.LogoutProtocolPresenter;
import com.zalroria.utilsmodule.util.NetWorkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogoutProtocolActivity extends BusBaseActivity<ILogoutProtocolContract.Presenter> implements ILogoutProtocolContract.View {


    @BindView(R.id.rb_protocol)
    CheckBox rb_protocol;

    @BindView(R.id.tv_begin_logout)
    TextView tvBeginLogout;

    @BindView(R.id.wb_logout)
    WebView wbLogout;

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle(getString(R.string.txt_title_logout));
        EventBus.getDefault().register(this);

        presenter = new LogoutProtocolPresenter(this);

        // tvBeginLogout follows the box only after its first change; until then its enabled state
        // comes from the layout.
        rb_protocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvBeginLogout.setEnabled(isChecked);
            rb_protocol.setSelected(isChecked);
        });


        wbLogout.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding, so a page with a
                // certificate problem is not shown.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: links are handed to another app through ACTION_VIEW; returning true in both
                // branches keeps the WebView from also handling the link itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                //此方法保证所有跳转的链接由WebView加载
                view.loadUrl(url);
                return true;
            }

        });


        WebSettings webSettings = wbLogout.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);


        wbLogout.setWebChromeClient(new WebChromeClient());

        wbLogout.loadUrl("https://bus.example/cloud-bus-web-tenant-v2//operate/appUserCancel");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_loginout_protocol);
    }


    @OnClick({R.id.tv_begin_logout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_begin_logout:
                // When offline, shows a toast and keeps the user on this screen.
                if (!NetWorkUtils.isNetworkConnected(BusApplication.getContext())) {
                    toast(getString(R.string.txt_no_wifi));
                    return;
                }
                startActivity(new Intent(this,LogoutDetectionActivity.class));
                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgString(EventBusMessage<String> message) {
        // The check screen's type 2 dialog posts 1801, so this screen closes along with it.
        if (message.type == 1801) {
            finish();
        }
    }

}
