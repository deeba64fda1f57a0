package com.yyes.gdt;

import com.qq.e.comm.constants.LoadAdParams;

/**
 * Stand-in for the ad helper library's GDT load parameters.
 */
public class DemoUtil {
    public static LoadAdParams getLoadAdParams(String value) {
        return new LoadAdParams();
    }
}
