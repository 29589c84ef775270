package cn.com.qj.bff.domain.sg;

import cn.com.qj.bff.domain.crp.CrpUrechargeReDomain;
import cn.com.qj.bff.domain.reb.RebUpointsReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class SgSendgoodsReDomain extends SgSendgoodsDomain {
    private String warehouseCode;
    private String pricesetCurrency;
    private String sendgoodsRemark;
    private String mscFlag;
    private String mscTypeFlag;
    private BigDecimal dataBnum;
    private BigDecimal contractSendnum;
    private BigDecimal contractOremoney;
    private BigDecimal contractSendnumMoney;
    private String memberBcode;
    private BigDecimal contractMoney;
    private String roadName;
    private BigDecimal contractInvamt;
    private BigDecimal goodsNum;
    private BigDecimal dataBweight;
    private BigDecimal dataBmoney;
    private Date gmtCreate;
    private Date sendgoodsGddate;
    private String tranType;
    private String contractType;
    private String goodsReceiptArrdess;
    private String memberGname;
    private List<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainList;
    private String memberBname;
    private Date gmtModified;
    private List<SgSendgoodsLogReDomain> sgSendgoodsLogDomainList;
    private String userQuality;
    private String areaName;
    private String employeeName;
    private List<CrpUrechargeReDomain> crpUrechargeReDomainList;
    private List<VdFaccountInfo> vdFaccountInfoList;
    private List<RebUpointsReDomain> rebUpointsReDomainList;
    private String appmanageIcode;
    private String pricesetCurrency1;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getPricesetCurrency() {
        return pricesetCurrency;
    }

    public void setPricesetCurrency(String pricesetCurrency) {
        this.pricesetCurrency = pricesetCurrency;
    }

    public String getSendgoodsRemark() {
        return sendgoodsRemark;
    }

    public void setSendgoodsRemark(String sendgoodsRemark) {
        this.sendgoodsRemark = sendgoodsRemark;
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

    public BigDecimal getDataBnum() {
        return dataBnum;
    }

    public void setDataBnum(BigDecimal dataBnum) {
        this.dataBnum = dataBnum;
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

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public BigDecimal getContractInvamt() {
        return contractInvamt;
    }

    public void setContractInvamt(BigDecimal contractInvamt) {
        this.contractInvamt = contractInvamt;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getDataBweight() {
        return dataBweight;
    }

    public void setDataBweight(BigDecimal dataBweight) {
        this.dataBweight = dataBweight;
    }

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getSendgoodsGddate() {
        return sendgoodsGddate;
    }

    public void setSendgoodsGddate(Date sendgoodsGddate) {
        this.sendgoodsGddate = sendgoodsGddate;
    }

    public String getTranType() {
        return tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
    }

    public String getMemberGname() {
        return memberGname;
    }

    public void setMemberGname(String memberGname) {
        this.memberGname = memberGname;
    }

    public List<SgSendgoodsGoodsReDomain> getSgSendgoodsGoodsReDomainList() {
        return sgSendgoodsGoodsReDomainList;
    }

    public void setSgSendgoodsGoodsReDomainList(List<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainList) {
        this.sgSendgoodsGoodsReDomainList = sgSendgoodsGoodsReDomainList;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public List<SgSendgoodsLogReDomain> getSgSendgoodsLogDomainList() {
        return sgSendgoodsLogDomainList;
    }

    public void setSgSendgoodsLogDomainList(List<SgSendgoodsLogReDomain> sgSendgoodsLogDomainList) {
        this.sgSendgoodsLogDomainList = sgSendgoodsLogDomainList;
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

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public void setPricesetCurrency1(String pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }
}
