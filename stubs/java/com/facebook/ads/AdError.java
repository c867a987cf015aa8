// Stand-in for Facebook Audience Network: an ad error (the stand-in never fails).
package com.facebook.ads;

public class AdError {
}
