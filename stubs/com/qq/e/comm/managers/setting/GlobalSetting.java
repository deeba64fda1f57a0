package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * Stand-in for the GDT (Tencent) ad SDK's global privacy settings: there is nothing to collect, so
 * each setting is dropped.
 */
public class GlobalSetting {
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setExtraUserData(Map<String, String> data) {
    }
}
