/*
 * Builds the app's small messages: short toasts, a spinner-only progress dialog and an answers
 * alert closed with OK.
 */
package com.garleren.speakenglish.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

public class MsgUtil {

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A progress dialog showing a spinner. The caller shows and dismisses it; cancelListener may
     * be null.
     */
    public Dialog initCustomDialogProgress(Context context, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since a dialog's window features are fixed once content
        // is set.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public void showDialogAnswers(Context context, String title, String answers) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(answers)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
