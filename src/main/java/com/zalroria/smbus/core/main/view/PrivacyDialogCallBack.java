/*
 * Callback interface with one method for confirming and one for cancelling.
 */
package com.zalroria.smbus.core.main.view;

public interface PrivacyDialogCallBack {
    void submit();
    void cancel();
}
