// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    private final Builder builder;

    private AdSlot(Builder builder) {
        this.builder = builder;
    }

    public String getCodeId() {
        return builder.codeId;
    }

    public int getAdCount() {
        return builder.adCount;
    }

    /** The accepted image width in px: the stand-in takes none (0). */
    public int getImgAcceptedWidth() {
        return 0;
    }

    public IMediationAdSlot getMediationAdSlot() {
        return builder.mediationAdSlot;
    }

    public static final class Builder {
        private String codeId;
        /**
         * Orientation and express size are stored but never read back here; the real AdSlot
         * returns them and the SDK sizes express ads by them.
         */
        private int orientation;
        private float expressWidth;
        private float expressHeight;
        private int adCount = 1;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            this.adCount = Math.max(1, count);
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot slot) {
            this.mediationAdSlot = slot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
