package com.zalroria.smbus.core.web.view;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.share.ShareInfoVO;
import com.zalroria.smbus.core.share.constants.ShareContentTypeEnum;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.utils.BusCommonSettingUtils;
import com.zalroria.smbus.utils.SharePopUtils;
import com.zalroria.smbus.utils.webview.ZalroriaWebChromeClient;
import com.zalroria.smbus.utils.webview.ZalroriaWebViewClient;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BusBaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.wb)
    WebView webView;
    @BindView(R.id.stub_empty)
    ViewStub stubEmpty;
    /**
     * Set in initData and read again by the click and key handlers to choose back and share
     * behaviour.
     */
    String urlType;

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        webView.setWebViewClient(new ZalroriaWebViewClient(this));
        webView.setWebChromeClient(new ZalroriaWebChromeClient(this));
        BusCommonSettingUtils.initWebViewSetting(webView.getSettings());
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        // If there is no urlType extra, nothing loads and the loading dialog is never opened.
        if (intent.hasExtra("urlType")) {

            urlType = intent.getStringExtra("urlType");

            // The dialog opens for every urlType before its page loads; loaded() is what hides it.
            loading();
            switch (urlType) {
                case "faq":
                    tvTitle.setText(R.string.title_faq);
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/commonQuestionShow");
                    break;
                case "faqNoSecret":

                    tvTitle.setText(R.string.title_payment_description);
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/questionDetail?detailId=16");

                    break;
                case "orderNotice":
                    tvTitle.setText(R.string.title_order_notice);
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/questionDetail?detailId=18");
                    break;
                case "qrCodeGuide":
                    tvTitle.setText(R.string.title_buy_ticket_step);
                    // This is the only case that checks the network and can show the offline view.
                    showEmptyView();
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/rideGuideShow");

                    break;
                case "help":

                    ivToolbarRight.setImageResource(R.drawable.ic_share_d);
                    ivToolbarRight.setVisibility(View.VISIBLE);

                    tvTitle.setText(R.string.title_help);
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/ticketHelpShow");
                    // The current user's mobileNo is appended without encoding as the refMobileNo
                    // value of the shared link.
                    String shareUrl = "https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/recommendShow" + "?refMobileNo=" + UserInfo.getInstance().mobileNo;
                    ShareInfoVO shareInfoVO = new ShareInfoVO();
                    shareInfoVO.title = getString(R.string.str_share_help_title);
                    shareInfoVO.openUrl = shareUrl;
                    shareInfoVO.desc = getString(R.string.str_share_help_des);
                    shareInfoVO.thumbUrl = "";
                    shareInfoVO.shareContentType = ShareContentTypeEnum.SHARE_WEB.type();
                    shareInfoVO.sharePlatform = "1,2,3,4,";
                    // This only prepares the share content; the popup opens later from
                    // onViewClicked when the right toolbar area is tapped.
                    SharePopUtils.initShare(this, shareInfoVO);

                    break;
                case "userRule":
                    tvTitle.setText(R.string.title_user_rule);
                    String url = intent.getStringExtra("url");
                    // An empty url extra falls back to the built-in user agreement page. The
                    // privacy protocol case below works the same way.
                    if (StringUtils.isEmpty(url)) {
                        webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/userDealShowApp");
                    } else {
                        webView.loadUrl(url);
                    }
                    break;
                case "privateProtocol":
                    tvTitle.setText(R.string.title_private_protocol);
                    String protocolUrl = intent.getStringExtra("url");
                    if (StringUtils.isEmpty(protocolUrl)) {
                        webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/privacyProtocolApp");
                    } else {
                        webView.loadUrl(protocolUrl);
                    }
                    break;
                case "mbsServiceProtocol":
                    tvTitle.setText(R.string.mbs_service_protocol);
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/microBusDealShow");
                    break;
                // No title is set here, so the toolbar keeps its layout text while the caller's
                // url loads.
                case "advertising":
                    ivToolbarRight.setImageResource(R.drawable.ic_share_d);
                    ivToolbarRight.setVisibility(View.VISIBLE);
                    webView.loadUrl(intent.getStringExtra("url"));

                    break;
                // mbs and mbsGroup load the same page and differ only in title.
                case "mbs":
                    tvTitle.setText("厦门约巴");
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/ybService");
                    break;
                case "longBus":
                    tvTitle.setText("长途车");
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/longDistanceTruck");
                    break;
                case "mbsGroup":
                    tvTitle.setText("团体约巴");
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/ybService");
                    break;
                case "onlineCar":
                    tvTitle.setText("网约车");
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/netCar");
                    break;
                case "virtual_card_desc":
                    tvTitle.setText("虚拟票卡使用说明");
                    webView.loadUrl("https://www.transit-app.example/cloud-bus-web-tenant-v2/operate/mktInstruction");
                    break;
                case "qrCodeContent":
                    tvTitle.setText(R.string.str_qr_code_content);
                    String qrContent = intent.getStringExtra("url");
                    Log.e("--->" + TAG, "-->" + qrContent);
                    webView.loadUrl(qrContent);
                    break;
                case "feedback":
                    tvTitle.setText("意见反馈");
                    webView.loadUrl(intent.getStringExtra("url"));
                    break;
                // Any unlisted urlType loads the url extra with no title set.
                default:
                    webView.loadUrl(intent.getStringExtra("url"));
                    break;
            }
        }
    }

    /**
     * When offline, fills the inflated stub with the no-connection image and text. The listener is
     * set first because setVisibility inflates the stub at once.
     */
    private void showEmptyView() {
        if (!NetWorkUtils.isNetworkConnected(BusApplication.getContext())) {
            stubEmpty.setOnInflateListener((viewStub, view) -> {
                ImageView ivEmpty = view.findViewById(R.id.iv_empty);
                TextView tvEmpty = view.findViewById(R.id.tv_empty);
                ivEmpty.setBackgroundResource(R.drawable.ic_no_connection);
                tvEmpty.setText("没有网络");
            });
            stubEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loading() {
        showLoadingDialog("");
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
    }

    @OnClick({R.id.iv_toolbar_left, R.id.lin_right})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                // Only faq steps back through page history; every other type closes straight away.
                if ("faq".equals(urlType) && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.lin_right:
                // These are the two types that made the share icon visible in initData.
                switch (urlType) {
                    case "help":
                    case "advertising":
                        SharePopUtils.createSharePopupWindow(this);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if("faq".equals(urlType)){

            // Returning true consumes the Back key while faq still has history; otherwise the base
            // activity handles it.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
    }
}
