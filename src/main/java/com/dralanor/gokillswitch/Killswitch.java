/*
 * Process-wide entry point that asks a KillswitchApi for the app's kill-switch state and reports
 * the outcome to registered listeners. Each engage overload leads into the
 * Provider-and-KillswitchApi form. A plain Activity is wrapped in FinalActivityProvider, and a
 * DralanorKillswitchApi is built from the key when no API is given. Results are handled on the
 * main thread. Listeners first hear the action; then either onOk follows, or a blocking dialog is
 * shown whose dismissal reports onAlert and whose kill path reports onKill. A failed request
 * reports onError. All engagements share one listener list, guarded by locking on the list itself.
 */
package com.dralanor.gokillswitch;

import android.app.Activity;
import android.app.Dialog;

import com.dralanor.gokillswitch.internal.FinalActivityProvider;
import com.dralanor.gokillswitch.internal.KillswitchDialog;
import com.dralanor.gokillswitch.internal.KillswitchInfo;
import com.dralanor.gokillswitch.internal.Provider;
import com.dralanor.gokillswitch.internal.Util;
import com.dralanor.gokillswitch.internal.dralanor.DralanorKillswitchApi;

import java.util.ArrayList;
import java.util.List;

public class Killswitch {
    private static final Killswitch INSTANCE = new Killswitch();

    /**
     * Listeners stay registered across all engage calls on the singleton until removeCallback is
     * called, and each read or write synchronizes on this list.
     */
    private final List<KillswitchCallback> callbacks = new ArrayList<>();

    /**
     * Empty bodies for every KillswitchCallback method, so a subclass overrides only the events it
     * needs.
     */
    public static abstract class KillswitchCallbackAdapter implements KillswitchCallback {

        @Override
        public void onActionReceived(KillswitchAction action) {
        }

        public void onAlert() {
        }

        public void onDialogShow(Dialog dialog) {
        }

        public void onError() {
        }

        public void onKill() {
        }

        public void onOk() {
        }
    }
    /**
     * For a received response, onActionReceived comes first, followed by onOk or onDialogShow, and
     * later onAlert or onKill once the user acts. onError comes alone when the request fails.
     */
    public interface KillswitchCallback {
        void onAlert();
        void onError();
        void onKill();
        void onOk();
        void onActionReceived(KillswitchAction action);
        void onDialogShow(Dialog dialog);
    }

    private Killswitch() {

    }

    public static Killswitch getInstance() {
        return INSTANCE;
    }

    public void engage(Activity activity, final String apiKey, final int themeId) {
        engage(new FinalActivityProvider(activity), apiKey, themeId, null);
    }

    public void engage(Activity activity, final String apiKey, final int themeId, final KillswitchCallback callback) {
        engage(new FinalActivityProvider(activity), apiKey, themeId, callback);
    }

    public void engage(Activity activity, KillswitchApi killswitchApi, final int themeId, KillswitchCallback callback) {
        engage(new FinalActivityProvider(activity), killswitchApi, themeId, callback);
    }

    /**
     * If the provider yields no activity, the callback is not registered and no request starts,
     * because the default API needs the activity as its Context.
     */
    public void engage(final Provider<Activity> activityProvider, final String apiKey, final int themeId, KillswitchCallback callback) {
        Activity activity = activityProvider.get();
        if (activity != null) {
            KillswitchApi killswitchApi = new DralanorKillswitchApi(activity, apiKey);
            engage(activityProvider, killswitchApi, themeId, callback);
        }
    }

    /**
     * The callback is registered before the request starts, so even an immediate failure reaches
     * it. A null callback means only listeners registered earlier are told.
     */
    public void engage(final Provider<Activity> activityProvider, KillswitchApi killswitchApi, final int themeId, KillswitchCallback callback) {
        if (callback != null) {
            addCallback(callback);
        }

        KillswitchApi.KillSwitchCallback killSwitchCallback = new KillswitchApi.KillSwitchCallback() {

            @Override
            public void onKillSwitchInfoReceived(final KillswitchInfo killswitchInfo) {
                // Posted to the main looper because the API reports from a background thread, and
                // the dialog and listener code need the UI thread.
                Util.runOnUiThread(new Runnable() {
                    public void run() {
                        notifyAction(killswitchInfo.getAction());
                        if (!killswitchInfo.isOk()) {
                            // The activity is read again at delivery time. If it is null by then,
                            // no dialog is shown and listeners have heard only the action.
                            Activity activity = activityProvider.get();
                            if (activity != null) {
                                Dialog dialog = new KillswitchDialog(activity, killswitchInfo, themeId)
                                        .callback(new KillswitchDialog.KillswitchCallback() {

                                            @Override
                                            public void onDismiss() {
                                                // Any dismissal without a kill reaches listeners as
                                                // onAlert, whatever the received action was.
                                                notifyAlert();
                                            }

                                            @Override
                                            public void onKill() {
                                                // Runs just before the dialog ends the process, so
                                                // listeners must finish their work synchronously
                                                // here.
                                                notifyKill();
                                            }
                                        })
                                        .show();
                                // show() returns null for a finishing activity, and then listeners
                                // get no onDialogShow.
                                if (dialog != null) {
                                    notifyDialogShow(dialog);
                                }
                            }
                        } else {
                            notifyOk();
                        }
                    }
                });
            }

            @Override
            public void onKillSwitchInfoFailed() {
                // Failures are also posted to the main thread, including one the API reported
                // synchronously on the caller's thread.
                Util.runOnUiThread(new Runnable() {
                    public void run() {
                        notifyError();
                    }
                });
            }
        };

        killswitchApi.startKillSwitchRequest(killSwitchCallback);

    }

    private void notifyKill() {
        // Listeners run while holding the lock over a copy of the list; one that calls addCallback
        // or removeCallback from here changes only later notifications.
        synchronized (callbacks) {
            for (KillswitchCallback callback : new ArrayList<>(callbacks)) {
                callback.onKill();
            }
        }
    }

    private void notifyAlert() {
        synchronized (callbacks) {
            for (KillswitchCallback callback : new ArrayList<>(callbacks)) {
                callback.onAlert();
            }
        }
    }

    private void notifyOk() {
        synchronized (callbacks) {
            for (KillswitchCallback callback : new ArrayList<>(callbacks)) {
                callback.onOk();
            }
        }
    }

    private void notifyError() {
        synchronized (callbacks) {
            for (KillswitchCallback callback : new ArrayList<>(callbacks)) {
                callback.onError();
            }
        }
    }

    private void notifyAction(KillswitchAction action) {
        synchronized (callbacks) {
            for (KillswitchCallback callback : new ArrayList<>(callbacks)) {
                callback.onActionReceived(action);
            }
        }
    }

    private void notifyDialogShow(Dialog dialog) {
        synchronized (callbacks) {
            for (KillswitchCallback callback : new ArrayList<>(callbacks)) {
                callback.onDialogShow(dialog);
            }
        }
    }

    /**
     * Adding a callback that is already registered (by equals) is ignored, so repeated engage
     * calls with it still notify it once per event.
     */
    public void addCallback(KillswitchCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(KillswitchCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }
}
