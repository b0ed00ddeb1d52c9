/*
 * Builds the add-feedback form that is shown as the list header. It inflates the layout, finds the
 * content box, submit button, district label and address box, and forwards user actions to an
 * OnSubmitClickListener. Submitting passes only the content; the listener reads district and
 * address from tvArea and edtAddress itself, which it can do because those fields are
 * package-visible.
 */
package com.zalroria.smbus.core.feedback.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.utilsmodule.util.ViewUtils;
import com.rey.material.widget.EditText;

import java.util.concurrent.TimeUnit;

public class AddFeedbackHolder {

    public static String TAG = "AddFeedbackHolder";

    OnSubmitClickListener onSubmitClickListener;
    View mView;
    Button btnFeedbackSubmit;
    EditText etFeedbackContent;
    TextView tvArea;//区县
    android.widget.EditText edtAddress;//详细地址

    /**
     * Callbacks to the screen: one submits the typed content, and one asks for the district picker
     * to open.
     */
    public interface OnSubmitClickListener {
        void onSubmitClicked(String content);

        void districtPicker();
    }

    public AddFeedbackHolder(Context context, OnSubmitClickListener listener) {
        this.onSubmitClickListener = listener;

        // The layout is inflated with no parent, so the layout parameters of the XML root are not
        // applied here. The view is attached later by whoever adds mView.
        mView = LayoutInflater.from(context).inflate(R.layout.view_add_feedback, null);
        etFeedbackContent = mView.findViewById(R.id.et_feedback_content);
        btnFeedbackSubmit = mView.findViewById(R.id.btn_feedback_submit);
        tvArea = mView.findViewById(R.id.tv_area);
        edtAddress = mView.findViewById(R.id.edt_address);

        // throttleFirst lets the first click in each 500 ms window through and drops the rest.
        // Taps at 0 ms and 300 ms send one submit, and a tap at 600 ms sends another.
        RxView.clicks(btnFeedbackSubmit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    ViewUtils.hideKeyboard(BusApplication.getContext(), etFeedbackContent);
                    String content = etFeedbackContent.getText().toString();
                    onSubmitClickListener.onSubmitClicked(content);
                }, e -> {
                    Log.e(TAG, "AddFeedbackHolder: RxViewClick failed:" + e.getMessage());
                });

        tvArea.setOnClickListener(v -> {
            onSubmitClickListener.districtPicker();
        });
    }

    /**
     * Only the content is cleared; district and address keep their values for the next submission.
     */
    public void clearText() {
        etFeedbackContent.setText("");
    }

}
