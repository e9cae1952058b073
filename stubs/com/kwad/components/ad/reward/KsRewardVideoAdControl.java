// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.components.ad.reward;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

/** The reward video that the load manager hands out. */
public final class KsRewardVideoAdControl extends KsRewardVideoAd {
    public KsRewardVideoAdControl(KsScene scene) {
        super(scene);
    }
}
