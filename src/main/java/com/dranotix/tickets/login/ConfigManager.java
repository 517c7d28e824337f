/*
 * Holds the SDK's configuration in one process-wide instance. Keys, region, host environment and
 * the assign flow switch are read from and written to the "tmx_config" preferences on every call.
 * The per-backend login configurations and the three public flags live only in memory and start
 * from their defaults in each process. The region checks combine the stored host environment with
 * the device's current locale, so their answers change when the device locale changes.
 */
package com.dranotix.tickets.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranotix.tickets.login.config.TMLoginConfiguration;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Configuration of the tickets SDK for this app: the consumer keys it calls the API with, the
 * region and host environment it runs in, each backend's login configuration and the feature
 * flags. The client builder fills it; the keys and region are kept in the app's preferences.
 */
public class ConfigManager {

    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ConfigManager instance;

    private final SharedPreferences preferences;
    private final Map<TMLoginApi.BackendName, TMLoginConfiguration> loginConfigurations =
            new EnumMap<>(TMLoginApi.BackendName.class);

    /** Prefetch the tickets of every event once the list is loaded. */
    public boolean mPrefetchEnabled = true;

    /** Ask for a second factor before host barcodes are shown. */
    public boolean mMfaHostEnabled = false;

    /** Ask the tickets API for the second barcode version. */
    public boolean mBarcodeV2Enabled = true;

    private ConfigManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tmx_config", Context.MODE_PRIVATE);
    }

    public static ConfigManager getInstance(Context context) {
        // The first caller's context fixes the instance and later contexts are ignored. Only the
        // application context is kept, so no activity is held.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    public String getConsumerApiKey() {
        return preferences.getString("consumer_api_key", "");
    }

    public void setConsumerApiKey(String consumerApiKey) {
        // apply writes to disk in the background, but getters see the new value at once.
        preferences.edit().putString("consumer_api_key", consumerApiKey).apply();
    }

    /** The Archtics (team) key; empty when the app signs in to the host only. */
    public String getArchticsApiKey() {
        return preferences.getString("archtics_api_key", "");
    }

    public void setArchticsApiKey(String archticsApiKey) {
        preferences.edit().putString("archtics_api_key", archticsApiKey).apply();
    }

    /**
     * The team key and the Archtics key are the same stored value.
     */
    public String getTeamConsumerKey() {
        return getArchticsApiKey();
    }

    public String getClientId(TMLoginApi.BackendName backendName) {
        TMLoginConfiguration configuration = getLoginConfiguration(backendName);
        // A backend with no configuration, or one without a client id, yields an empty string.
        return configuration.getClientId() != null ? configuration.getClientId() : "";
    }

    /** Never null: a backend with no configuration gets an empty one. */
    public TMLoginConfiguration getLoginConfiguration(TMLoginApi.BackendName backendName) {
        TMLoginConfiguration configuration = loginConfigurations.get(backendName);
        // The empty configuration is not put into the map, so changes made to it are lost; store
        // one with setLoginConfiguration.
        return configuration != null ? configuration : new TMLoginConfiguration();
    }

    public void setLoginConfiguration(TMLoginApi.BackendName backendName, TMLoginConfiguration configuration) {
        loginConfigurations.put(backendName, configuration);
    }

    public TicketsSDKSingleton.HostEnvironment getHostEnvironment() {
        // A stored name that is not an enum constant makes valueOf throw IllegalArgumentException.
        // With nothing stored, the result is US.
        return TicketsSDKSingleton.HostEnvironment.valueOf(
                preferences.getString("host_environment", TicketsSDKSingleton.HostEnvironment.US.name()));
    }

    public void setHostEnvironment(TicketsSDKSingleton.HostEnvironment hostEnvironment) {
        preferences.edit().putString("host_environment", hostEnvironment.name()).apply();
    }

    /** Language tag of the texts the API is asked for, e.g. "en-US". */
    public String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }

    /** The host environment is the North American one and the device is set to the US. */
    public boolean isUS() {
        // The US environment with device country "CA" gives isUS false and isCanada true. Any
        // other environment makes both false.
        return getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.US
                && !"CA".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public boolean isCanada() {
        return getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.US
                && "CA".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    /** Settings of the SportXR service; an empty consumer key means the app doesn't use it. */
    public SportsXRServiceSettings getSportsXRServiceSettings() {
        return new SportsXRServiceSettings(preferences.getString("sportsxr_consumer_key", ""));
    }

    /** Switching between linked Archtics accounts; on when the app has an Archtics key. */
    public boolean isAccountSwitchEnabled() {
        return !getArchticsApiKey().isEmpty();
    }

    public boolean isAssignFlowEnabled() {
        // Defaults to true until a value is stored.
        return preferences.getBoolean("assign_flow_enabled", true);
    }

    public void setAssignFlowEnabled(boolean enabled) {
        preferences.edit().putBoolean("assign_flow_enabled", enabled).apply();
    }

    public static class SportsXRServiceSettings {
        private final String consumerKey;

        public SportsXRServiceSettings(String consumerKey) {
            this.consumerKey = consumerKey;
        }

        public String getConsumerKey() {
            return consumerKey;
        }
    }
}
