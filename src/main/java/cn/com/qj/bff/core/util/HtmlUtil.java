/*
 * Reads paging numbers from the servlet request into a map.
 */
package cn.com.qj.bff.core.util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.math.NumberUtils;

public class HtmlUtil {

    /**
     * 分页参数: page 第几页(默认1), rows 每页条数(默认10)
     */
    public static Map<String, Object> buildPageMap(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<String, Object>();
        // toInt falls back to the default on a missing or non-numeric value: page=abc gives 1,
        // while 0 or -5 pass through unchanged.
        map.put("page", NumberUtils.toInt(request.getParameter("page"), 1));
        map.put("rows", NumberUtils.toInt(request.getParameter("rows"), 10));
        return map;
    }
}
