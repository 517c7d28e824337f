// Stand-in for Google Mobile Ads' AdRequest: keeps its custom targeting; a device is a test device when its hashed id was registered.
package com.google.android.gms.ads;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AdRequest {
    /** The error code of a load that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, String> customTargeting;

    protected AdRequest(Map<String, String> customTargeting) {
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(customTargeting));
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }

    /** True when the MD5 of this device's Android id is among the registered test device ids. */
    public boolean isTestDevice(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) return false;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
            String hashed = String.format("%032x", new BigInteger(1, digest)).toUpperCase(Locale.US);
            return MobileAds.getRequestConfiguration().getTestDeviceIds().contains(hashed);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only build exists here; the public builder also has addKeyword and setContentUrl, which code
     * compiled against this stub cannot call.
     */
    public static class Builder {
        protected final Map<String, String> customTargeting = new LinkedHashMap<>();

        public AdRequest build() {
            return new AdRequest(customTargeting);
        }
    }
}
