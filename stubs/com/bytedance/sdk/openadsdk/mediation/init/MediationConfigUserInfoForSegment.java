// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;

/** The user traits by which the mediation picks a segment of its waterfall. */
public final class MediationConfigUserInfoForSegment {
    private String userId;
    private String channel;
    private String subChannel;
    private int age;
    private String gender;
    private String userValueGroup;
    private Map<String, String> customInfos;

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getUserValueGroup() {
        return userValueGroup;
    }

    public Map<String, String> getCustomInfos() {
        return customInfos;
    }

    public void setCustomInfos(Map<String, String> customInfos) {
        this.customInfos = customInfos;
    }
}
