/* Stand-in for BGAQRCode-Android's ScanBoxView (not served by any registry): only the members this app calls.
 * Shows the scanner's tip text in the middle of the scanner view. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {

    private String mTipText;

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
        setText(tipText);
    }
}
