/*
 * Shows dialogs through static methods; the single static field pairs each showLoadingDialog with
 * a later dismissLoadingDialog across calls.
 */
package com.renvera.user.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * The app's message dialog, and a loading dialog kept in a static field.
 */
public class Alerts {
    private static ProgressDialog sLoadingDialog;

    /**
     * Shows the message in the given text colour with an OK button.
     */
    public static void showCustomAlert(Activity activity, String message, int color) {
        // A null message is replaced by an empty string, so the dialog shows a blank message
        // instead of failing.
        SpannableString text = new SpannableString(message == null ? "" : message);
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void showLoadingDialog(Activity activity, String message) {
        // Any tracked dialog is closed first, so repeated calls never leave an earlier spinner on
        // screen with no reference left to close it.
        dismissLoadingDialog();
        sLoadingDialog = new ProgressDialog(activity);
        sLoadingDialog.setMessage(message);
        // The back button cannot close it, so dismissLoadingDialog must be called on every path,
        // failures included.
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.show();
    }

    /**
     * Safe when nothing is shown or the dialog's activity is gone.
     */
    public static void dismissLoadingDialog() {
        try {
            if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
                sLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the field never keeps a dead dialog and its
        // activity.
        sLoadingDialog = null;
    }
}
