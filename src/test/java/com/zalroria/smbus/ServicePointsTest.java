package com.zalroria.smbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I3: service points of one type (repair), list and map; started as MenuMoreAdapter does (see GasStationsTest). */
@RunWith(RobolectricTestRunner.class)
public class ServicePointsTest {

    @Test
    public void repairPointsInTheListAndOnTheMap() {
        Activity screen = GasStationsTest.openService(MoreServiceTypeEnum.REPAIR);
        View root = screen.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(AppDriver.id("swipe_target"));
        Rx.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("20", AppDriver.backend().calls("pub/app/extBiz/list").get(0).param("serviceType"));
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("交运汽修厂"));
        list.scrollToPosition(1); // a row is as tall as the small test screen
        AppDriver.settle();
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("列西维修点"));

        CardsDriver.tap(root, "地图");
        com.amap.api.maps.TextureMapView map = root.findViewById(AppDriver.id("map"));
        // the map loads once more when it shows and adds the points again on the same spots
        assertEquals(2, map.getMap().getMarkers().stream().map(m -> m.getPosition().latitude).distinct().count());
    }
}
