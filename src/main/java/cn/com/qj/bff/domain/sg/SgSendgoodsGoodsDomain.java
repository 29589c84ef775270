/*
 * Mutable bean for one line of a send-goods record. It refers back to its header through
 * sendgoodsCode and contractBillcode and carries SKU and goods identifiers, a unit, a warehouse
 * name, many BigDecimal quantities, weights, prices and amounts, a creation date, a state and a
 * tenant code. SgSendgoodsDomain holds a list of these, and SgSendgoodsGoodsReDomain extends the
 * class with two member name fields. No method computes or checks anything, so relations such as
 * price times quantity are not enforced here.
 */
package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;
import java.util.Date;

public class SgSendgoodsGoodsDomain {
    /**
     * The Integer id and the String sendgoodsGoodsCode both identify the line but are stored
     * independently.
     */
    private Integer sendgoodsGoodsId;
    private String sendgoodsGoodsCode;
    /**
     * sendgoodsCode names the header; nothing here checks that it matches the SgSendgoodsDomain
     * whose list holds this line.
     */
    private String sendgoodsCode;
    /**
     * sendgoodsGoodsOldcode is a second code string kept beside sendgoodsGoodsCode; neither setter
     * touches the other.
     */
    private String sendgoodsGoodsOldcode;
    private String contractBillcode;
    private String contractGoodsCode;
    /**
     * skuCode, skuNo and skuBarcode are three separate identifier strings; RsSkuReDomain carries
     * skuCode and skuNo under the same names.
     */
    private String skuCode;
    private String skuNo;
    private String skuBarcode;
    private String goodsNo;
    private String goodsName;
    /**
     * partsnameNumunit is a free String with no link to the numeric fields below.
     */
    private String partsnameNumunit;
    private String warehouseName;
    private String memberBcode;
    /**
     * goodsCamount, goodsNum and sendgoodsGoodsCamount are separate BigDecimal quantities;
     * ExcelExportTemplate.supplierSengGoodsHeadExcelParam lists goodsNum and sendgoodsGoodsCamount
     * as two separate columns.
     */
    private BigDecimal goodsCamount;
    private BigDecimal goodsNum;
    private BigDecimal sendgoodsGoodsCamount;
    /**
     * The weights sendgoodsGoodsCweight and goodsAhweight are kept apart from the counts; no field
     * ties a weight to a quantity.
     */
    private BigDecimal sendgoodsGoodsCweight;
    private BigDecimal goodsAhnum;
    private BigDecimal goodsAhweight;
    /**
     * contractGoodsArefnum is another independent BigDecimal count.
     */
    private BigDecimal contractGoodsArefnum;
    /**
     * pricesetNprice and contractGoodsPrice are two stored prices. The bean never derives one from
     * the other, nor contractGoodsMoney from price and quantity, so 3 units at 2.50 yield 7.50
     * only if the caller sets that value.
     */
    private BigDecimal pricesetNprice;
    /**
     * The currency string pricesetCurrency1 is separate from the header field pricesetCurrency;
     * nothing copies one into the other.
     */
    private String pricesetCurrency1;
    private BigDecimal contractGoodsPrice;
    private BigDecimal contractGoodsMoney;
    /**
     * contractSendnumMoney and contractOremoney are further independent amounts. Null means unset,
     * so summing them needs null checks.
     */
    private BigDecimal contractSendnumMoney;
    private BigDecimal contractOremoney;
    /**
     * An Integer, not a BigDecimal, and null until set.
     */
    private Integer contractGoodsAppraise;
    /**
     * Date is mutable and stored by reference, so later changes to the caller's Date object show
     * through getGmtCreate.
     */
    private Date gmtCreate;
    private String tenantCode;
    /**
     * Boxed Integer state, null until set and distinct from 0.
     */
    private Integer dataState;

    public Integer getSendgoodsGoodsId() {
        return sendgoodsGoodsId;
    }

    public void setSendgoodsGoodsId(Integer sendgoodsGoodsId) {
        this.sendgoodsGoodsId = sendgoodsGoodsId;
    }

    public String getSendgoodsGoodsCode() {
        return sendgoodsGoodsCode;
    }

    public void setSendgoodsGoodsCode(String sendgoodsGoodsCode) {
        this.sendgoodsGoodsCode = sendgoodsGoodsCode;
    }

    public String getSendgoodsCode() {
        return sendgoodsCode;
    }

    public void setSendgoodsCode(String sendgoodsCode) {
        this.sendgoodsCode = sendgoodsCode;
    }

    public String getSendgoodsGoodsOldcode() {
        return sendgoodsGoodsOldcode;
    }

    public void setSendgoodsGoodsOldcode(String sendgoodsGoodsOldcode) {
        this.sendgoodsGoodsOldcode = sendgoodsGoodsOldcode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getContractGoodsCode() {
        return contractGoodsCode;
    }

    public void setContractGoodsCode(String contractGoodsCode) {
        this.contractGoodsCode = contractGoodsCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getSendgoodsGoodsCamount() {
        return sendgoodsGoodsCamount;
    }

    public void setSendgoodsGoodsCamount(BigDecimal sendgoodsGoodsCamount) {
        this.sendgoodsGoodsCamount = sendgoodsGoodsCamount;
    }

    public BigDecimal getSendgoodsGoodsCweight() {
        return sendgoodsGoodsCweight;
    }

    public void setSendgoodsGoodsCweight(BigDecimal sendgoodsGoodsCweight) {
        this.sendgoodsGoodsCweight = sendgoodsGoodsCweight;
    }

    public BigDecimal getGoodsAhnum() {
        return goodsAhnum;
    }

    public void setGoodsAhnum(BigDecimal goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public BigDecimal getGoodsAhweight() {
        return goodsAhweight;
    }

    public void setGoodsAhweight(BigDecimal goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }

    public BigDecimal getContractGoodsArefnum() {
        return contractGoodsArefnum;
    }

    public void setContractGoodsArefnum(BigDecimal contractGoodsArefnum) {
        this.contractGoodsArefnum = contractGoodsArefnum;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public String getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public void setPricesetCurrency1(String pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }

    public BigDecimal getContractGoodsPrice() {
        return contractGoodsPrice;
    }

    /**
     * BigDecimal is immutable, so storing the caller's reference does not let the caller change
     * the price afterwards.
     */
    public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
        this.contractGoodsPrice = contractGoodsPrice;
    }

    public BigDecimal getContractGoodsMoney() {
        return contractGoodsMoney;
    }

    public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
        this.contractGoodsMoney = contractGoodsMoney;
    }

    public BigDecimal getContractSendnumMoney() {
        return contractSendnumMoney;
    }

    public void setContractSendnumMoney(BigDecimal contractSendnumMoney) {
        this.contractSendnumMoney = contractSendnumMoney;
    }

    public BigDecimal getContractOremoney() {
        return contractOremoney;
    }

    public void setContractOremoney(BigDecimal contractOremoney) {
        this.contractOremoney = contractOremoney;
    }

    public Integer getContractGoodsAppraise() {
        return contractGoodsAppraise;
    }

    public void setContractGoodsAppraise(Integer contractGoodsAppraise) {
        this.contractGoodsAppraise = contractGoodsAppraise;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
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
