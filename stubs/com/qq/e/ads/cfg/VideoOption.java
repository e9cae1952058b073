// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): not the real SDK, see README.
package com.qq.e.ads.cfg;

public final class VideoOption {
    private final Builder builder;

    private VideoOption(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy;
        private boolean detailPageMuted;

        public Builder setAutoPlayMuted(boolean muted) {
            this.autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            this.autoPlayPolicy = policy;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            this.detailPageMuted = muted;
            return this;
        }

        /**
         * Options are stored but never read here; the real SDK applies them to playback.
         */
        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
