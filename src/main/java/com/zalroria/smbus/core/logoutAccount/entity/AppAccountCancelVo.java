/*
 * Result of submitting an account cancellation; it implements Serializable.
 */
package com.zalroria.smbus.core.logoutAccount.entity;

import java.io.Serializable;

public class AppAccountCancelVo implements Serializable {
    public String title;
    public String desc;
    //标注账户注销状态
    public int state;
    public long cancelSubmitTime;
}
