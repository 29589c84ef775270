// Stand-in for the vendor class com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil, written from how this project calls it.
// The distributed cache is replaced by one in-memory store with expiry in this process.
package com.yqbsoft.laser.service.esb.core.cache.dis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DisUtil {

    private static final ConcurrentHashMap<String, Entry> STORE = new ConcurrentHashMap<String, Entry>();

    private static final class Entry {
        final Object value;
        final long expiresAt; // 0 = never

        Entry(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }

        boolean isExpired() {
            return expiresAt != 0 && System.currentTimeMillis() >= expiresAt;
        }
    }

    public static String get(String key) {
        Object value = read(key);
        return value instanceof String ? (String) value : null;
    }

    public static String getRemot(String key) {
        return get(key);
    }

    public static boolean setnx(String key, String value, int seconds) {
        final boolean[] set = new boolean[1];
        final long expiresAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0L;
        STORE.compute(key, (k, old) -> {
            if (old == null || old.isExpired()) {
                set[0] = true;
                return new Entry(value, expiresAt);
            }
            return old;
        });
        return set[0];
    }

    public static void del(String key) {
        STORE.remove(key);
    }

    public static String getMap(String key, String field) {
        Object value = read(key);
        if (!(value instanceof Map)) {
            return null;
        }
        Object fieldValue = ((Map<?, ?>) value).get(field);
        return fieldValue == null ? null : String.valueOf(fieldValue);
    }

    private static Object read(String key) {
        if (key == null) {
            return null;
        }
        Entry entry = STORE.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.isExpired()) {
            STORE.remove(key, entry);
            return null;
        }
        return entry.value;
    }
}
