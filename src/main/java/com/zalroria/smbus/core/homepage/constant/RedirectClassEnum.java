/*
 * Maps the integer page-redirect class numbers to enum constants, and maps each constant to the
 * Activity class to open. fromType resolves a code through a lookup table that is built once when
 * the class loads. getCls then switches on the resolved constant to pick the target screen.
 * Because of this, codes the app does not recognise still lead to the more-menu screen.
 */
package com.zalroria.smbus.core.homepage.constant;

import com.zalroria.smbus.core.charterbus.view.ParkingPaymentActivity;
import com.zalroria.smbus.core.custombus.view.CustomBusActivity;
import com.zalroria.smbus.core.homepage.view.MenuMoreNewActivity;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.recharge.view.RechargeActivity;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.core.virtualcard.view.BuyableSpecialCardActivity;
import com.zalroria.smbus.core.virtualcard.view.BuyableTicketActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:页面跳转classNo枚举
 */
public enum RedirectClassEnum {
    /**
     * Code 0 is also what fromType returns for any unknown number.
     */
    DEFAULT(0, "默认不跳转"),
    /**
     * The constant suffix is not the code: CLASS_NO_1 carries 1001 and CLASS_NO_7 carries 1007.
     */
    CLASS_NO_1(1001, "线路查询"),
    CLASS_NO_2(1002, "定制公交"),
    CLASS_NO_3(1003, "刷码页面"),
    CLASS_NO_4(1004, "停车缴费"),
    CLASS_NO_5(1005, "月票  跳转至优惠票卡购买页面"),
    CLASS_NO_6(1006," 电子公交卡 跳转至电子公交卡购买页面"),
    CLASS_NO_7(1007,"可申领特殊身份票卡"),

    /**
     * Codes 999 and 9999 both resolve to MenuMoreNewActivity in getCls.
     */
    CLASS_NO_999(999,"更多"),
    CLASS_NO_9999(9999,"更多")
    ;

    int type;

    String desc;

    /**
     * The keys are the type codes, and all codes here are distinct, so each code maps back to its
     * own constant.
     */
    private static final Map<Integer, RedirectClassEnum> toEnum;

    static {
        toEnum = new HashMap<>();
        RedirectClassEnum[] bgtvs = RedirectClassEnum.values();
        for (RedirectClassEnum bgtv : bgtvs) {
            toEnum.put(bgtv.type, bgtv);
        }
    }

    public int type() {
        return type;
    }

    public String desc() {
        return desc;
    }

    private RedirectClassEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * 功能描述：根据类型返回枚举
     **/
    public static RedirectClassEnum fromType(int type) {
        if (toEnum.containsKey(type)) {
            return toEnum.get(type);
        }
        return DEFAULT;
    }

    public Class<?> getCls() {
        // This starting value covers the default branch. DEFAULT and any unlisted constant
        // therefore open MenuMoreNewActivity; for example, fromType(42) gives DEFAULT, which opens
        // this class.
        Class cls = MenuMoreNewActivity.class;//默认跳转更多
        // Codes are unique, so fromType(type) returns this same constant; a constant added without
        // a case below falls through to the default.
        switch (fromType(type)) {
            case CLASS_NO_1:
                cls = GlobalSearchPageActivity.class;
                break;
            case CLASS_NO_2:
                cls = CustomBusActivity.class;
                break;
            case CLASS_NO_3:
                cls = QrCodeActivity.class;
                break;
            case CLASS_NO_4:
                cls = ParkingPaymentActivity.class;
                break;
            case CLASS_NO_5:
                cls = BuyableTicketActivity.class;
                break;
            case CLASS_NO_6:
                cls = RechargeActivity.class;
                break;
            case CLASS_NO_7:
                cls = BuyableSpecialCardActivity.class;
                break;
            case CLASS_NO_999:
                cls = MenuMoreNewActivity.class;
                break;
            case CLASS_NO_9999:
                cls = MenuMoreNewActivity.class;
                break;
            default:
                break;
        }
        return cls;
    }

}
