package cn.com.qj.bff.domain.sp;

import java.math.BigDecimal;

public class SpScontractGoodsDomain {
    private Integer scontractGoodsId;
    private String scontractGoodsCode;
    private Integer dataState;
    private BigDecimal goodsCweight;
    private BigDecimal contractGoodsPrice;
    private BigDecimal goodsNum;
    private BigDecimal pricesetRefrice;
    private BigDecimal pricesetNprice;
    private String memberBcode;
    private String memberBname;
    private String goodsName;
    private BigDecimal goodsCamount;
    private BigDecimal goodsWeight;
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

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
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

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
