/*
 * Launches an intent for its result from a view-less fragment kept under a fixed tag in the
 * calling activity. startActivityForResult finds or adds that fragment, stores the callback in it,
 * and launches from it. ResultFragment.onActivityResult takes the stored callback once, calls
 * onResult, then calls onSuccess or onFailure depending on the result code.
 */
package com.torlera.common.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlera.common.interfaces.ActivityResultCallback;

/**
 * Starts a screen for its result and hands the result to a callback, through a view-less
 * fragment added to the calling activity.
 */
public class ActivityResultUtil {

    private static final String TAG = "ActivityResultUtil";
    private static final int REQUEST_CODE = 0x5a1;

    public static void startActivityForResult(FragmentActivity activity, Intent intent, ActivityResultCallback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Looking the fragment up by its tag keeps one per activity; a second launch replaces the
        // stored callback, so only the latest caller hears back.
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNow attaches the fragment at once, because launching from a fragment that is
            // not yet attached throws.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.mCallback = callback;
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class ResultFragment extends Fragment {
        ActivityResultCallback mCallback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ActivityResultCallback callback = mCallback;
            // Cleared before the checks, so each stored callback fires at most once.
            mCallback = null;
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            callback.onResult(resultCode, data);
            // Any code other than RESULT_OK, including the user backing out with RESULT_CANCELED,
            // counts as a failure.
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(data);
            } else {
                callback.onFailure();
            }
        }
    }
}
