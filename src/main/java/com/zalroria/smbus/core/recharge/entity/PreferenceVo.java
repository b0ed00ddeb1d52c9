/*
 * Holds serializable channel preference data: one platform entry plus a list of channel entries.
 * Both use the nested ChannelPreferenceVo type, which RechargeInfoVo also uses for its channels
 * list.
 */
package com.zalroria.smbus.core.recharge.entity;

import java.io.Serializable;
import java.util.List;

public class PreferenceVo implements Serializable {
    public ChannelPreferenceVo platform;
    public List<ChannelPreferenceVo> channels;

    public static class ChannelPreferenceVo implements Serializable {
        public String describe;
        public int type;
        public boolean isSelected;
        public int percent;
        public String name;
        public String downloadUrl;
        public String downloadTips;
        public String downloadTipsType;
    }
}
