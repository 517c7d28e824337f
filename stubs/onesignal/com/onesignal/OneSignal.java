// Stand-in for the OneSignal push SDK: there is no push service here; it keeps the app id, the external user id and the tags it is given.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OneSignal {
    private static String appId;
    private static String externalUserId;
    private static final Map<String, String> tags = new LinkedHashMap<>();

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        // Nothing to start: there is no push service.
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static String getAppId() {
        return appId;
    }

    public static synchronized void setExternalUserId(String id) {
        externalUserId = id;
    }

    public static synchronized void removeExternalUserId() {
        externalUserId = null;
    }

    public static synchronized String getExternalUserId() {
        return externalUserId;
    }

    /**
     * Tags stay only in this process's map, while the OneSignal SDK sends them to its servers.
     */
    public static synchronized void sendTags(JSONObject keyValues) {
        Iterator<String> keys = keyValues.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            tags.put(key, keyValues.optString(key));
        }
    }

    public static synchronized void deleteTags(Collection<String> keys) {
        for (String key : keys) tags.remove(key);
    }

    public static synchronized Map<String, String> getTags() {
        return new LinkedHashMap<>(tags);
    }
}
