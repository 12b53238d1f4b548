// Stand-in for the AdMob SDK, which is not served here: the callbacks an interstitial makes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
