package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's error; the app only passes it on.
 */
public class CSJAdError {
}
