/*
 * Mutable holder for four String values, a custrel code and name, a userinfo code and a tenant
 * code, each read and written through a plain getter and setter pair. Nothing is validated or
 * derived, and every field is null until its setter runs.
 */
package cn.com.qj.bff.domain.ct;

public class CtCustrelReDomain {
    private String custrelCode;
    private String custrelName;
    private String userinfoCode;
    private String tenantCode;

    public String getCustrelCode() {
        return custrelCode;
    }

    public void setCustrelCode(String custrelCode) {
        this.custrelCode = custrelCode;
    }

    public String getCustrelName() {
        return custrelName;
    }

    public void setCustrelName(String custrelName) {
        this.custrelName = custrelName;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
