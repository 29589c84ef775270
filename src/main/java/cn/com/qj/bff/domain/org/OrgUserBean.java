/*
 * Mutable holder for six string fields: userCode, companyCode, memberBcode, custrelCode,
 * memberBname and tenantCode. Each is null until set, and the setters store values unchecked.
 * Nothing here keeps memberBcode and memberBname consistent with each other.
 */
package cn.com.qj.bff.domain.org;

public class OrgUserBean {
    private String userCode;
    private String companyCode;
    /**
     * memberBcode and memberBname share their names with fields of OcContractDomain; nothing here
     * links the objects.
     */
    private String memberBcode;
    private String custrelCode;
    private String memberBname;
    private String tenantCode;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getCustrelCode() {
        return custrelCode;
    }

    public void setCustrelCode(String custrelCode) {
        this.custrelCode = custrelCode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
