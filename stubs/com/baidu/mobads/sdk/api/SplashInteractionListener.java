// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String message);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdExposed();

    void onAdClick();

    void onAdSkip();

    void onAdDismissed();

    void onLpClosed();
}
