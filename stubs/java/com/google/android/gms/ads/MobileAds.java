// Stand-in for the AdMob SDK, which is not served here: no network, no screen of its own.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Initialises at once and tells the listener so. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("AdMob", "initialized");
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
