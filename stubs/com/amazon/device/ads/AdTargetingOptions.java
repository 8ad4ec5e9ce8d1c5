/* Stand-in for the Amazon ad network's SDK: no network. */
package com.amazon.device.ads;

public class AdTargetingOptions {
}
