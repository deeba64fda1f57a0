package com.yyes.data.bean;

/**
 * Stand-in for the ad helper library's ad list answer.
 */
public class ApiResult {
    private Object rows;

    public Object getRows() {
        return rows;
    }
}
