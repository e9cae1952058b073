// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.sdk.api;

import standin.StandIn;

/** The common base of the ads: the scene they were loaded for and their price. */
public abstract class BaseKSAd {
    protected final KsScene scene;

    protected BaseKSAd(KsScene scene) {
        this.scene = scene;
    }

    public int getECPM() {
        return StandIn.ECPM;
    }
}
