/*
 * Fetches round timing settings from the server into PreferencesStore, and queues round uploads
 * there so they are kept until sent. fetchCourseRoundSettings and sendPendingRequests each start
 * their own thread and block it on a GoRequest. The getters read the stored floats and cut them to
 * whole seconds. Settings and the queue are shared only through the store, so a completed fetch
 * changes what the getters return from the next call on.
 */
package com.elritor.paceofplaylibrary.sync;

import android.content.Context;
import android.util.Log;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.transformer.GsonTransformer;
import com.elritor.paceofplaylibrary.request.CourseRoundCreateRequest;
import com.elritor.paceofplaylibrary.settings.Setting2;
import com.elritor.paceofplaylibrary.settings.SettingsResponse;
import com.elritor.paceofplaylibrary.settings.SettingsStatusResponse;
import com.elritor.paceofplaylibrary.storage.PreferencesStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * The round timing settings (kept in PreferencesStore, refreshed from the pace server) and the
 * queue of round uploads (stored first, sent when possible, removed once the server took them).
 * The server's base URL is the system property pace.server.url, by default the local server
 * replacement on this machine. All times are in seconds.
 */
public class RoundSettingsSync {

    private static final String LOG_TAG = "RoundSettingsSync";

    /**
     * Told whether fresh settings were fetched and stored.
     */
    public interface SettingsCallback {
        /**
         * Called once per fetch, on the fetching thread, whatever the outcome.
         */
        void onResult(boolean result);
    }

    /**
     * Holds both the settings and the upload queue; every method goes through it.
     */
    private final PreferencesStore store;
    /**
     * One Gson instance turns every queued request into its JSON body.
     */
    private final Gson gson = new Gson();

    /**
     * Only builds the store from the context; nothing is fetched or sent until a method asks.
     */
    public RoundSettingsSync(Context context) {
        store = new PreferencesStore(context);
    }

    private static String baseUrl() {
        String url = System.getProperty("pace.server.url", "http://127.0.0.1:8180/pace");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Fetches the settings on a background thread and stores each known one; the callback runs on
     * that thread.
     */
    public void fetchCourseRoundSettings(final SettingsCallback callback) {
        // execute blocks until the answer arrives, so the request runs on a new thread rather than
        // the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                try {
                    GoResponse<SettingsResponse> response = new GoRequest.Builder()
                            .setUrl(baseUrl() + "/settings")
                            .setMethod(GoRequest.Method.GET)
                            .setClass(SettingsResponse.class)
                            .setTransformer(new GsonTransformer<SettingsResponse>())
                            .create()
                            .execute();
                    // Success needs a parsed body with a settings list. An empty list still counts
                    // as success, and settings that store skips don't change the result.
                    if (response != null && response.get() != null && response.get().getSettingsList() != null) {
                        for (Setting2 setting : response.get().getSettingsList()) {
                            store(setting);
                        }
                        result = true;
                    }
                } catch (Exception e) {
                    // Any exception, from the network or from parsing, leaves result false.
                    Log.e(LOG_TAG, "Settings not fetched", e);
                }
                // The callback is optional; with null, the fetch only refreshes the store.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }).start();
    }

