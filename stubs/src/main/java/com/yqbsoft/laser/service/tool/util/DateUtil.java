// Stand-in for the vendor class com.yqbsoft.laser.service.tool.util.DateUtil, written from how this project calls it.
package com.yqbsoft.laser.service.tool.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String getDateString(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String parseDateTime(Date date) {
        return getDateString(date, "yyyy-MM-dd HH:mm:ss");
    }
}
