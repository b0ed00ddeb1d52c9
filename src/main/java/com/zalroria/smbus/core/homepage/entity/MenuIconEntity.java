/*
 * Pairs an integer icon resource id with its title text.
 */
package com.zalroria.smbus.core.homepage.entity;

import java.io.Serializable;

public class MenuIconEntity implements Serializable {

    public int resourceId;
    public String title;
}
