package com.zalroria.smbus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** K1: the web pages' chrome client: file choice handed back to the page, progress, title, location prompt. */
@RunWith(RobolectricTestRunner.class)
public class WebChromeClientTest {

    /** What the page offers when it asks for a picture. */
    static WebChromeClient.FileChooserParams pictures() {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
    }

    @Test
    public void theChromeClientServesThePage() {
        Activity main = AppDriver.launchToMain();
        HomeDriver.tapMenu(main, "便民服务");
        Activity page = AppDriver.followStarted(main);
        WebView web = WebServicesTest.web(page);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();

        // a file chosen in the picker reaches the page; a second request drops an unanswered one; a cancel answers nothing
        List<Object> answers = new ArrayList<>();
        assertTrue(chrome.onShowFileChooser(web, answers::add, pictures()));
        assertTrue(chrome.onShowFileChooser(web, answers::add, pictures()));
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        Uri photo = Uri.parse("content://media/external/images/media/7");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(10000, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[] {photo}, (Uri[]) answers.get(1));
        chrome.onShowFileChooser(web, answers::add, pictures());
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, answers.size());
        assertNull(answers.get(2));

        // the page's title in the toolbar, the app's name for an address-like one
        chrome.onReceivedTitle(web, "便民服务中心");
        assertEquals("便民服务中心", ((TextView) page.findViewById(AppDriver.id("tv_toolbar_title"))).getText().toString());
        chrome.onReceivedTitle(web, "https://h5.transit.example/life/index");
        assertEquals("示例出行", ((TextView) page.findViewById(AppDriver.id("tv_toolbar_title"))).getText().toString());

        // a finished load ends the refresh indicator, a partial one does not
        SwipeToLoadLayout swipe = page.findViewById(AppDriver.id("layout_swipe_to_load"));
        swipe.setRefreshing(true);
        AppDriver.settle();
        chrome.onProgressChanged(web, 60);
        assertTrue(swipe.isRefreshing());
        chrome.onProgressChanged(web, 100);
        assertFalse(swipe.isRefreshing());

        // the page may use the location, not remembered
        List<Object> granted = new ArrayList<>();
        chrome.onGeolocationPermissionsShowPrompt("https://h5.transit.example", (origin, allow, retain) -> granted.addAll(List.of(origin, allow, retain)));
        assertEquals(List.of("https://h5.transit.example", true, false), granted);
    }
}
