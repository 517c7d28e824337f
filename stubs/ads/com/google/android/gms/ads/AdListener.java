// Stand-in for Google Mobile Ads' AdListener: the callbacks of a banner load.
package com.google.android.gms.ads;

/**
 * The public class also has onAdClicked, onAdOpened and onAdClosed; this stub does not.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }
}
