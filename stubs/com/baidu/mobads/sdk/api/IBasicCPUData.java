// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

/** One item of the content feed. */
public interface IBasicCPUData {
}
