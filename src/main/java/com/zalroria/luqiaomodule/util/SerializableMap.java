package com.zalroria.luqiaomodule.util;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a String map through an Intent or Bundle as one Serializable extra. The map itself must
 * be serializable, as HashMap is.
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
