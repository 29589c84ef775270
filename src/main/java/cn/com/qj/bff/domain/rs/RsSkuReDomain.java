/*
 * Mutable bean for one SKU row: an integer id, string codes and numbers, an operation state, three
 * BigDecimal amounts, and the goods, member and tenant codes it belongs to. The getters and
 * setters only pass values through, so any rule on the amounts or codes must be kept by whoever
 * fills the bean.
 */
package cn.com.qj.bff.domain.rs;

import java.math.BigDecimal;

public class RsSkuReDomain {
    private Integer skuId;
    private String skuCode;
    private String skuNo;
    private String goodsType;
    /**
     * Boxed Integer, so null means not set and is distinct from any state number.
     */
    private Integer dataOpbillstate;
    /**
     * BigDecimal keeps decimal quantities and prices exact; compare them with compareTo, since
     * equals also compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal goodsSupplynum;
    private BigDecimal pricesetNprice;
    /**
     * Stored separately from pricesetNprice; the bean never derives one price from the other.
     */
    private BigDecimal pricesetRefrice;
    private String goodsCode;
    private String memberCode;
    private String tenantCode;

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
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

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public Integer getDataOpbillstate() {
        return dataOpbillstate;
    }

    public void setDataOpbillstate(Integer dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    public BigDecimal getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
