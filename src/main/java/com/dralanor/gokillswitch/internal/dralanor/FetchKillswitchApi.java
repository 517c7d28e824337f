/*
 * Builds the GET request that fetches a KillswitchInfo, along with the Gson setup that parses its
 * body. The Context overload derives the sanitized app version, the default locale's language and
 * the base URL, then passes them to the explicit overload. That overload sends key and version as
 * query parameters and the language as Accept-Language. ApiGsonTransformer decodes responses,
 * mapping action and button-type strings through the two lookup tables filled in the static block.
 */
package com.dralanor.gokillswitch.internal.dralanor;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;
import com.dralanor.gohttp.transformer.Transformer;
import com.dralanor.gokillswitch.KillswitchAction;
import com.dralanor.gokillswitch.KillswitchButtonType;
import com.dralanor.gokillswitch.R;
import com.dralanor.gokillswitch.internal.KillswitchInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FetchKillswitchApi {

    private static final String ACTION_OK = "ok";
    private static final String ACTION_ALERT = "alert";
    private static final String ACTION_KILL = "kill";

    private static final String TYPE_CANCEL = "cancel";
    private static final String TYPE_URL = "url";

    /**
     * Keys are exact, case-sensitive wire strings, filled in the static block before any request
     * can be built.
     */
    private static final Map<String, KillswitchAction> ACTION_MAP = new HashMap<>();
    private static final Map<String, KillswitchButtonType> BUTTON_TYPE_MAP = new HashMap<>();

    /**
     * Turns a JSON string into a value by map lookup, so an unmapped string such as "Kill" or
     * "stop" yields null rather than an error.
     */
    private static class StringEnumDeserializer<T> implements JsonDeserializer<T> {
        private final Map<String, T> map;

        private StringEnumDeserializer(Map<String, T> map) {
            this.map = map;
        }

        @Override
        public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String jsonValue = json.getAsString();

            if (jsonValue != null) {
                return map.get(jsonValue);
            }

            return null;
        }

    }

    private static class ApiGsonTransformer<T> implements Transformer<T> {
        /**
         * Created when ApiGsonTransformer is first used, which comes after the outer class's
         * static block has filled both maps.
         */
        private static final Gson GSON = new GsonBuilder()
                .registerTypeAdapter(KillswitchAction.class, new StringEnumDeserializer<>(ACTION_MAP))
                .registerTypeAdapter(KillswitchButtonType.class, new StringEnumDeserializer<>(BUTTON_TYPE_MAP))
                .create();

        @Override
        public GoResponse<T> transform(ExecutorResponse executorResponse, Class clazz) {
            // Decodes the raw bytes with the platform default charset before parsing.
            String body = new String(executorResponse.getData());

            return new GoResponse<>(GSON.fromJson(body, clazz));
        }
    }

    static {
        ACTION_MAP.put(ACTION_OK, KillswitchAction.OK);
        ACTION_MAP.put(ACTION_ALERT, KillswitchAction.ALERT);
        ACTION_MAP.put(ACTION_KILL, KillswitchAction.KILL);

        BUTTON_TYPE_MAP.put(TYPE_CANCEL, KillswitchButtonType.CANCEL);
        BUTTON_TYPE_MAP.put(TYPE_URL, KillswitchButtonType.URL);
    }

    public static GoRequest fetchKillswitchRequest(Context context, String apiKey) {
        // Keeps only digits and dots, so versionName "2.4.1-beta" is sent as "2.4.1".
        final String appVersion = VersionNumberSanitizer.sanitize(getCurrentVersion(context));
        final String appLanguage = Locale.getDefault().getLanguage();
        // The root comes from the golf.server.url system property or a built-in default. Every
        // trailing slash is removed (so "root//" becomes "root") before the path string resource
        // is appended.
        final String baseUrl = System.getProperty("golf.server.url", "http://127.0.0.1:8180").replaceAll("/+$", "") + context.getString(R.string.config_killswitch_base_url);

        return fetchKillswitchRequest(apiKey, appVersion, appLanguage, baseUrl);
    }

    public static GoRequest fetchKillswitchRequest(String apiKey, String appVersion, String appLanguage, String baseUrl) {
        return new GoRequest.Builder().setUrl(baseUrl).setMethod(GoRequest.Method.GET)
                .setTransformer(new ApiGsonTransformer<>())
                .setClass(KillswitchInfo.class)
                .addQueryParam("key", apiKey)
                .addQueryParam("version", appVersion)
                .addHeader("Accept-Language", appLanguage).create();
    }

    private static String getCurrentVersion(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives "unknown", which has no digits or dots and is sent as an
            // empty version after sanitizing.
            version = "unknown";
        }
        return version;
    }
}
