// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot implements IMediationAdSlot {
    private final Builder builder;

    private MediationAdSlot(Builder builder) {
        this.builder = builder;
    }

    @Override
    public boolean isMuted() {
        return builder.muted;
    }

    public static final class Builder {
        private boolean muted;
        /**
         * Only muted is read back; volume, bid notify and extras are kept but change nothing in
         * this stub.
         */
        private float volume = 1f;
        private boolean bidNotify;
        private final Map<String, Object> extras = new HashMap<>();

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            this.bidNotify = bidNotify;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extras.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
