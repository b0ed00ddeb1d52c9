/*
 * Replaces Robolectric's WebView shadow with PostedWebView through @Config, so the test can see
 * what postUrl received. Tapping 充电服务 opens the third-party page, which calls the gateway with
 * appCode charging. On a POST answer it posts the entry address with appCode and a timestamp as a
 * form body instead of loading a URL.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.zalroria.smbus.core.thirdapp.view.ThirdAppAccessWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** K1: a partner whose gateway answer says POST gets its page loaded with the parameters as the body. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThirdAppPostTest.PostedWebView.class)
public class ThirdAppPostTest {

    /** Robolectric's WebView, which also keeps what postUrl sent (its own shadow drops it). */
    @Implements(WebView.class)
    public static class PostedWebView extends ShadowWebView {
        /**
         * Both stay null until the page posts; the test polls postedUrl to learn that the post has
         * happened.
         */
        String postedUrl;
        byte[] postedBody;

        /**
         * Records the arguments without calling the parent, so no load is recorded and
         * getLastLoadedUrl stays null.
         */
        @Implementation
        protected void postUrl(String url, byte[] body) {
            postedUrl = url;
            postedBody = body;
        }
    }

    @Test
    public void aPostPartnerGetsItsParametersAsTheBody() {
        Activity main = AppDriver.launchToMain();
        HomeDriver.tapMenu(main, "充电服务");
        Activity page = AppDriver.followStarted(main);
        assertEquals(ThirdAppAccessWebActivity.class, page.getClass());
        PostedWebView web = Shadow.extract(WebServicesTest.web(page));
        Rx.idleUntil(() -> web.postedUrl != null);
        assertEquals("charging", AppDriver.backend().calls("pri/app/thirdApp/gateway").get(0).param("appCode"));
        assertEquals("https://charging.partner.example/h5/entry", web.postedUrl);
        String body = new String(web.postedBody, StandardCharsets.UTF_8);
        // The body must be exactly appCode first and then ts made only of digits, for example
        // appCode=charging&ts=12345.
        assertTrue(body, body.matches("appCode=charging&ts=\\d+"));
        // A POST partner must not also get a plain URL load.
        assertNull(web.getLastLoadedUrl());
    }
}
