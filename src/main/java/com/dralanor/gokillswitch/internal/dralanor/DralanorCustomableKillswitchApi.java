/*
 * Fetches kill-switch info and reports the result through a KillSwitchCallback. With no connection
 * it fails at once on the calling thread. Otherwise each call starts one thread that builds the
 * request, runs it and delivers the parsed info or a failure from that thread.
 */
package com.dralanor.gokillswitch.internal.dralanor;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;
import com.dralanor.gokillswitch.KillswitchApi;
import com.dralanor.gokillswitch.internal.Connectivity;
import com.dralanor.gokillswitch.internal.KillswitchInfo;

import java.net.HttpURLConnection;

/**
 * Same as DralanorKillswitchApi, but version, language and base URL come from the caller instead of
 * the package and resources.
 */
public class DralanorCustomableKillswitchApi implements KillswitchApi {

    /**
     * Same tag as DralanorKillswitchApi, so logs from both classes appear under one tag.
     */
    private final static String LOGTAG = "DralanorKillswitchApi";

    private final Context context;
    private final String apiKey;
    private final String version;
    private final String language;
    /**
     * These values are used exactly as given: unlike the Context-based path, no trailing slashes
     * are stripped and the version is not sanitized.
     */
    private final String baseUrl;

    public DralanorCustomableKillswitchApi(Context context, String apiKey, String version, String language, String baseUrl) {
        this.context = context;
        this.apiKey = apiKey;
        this.version = version;
        this.language = language;
        this.baseUrl = baseUrl;
    }

    @Override
    public void startKillSwitchRequest(final KillSwitchCallback killSwitchCallback) {

        if (!Connectivity.isConnected(this.context)) {
            killSwitchCallback.onKillSwitchInfoFailed();
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                GoRequest request = FetchKillswitchApi.fetchKillswitchRequest(apiKey, version, language, baseUrl);

                KillswitchInfo killswitchInfo = null;
                try {
                    // The request runs to completion here, and the callback fires on this
                    // background thread, not the caller's.
                    GoResponse<KillswitchInfo> response = request.execute();
                    killswitchInfo = response.get();
                    killSwitchCallback.onKillSwitchInfoReceived(killswitchInfo);
                } catch (GoRequestException e) {
                    Log.e(LOGTAG, "Killswitch exception", e);
                    killSwitchCallback.onKillSwitchInfoFailed();
                } catch (InterruptedException ignored) {

                } catch (GoRequestServerException e) {
                    // A 404 is logged as an invalid key and any other status with its code. Both
                    // end as a failure.
                    if (e.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        Log.e(LOGTAG, "Invalid API KEY");
                    } else {
                        Log.e(LOGTAG, "Killswitch error, status code = " + e.getStatusCode());
                    }
                    killSwitchCallback.onKillSwitchInfoFailed();
                } catch (JsonSyntaxException e) {
                    // Malformed JSON response
                    Log.e(LOGTAG, "Killswitch exception", e);
                    killSwitchCallback.onKillSwitchInfoFailed();
                }
            }
        });

        thread.start();
    }
}
