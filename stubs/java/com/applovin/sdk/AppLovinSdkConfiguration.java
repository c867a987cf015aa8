// Stand-in for AppLovin's ad SDK (MAX): what initialising hands back.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
