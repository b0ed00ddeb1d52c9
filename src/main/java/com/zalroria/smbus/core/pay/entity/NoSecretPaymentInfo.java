/*
 * Holds one no-secret payment record from the info endpoint, plus the local payFirst flag, and is
 * Serializable.
 */
package com.zalroria.smbus.core.pay.entity;

import java.io.Serializable;

public class NoSecretPaymentInfo implements Serializable {
    public String id;
    public String userId;
    public int payChannel;
    /**
     * Starts at 1, not 0, when nothing assigns it.
     */
    public int payOrder = 1;
    public boolean contractFlag;
    public int state;
    public String contractId;
    public String entrustExtendedDesc;
    //本地字段
    public boolean payFirst = false;

    /**
     * The text form leaves out entrustExtendedDesc and payFirst, so two records that differ only
     * in those fields print the same.
     */
    @Override
    public String toString() {
        return "NoSecretPaymentInfo{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", payChannel=" + payChannel +
                ", payOrder=" + payOrder +
                ", contractFlag=" + contractFlag +
                ", state=" + state +
                ", contractId='" + contractId + '\'' +
                '}';
    }
}
