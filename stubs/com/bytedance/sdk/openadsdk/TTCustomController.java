package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's privacy controller.
 */
public class TTCustomController {
    public boolean isCanUseAndroidId() {
        return true;
    }
}
