/*
 * Holds one snowflake's mutable state in public fields: start and current position, start times,
 * vertical speed, alpha, scale and a live flag.
 */
package com.android.hq.androidanimationdemo.snow;

public class SnowFlake {
    public int index;

    //初始化雪花, 模拟下雪
    public int startX = 0;
    public int startY = 0;

    public int x = 0;
    public int y = 0;

    public long startTimeHorizontal;
    public long startTimeVertical = 0;
    /**
     * 255 is fully opaque.
     */
    public int alpha = 255;
    public int speedVertical = 0;
    public boolean isLive = false;
    public float scale = 1f;
    public SnowFlake() {
    }
}
