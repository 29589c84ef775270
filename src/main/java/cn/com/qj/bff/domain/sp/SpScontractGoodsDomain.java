/*
 * Represents one goods line of a contract, joined to its parent by scontractCode and carrying SKU
 * and goods identifiers, several BigDecimal figures, member codes and names, channel and employee
 * codes, and a tenant. It is only a mutable holder: no field is derived from another.
 * SpScontractGoodsReDomain extends it with one more quantity, so any change here also reaches that
 * subclass.
 */
package cn.com.qj.bff.domain.sp;

import java.math.BigDecimal;

public class SpScontractGoodsDomain {
    /**
     * Null until the record has an id; boxed types are used throughout so that an unset field
     * stays null instead of defaulting to 0.
     */
    private Integer scontractGoodsId;
    private String scontractGoodsCode;
    /**
     * Links the line to its parent contract, and nothing here stops several lines from sharing one
     * value.
     */
    private String scontractCode;
    private Integer dataState;
    /**
     * skuId, skuCode and skuNo are set independently and no setter checks one against another, so
     * a caller can leave them inconsistent.
     */
    private Integer skuId;
    private String skuCode;
    private String skuNo;
    private String goodsNo;
    private String ginfoCode;
    /**
     * All amounts, weights and counts use BigDecimal, so decimal fractions are kept exactly; doing
     * the arithmetic in double would bring rounding error.
     */
    private BigDecimal goodsCweight;
    /**
     * Price, quantity and goodsCamount are stored, not computed: setting contractGoodsPrice to 10
     * and goodsNum to 3 leaves goodsCamount at whatever value was last set.
     */
    private BigDecimal contractGoodsPrice;
    /**
     * Because it is a BigDecimal, the quantity can hold fractional values such as 2.5, not only
     * whole units.
     */
    private BigDecimal goodsNum;
    private BigDecimal pricesetRefrice;
    private BigDecimal pricesetNprice;
    private String memberBcode;
    private String memberBname;
    private String goodsName;
    private BigDecimal goodsCamount;
    /**
     * goodsWeight and goodsCweight are two independent fields, and setting one never updates the
     * other.
     */
    private BigDecimal goodsWeight;
    private String scontractGoodsRemark;
    /**
     * Another BigDecimal quantity kept apart from goodsNum; nothing in this class relates the two.
     */
    private BigDecimal scontractGoodsRefnum;
    private String mschannelCode;
    private String memberCcode;
    private String employeeCode;
    /**
     * Scopes the line to a tenant; no check ties it to the tenant of the parent contract.
     */
    private String tenantCode;

    public Integer getScontractGoodsId() {
        return scontractGoodsId;
    }

    public void setScontractGoodsId(Integer scontractGoodsId) {
        this.scontractGoodsId = scontractGoodsId;
    }

    public String getScontractGoodsCode() {
        return scontractGoodsCode;
    }

    public void setScontractGoodsCode(String scontractGoodsCode) {
        this.scontractGoodsCode = scontractGoodsCode;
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

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public BigDecimal getGoodsCweight() {
        return goodsCweight;
    }

    public void setGoodsCweight(BigDecimal goodsCweight) {
        this.goodsCweight = goodsCweight;
    }

    public BigDecimal getContractGoodsPrice() {
        return contractGoodsPrice;
    }

    public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
        this.contractGoodsPrice = contractGoodsPrice;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Returns the stored value, which is null when it was never set, so callers doing arithmetic
     * must guard against null before calling add or multiply.
     */
    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getScontractGoodsRemark() {
        return scontractGoodsRemark;
    }

    public void setScontractGoodsRemark(String scontractGoodsRemark) {
        this.scontractGoodsRemark = scontractGoodsRemark;
    }

    public BigDecimal getScontractGoodsRefnum() {
        return scontractGoodsRefnum;
    }

    public void setScontractGoodsRefnum(BigDecimal scontractGoodsRefnum) {
        this.scontractGoodsRefnum = scontractGoodsRefnum;
    }

    public String getMschannelCode() {
        return mschannelCode;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
