/*
 * Unwraps a JSON response envelope (MyApiResult) and repackages it as an ApiResult. It parses the
 * items either as a list or as a single object of the configured class. If the envelope itself
 * fails to parse, the caller gets null instead of an ApiResult.
 */
package com.sybelia.data.bean;

import com.encore.libs.http.IDataParser;
import com.encore.libs.json.JacksonUtils;

/**
 * The target class and list mode are fixed at construction, so one instance always yields the same
 * shape.
 */
public class MyJsonParser implements IDataParser {
    private Class parserClass;
    private boolean isList;

    public MyJsonParser( Class parserClass,boolean isList) {
        this.parserClass = parserClass;
        this.isList = isList;
    }



    public MyJsonParser(Class parserClass ) {
        this(parserClass, false);
    }

    @Override
    public Object parseData(String json) {
        MyApiResult apiResult = JacksonUtils.shareJacksonUtils().parseJson2Obj(json, MyApiResult.class);
        if (apiResult == null)
            return null;
        Object result = null;
        // With no items, result stays null, so the fallback below stores that null in rows.
        if (apiResult.getItems() != null) {
            if (isList) {
                result = JacksonUtils.shareJacksonUtils().parseJson2List(apiResult.getItems(), parserClass);
            } else {
                result = JacksonUtils.shareJacksonUtils().parseJson2Obj(apiResult.getItems(), parserClass);
            }
        }
        // Page and pageTotal both come from the envelope's page, and pageSize comes from its
        // count.
        ApiResult apiResultItem = new ApiResult();
        apiResultItem.setPage(apiResult.getPage());
        apiResultItem.setPageSize(apiResult.getCount());
        apiResultItem.setPageTotal(apiResult.getPage());

        // If typed parsing returned null, rows falls back to the raw items value, so callers may
        // see either the typed result or the unparsed items.
        if (result != null) {
            apiResultItem.setRows(result);
        } else {
            apiResultItem.setRows(apiResult.getItems());
        }

        return apiResultItem;
    }
}
