/*
 * Mutable holder for userCode, userName, userPcode, tenantCode and a flag. It has no logic, every
 * setter stores its argument unchecked, and IndexBean carries one of these in its userInfo field.
 */
package cn.com.qj.bff.core.auth;

public class UserInfo {
    private String userCode;
    private String userName;
    private String userPcode;
    private String tenantCode;
    /**
     * A primitive, so it reads false until set and is never null.
     */
    private boolean flag;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
