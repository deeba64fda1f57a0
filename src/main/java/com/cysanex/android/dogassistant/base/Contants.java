/*
 * Shared string constants: a server base URL, a request path with no host to append to it, a
 * separate full update URL, and a key name.
 */
package com.cysanex.android.dogassistant.base;

public interface Contants {

    String base_url = "http://www.wanandroid.com/";

    String update_url = "http://www.wanandroid.com/tools/mockapi/1918/dogUpdate";
    String request_url = "tools/mockapi/1918/dog";

    String shiled = "shiled";
}
