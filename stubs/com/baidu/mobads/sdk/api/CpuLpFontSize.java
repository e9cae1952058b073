// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

/** The text size of the content pages. */
public enum CpuLpFontSize {
    REGULAR
}
