package cn.com.qj.bff.domain.sp;

public class SpScontractFileDomain {
    private Integer scontractFileId;
    private String scontractFileCode;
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
