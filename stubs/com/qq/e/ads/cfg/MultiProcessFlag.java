package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT (Tencent) ad SDK's multi-process switch: runs in one process, so the flag is
 * dropped.
 */
public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
