/*
 * Flat, mutable record of one contract: Integer id and data state, many String codes and names for
 * channel, member, user, employee, company and tenant, BigDecimal amounts, a list of gift
 * SkuDomain entries and a list of SpScontractGoodsDomain lines. Each accessor only stores or
 * returns its field, so nothing is derived: totals are not summed from the goods list, and no two
 * fields are checked against each other. It extends no class, so all fields start null under the
 * implicit constructor and equals and hashCode compare identity only.
 */
package cn.com.qj.bff.domain.sp;

import cn.com.qj.bff.domain.oc.SkuDomain;

import java.math.BigDecimal;
import java.util.List;

public class SpScontractDomain {
    /**
     * Boxed Integer, null until set; unboxing it to int before setScontractId runs throws
     * NullPointerException.
     */
    private Integer scontractId;
    private String scontractCode;
    private Integer dataState;
    private String channelCode;
    /**
     * memberBcode, memberCode, memberBname and memberName are four separate Strings; setting one
     * never fills another.
     */
    private String memberBcode;
    private String appmanageIcode;
    private String contractDelcode;
    private String contractProperty;
    /**
     * Despite the name, elements are whole SkuDomain objects, each with its own id, code and
     * BigDecimal amounts, not bare ids; an empty list and null are both possible and stay
     * distinct.
     */
    private List<SkuDomain> giftSkuIdList;
    private String tenantCode;
    private String memberCode;
    private String memberBname;
    private String custrelCode;
    /**
     * The BigDecimal fields from here to goodsPmoney are set one by one; for example, goodsNum 2
     * and pricesetRefrice 50 leave contractMoney at whatever was set, not 100.
     */
    private BigDecimal pricesetRefrice;
    private BigDecimal goodsNum;
    private BigDecimal goodsWeight;
    private BigDecimal dataBweight;
    private BigDecimal contractInmoney;
    private BigDecimal contractMoney;
    private BigDecimal dataBnum;
    private BigDecimal dataBmoney;
    private BigDecimal goodsLogmoney;
    private BigDecimal goodsPmoney;
    /**
     * Goods lines kept as the caller's list; nothing here keeps goodsNum or contractMoney in step
     * with its contents.
     */
    private List<SpScontractGoodsDomain> spScontractGoodsDomainList;
    private String channelName;
    /**
     * contractUserurl is an ordinary String; it is neither parsed nor checked as a URL here.
     */
    private String contractUserurl;
    private String userCode;
    private String userName;
    private String memberName;
    /**
     * mschannelCode and mschannelName are separate from channelCode and channelName; setting one
     * pair leaves the other unchanged.
     */
    private String mschannelCode;
    private String mschannelName;
    private String companyCode;
    private String employeeCode;

    public Integer getScontractId() {
        return scontractId;
    }

    public void setScontractId(Integer scontractId) {
        this.scontractId = scontractId;
    }

    public String getScontractCode() {
        return scontractCode;
    }

    public void setScontractCode(String scontractCode) {
        this.scontractCode = scontractCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getContractDelcode() {
        return contractDelcode;
    }

    public void setContractDelcode(String contractDelcode) {
        this.contractDelcode = contractDelcode;
    }

    public String getContractProperty() {
        return contractProperty;
    }

    public void setContractProperty(String contractProperty) {
        this.contractProperty = contractProperty;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this contract's
     * gift entries.
     */
    public List<SkuDomain> getGiftSkuIdList() {
        return giftSkuIdList;
    }

    /**
     * Stores the caller's list by reference without copying; later edits the caller makes to it
     * show through getGiftSkuIdList.
     */
    public void setGiftSkuIdList(List<SkuDomain> giftSkuIdList) {
        this.giftSkuIdList = giftSkuIdList;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getCustrelCode() {
        return custrelCode;
    }

    public void setCustrelCode(String custrelCode) {
        this.custrelCode = custrelCode;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    /**
     * Any BigDecimal or null is accepted; compare values with compareTo, since equals also
     * compares scale, so 50.0 and 50.00 are not equal.
     */
    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public BigDecimal getDataBweight() {
        return dataBweight;
    }

    public void setDataBweight(BigDecimal dataBweight) {
        this.dataBweight = dataBweight;
    }

    public BigDecimal getContractInmoney() {
        return contractInmoney;
    }

    public void setContractInmoney(BigDecimal contractInmoney) {
        this.contractInmoney = contractInmoney;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    public BigDecimal getDataBnum() {
        return dataBnum;
    }

    public void setDataBnum(BigDecimal dataBnum) {
        this.dataBnum = dataBnum;
    }

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }

    public BigDecimal getGoodsLogmoney() {
        return goodsLogmoney;
    }

    public void setGoodsLogmoney(BigDecimal goodsLogmoney) {
        this.goodsLogmoney = goodsLogmoney;
    }

    public BigDecimal getGoodsPmoney() {
        return goodsPmoney;
    }

    public void setGoodsPmoney(BigDecimal goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public List<SpScontractGoodsDomain> getSpScontractGoodsDomainList() {
        return spScontractGoodsDomainList;
    }

    /**
     * Null is accepted and returned as is, so code iterating getSpScontractGoodsDomainList must
     * check for null first.
     */
    public void setSpScontractGoodsDomainList(List<SpScontractGoodsDomain> spScontractGoodsDomainList) {
        this.spScontractGoodsDomainList = spScontractGoodsDomainList;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getContractUserurl() {
        return contractUserurl;
    }

    public void setContractUserurl(String contractUserurl) {
        this.contractUserurl = contractUserurl;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMschannelCode() {
        return mschannelCode;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getMschannelName() {
        return mschannelName;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }
}
