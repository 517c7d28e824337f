/*
 * Keeps the Game Day enabled flag and URL in static fields, mirrored into private shared
 * preferences under keys ending in the team name, and opens that URL in a browser. loadFromStorage
 * restores both values from preferences, and processHeadersForGameDay updates them from response
 * headers. Launching also depends on two synchronized flow flags: a successful launch marks the
 * flow as in foreground, and gameDayFlowIsDismissed turns that into a dismissed state that blocks
 * later launches, since no method here sets it back to false.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dranotix.tickets.R;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.network.TmxNetworkUtil;

import java.net.URL;
import java.util.Map;

/**
 * Class for managing Game Day state and launching it
 */
public final class GameDayHelper {
    private static final String TAG = "GameDayHelper";
    private static final String TMX_HEADER_GAMEDAY = "game_day";
    final static String HEADER_GAME_DAY_ENABLED = "GameDayEnabled";
    final static String HEADER_GAME_DAY_URL = "GameDayUrl";
    /**
     * The team name is appended to these prefixes, so each team keeps its own stored flag and URL.
     */
    private static final String PREF_GAME_DAY_ENABLED = "game_day_enabled_";
    private static final String PREF_GAME_DAY_URL = "game_day_url_";
    private static final String GAME_DAY_STORAGE = "Gameday_storage.dat";

    private static boolean sGameDayEnabled;
    private static boolean gameDayFlowDismissed;
    private static boolean gameDayFlowInForeground;
    private static String gameDayURL;

    public static void loadFromStorage(Context context) {
        String teamName = CommonUtils.getTeamName(context);
        SharedPreferences preferences = getGameDayPreferences(context);
        // Defaults to false when nothing is stored, and setGameDayEnabled writes the value
        // straight back to preferences.
        boolean enabled = preferences.getBoolean(PREF_GAME_DAY_ENABLED + teamName, false);
        setGameDayEnabled(enabled, context);

        String url = preferences.getString(PREF_GAME_DAY_URL + teamName, null);
        // A missing stored URL arrives here as null, which clears the in-memory URL so the default
        // URL is used.
        setGameDayUrlIfValidOrNull(url,context);
    }

    public static boolean isGameDayEnabled() {
        return sGameDayEnabled;
    }

    public static void setGameDayEnabled(boolean enabled,Context context) {
        // The static field changes at once, while apply() writes to disk asynchronously.
        sGameDayEnabled = enabled;
        getGameDayPreferences(context).edit().putBoolean(PREF_GAME_DAY_ENABLED + CommonUtils.getTeamName(context), enabled)
                .apply();
    }

    public static String getGameDayUrl(Context context) {
        // With no stored URL, the default entry URL is built with the team name as client_id.
        return (gameDayURL == null)
                ? "https://mobileentry.example/?client_id=" + CommonUtils.getTeamName(context) : gameDayURL;
    }

    private static void setGameDayUrl(String url, Context context) {
        gameDayURL = url;
        getGameDayPreferences(context).edit().putString(PREF_GAME_DAY_URL + CommonUtils.getTeamName(context), url).apply();
    }

    public static void setGameDayUrlIfValidOrNull(String url,Context context) {
        try {
            // The URL object is built only to validate the text; it throws for null or malformed
            // input.
            new URL(url);
            setGameDayUrl(url,context);
        } catch (Exception e) {
            // The literal text "null", as a header may carry it, clears the URL like a real null;
            // any other invalid string leaves the previous URL unchanged.
            if (url == null || url.equalsIgnoreCase("null")) {
                setGameDayUrl(null,context);
            } else {
                Log.e(TAG, "Unable to set Game Day URL - URL is malformed: " + url);
            }
        }
    }

    /**
     * Ensures that user is logged to Archtics and then tries to launch Game Day.
     *
     * @param context context
     */
    public static void launchGameDayIfEnabledAndArchticsSignedIn(Context context) {
        TMLoginApi api = TMLoginApi.getInstance(context);
        if (api.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            launchGameDayIfEnabled(context);
        } else {
            Log.d(TAG, "GameDay dialog is not shown because not logged to Archtics");
        }
    }

    /**
     * Opens the Game Day URL in a browser.
     * Will start only if Game Day is enabled and the flow is neither dismissed nor already in the foreground.
     *
     * @param context context
     */
    public static synchronized void launchGameDayIfEnabled(Context context) {
        if (sGameDayEnabled && !gameDayFlowDismissed && !gameDayFlowInForeground) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getGameDayUrl(context)));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when no installed app handles ACTION_VIEW for this URL.
            if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                if (TmxNetworkUtil.isDeviceConnected()) {
                    // Set before startActivity, so further calls while the browser is open do not
                    // launch it again.
                    gameDayFlowInForeground = true;
                    context.startActivity(webIntent);
                } else {
                    TmxToast.showShort(context, R.string.tickets_error_no_connection);
                }
            } else {
                TmxToast.showShort(context, "Web browser is not installed");
            }
        }
    }

    /**
     * Tells whether the given backend error message should launch Game Day.
     *
     * @param errorMessage error message
     * @return should launch GD
     */
    public static boolean shouldLaunchGameDay(String errorMessage) {
        // errorMessage must be non-null; matching is a plain substring check.
        return errorMessage.contains("UNKNOWN_ERROR")
                || errorMessage.contains("SERVICE_NOT_RECOGNIZED");
    }

    public static boolean processHeadersForGameDay(Map<String, String> headers,Context context) {
        boolean isEnabled = false;
        if (headers == null) {
            return false;
        }
        if (headers.containsKey(HEADER_GAME_DAY_ENABLED)) {
            // Boolean.valueOf gives true only for "true" in any case, so any other value,
            // including null, disables Game Day.
            isEnabled = Boolean.valueOf(headers.get(HEADER_GAME_DAY_ENABLED));
            setGameDayEnabled(isEnabled,context);
        }
        if (headers.containsKey(HEADER_GAME_DAY_URL)) {
            setGameDayUrlIfValidOrNull(headers.get(HEADER_GAME_DAY_URL),context);
        }
        // Reflects only these headers; it is false when the enabled header is absent, even if a
        // stored flag is true.
        return isEnabled;
    }

    public static synchronized void gameDayFlowIsDismissed() {
        // Counts as a dismissal only while the flow is in the foreground; otherwise the call
        // changes nothing.
        if (gameDayFlowInForeground) {
            gameDayFlowDismissed = true;
            gameDayFlowInForeground = false;
        }
    }

    public static synchronized boolean isGameDayFlowInForeground() {
        return gameDayFlowInForeground;
    }

    public static synchronized void setGameDayFlowInForeground() {
        // Marks the flow as in the foreground without starting anything or checking the enabled
        // flag.
        gameDayFlowInForeground = true;
    }

    private static SharedPreferences getGameDayPreferences(Context context) {
        return context.getSharedPreferences(GAME_DAY_STORAGE, Context.MODE_PRIVATE);
    }
}
