/*
 * Holds one SKU's Integer id and String code plus three BigDecimal amounts, goodsPinprice,
 * goodsNum and goodsWeght, with plain accessors; SpScontractDomain keeps a list of these as its
 * gift entries.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

public class SkuDomain {
    private Integer skuId;
    private String skuCode;
    /**
     * BigDecimal keeps decimal amounts exact; compare them with compareTo, since equals also
     * compares scale and treats 2.0 and 2.00 as different.
     */
    private BigDecimal goodsPinprice;
    private BigDecimal goodsNum;
    private BigDecimal goodsWeght;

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

    public BigDecimal getGoodsPinprice() {
        return goodsPinprice;
    }

    public void setGoodsPinprice(BigDecimal goodsPinprice) {
        this.goodsPinprice = goodsPinprice;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsWeght() {
        return goodsWeght;
    }

    public void setGoodsWeght(BigDecimal goodsWeght) {
        this.goodsWeght = goodsWeght;
    }
}
