// Stand-in for the vendor class com.yqbsoft.laser.service.tool.util.JsonBinder, written from how this project calls it.
package com.yqbsoft.laser.service.tool.util;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

public class JsonBinder {

    private final ObjectMapper mapper;

    JsonBinder(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public String toJson(Object obj) {
        try {
            return mapper.writeValueAsString(obj);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> T getJsonToObject(String json, Class<T> clazz) {
        return read(json, mapper.getTypeFactory().constructType(clazz));
    }

    public <T> List<T> getJsonToList(String json, Class<T> clazz) {
        return read(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    public <T> List<Map<String, T>> getJsonToListByMap(String json, Class<T> clazz) {
        TypeFactory tf = mapper.getTypeFactory();
        JavaType mapType = tf.constructMapType(Map.class, String.class, clazz);
        return read(json, tf.constructCollectionType(List.class, mapType));
    }

    public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
        return read(json, mapper.getTypeFactory().constructMapType(Map.class, keyClass, valueClass));
    }

    private <R> R read(String json, JavaType type) {
        if (org.apache.commons.lang3.StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return mapper.readValue(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
