package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;
import java.util.List;

public class SgOccontractReDomain extends SgOccontractDomain {
    private List<SgOccontractGoodsDomain> sgOccontractGoodsDomainList;
    private String contractBlance;
    private BigDecimal goodsNum;
    private BigDecimal dataBnum;
    private BigDecimal contractMoney;
    private BigDecimal goodsMoney;
    private String goodsPmbillno;
    private BigDecimal contractInmoney;
    private String memberBcode;
    private String tenantCode;
    private String contractBillcode;
    private String memberCode;
    private BigDecimal contractPaygmoney;
    private List<SgOccontractSettlDomain> sgOccontractSettlDomainList;
    private String goodsPbillno;
    private String contractRemark;
    private String goodsSupplierName;
    private String packageRemark;
    private String contractProperty;

    public List<SgOccontractGoodsDomain> getSgOccontractGoodsDomainList() {
        return sgOccontractGoodsDomainList;
    }

    public void setSgOccontractGoodsDomainList(List<SgOccontractGoodsDomain> sgOccontractGoodsDomainList) {
        this.sgOccontractGoodsDomainList = sgOccontractGoodsDomainList;
    }

    public String getContractBlance() {
        return contractBlance;
    }

    public void setContractBlance(String contractBlance) {
        this.contractBlance = contractBlance;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getDataBnum() {
        return dataBnum;
    }

    public void setDataBnum(BigDecimal dataBnum) {
        this.dataBnum = dataBnum;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    public BigDecimal getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(BigDecimal goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getGoodsPmbillno() {
        return goodsPmbillno;
    }

    public void setGoodsPmbillno(String goodsPmbillno) {
        this.goodsPmbillno = goodsPmbillno;
    }

    public BigDecimal getContractInmoney() {
        return contractInmoney;
    }

    public void setContractInmoney(BigDecimal contractInmoney) {
        this.contractInmoney = contractInmoney;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public BigDecimal getContractPaygmoney() {
        return contractPaygmoney;
    }

    public void setContractPaygmoney(BigDecimal contractPaygmoney) {
        this.contractPaygmoney = contractPaygmoney;
    }

    public List<SgOccontractSettlDomain> getSgOccontractSettlDomainList() {
        return sgOccontractSettlDomainList;
    }

    public void setSgOccontractSettlDomainList(List<SgOccontractSettlDomain> sgOccontractSettlDomainList) {
        this.sgOccontractSettlDomainList = sgOccontractSettlDomainList;
    }

    public String getGoodsPbillno() {
        return goodsPbillno;
    }

    public void setGoodsPbillno(String goodsPbillno) {
        this.goodsPbillno = goodsPbillno;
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

    public String getContractProperty() {
        return contractProperty;
    }

    public void setContractProperty(String contractProperty) {
        this.contractProperty = contractProperty;
    }
}
