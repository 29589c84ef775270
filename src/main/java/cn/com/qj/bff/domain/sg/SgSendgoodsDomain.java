/*
 * Mutable header bean for a send-goods record: identifiers, contract and member references,
 * supplier and warehouse data, BigDecimal quantity, weight and money fields, three dates, a state
 * number and two child lists. Line items go in sgSendgoodsGoodsDomainList as
 * SgSendgoodsGoodsDomain objects, which carry the same sendgoodsCode field name; the second list
 * is typed only as Object. The class holds data and derives nothing, so header totals and line
 * values are kept in step only by whoever builds the bean.
 */
package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class SgSendgoodsDomain {
    /**
     * The Integer id is stored independently of the String sendgoodsCode, and neither setter fills
     * the other.
     */
    private Integer sendgoodsId;
    private String sendgoodsCode;
    /**
     * contractBillcode is a field name shared with SgOccontractDomain, SgSendgoodsGoodsDomain and
     * SgSendgoodsLogisticsDomain; this class keeps only the string, not a reference to those
     * objects.
     */
    private String contractBillcode;
    private String contractType;
    private String tranType;
    /**
     * Member fields come as code and name pairs (memberCode/memberName, memberBcode/memberBname),
     * plus memberGname, which has no matching code here. Setting a code never updates its name.
     */
    private String memberCode;
    private String memberName;
    private String memberBcode;
    private String memberBname;
    private String memberGname;
    /**
     * Supplier and warehouse are each a code/name pair with no consistency check between code and
     * name.
     */
    private String goodsSupplierCode;
    private String goodsSupplierName;
    private String warehouseCode;
    private String warehouseName;
    private String roadName;
    private String goodsReceiptArrdess;
    /**
     * pricesetCurrency is a free String; the amounts below carry no currency of their own.
     */
    private String pricesetCurrency;
    private String sendgoodsRemark;
    /**
     * goodsNum/dataBnum and goodsWeight/dataBweight are parallel BigDecimal pairs. Each is set on
     * its own, and none is summed from the line list.
     */
    private BigDecimal goodsNum;
    private BigDecimal dataBnum;
    private BigDecimal goodsWeight;
    private BigDecimal dataBweight;
    /**
     * goodsMoney, contractMoney, dataBmoney and contractInvamt are independent amounts;
     * contractMoney is also the key for the money column in
     * ExcelExportTemplate.SendgoodsAudiPageExcelParam.
     */
    private BigDecimal goodsMoney;
    private BigDecimal contractMoney;
    private BigDecimal dataBmoney;
    private BigDecimal contractInvamt;
    /**
     * java.util.Date is mutable and the setters store the given reference, so a caller that later
     * changes its Date object also changes this bean's value. The getters likewise hand out the
     * stored object.
     */
    private Date sendgoodsGddate;
    private Date gmtCreate;
    private Date gmtModified;
    /**
     * tenantCode is a plain String that also appears on SgSendgoodsGoodsDomain; this class does
     * not copy it down to the line items.
     */
    private String tenantCode;
    /**
     * Boxed Integer state, null until set and distinct from 0.
     */
    private Integer dataState;
    /**
     * Holds the list reference as given, not a copy. It stays null until set, so callers iterating
     * it must check for null, and later changes to the caller's list change what this bean holds.
     */
    private List<SgSendgoodsGoodsDomain> sgSendgoodsGoodsDomainList;
    /**
     * Typed as List<Object>, so elements carry no compile-time type and readers must cast them.
     */
    private List<Object> sgSendgoodsSettlDomainList;

    public Integer getSendgoodsId() {
        return sendgoodsId;
    }

    public void setSendgoodsId(Integer sendgoodsId) {
        this.sendgoodsId = sendgoodsId;
    }

    public String getSendgoodsCode() {
        return sendgoodsCode;
    }

    public void setSendgoodsCode(String sendgoodsCode) {
        this.sendgoodsCode = sendgoodsCode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getTranType() {
        return tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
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

    public String getMemberGname() {
        return memberGname;
    }

    public void setMemberGname(String memberGname) {
        this.memberGname = memberGname;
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

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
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

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }

    public BigDecimal getContractInvamt() {
        return contractInvamt;
    }

    public void setContractInvamt(BigDecimal contractInvamt) {
        this.contractInvamt = contractInvamt;
    }

    public Date getSendgoodsGddate() {
        return sendgoodsGddate;
    }

    public void setSendgoodsGddate(Date sendgoodsGddate) {
        this.sendgoodsGddate = sendgoodsGddate;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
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

    public List<SgSendgoodsGoodsDomain> getSgSendgoodsGoodsDomainList() {
        return sgSendgoodsGoodsDomainList;
    }

    public void setSgSendgoodsGoodsDomainList(List<SgSendgoodsGoodsDomain> sgSendgoodsGoodsDomainList) {
        this.sgSendgoodsGoodsDomainList = sgSendgoodsGoodsDomainList;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this bean.
     */
    public List<Object> getSgSendgoodsSettlDomainList() {
        return sgSendgoodsSettlDomainList;
    }

    public void setSgSendgoodsSettlDomainList(List<Object> sgSendgoodsSettlDomainList) {
        this.sgSendgoodsSettlDomainList = sgSendgoodsSettlDomainList;
    }
}
