/*
 * Keeps one shared pair of page indexes, main and home, and on each real change posts an EventBus
 * message: type 2012 when main is 0 and home is 1, type 2011 for any other pair.
 */
package com.zalroria.smbus.core.microbus.view;

import com.zalroria.luqiaomodule.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class VPScrollStateInstance {
    private static VPScrollStateInstance INSTANCE = new VPScrollStateInstance();

    private int mainIndex = 0;
    private int homeIndex = 0;

    private VPScrollStateInstance() {
    }

    public static VPScrollStateInstance getInstance() {
        if (INSTANCE == null) {
            synchronized (VPScrollStateInstance.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VPScrollStateInstance();
                }
            }
        }
        return INSTANCE;
    }

    public void setMainIndex(int mainIndex) {
        // A repeated value returns early, so a message is posted only when an index actually
        // changes.
        if (this.mainIndex == mainIndex) return;
        this.mainIndex = mainIndex;
        checkScrollEnable();
    }

    public void setHomeIndex(int homeIndex) {
        if (this.homeIndex == homeIndex) return;
        this.homeIndex = homeIndex;
        checkScrollEnable();
    }

    private void checkScrollEnable() {
         // Example: with main at 0, setHomeIndex(1) posts 2012; a later setMainIndex(2) then posts
         // 2011.
         if (mainIndex == 0 && homeIndex == 1) {
             EventBus.getDefault().post(new EventBusMessage<>(2012));
         } else {
             EventBus.getDefault().post(new EventBusMessage<>(2011));
         }
    }

}
