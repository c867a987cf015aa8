// Stand-in for AppLovin's ad SDK (MAX): an ad error (the stand-in never fails).
package com.applovin.mediation;

public interface MaxError {
}
