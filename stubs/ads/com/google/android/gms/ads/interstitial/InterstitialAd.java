// Stand-in for Google Mobile Ads' InterstitialAd (never handed out here: loads answer no fill).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
