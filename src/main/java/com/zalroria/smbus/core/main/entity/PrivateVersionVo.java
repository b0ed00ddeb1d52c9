/*
 * Carries the server's latest privacy agreement version as an integer.
 */
package com.zalroria.smbus.core.main.entity;

public class PrivateVersionVo {

    public int privacyVersion;

}
