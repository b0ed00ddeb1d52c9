/* Stand-in for com.sw926.imagefileselector (not served by any registry): only the members this app calls. */
package com.sw926.imagefileselector;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Headless fragment that starts the picker or camera and receives its result, so the host
 * activity does not have to forward onActivityResult.
 */
public class ResultFragment extends Fragment {

    interface Callback {
        void onResult(int resultCode, Intent data);
    }

    private static final String TAG = "imagefileselector.ResultFragment";
    private static final int REQUEST_CODE = 0x1F0;

    private Callback callback;

    static void start(FragmentActivity activity, Intent intent, Callback callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.callback = callback;
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && callback != null) {
            Callback current = callback;
            callback = null;
            current.onResult(resultCode, data);
        }
    }
}
