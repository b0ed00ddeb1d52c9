package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalroria.smbus.core.web.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** B5: the web page screen loads the page of its urlType and shares through the share popup. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    static String loaded(Activity web) {
        WebView view = web.findViewById(AppDriver.id("wb"));
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void aBannerOpensItsPage() {
        FragmentActivity main = (FragmentActivity) AppDriver.launchToMain();
        ViewPager pages = (ViewPager) ((ViewGroup) HomePageTest.home(main).getView().findViewById(AppDriver.id("top_banner"))).getChildAt(0);
        // the page on show is the first banner by order
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                AppDriver.tap(pages.getChildAt(i));
            }
        }
        AppDriver.settle();
        Activity web = AppDriver.followStarted(main);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("https://www.transit-app.example/ad/qrcode", loaded(web));
    }

    @Test
    public void theRideHelpPageSharesTheInvitation() {
        Activity main = AppDriver.launchToMain();
        AppDriver.logInFromMain(main);
        Activity qrCode = AppDriver.openCentreButton(main);
        AppDriver.click(qrCode, "tv_qr_code_help");
        Activity help = AppDriver.followStarted(qrCode);
        assertTrue(loaded(help).endsWith("/operate/ticketHelpShow"));
        AppDriver.click(help, "lin_right");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> shown = AppDriver.texts(share.getContentView());
        assertTrue(shown.toString(), shown.containsAll(List.of("分享到", "微信", "朋友圈", "QQ", "二维码")));
        AppDriver.clickText(share.getContentView(), "二维码");
        String dialog = AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(dialog, dialog.contains("扫一扫二维码"));
    }
}
