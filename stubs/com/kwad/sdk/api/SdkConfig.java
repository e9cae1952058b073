// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.sdk.api;

public final class SdkConfig {
    private final Builder builder;

    private SdkConfig(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
