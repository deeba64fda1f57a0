package com.encore.libs.http;

/**
 * Stand-in for the outside HTTP library's parser hook: turns a response body into a result.
 */
public interface IDataParser {
    Object parseData(String json);
}
