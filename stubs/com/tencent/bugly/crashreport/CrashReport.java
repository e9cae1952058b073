// Stand-in for Tencent Bugly's crash report service (com.tencent.bugly): not the real service, see README.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/** Keeps the settings that the app hands over and logs them; no crash is sent anywhere. */
public final class CrashReport {
    private static final String TAG = "CrashReport";
    private static String appId;
    private static String userId;
    private static String deviceId;
    private static boolean developmentDevice;
    private static UserStrategy strategy;

    private CrashReport() {
    }

    /**
     * This only stores the settings and logs them, and debug is ignored, whereas Bugly installs a
     * handler that catches crashes and reports them.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
        Log.i(TAG, "crash report on for " + appId + " (" + (strategy == null ? "" : strategy.getAppChannel()) + ")");
    }

    public static void setIsDevelopmentDevice(Context context, boolean development) {
        developmentDevice = development;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static class UserStrategy {
        private String deviceModel;
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }
    }
}
