/*
 * Mutable holder for session values: user codes, ticketTokenid, type, names, tenant, image URL and
 * a string map. No setter checks its argument, and every field is null until set.
 */
package cn.com.qj.bff.core.auth;

import java.util.Map;

public class UserSession {
    private String userPcode;
    private String userCode;
    /**
     * Carried as given; nothing here checks it or expires it.
     */
    private String ticketTokenid;
    /**
     * Stored and returned as the same reference, so changes made through the getter show in the
     * session. Its Map<String, String> type matches the userperMap parameter of
     * AuthService.getUserPerMenuTree, which copies the map before use.
     */
    private Map<String, String> map;
    private String userType;
    private String userName;
    private String merberCompname;
    private String tenantCode;
    private String userImgurl;

    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getTicketTokenid() {
        return ticketTokenid;
    }

    public void setTicketTokenid(String ticketTokenid) {
        this.ticketTokenid = ticketTokenid;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMerberCompname() {
        return merberCompname;
    }

    public void setMerberCompname(String merberCompname) {
        this.merberCompname = merberCompname;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserImgurl() {
        return userImgurl;
    }

    public void setUserImgurl(String userImgurl) {
        this.userImgurl = userImgurl;
    }
}
