// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

/** The settings of content feed requests. */
public final class CPUAdRequest {
    private final Builder builder;

    private CPUAdRequest(Builder builder) {
        this.builder = builder;
    }

    /**
     * This stub's builder only stores its settings and nothing reads them, whereas Baidu's SDK
     * applies them to the content pages.
     */
    public static final class Builder {
        private int downloadAppConfirmPolicy;
        private String customUserId;
        private boolean lpDarkMode;
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;

        public Builder setDownloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            this.customUserId = userId;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            this.lpDarkMode = darkMode;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            this.lpFontSize = size;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
