// Stand-in for the vendor class com.yqbsoft.laser.service.tool.util.JsonUtil, written from how this project calls it.
package com.yqbsoft.laser.service.tool.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

    private static final JsonBinder NORMAL = newBinder(JsonInclude.Include.ALWAYS);
    private static final JsonBinder NON_DEFAULT = newBinder(JsonInclude.Include.NON_DEFAULT);
    private static final JsonBinder NON_NULL = newBinder(JsonInclude.Include.NON_NULL);
    private static final JsonBinder NON_EMPTY = newBinder(JsonInclude.Include.NON_EMPTY);

    public static JsonBinder buildNormalBinder() {
        return NORMAL;
    }

    public static JsonBinder buildNonDefaultBinder() {
        return NON_DEFAULT;
    }

    public static JsonBinder buildNonNullBinder() {
        return NON_NULL;
    }

    public static JsonBinder buildNonEmptyBinder() {
        return NON_EMPTY;
    }

    private static JsonBinder newBinder(JsonInclude.Include inclusion) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(inclusion);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new JsonBinder(mapper);
    }
}
