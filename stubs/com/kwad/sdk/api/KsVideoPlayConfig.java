// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    private KsVideoPlayConfig() {
    }

    public static final class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
