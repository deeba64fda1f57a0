package com.qq.e.comm.constants;

/**
 * Stand-in for the GDT (Tencent) ad SDK's load parameters: carries nothing, as no ad is ever loaded.
 */
public class LoadAdParams {
}
