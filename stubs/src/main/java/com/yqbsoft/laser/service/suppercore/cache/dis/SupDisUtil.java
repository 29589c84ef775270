// Stand-in for the vendor class com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil, written from how this project calls it.
package com.yqbsoft.laser.service.suppercore.cache.dis;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

public class SupDisUtil {

    public static String getMap(String key, String field) {
        return DisUtil.getMap(key, field);
    }
}
