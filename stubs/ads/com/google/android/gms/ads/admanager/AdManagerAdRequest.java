// Stand-in for Google Mobile Ads' AdManagerAdRequest: an AdRequest with custom targeting.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

import java.util.Map;

public class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Map<String, String> customTargeting) {
        super(customTargeting);
    }

    public static class Builder extends AdRequest.Builder {
        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting);
        }
    }
}
