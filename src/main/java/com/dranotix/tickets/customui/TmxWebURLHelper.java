/*
 * Decides whether to launch the web view URL from the host login configuration, either inside the
 * app or through an external handler, depending on the configured launch mode. The last-launch
 * time lives only in the static lastTime, so every caller in the process shares it, and it goes
 * back to zero when the process restarts or clearSavedState runs; the last URL is kept in private
 * shared preferences.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.config.TMLoginConfiguration;
import com.dranotix.tickets.util.GameDayHelper;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.TmxWebUriHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Opens the configured web URL when it differs from the last saved one,
 * or when more than 5 minutes have passed since it was last shown.
 */
public class TmxWebURLHelper {

    private static final String TAG = TmxWebURLHelper.class.getSimpleName();
    private static final String WEB_URL_PREFS = "presence_sdk_WebURLPrefStorage";
    private static final String PREF_LAST_WEB_URL_SHOW = "web_url_last_show";
    private static final String WEB_URL_INTERNAL = "internal";
    private static final String WEB_URL_EXTERNAL = "external";

    private static final long limit = 5 * 60 * 1000; // min to ms, 5 min
    /**
     * Zero means no launch check has passed yet in this process.
     */
    private static AtomicLong lastTime = new AtomicLong(0);

    public static void checkIfShowWebURL(final Context context) {
        final TMLoginConfiguration configuration = ConfigManager.getInstance(context).getLoginConfiguration(TMLoginApi.BackendName.HOST);
        if (configuration == null) {
            Log.e(TAG, "Configuration is not available. Maybe retrieving cached configuraiton failed.");
            return;
        }

        final String webURL = configuration.getWebViewURL();

        boolean webURLChanged = updateWebURL(context, webURL);

        if (isTimePassToShow() || webURLChanged) {
            // The timer restarts whenever this branch runs, even if the launch mode or URL below
            // leads to nothing being opened.
            lastTime.set(System.currentTimeMillis());
            if (configuration.getLaunchURL() != null && !webURL.isEmpty() && checkURL(webURL)) {
                // The null check above is required because a switch on a null String throws
                // NullPointerException.
                switch (configuration.getLaunchURL()) {
                    case WEB_URL_INTERNAL: {
                        context.startActivity(TmxWebUriHelper.openWebUriWebView(context, webURL));
                        GameDayHelper.setGameDayFlowInForeground();
                        break;
                    }
                    case WEB_URL_EXTERNAL: {
                        TmxWebUriHelper.openWebUriExternal(context, webURL);
                        GameDayHelper.setGameDayFlowInForeground();
                        break;
                    }
                    default: {
                        Log.e(TAG, "Web URL launch method unknown");
                    }
                }
            }
        }
    }

    private static boolean checkURL(String webURL) {
        try {
            // Only the syntax is checked here; a string without a scheme, such as a bare host
            // name, throws MalformedURLException.
            new URL(webURL);
            return true;
        } catch (MalformedURLException e) {
            Log.e(TAG, "apigee web url is invalid.");
            return false;
        }
    }

    public static void clearSavedState() {
        lastTime.set(0);
    }

    private static boolean isTimePassToShow() {
        long now = System.currentTimeMillis();
        long diff = 0;
        long last = lastTime.get();
        if (last != 0)
            diff = now - last;

        // With last = 1,000,000 and now = 1,300,001, diff is 300,001 and exceeds the limit; at
        // exactly 300,000 it does not.
        return last == 0 || diff > limit;
    }


    /**
     * true - web_url is changed
     * false - web_url is not changed
     */
    private static boolean updateWebURL(Context context, String newWebURL) {
        SharedPreferences prefs = context.getSharedPreferences(WEB_URL_PREFS, Context.MODE_PRIVATE);
        String lastWebURL = prefs.getString(PREF_LAST_WEB_URL_SHOW, "");
        // An empty stored value counts as a change, so the first call on a fresh install writes
        // the URL and returns true.
        if (TextUtils.isEmpty(lastWebURL) || !TextUtils.equals(lastWebURL, newWebURL)) {
            // apply writes the preference asynchronously; the return value is already decided and
            // does not wait for the disk write.
            prefs.edit().putString(PREF_LAST_WEB_URL_SHOW, newWebURL).apply();
            return true;
        }

        return false;
    }

}
