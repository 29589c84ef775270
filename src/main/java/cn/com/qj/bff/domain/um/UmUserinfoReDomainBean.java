/*
 * Carries one user-info record: its own code and name, a parent code and name, tenant, phone,
 * company and department fields, plus two untyped payloads. Each field is independent. No setter
 * derives one field from another or checks them against each other, so a caller can set
 * userinfoParentCode without setting userinfoParentName.
 */
package cn.com.qj.bff.domain.um;

public class UmUserinfoReDomainBean {
    private String userinfoCode;
    private String userinfoName;
    /**
     * Refers to another record by code; that record's name is stored separately in
     * userinfoParentName and is not looked up here.
     */
    private String userinfoParentCode;
    private String tenantCode;
    private String userinfoPhone;
    private String companyShortname;
    private String qualityQtypeName;
    private String userinfoParentName;
    private String userinfoOcode;
    /**
     * A free string; this class enforces no set of allowed values.
     */
    private String companyType;
    private String userinfoChannelcode;
    private String departCode;
    private String userinfoCompname;
    /**
     * Typed as Object, so whatever the caller or a deserializer puts here is kept without
     * conversion, and readers must check its runtime type before casting.
     */
    private Object umUserinfoapplyDomain;
    /**
     * Declared as Object rather than as a List, so code reading it needs an instanceof check
     * before treating it as a collection.
     */
    private Object umUserDomainList;

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getUserinfoName() {
        return userinfoName;
    }

    public void setUserinfoName(String userinfoName) {
        this.userinfoName = userinfoName;
    }

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserinfoPhone() {
        return userinfoPhone;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public String getQualityQtypeName() {
        return qualityQtypeName;
    }

    public void setQualityQtypeName(String qualityQtypeName) {
        this.qualityQtypeName = qualityQtypeName;
    }

    public String getUserinfoParentName() {
        return userinfoParentName;
    }

    public void setUserinfoParentName(String userinfoParentName) {
        this.userinfoParentName = userinfoParentName;
    }

    public String getUserinfoOcode() {
        return userinfoOcode;
    }

    public void setUserinfoOcode(String userinfoOcode) {
        this.userinfoOcode = userinfoOcode;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getUserinfoChannelcode() {
        return userinfoChannelcode;
    }

    public void setUserinfoChannelcode(String userinfoChannelcode) {
        this.userinfoChannelcode = userinfoChannelcode;
    }

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getUserinfoCompname() {
        return userinfoCompname;
    }

    public void setUserinfoCompname(String userinfoCompname) {
        this.userinfoCompname = userinfoCompname;
    }

    /**
     * Returns the raw stored object; casting it to a concrete type throws ClassCastException if
     * the stored value is of another type.
     */
    public Object getUmUserinfoapplyDomain() {
        return umUserinfoapplyDomain;
    }

    public void setUmUserinfoapplyDomain(Object umUserinfoapplyDomain) {
        this.umUserinfoapplyDomain = umUserinfoapplyDomain;
    }

    public Object getUmUserDomainList() {
        return umUserDomainList;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setUmUserDomainList(Object umUserDomainList) {
        this.umUserDomainList = umUserDomainList;
    }
}
