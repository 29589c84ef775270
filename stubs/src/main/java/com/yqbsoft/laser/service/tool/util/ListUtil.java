// Stand-in for the vendor class com.yqbsoft.laser.service.tool.util.ListUtil, written from how this project calls it.
package com.yqbsoft.laser.service.tool.util;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        return CollectionUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(List<?> list) {
        return CollectionUtils.isNotEmpty(list);
    }
}
