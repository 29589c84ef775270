// Stand-in for the vendor class com.yqbsoft.laser.service.tool.util.EmptyUtil, written from how this project calls it.
package com.yqbsoft.laser.service.tool.util;

import org.apache.commons.lang3.ObjectUtils;

public class EmptyUtil {

    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }
}
