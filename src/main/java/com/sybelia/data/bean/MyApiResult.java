package com.sybelia.data.bean;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * The list answer's envelope. The items are kept as their raw JSON text, which MyJsonParser then
 * parses into the item class.
 */
public class MyApiResult {

    private String items;
    private int page;
    private int count;

    public String getItems() {
        return items;
    }

    /**
     * Jackson hands over the parsed node for "items". Keeping its JSON text defers the choice of
     * item class to MyJsonParser.
     */
    @JsonSetter("items")
    public void setItems(JsonNode items) {
        this.items = items.toString();
    }

    public int getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }
}
