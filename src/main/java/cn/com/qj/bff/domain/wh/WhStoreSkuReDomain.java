/*
 * Mutable holder for one store SKU record, with five String fields and one BigDecimal. Each getter
 * and setter returns or stores the reference exactly as given, with no checks or defaults, so
 * every field stays null until its setter runs.
 */
package cn.com.qj.bff.domain.wh;

import java.math.BigDecimal;

public class WhStoreSkuReDomain {
    private String skuNo;
    private String attribute;
    private String memberBcode;
    private String tenantCode;
    private String storeFlag;
    /**
     * BigDecimal keeps the exact decimal digits and their scale, so compare values with compareTo:
     * equals also weighs scale and treats 2.0 and 2.00 as different.
     */
    private BigDecimal goodsSupplynum;

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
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

    public String getStoreFlag() {
        return storeFlag;
    }

    public void setStoreFlag(String storeFlag) {
        this.storeFlag = storeFlag;
    }

    public BigDecimal getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }
}
