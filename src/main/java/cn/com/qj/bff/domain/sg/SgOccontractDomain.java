/*
 * Mutable bean for a contract record: a bill code, property and member codes, seven BigDecimal
 * quantity and money fields, several string references and remarks, and a tenant code. It only
 * stores values; no method computes totals or checks that the money fields agree, so sums and
 * balances must be set by the caller.
 */
package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;

public class SgOccontractDomain {
    private String contractBillcode;
    private String contractProperty;
    private String memberCode;
    private String memberBcode;
    /**
     * goodsNum and dataBnum are separate BigDecimal counts; neither setter updates the other.
     */
    private BigDecimal goodsNum;
    private BigDecimal dataBnum;
    /**
     * Five money fields follow (goodsMoney, contractMoney, contractInmoney, contractPaygmoney,
     * dataBmoney). Each is independent, and null means not supplied rather than zero, so
     * arithmetic on them needs a null check first.
     */
    private BigDecimal goodsMoney;
    private BigDecimal contractMoney;
    private BigDecimal contractInmoney;
    private BigDecimal contractPaygmoney;
    private BigDecimal dataBmoney;
    /**
     * contractBlance is a String, not a BigDecimal, so any numeric use requires the caller to
     * parse it.
     */
    private String contractBlance;
    /**
     * goodsPbillno and goodsPmbillno are two distinct string references kept side by side, with no
     * link enforced between them.
     */
    private String goodsPbillno;
    private String goodsPmbillno;
    /**
     * Free-text remarks are stored unchanged; no length limit or trimming is applied here.
     */
    private String contractRemark;
    private String goodsSupplierName;
    private String packageRemark;
    /**
     * tenantCode is a plain String with no default; this class neither fills nor checks it.
     */
    private String tenantCode;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getContractProperty() {
        return contractProperty;
    }

    public void setContractProperty(String contractProperty) {
        this.contractProperty = contractProperty;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    /**
     * BigDecimal is immutable, so the caller cannot change the stored value later through the
     * reference passed in.
     */
    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getDataBnum() {
        return dataBnum;
    }

    public void setDataBnum(BigDecimal dataBnum) {
        this.dataBnum = dataBnum;
    }

    public BigDecimal getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(BigDecimal goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    public BigDecimal getContractInmoney() {
        return contractInmoney;
    }

    public void setContractInmoney(BigDecimal contractInmoney) {
        this.contractInmoney = contractInmoney;
    }

    public BigDecimal getContractPaygmoney() {
        return contractPaygmoney;
    }

    public void setContractPaygmoney(BigDecimal contractPaygmoney) {
        this.contractPaygmoney = contractPaygmoney;
    }

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }

    public String getContractBlance() {
        return contractBlance;
    }

    public void setContractBlance(String contractBlance) {
        this.contractBlance = contractBlance;
    }

    public String getGoodsPbillno() {
        return goodsPbillno;
    }

    public void setGoodsPbillno(String goodsPbillno) {
        this.goodsPbillno = goodsPbillno;
    }

    public String getGoodsPmbillno() {
        return goodsPmbillno;
    }

    public void setGoodsPmbillno(String goodsPmbillno) {
        this.goodsPmbillno = goodsPmbillno;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    public String getGoodsSupplierName() {
        return goodsSupplierName;
    }

    public void setGoodsSupplierName(String goodsSupplierName) {
        this.goodsSupplierName = goodsSupplierName;
    }

    public String getPackageRemark() {
        return packageRemark;
    }

    public void setPackageRemark(String packageRemark) {
        this.packageRemark = packageRemark;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
