/*
 * Mutable data holder for a contract: its codes, type, member and supplier names and codes, money,
 * receipt address, remark, tenant and data state. It has no logic, and every setter stores its
 * argument as given. Every field is null until set, including contractId and dataState, which are
 * Integer rather than int.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

public class OcContractDomain {
    private Integer contractId;
    /**
     * Same field name as contractBillcode in OcContractGoodsDomain, though nothing here links the
     * two objects.
     */
    private String contractBillcode;
    private String contractNbbillcode;
    /**
     * Free text; no set of allowed types is enforced here.
     */
    private String contractType;
    private String memberCode;
    private String memberName;
    private String memberBcode;
    private String memberBname;
    private String goodsSupplierCode;
    private String goodsSupplierName;
    /**
     * Kept exactly as given, with no scale or rounding applied; compare amounts with compareTo,
     * since equals treats 5.0 and 5.00 as different.
     */
    private BigDecimal contractMoney;
    /**
     * Spelled Arrdess, so a bean-based JSON binder reads and writes the property under that
     * spelling, and a field spelled address would not match it.
     */
    private String goodsReceiptArrdess;
    private String contractRemark;
    private String tenantCode;
    /**
     * Integer, so an unset state reads as null; nothing here limits which numbers it may hold.
     */
    private Integer dataState;

    public Integer getContractId() {
        return contractId;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getContractNbbillcode() {
        return contractNbbillcode;
    }

    public void setContractNbbillcode(String contractNbbillcode) {
        this.contractNbbillcode = contractNbbillcode;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getGoodsSupplierCode() {
        return goodsSupplierCode;
    }

    public void setGoodsSupplierCode(String goodsSupplierCode) {
        this.goodsSupplierCode = goodsSupplierCode;
    }

    public String getGoodsSupplierName() {
        return goodsSupplierName;
    }

    public void setGoodsSupplierName(String goodsSupplierName) {
        this.goodsSupplierName = goodsSupplierName;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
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
