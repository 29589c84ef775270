/*
 * Plain data holder for an id, a code, a tenant code and a data state, with the same field shapes
 * as CrpRechargeReDomain under urecharge names.
 */
package cn.com.qj.bff.domain.crp;

public class CrpUrechargeReDomain {
    /**
     * Wrapper types let an absent id or dataState stay null instead of becoming 0.
     */
    private Integer urechargeId;
    private String urechargeCode;
    private String tenantCode;
    private Integer dataState;

    public Integer getUrechargeId() {
        return urechargeId;
    }

    public void setUrechargeId(Integer urechargeId) {
        this.urechargeId = urechargeId;
    }

    public String getUrechargeCode() {
        return urechargeCode;
    }

    public void setUrechargeCode(String urechargeCode) {
        this.urechargeCode = urechargeCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
