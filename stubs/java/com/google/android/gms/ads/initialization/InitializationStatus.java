// Stand-in for the AdMob SDK, which is not served here: what MobileAds hands its listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
