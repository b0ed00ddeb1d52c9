/*
 * Response wrapper for queryBusRecordList. The records sit two levels down in list.result, and
 * total maps a string key to a TotalVo summary.
 */
package com.zalroria.smbus.core.busrecord.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BusinessBusRecordVo<T> implements Serializable {

    public ListBean<T> list;
    public Map<String, TotalVo> total;

    public static class ListBean<T>{
        public List<T> result;
    }

}
