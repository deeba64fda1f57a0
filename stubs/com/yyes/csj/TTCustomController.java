package com.yyes.csj;

/**
 * Stand-in for the ad helper library's CSJ privacy controller.
 */
public class TTCustomController extends com.bytedance.sdk.openadsdk.TTCustomController {
}
