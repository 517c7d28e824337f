// Stand-in for Google Mobile Ads' initialization status (no ad service here: no adapters).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
