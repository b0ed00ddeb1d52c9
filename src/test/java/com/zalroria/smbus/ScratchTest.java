package com.zalroria.smbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class ScratchTest {

    void step(String name, Runnable r) {
        try { r.run(); } catch (Throwable t) { System.out.println("== FAIL " + name + " " + t); t.printStackTrace(System.out); }
    }

    @Test
    public void explore() {
        Activity main = WalletDriver.loggedInMain();
        WalletDriver.openTab(main, "我的");
        System.out.println("== mine " + WalletDriver.shown(main));
        step("records", () -> {
            AppDriver.click(WalletDriver.page(main, "UserCenterFragment"), "tv_recharge_record");
            Activity a = AppDriver.followStarted(main);
            System.out.println("== records " + WalletDriver.shown(a));
            WalletDriver.tapRow(a, "普通月票");
            Activity d = AppDriver.followStarted(a);
            System.out.println("== detail " + WalletDriver.shown(d));
        });
        step("vouchers", () -> {
            AppDriver.click(WalletDriver.page(main, "UserCenterFragment"), "tv_my_voucher");
            Activity a = AppDriver.followStarted(main);
            System.out.println("== vouchers " + WalletDriver.shown(a));
        });
        step("business", () -> {
            AppDriver.click(WalletDriver.page(main, "UserCenterFragment"), "tv_business_record");
            Activity a = AppDriver.followStarted(main);
            AppDriver.wait(java.time.Duration.ofMillis(500));
            System.out.println("== business " + WalletDriver.shown(a));
            java.util.Map<String, String> m = new java.util.HashMap<>();
            m.put("pageNumber", "1"); m.put("pageSize", "20"); m.put("state", "0"); m.put("yearMonth", "2026-12");
            Object r = Rx.first(com.zalroria.smbus.core.busrecord.repository.BusRecordRepository.getInstance().queryBusRecordList(m));
            System.out.println("== direct " + new com.google.gson.Gson().toJson(r).length());
            androidx.recyclerview.widget.RecyclerView rv = a.findViewById(AppDriver.id("swipe_target"));
            for (android.view.View v = rv; v != null && v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) System.out.println("== up " + v.getClass().getSimpleName() + " " + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + " lr=" + v.isLayoutRequested());
            System.out.println("== rv " + rv.getVisibility() + " " + rv.getAdapter().getItemCount() + " h=" + rv.getHeight() + " kids=" + rv.getChildCount() + " parent=" + ((android.view.View) rv.getParent()).getHeight());
        });
        step("payset", () -> {
            AppDriver.click(WalletDriver.page(main, "UserCenterFragment"), "tv_payment_set");
            Activity a = AppDriver.followStarted(main);
            AppDriver.wait(java.time.Duration.ofMillis(500));
            System.out.println("== payset " + WalletDriver.shown(a));
        });
        step("waiting", () -> {
            WalletDriver.openTab(main, "卡券包");
            AppDriver.click(main, "rel_waiting_payment");
            Activity a = AppDriver.followStarted(main);
            System.out.println("== waiting " + WalletDriver.shown(a));
        });
        step("qr", () -> {
            Activity a = AppDriver.openCentreButton(main);
            System.out.println("== qr " + a + WalletDriver.shown(a));
        });
        for (stubserver.Call c : WalletDriver.backend().calls) System.out.println("== call " + c.path + " " + c.params);
    }
}
