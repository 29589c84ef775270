/*
 * Extends SgSendgoodsDomain with String fields, three BigDecimal contract amounts and five lists:
 * goods lines, log entries, and lists of types from the crp, reb and vd domain packages. Every
 * accessor stores or returns its field without computing anything, so the amounts are not summed
 * from the goods list and each list is the caller's own object. All added fields start null, so
 * readers iterating a list must handle null.
 */
package cn.com.qj.bff.domain.sg;

import cn.com.qj.bff.domain.crp.CrpUrechargeReDomain;
import cn.com.qj.bff.domain.reb.RebUpointsReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import java.math.BigDecimal;
import java.util.List;

public class SgSendgoodsReDomain extends SgSendgoodsDomain {
    private String pricesetCurrency1;
    /**
     * mscFlag and mscTypeFlag are plain Strings; no allowed values are enforced here, so any text
     * is stored.
     */
    private String mscFlag;
    private String mscTypeFlag;
    private String userQuality;
    private String areaName;
    private String employeeName;
    private String appmanageIcode;
    /**
     * contractSendnum, contractOremoney and contractSendnumMoney are independent stored values;
     * setting contractSendnum to 4 leaves contractSendnumMoney unchanged, as nothing here
     * multiplies or recomputes.
     */
    private BigDecimal contractSendnum;
    private BigDecimal contractOremoney;
    private BigDecimal contractSendnumMoney;
    private List<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainList;
    /**
     * Despite the field name, elements are SgSendgoodsLogReDomain; because Java generics are
     * invariant, a List<SgSendgoodsLogDomain> cannot be passed to the setter even though the
     * element types are related.
     */
    private List<SgSendgoodsLogReDomain> sgSendgoodsLogDomainList;
    private List<CrpUrechargeReDomain> crpUrechargeReDomainList;
    /**
     * Elements come from other domain packages; this class only holds the references and applies
     * no checks to them.
     */
    private List<VdFaccountInfo> vdFaccountInfoList;
    private List<RebUpointsReDomain> rebUpointsReDomainList;

    public String getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public void setPricesetCurrency1(String pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }

    public String getMscFlag() {
        return mscFlag;
    }

    public void setMscFlag(String mscFlag) {
        this.mscFlag = mscFlag;
    }

    public String getMscTypeFlag() {
        return mscTypeFlag;
    }

    public void setMscTypeFlag(String mscTypeFlag) {
        this.mscTypeFlag = mscTypeFlag;
    }

    public String getUserQuality() {
        return userQuality;
    }

    public void setUserQuality(String userQuality) {
        this.userQuality = userQuality;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public BigDecimal getContractSendnum() {
        return contractSendnum;
    }

    public void setContractSendnum(BigDecimal contractSendnum) {
        this.contractSendnum = contractSendnum;
    }

    public BigDecimal getContractOremoney() {
        return contractOremoney;
    }

    public void setContractOremoney(BigDecimal contractOremoney) {
        this.contractOremoney = contractOremoney;
    }

    public BigDecimal getContractSendnumMoney() {
        return contractSendnumMoney;
    }

    public void setContractSendnumMoney(BigDecimal contractSendnumMoney) {
        this.contractSendnumMoney = contractSendnumMoney;
    }

    public List<SgSendgoodsGoodsReDomain> getSgSendgoodsGoodsReDomainList() {
        return sgSendgoodsGoodsReDomainList;
    }

    public void setSgSendgoodsGoodsReDomainList(List<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainList) {
        this.sgSendgoodsGoodsReDomainList = sgSendgoodsGoodsReDomainList;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this
     * object's list too.
     */
    public List<SgSendgoodsLogReDomain> getSgSendgoodsLogDomainList() {
        return sgSendgoodsLogDomainList;
    }

    /**
     * Keeps the caller's list reference; null is accepted and is what getSgSendgoodsLogDomainList
     * then returns.
     */
    public void setSgSendgoodsLogDomainList(List<SgSendgoodsLogReDomain> sgSendgoodsLogDomainList) {
        this.sgSendgoodsLogDomainList = sgSendgoodsLogDomainList;
    }

    public List<CrpUrechargeReDomain> getCrpUrechargeReDomainList() {
        return crpUrechargeReDomainList;
    }

    public void setCrpUrechargeReDomainList(List<CrpUrechargeReDomain> crpUrechargeReDomainList) {
        this.crpUrechargeReDomainList = crpUrechargeReDomainList;
    }

    public List<VdFaccountInfo> getVdFaccountInfoList() {
        return vdFaccountInfoList;
    }

    public void setVdFaccountInfoList(List<VdFaccountInfo> vdFaccountInfoList) {
        this.vdFaccountInfoList = vdFaccountInfoList;
    }

    public List<RebUpointsReDomain> getRebUpointsReDomainList() {
        return rebUpointsReDomainList;
    }

    public void setRebUpointsReDomainList(List<RebUpointsReDomain> rebUpointsReDomainList) {
        this.rebUpointsReDomainList = rebUpointsReDomainList;
    }
}