    private void store(Setting2 setting) {
        // A setting needs both a name and a value; one missing either is ignored.
        if (setting.getName() == null || setting.getValue() == null) {
            return;
        }
        Float value;
        try {
            // Values are numeric text: "90" stores 90.0 and "1.5" stores 1.5. "abc" is skipped and
            // the stored value stays as it was.
            value = Float.valueOf(setting.getValue());
        } catch (NumberFormatException e) {
            return;
        }
        // Names must match exactly, case included. Any other name is ignored, so unknown settings
        // from the server don't fail the fetch.
        switch (setting.getName()) {
            case "holeAutoSwitchTime": store.setHoleAutoSwitchTime(value); break;
            case "holeManualSwitchTime": store.setHoleManualSwitchTime(value); break;
            case "maxHolePaceTime": store.setMaxHolePaceTime(value); break;
            case "maxOutsideCourseTime": store.setMaxOutsideCourseTime(value); break;
            case "maxOutsideHolesTime": store.setMaxOutsideHolesTime(value); break;
            case "maxRoundTime": store.setMaxRoundTime(value); break;
            case "minHolePaceTime": store.setMinHolePaceTime(value); break;
            case "outsideHoleLimitTime": store.setOutsideHoleLimitTime(value); break;
            case "roundRestartTime": store.setRoundRestartTime(value); break;
            case "completedRoundOutsideHolesTime": store.setCompletedRoundOutsideHolesTime(value); break;
            case "holeAutoSwitchTimeNonSequence": store.setHoleAutoSwitchTimeNonSequence(value); break;
            case "holeSwitchRoundTime": store.setHoleSwitchRoundTime(value); break;
            default: break;
        }
    }

    /**
     * Queues a round upload; a later upload with the same start time replaces it.
     */
    public void saveRoundRequest(CourseRoundCreateRequest request) {
        // Only stores the upload; nothing is sent until sendPendingRequests runs.
        store.saveRequest(request);
    }

    /**
     * Sends every queued upload on a background thread; each one the server accepts leaves the
     * queue, the others stay for the next call.
     */
    public void sendPendingRequests() {
        // The queue is read on the caller's thread, and no thread is started when it is empty.
        final Map<String, CourseRoundCreateRequest> requests = store.getRequests();
        if (requests == null || requests.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops over a copy of the entries, so removals below can't change the collection
                // being iterated.
                for (Map.Entry<String, CourseRoundCreateRequest> entry : new ArrayList<>(requests.entrySet())) {
                    try {
                        // Each upload is sent separately, so one failure doesn't stop the rest.
                        GoResponse<SettingsStatusResponse> response = new GoRequest.Builder()
                                .setUrl(baseUrl() + "/rounds")
                                .setMethod(GoRequest.Method.POST)
                                .setBody(gson.toJson(entry.getValue()))
                                .setBodyContentType("application/json; charset=UTF-8")
                                .setClass(SettingsStatusResponse.class)
                                .setTransformer(new GsonTransformer<SettingsStatusResponse>())
                                .create()
                                .execute();
                        // Any parsed answer removes the entry by its key, whatever the answer
                        // says. A null answer or an exception leaves the entry queued for the next
                        // call.
                        if (response != null && response.get() != null) {
                            store.removeRequest(entry.getKey());
                        }
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "Round upload kept for later", e);
                    }
                }
            }
        }).start();
    }

    /**
     * Like every getter below, this truncates the stored seconds, so a stored 90.7 gives 90.
     */
    public int getMaxHolePaceTime() {
        return (int) store.getMaxHolePaceTime();
    }

    public int getMinHolePaceTime() {
        return (int) store.getMinHolePaceTime();
    }

    public int getHoleAutoSwitchTime() {
        return (int) store.getHoleAutoSwitchTime();
    }

    public int getHoleManualSwitchTime() {
        return (int) store.getHoleManualSwitchTime();
    }

    public int getMaxRoundTime() {
        return (int) store.getMaxRoundTime();
    }

    public int getCompletedRoundOutsideHolesTime() {
        return (int) store.getCompletedRoundOutsideHolesTime();
    }

    public int getMaxOutsideHolesTime() {
        return (int) store.getMaxOutsideHolesTime();
    }

    public int getMaxOutsideCourseTime() {
        return (int) store.getMaxOutsideCourseTime();
    }

    public int getRoundRestartTime() {
        return (int) store.getRoundRestartTime();
    }

    public int getOutsideHoleLimitTime() {
        return (int) store.getOutsideHoleLimitTime();
    }

    public int getHoleAutoSwitchTimeNonSequence() {
        return (int) store.getHoleAutoSwitchTimeNonSequence();
    }

    public int getHoleSwitchRoundTime() {
        return (int) store.getHoleSwitchRoundTime();
    }
}
