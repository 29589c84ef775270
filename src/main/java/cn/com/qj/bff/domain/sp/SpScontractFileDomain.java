/*
 * Describes one file attached to a contract record, linked to it through scontractCode and scoped
 * by tenantCode; it is a plain mutable holder whose setters store values as given.
 */
package cn.com.qj.bff.domain.sp;

public class SpScontractFileDomain {
    /**
     * Boxed Integer, so an object that has not yet been stored or loaded can carry null here
     * rather than 0.
     */
    private Integer scontractFileId;
    private String scontractFileCode;
    private String scontractCode;
    private String scontractFileName;
    private String scontractFileUrl;
    /**
     * Also an Integer, so a null state and a state of 0 are different values, and unboxing a null
     * state into an int throws NullPointerException.
     */
    private Integer dataState;
    private String tenantCode;

    public Integer getScontractFileId() {
        return scontractFileId;
    }

    public void setScontractFileId(Integer scontractFileId) {
        this.scontractFileId = scontractFileId;
    }

    public String getScontractFileCode() {
        return scontractFileCode;
    }

    public void setScontractFileCode(String scontractFileCode) {
        this.scontractFileCode = scontractFileCode;
    }

    public String getScontractCode() {
        return scontractCode;
    }

    public void setScontractCode(String scontractCode) {
        this.scontractCode = scontractCode;
    }

    public String getScontractFileName() {
        return scontractFileName;
    }

    public void setScontractFileName(String scontractFileName) {
        this.scontractFileName = scontractFileName;
    }

    public String getScontractFileUrl() {
        return scontractFileUrl;
    }

    public void setScontractFileUrl(String scontractFileUrl) {
        this.scontractFileUrl = scontractFileUrl;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
