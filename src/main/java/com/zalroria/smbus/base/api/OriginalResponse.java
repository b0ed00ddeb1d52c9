package com.zalroria.smbus.base.api;

/**
 * The JSON envelope every backend reply comes in, for example
 * {"code":0,"msg":"成功","data":{...}}. code 0 means success; any other code is a server error
 * (see BusServerError) and msg is the text to show.
 */
public class OriginalResponse<T> {

    public static final int CODE_SUCCESS = 0;

    /**
     * 返回码，0表示成功
     */
    public int code;

    /**
     * 返回信息
     */
    public String msg;

    /**
     * 返回数据
     */
    public T data;
}
