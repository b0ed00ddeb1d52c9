/*
 * Calls the app's request classes against the stub backend and checks what comes back: a keyword
 * search, a rejected empty feedback, and a private call made without logging in.
 */
package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.core.feedback.api.AddFeedbackApi;
import com.zalroria.smbus.core.feedback.api.ListMyFeedbackApi;
import com.zalroria.smbus.core.search.api.SearchAllApi;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The app's request layer (BusApi / BusPageApi over BaseApi) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {

    @Before
    public void startBackend() {
        // Runs before each test, so every request goes to a started backend.
        StubServer.ensureStarted();
    }

    @Test
    public void searchAllFindsStationsAndLinesByKeyword() {
        Map<String, String> params = new HashMap<>();
        // The expected single row depends on the data seeded in the stub backend.
        params.put("key", "火车");
        List<SearchInfoSummary> rows = Rx.first(new SearchAllApi().loadData(params));
        assertEquals(1, rows.size());
        assertEquals("火车站", rows.get(0).name);
        assertEquals(SearchInfoSummary.SEARCH_ITEM_TYPE_STATION, rows.get(0).type);
        assertTrue(rows.get(0).summary.contains("1路"));
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeAnyRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("content", "");
        // If the error is not a RetrofitException, the cast throws and the test fails.
        RetrofitException e = (RetrofitException) Rx.error(new AddFeedbackApi().loadData(params));
        assertEquals("内容不能为空", e.errorMsg);
    }

    @Test
    public void privateCallWithoutLoginCarriesTheServerCode() {
        // No login happens in this class, so the request is made without a session.
        RetrofitException e = (RetrofitException) Rx.error(new ListMyFeedbackApi().loadFirstPage(new HashMap<>()));
        // errorCode is a String, so the numeric server code is turned into text before the
        // comparison.
        assertEquals(String.valueOf(BusServerError.NO_LOGIN.errorCode), e.errorCode);
    }
}
