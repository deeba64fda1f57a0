/*
 * Holds one shared ObjectMapper that ignores unknown fields; any IOException from Jackson,
 * malformed JSON included, becomes a null result.
 */
package com.encore.libs.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the outside JSON helper: hands on to Jackson, ignoring unknown fields. Bad JSON
 * gives null.
 */
public class JacksonUtils {
    private static JacksonUtils instance;
    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static synchronized JacksonUtils shareJacksonUtils() {
        if (instance == null) {
            instance = new JacksonUtils();
        }
        return instance;
    }

    public <T> T parseJson2Obj(String json, Class<T> clazz) {
        try {
            return mapper.readValue(json, clazz);
        } catch (IOException e) {
            return null;
        }
    }

    public <T> List<T> parseJson2List(String json, Class<T> clazz) {
        try {
            return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (IOException e) {
            return null;
        }
    }
}
