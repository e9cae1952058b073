// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk;

/** The common type of the ads that the mediation hands out. */
public interface TTClientBidding {
}
