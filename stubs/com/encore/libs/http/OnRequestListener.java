package com.encore.libs.http;

/**
 * Stand-in for the outside HTTP library's callback. state is 1 on success, else 0; status is the
 * HTTP status, or -1 when no response came.
 */
public interface OnRequestListener {
    void onResponse(String key, int state, Object result, int status);
}
