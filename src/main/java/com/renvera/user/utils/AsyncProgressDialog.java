/*
 * Tracks one spinner in a static field: show replaces any earlier one, dismiss closes and forgets
 * it, and noInternetDialog closes it before showing a red message through Alerts. This spinner is
 * separate from the Alerts loading dialog, so each must be dismissed through its own class.
 */
package com.renvera.user.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.renvera.user.R;

/**
 * The progress dialog shown while a request runs, kept in a static field, and the no-internet
 * notice.
 */
public class AsyncProgressDialog {
    private static ProgressDialog sDialog;

    public static void show(Activity activity) {
        dismiss();
        sDialog = new ProgressDialog(activity);
        sDialog.setMessage(activity.getResources().getString(R.string.loading));
        sDialog.setCancelable(false);
        sDialog.show();
    }

    /**
     * Safe when nothing is shown or the dialog's activity is gone.
     */
    public static void dismiss() {
        try {
            if (sDialog != null && sDialog.isShowing()) {
                sDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sDialog = null;
    }

    public static void noInternetDialog(Activity activity) {
        // The spinner cannot be cancelled, so it is closed first and does not stay over the alert.
        dismiss();
        Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.txt_no_internet),
                activity.getResources().getColor(R.color.red));
    }
}
