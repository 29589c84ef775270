/*
 * Plain data holder with an id, a code, a tenant code and a data state; the setters store values
 * unchecked.
 */
package cn.com.qj.bff.domain.crp;

public class CrpRechargeReDomain {
    /**
     * Integer rather than int, so a value that was never set reads as null, not 0; the same holds
     * for dataState.
     */
    private Integer rechargeId;
    private String rechargeCode;
    private String tenantCode;
    private Integer dataState;

    public Integer getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(Integer rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getRechargeCode() {
        return rechargeCode;
    }

    public void setRechargeCode(String rechargeCode) {
        this.rechargeCode = rechargeCode;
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
