/*
 * One row of a cancellation check list or reason list.
 */
package com.zalroria.smbus.core.logoutAccount.entity;

public class AppAccountCancelCheckVo {
    /**
     * 类型
     */
    public int type;
    public String title;
    public String weekCheckTitle;
    //标注其他原由
    public String otherReason;
}
