/*
 * Base for controllers: it resolves the caller's session, tenant and user from a request and
 * builds parameter maps for backend queries. getUserSession finds a ticketTokenid in a header or
 * cookie, asks the backend once and caches the reply as a request attribute. getTenantCode and
 * getUserInfo build on that result, and the map helpers add the tenant after copying the request
 * parameters.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.core.util.LogUtil;

import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public abstract class SpringmvcController {
    private static final String TICKET_TOKENID = "ticketTokenid";
    /**
     * Prefixed with this class's name so that the cached session cannot collide with other
     * attributes on the same request.
     */
    private static final String USER_SESSION = SpringmvcController.class.getName() + ".userSession";

    protected LogUtil logger = new LogUtil(getClass());

    @Autowired
    protected HtmlIBaseService htmlIBaseService;

    @Value("${bff.tenantCode}")
    private String tenantCode;

    @Value("${bff.proappCode}")
    private String proappCode;

    protected abstract String getContext();

    /**
     * 登录用户的租户, 未登录时为配置的默认租户
     */
    protected String getTenantCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        // A blank tenant in the session counts as missing, so the configured bff.tenantCode is
        // used in that case too.
        if (null == userSession || StringUtils.isBlank(userSession.getTenantCode())) {
            return tenantCode;
        }
        return userSession.getTenantCode();
    }

    protected String getProappCode(HttpServletRequest request) {
        return proappCode;
    }

    /**
     * 按前端送来的 ticketTokenid (header 或 cookie) 向后台取登录信息, 未登录为 null
     */
    protected UserSession getUserSession(HttpServletRequest request) {
        // Reuses a session already fetched for this request, so several helpers called in one
        // request trigger only one backend call.
        UserSession userSession = (UserSession) request.getAttribute(USER_SESSION);
        if (null != userSession) {
            return userSession;
        }
        String ticketTokenid = request.getHeader(TICKET_TOKENID);
        if (StringUtils.isBlank(ticketTokenid) && null != request.getCookies()) {
            for (Cookie cookie : request.getCookies()) {
                // A non-blank header always wins over cookies. The loop does not stop at the first
                // match, so if two cookies share the name, the last one is used.
                if (TICKET_TOKENID.equals(cookie.getName())) {
                    ticketTokenid = cookie.getValue();
                }
            }
        }
        if (StringUtils.isBlank(ticketTokenid)) {
            return null;
        }
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userSession.getUserSession");
        pmap.putParam(TICKET_TOKENID, ticketTokenid);
        userSession = htmlIBaseService.sendMesReObject(pmap, UserSession.class);
        // Under the Servlet API, setting an attribute to null removes it, so a null reply is not
        // cached and the next call queries the backend again.
        request.setAttribute(USER_SESSION, userSession);
        return userSession;
    }

    protected UserInfo getUserInfo(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        BeanUtils.copyAllPropertys(userInfo, userSession);
        return userInfo;
    }

    /**
     * 分页参数, 请求参数和租户
     */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> map = HtmlUtil.buildPageMap(request);
        setMap(map, request);
        // Added after setMap, so a tenantCode request parameter is replaced by the resolved
        // tenant, either the session's tenant or the configured default.
        map.put("tenantCode", getTenantCode(request));
        return map;
    }

    /**
     * 请求参数和租户
     */
    protected Map<String, Object> getQueryMapParams(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<String, Object>();
        setMap(map, request);
        map.put("tenantCode", getTenantCode(request));
        return map;
    }

    /**
     * keys 为逗号分隔的参数名, values 为对应的值
     */
    protected Map<String, Object> getQueryMapParam(String keys, Object... values) {
        Map<String, Object> map = new HashMap<String, Object>();
        String[] keyArr = keys.split(",");
        // Pairs stop at the shorter side: keys "a,b,c" with values 1, 2 give {a=1, b=2}. split
        // does not trim, so "a, b" yields the key " b".
        for (int i = 0; i < keyArr.length && i < values.length; i++) {
            map.put(keyArr[i], values[i]);
        }
        return map;
    }

    /**
     * 把请求中非空的参数放入 map
     */
    protected void setMap(Map<String, Object> map, HttpServletRequest request) {
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            // Only the first value of a repeated parameter is checked and kept, and blank values
            // are skipped, so ?x=&x=2 adds nothing for x.
            if (entry.getValue().length > 0 && StringUtils.isNotBlank(entry.getValue()[0])) {
                map.put(entry.getKey(), entry.getValue()[0]);
            }
        }
    }
}
