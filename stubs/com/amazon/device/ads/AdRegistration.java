/* Stand-in for the Amazon ad network's SDK: no network. */
package com.amazon.device.ads;

public class AdRegistration {
    static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }
}
