package com.encore.libs.http;

/**
 * Stand-in for the outside HTTP library's request: a URL, its parser and its listener.
 */
public class Request {
    private String url;
    private IDataParser parser;
    private OnRequestListener onRequestListener;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public IDataParser getParser() {
        return parser;
    }

    public void setParser(IDataParser parser) {
        this.parser = parser;
    }

    public OnRequestListener getOnRequestListener() {
        return onRequestListener;
    }

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }
}
