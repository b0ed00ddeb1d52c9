/*
 * Enumerates order states as int codes with descriptions, plus a reverse lookup from code to
 * constant that is filled once at class load.
 */
package com.zalroria.smbus.core.more.constant;

import com.zalroria.paymodule.constant.PayValues;

import java.util.HashMap;
import java.util.Map;

public enum OrderStatusEnum implements PayValues {
	DEFAULT(-1,"全部"),
	WAITING_PAY(0,"支付中"),
	PAY_SUCCESS(1,"支付成功"),
	CONSUMED(2,"已核销"),
	PAY_FAIL(3,"支付失败"),
	REFUND_SUCCESS(4,"已退款"),
	CANCEL(5,"已取消"),
	REBATE(6,"部分退款"),
	REFUND_FAIL(7,"退款失败"),
	AUTO_CANCEL(9,"超时未支付自动取消"),
	INVALID_ORDER(99,"无效订单");
	
	public int status;
	public String desc;
	
	OrderStatusEnum(int status, String desc) {
		this.status = status;
		this.desc = desc;
	}
	
	private static final Map<Integer, OrderStatusEnum> toEnum = new HashMap<>();
	/*初始化加速*/
	static {
		OrderStatusEnum[] oses = OrderStatusEnum.values();
		for(OrderStatusEnum ose : oses){
			toEnum.put(ose.status, ose);
		}
	}
	
	/**
	 * The int is boxed for the lookup. fromStatus(-1) gives DEFAULT, and an unlisted code such as
	 * 8 gives null.
	 */
	public static OrderStatusEnum fromStatus(int status){
		return toEnum.get(status);
	}
}
