// Stand-in for the AdMob SDK, which is not served here: a type only, never called.
package com.google.android.gms.ads;

public class AdView {
}
