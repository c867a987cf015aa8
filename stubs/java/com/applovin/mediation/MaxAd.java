// Stand-in for AppLovin's ad SDK (MAX): one ad.
package com.applovin.mediation;

public interface MaxAd {
}
