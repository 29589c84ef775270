/*
 * Carries one transfer request as a mutable set of fields: a header with a BigDecimal total,
 * codes, name, remark and opcode, plus a list of TaTransferaListBean line entries. Nothing here
 * validates or computes anything, and each getter returns the reference that was set, so a caller
 * reading the list gets the same list object another caller stored.
 */
package cn.com.qj.bff.domain.sh;

import java.math.BigDecimal;
import java.util.List;

public class TaTransferaBean {
    /**
     * Kept apart from the line amounts, because no code in this class sums the entries of
     * taTransferaListBeanList or checks that they match this value.
     */
    private BigDecimal transferaMoney;
    private String transferaType;
    /**
     * Null until set, so callers iterating it must handle both a null list and an empty one.
     */
    private List<TaTransferaListBean> taTransferaListBeanList;
    private String tenantCode;
    private String transferaName;
    private String transferaRemark;
    private String transferaOpcode;
    private String userinfoCode;

    public BigDecimal getTransferaMoney() {
        return transferaMoney;
    }

    public void setTransferaMoney(BigDecimal transferaMoney) {
        this.transferaMoney = transferaMoney;
    }

    public String getTransferaType() {
        return transferaType;
    }

    public void setTransferaType(String transferaType) {
        this.transferaType = transferaType;
    }

    public List<TaTransferaListBean> getTaTransferaListBeanList() {
        return taTransferaListBeanList;
    }

    public void setTaTransferaListBeanList(List<TaTransferaListBean> taTransferaListBeanList) {
        this.taTransferaListBeanList = taTransferaListBeanList;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTransferaName() {
        return transferaName;
    }

    public void setTransferaName(String transferaName) {
        this.transferaName = transferaName;
    }

    public String getTransferaRemark() {
        return transferaRemark;
    }

    public void setTransferaRemark(String transferaRemark) {
        this.transferaRemark = transferaRemark;
    }

    public String getTransferaOpcode() {
        return transferaOpcode;
    }

    public void setTransferaOpcode(String transferaOpcode) {
        this.transferaOpcode = transferaOpcode;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }
}
