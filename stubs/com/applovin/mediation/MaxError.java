// Stand-in for an AppLovin MAX error (an ad service, not rebuilt): holds nothing.
package com.applovin.mediation;

public class MaxError {
}
