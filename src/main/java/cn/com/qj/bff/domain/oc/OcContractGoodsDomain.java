/*
 * Mutable data holder for one goods line of a contract: codes that tie it to a bill and a SKU,
 * goods names and spec, a currency, several BigDecimal quantities and amounts, tenant and data
 * state. It holds values only: no setter checks or converts its argument, and every field is null
 * until set.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

public class OcContractGoodsDomain {
    private Integer contractGoodsId;
    private String contractGoodsCode;
    /**
     * Same field name as in OcContractDomain; nothing here enforces that the two values match.
     */
    private String contractBillcode;
    private String skuCode;
    private String skuNo;
    private String goodsNo;
    private String goodsName;
    private String goodsSpec1;
    /**
     * A string held apart from the amounts; no currency conversion happens in this class.
     */
    private String pricesetCurrency1;
    /**
     * BigDecimal values keep their scale as given, so equals treats 3.0 and 3.00 as different,
     * while compareTo treats them as equal.
     */
    private BigDecimal goodsCamount;
    /**
     * BigDecimal, so fractional quantities such as 1.5 are kept exactly.
     */
    private BigDecimal goodsNum;
    private BigDecimal contractGoodsPrice;
    /**
     * Stored, not computed: setting contractGoodsPrice to 2.50 and goodsNum to 3 leaves this field
     * unchanged rather than making it 7.50, so the caller must set it separately.
     */
    private BigDecimal contractGoodsMoney;
    /**
     * contractGoodsSendnum and contractGoodsRefnum are independent of goodsNum; no check here
     * keeps them within it.
     */
    private BigDecimal contractGoodsSendnum;
    private BigDecimal contractGoodsRefnum;
    private String tenantCode;
    /**
     * Integer, like contractGoodsId, so an unset value is null rather than 0.
     */
    private Integer dataState;

    public Integer getContractGoodsId() {
        return contractGoodsId;
    }

    public void setContractGoodsId(Integer contractGoodsId) {
        this.contractGoodsId = contractGoodsId;
    }

    public String getContractGoodsCode() {
        return contractGoodsCode;
    }

    public void setContractGoodsCode(String contractGoodsCode) {
        this.contractGoodsCode = contractGoodsCode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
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

    public String getGoodsSpec1() {
        return goodsSpec1;
    }

    public void setGoodsSpec1(String goodsSpec1) {
        this.goodsSpec1 = goodsSpec1;
    }

    public String getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public void setPricesetCurrency1(String pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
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

    public BigDecimal getContractGoodsPrice() {
        return contractGoodsPrice;
    }

    public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
        this.contractGoodsPrice = contractGoodsPrice;
    }

    public BigDecimal getContractGoodsMoney() {
        return contractGoodsMoney;
    }

    public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
        this.contractGoodsMoney = contractGoodsMoney;
    }

    public BigDecimal getContractGoodsSendnum() {
        return contractGoodsSendnum;
    }

    public void setContractGoodsSendnum(BigDecimal contractGoodsSendnum) {
        this.contractGoodsSendnum = contractGoodsSendnum;
    }

    public BigDecimal getContractGoodsRefnum() {
        return contractGoodsRefnum;
    }

    public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
        this.contractGoodsRefnum = contractGoodsRefnum;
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
