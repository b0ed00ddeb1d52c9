/*
 * Enumerates service categories, each a string code with a description, and resolves a code back
 * to its constant through a map built once at class load.
 */
package com.zalroria.smbus.core.more.constant;

import com.zalroria.paymodule.constant.PayValues;

import java.util.HashMap;
import java.util.Map;

public enum MoreServiceTypeEnum implements PayValues {
	GAS_STATION("10","加油"),
	REPAIR("20","维修"),
	DETECTION("30","检测"),
	MAINTENANCE("40","养护"),
	RESCUE("50","施救"),
	SUBSIDIARY("60","子公司信息"),
	SITE_MANAGEMENT("70","场地管理");

	String type;
	String dec;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDec() {
		return dec;
	}

	public void setDec(String dec) {
		this.dec = dec;
	}

	MoreServiceTypeEnum(String type, String dec) {
		this.type = type;
		this.dec = dec;
	}
	/**
	 * Keyed by each constant's type; all seven codes are distinct, so no entry overwrites another,
	 * and setType does not re-key it.
	 */
	private static final Map<String, MoreServiceTypeEnum> toEnum = new HashMap<>();
	/*初始化加速*/
	static {
		MoreServiceTypeEnum[] mstes = MoreServiceTypeEnum.values();
		for(MoreServiceTypeEnum mste : mstes){
			toEnum.put(mste.type, mste);
		}
	}

	/**
	 * A plain map lookup: fromType("20") gives REPAIR, while an unknown code such as "80", or
	 * null, gives null.
	 */
	public static MoreServiceTypeEnum fromType(String type){
		return toEnum.get(type);
	}
}
