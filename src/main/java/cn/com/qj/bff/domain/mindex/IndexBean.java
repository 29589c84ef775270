/*
 * Groups a UserInfo, a flag and a map of named values into one object.
 */
package cn.com.qj.bff.domain.mindex;

import cn.com.qj.bff.core.auth.UserInfo;

import java.util.Map;

public class IndexBean {
    private UserInfo userInfo;
    /**
     * A primitive, so it is false until set.
     */
    private boolean flag;
    /**
     * Held by reference: the setters assign the map and the userInfo directly, so later changes to
     * either show here.
     */
    private Map<String, Object> dataMap;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Map<String, Object> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, Object> dataMap) {
        this.dataMap = dataMap;
    }
}
