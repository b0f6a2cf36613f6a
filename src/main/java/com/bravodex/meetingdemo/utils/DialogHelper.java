/*
 * Wraps one ProgressDialog bound to an activity. show uses the stored message and show(String)
 * uses a per-call one; both skip when the activity is finishing or the dialog is already showing.
 */
package com.bravodex.meetingdemo.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogHelper {
    private static final String sDefaultMessage = "加载中...";
    private Activity mActivity;
    private ProgressDialog mDialog;
    private String mMessage;

    public DialogHelper(Activity activity) {
        this(activity, sDefaultMessage);
    }

    public DialogHelper(Activity activity, String message) {
        mActivity = activity;
        mMessage = message;
        // The dialog is created once here, so the same instance is reused by every show and
        // dismiss call.
        mDialog = new ProgressDialog(activity);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage(message);
    }

    public void show() {
        if (mActivity.isFinishing() || mDialog.isShowing()) {
            return;
        }
        // The stored message is set again each time, replacing any text left by an earlier
        // show(String).
        mDialog.setMessage(mMessage);
        mDialog.show();
    }

    public void show(String message) {
        if (mActivity.isFinishing() || mDialog.isShowing()) {
            return;
        }
        mDialog.setMessage(message);
        mDialog.show();
    }

    public void dismiss() {
        // Dismisses only while showing, also while the activity is finishing.
        if (!mDialog.isShowing()) {
            return;
        }
        mDialog.dismiss();
    }
}
