// Stand-in for Meta Audience Network, which is not served here: a type only, never called.
package com.facebook.ads;

public class InterstitialAd {
}
