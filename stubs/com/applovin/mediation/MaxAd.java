// Stand-in for an AppLovin MAX ad (an ad service, not rebuilt): holds nothing.
package com.applovin.mediation;

public class MaxAd {
}
