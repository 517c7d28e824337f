/*
 * Builds and shows a non-cancelable alert dialog from a KillswitchInfo and turns the user's choice
 * into a dismissal or a process kill. The action decides the outcome: a KILL reports onKill and
 * ends the process, and anything else dismisses and reports onDismiss. The optional callback must
 * be set through callback() before show() to receive either event.
 */
package com.dralanor.gokillswitch.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class KillswitchDialog {

    private final Activity activity;
    private final KillswitchInfo info;
    private final int theme;
    /**
     * Stays null unless callback() is called; dismiss and kill then skip notification.
     */
    private KillswitchCallback callback;

    public interface KillswitchCallback {
        void onDismiss();
        void onKill();
    }

    public KillswitchDialog(final Activity activity, KillswitchInfo info, int theme) {
        this.activity = activity;
        this.info = info;
        this.theme = theme;
    }

    public KillswitchDialog callback(final KillswitchCallback callback) {
        this.callback = callback;

        return this;
    }

    public Dialog show() {
        AlertDialog.Builder builder = ThemedAlertDialogBuilder.createBuilder(activity, theme);
        // Back presses and outside touches cannot cancel the dialog, so the cancel listeners below
        // run only on a direct cancel() call.
        builder.setCancelable(false);
        // Serves cancel buttons: with a KILL action any press ends the process, otherwise it
        // dismisses.
        DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (info.isKill()) {
                    kill();
                } else {
                    dismiss(dialog);
                }
            }
        };

        builder.setMessage(info.getMessage());
        // CANCEL buttons become the negative button and URL buttons the positive one. AlertDialog
        // keeps one of each, so a later button of the same type replaces an earlier one; buttons
        // of any other type are skipped.
        if (info.getButtons() != null) {
            for (final KillswitchInfo.Button button : info.getButtons()) {
                if (button.isCancel()) {
                    builder.setNegativeButton(button.getLabel(), buttonListener);
                } else if (button.isUrl()) {
                    builder.setPositiveButton(button.getLabel(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hands the url to IntentUtil first, then kills or dismisses just as
                            // the cancel button does.
                            IntentUtil.openAppInPlaystore(activity, button.getUrl());
                            if (info.isKill()) {
                                kill();
                            } else {
                                dismiss(dialog);
                            }
                        }
                    });
                }
            }
        }

        AlertDialog dialog = builder.create();
        if (info.isKill()) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    kill();
                }
            });
        } else if (info.isAlert()) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss(dialog);
                }
            });
        }

        // For a finishing activity nothing is shown and callers get null instead of the dialog.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();

            return dialog;
        }

        return null;
    }

    private void dismiss(DialogInterface dialog) {
        dialog.dismiss();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    private void kill() {
        if (callback != null) {
            callback.onKill();
        }

        // Ends the app's own process right after the callback, so nothing queued after this call
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
