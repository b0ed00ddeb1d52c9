/*
 * Result of a refund request. It lists schedules that were not refunded in two groups,
 * failRefundItems and otherRefundItems, and each entry gives its schedule and order item
 * identifiers, service time and a reason.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;
import java.util.List;

public class RefundBackVo {


    /**
     * failRefundItems : [{"scheduleId":"string","scheduleNo":"string","orderItemNo":"string","serviceTime":2621,"reason":"string"}]
     * otherRefundItems : [{"scheduleId":"字符串","scheduleNo":"字符串","orderItemNo":"字符串","serviceTime":954,"reason":"不能退的原因"}]
     */

    public List<RefundItemsBean> failRefundItems;
    public List<RefundItemsBean> otherRefundItems;

    /**
     * Nested static type shared by both lists, so the two groups have the same fields.
     */
    public static class RefundItemsBean implements Serializable {
        /**
         * scheduleId : string
         * scheduleNo : string
         * orderItemNo : string
         * serviceTime : 2621
         * reason : string
         */

        public String scheduleId;
        public String scheduleNo;
        public String orderItemNo;
        /**
         * A long, unlike the string identifiers beside it.
         */
        public long serviceTime;
        public String reason;
    }
}
