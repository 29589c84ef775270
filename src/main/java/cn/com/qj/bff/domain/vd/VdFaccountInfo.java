/*
 * Summarises one account record: an outer number, a state, a BigDecimal amount, a tenant and a
 * list of untyped child entries, with no logic beyond getters and setters.
 */
package cn.com.qj.bff.domain.vd;

import java.math.BigDecimal;
import java.util.List;

public class VdFaccountInfo {
    private String faccountOuterNo;
    private Integer dataState;
    /**
     * List<Object> puts no type on its entries, so each element must be checked before a cast, and
     * a null list and an empty list are different states.
     */
    private List<Object> subsetList;
    private String tenantCode;
    private BigDecimal faccountAmount;

    public String getFaccountOuterNo() {
        return faccountOuterNo;
    }

    public void setFaccountOuterNo(String faccountOuterNo) {
        this.faccountOuterNo = faccountOuterNo;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public List<Object> getSubsetList() {
        return subsetList;
    }

    public void setSubsetList(List<Object> subsetList) {
        this.subsetList = subsetList;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public BigDecimal getFaccountAmount() {
        return faccountAmount;
    }

    public void setFaccountAmount(BigDecimal faccountAmount) {
        this.faccountAmount = faccountAmount;
    }
}
