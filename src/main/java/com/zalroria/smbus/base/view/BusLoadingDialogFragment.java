/*
 * Shows a modal loading dialog with optional message text. The factory methods pack the cancelable
 * flag and the message into the fragment's arguments, and onCreateView reads them back, so
 * instances must come from newInstance for those arguments to exist. show and stopLoading both
 * catch IllegalStateException and only print it, so opening or closing the dialog when the
 * fragment manager refuses does not crash the caller.
 */
package com.zalroria.smbus.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalroria.luqiaomodule.interfaces.BaseConstant;
import com.zalroria.smbus.R;
import com.zalroria.utilsmodule.util.StringUtils;

public class BusLoadingDialogFragment extends DialogFragment implements BaseConstant {
    BusLoadingDialogFragment fragment=this;
    View dialogView;
    private TextView tvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        boolean cancelable = getArguments().getBoolean("CANCELABLE");
        String content = getArguments().getString("CONTENT");
        // Title removal is requested here because the dialog's window has no content yet; the
        // layout is only returned at the end of this method.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back-press cancelling follows the flag, but touches outside the dialog never close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(cancelable);

        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_loading);
        dialogView = inflater.inflate(R.layout.dialog_loading, container, false);
        tvContent = dialogView.findViewById(R.id.tv_content);
        // With no message, the text view is removed from the layout, so only the rest of
        // dialog_loading is shown.
        if (StringUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        return dialogView;
    }


    /**
     * Leaves CONTENT unset, so onCreateView reads null for the message.
     */
    public static BusLoadingDialogFragment newInstance(boolean cancelable) {
        BusLoadingDialogFragment frag = new BusLoadingDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("CANCELABLE", cancelable);
        frag.setArguments(args);
        return frag;
    }

    public static BusLoadingDialogFragment newInstance(String content, boolean cancelable) {
        BusLoadingDialogFragment frag = new BusLoadingDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("CANCELABLE", cancelable);
        args.putString("CONTENT", content);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A failure, such as showing after the host has saved its state, is printed and otherwise
        // ignored, and the dialog stays unshown.
        try {
            super.show(manager, tag);

        } catch (IllegalStateException e) {

            e.printStackTrace();
        }

    }


    /**
     * Dismisses this instance, allowing state loss if the host has already saved its state.
     */
    public void stopLoading(){

        try {
            fragment.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {

            e.printStackTrace();
        }



    }
}
