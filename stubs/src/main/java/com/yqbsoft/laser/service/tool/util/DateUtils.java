// Stand-in for the vendor class com.yqbsoft.laser.service.tool.util.DateUtils, written from how this project calls it.
package com.yqbsoft.laser.service.tool.util;

import java.util.Date;

public class DateUtils {

    public static String getDateString(Date date, String pattern) {
        return DateUtil.getDateString(date, pattern);
    }
}
