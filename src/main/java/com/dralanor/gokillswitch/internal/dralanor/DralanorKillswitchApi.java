/*
 * Fetches kill-switch info for the running app with an API key; FetchKillswitchApi derives the
 * version, language and URL from the Context. The connectivity check runs on the caller's thread
 * and reports failure synchronously. Otherwise a fresh thread per call runs the request and
 * reports the parsed info or a failure from that thread.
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

public class DralanorKillswitchApi implements KillswitchApi {

    private final static String LOGTAG = "DralanorKillswitchApi";

    /**
     * Used for the connectivity check and, in the request builder, for the package version and the
     * base URL resource.
     */
    private final Context context;
    private final String apiKey;

    public DralanorKillswitchApi(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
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
                GoRequest request = FetchKillswitchApi.fetchKillswitchRequest(context, apiKey);

                KillswitchInfo killswitchInfo = null;
                // Transport errors, server status errors and malformed JSON are each logged and
                // then reported as onKillSwitchInfoFailed.
                try {
                    GoResponse<KillswitchInfo> response = request.execute();
                    killswitchInfo = response.get();
                    killSwitchCallback.onKillSwitchInfoReceived(killswitchInfo);
                } catch (GoRequestException e) {
                    Log.e(LOGTAG, "Killswitch exception", e);
                    killSwitchCallback.onKillSwitchInfoFailed();
                } catch (InterruptedException ignored) {

                } catch (GoRequestServerException e) {
                    // A 404 is the only status singled out, logged as an invalid key.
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
