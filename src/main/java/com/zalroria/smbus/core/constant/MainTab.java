/*
 * Main screen tabs with a position index 0 to 2 and a display name; getTabByIndex maps an index
 * back to its tab.
 */
package com.zalroria.smbus.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum MainTab {

    HOME(0, "首页"),
    RECHARGE(1, "交通卡"),
    MINE(2, "我的");

    private int index;
    /**
     * Read through tabName(), because the enum's own name() is final and returns the constant's
     * identifier.
     */
    private String name;
    private static final Map<Integer, MainTab> indexToEnum = new HashMap<>();

    static {
        for (MainTab tab : values()) {
            indexToEnum.put(tab.index, tab);
        }
    }

    MainTab(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int index() {
        return index;
    }

    public String tabName() {
        return name;
    }

    /**
     * Any index outside 0 to 2, such as -1 or 3, falls back to HOME instead of null, so callers
     * always get a tab.
     */
    public static MainTab getTabByIndex(int index) {
        if (indexToEnum.containsKey(index)) {
            return indexToEnum.get(index);
        }
        return HOME;
    }
}
