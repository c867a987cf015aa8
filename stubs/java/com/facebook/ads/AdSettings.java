// Stand-in for Facebook Audience Network: its settings, kept and not acted on.
package com.facebook.ads;

public final class AdSettings {

    private static String[] dataProcessingOptions = new String[0];

    private AdSettings() {}

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
