// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onNoAd(int code, String message);

    void onAdFailed(int code, String message);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();
}
