// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
