// Stand-in for the vendor class com.yqbsoft.laser.service.tool.util.MapUtil, written from how this project calls it.
package com.yqbsoft.laser.service.tool.util;

import java.util.Map;

import org.apache.commons.collections.MapUtils;

public class MapUtil {

    public static boolean isEmpty(Map<?, ?> map) {
        return MapUtils.isEmpty(map);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return MapUtils.isNotEmpty(map);
    }
}
