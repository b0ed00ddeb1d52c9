/*
 * Callback interface that passes the name of a permission to its implementer.
 */
package com.zalroria.smbus.core.homepage.adapter;

public interface PermissionCallBack {

    void permissionCallBack(String permissionName);
}
