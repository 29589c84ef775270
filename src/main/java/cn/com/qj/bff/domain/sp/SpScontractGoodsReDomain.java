package cn.com.qj.bff.domain.sp;

import java.math.BigDecimal;

public class SpScontractGoodsReDomain extends SpScontractGoodsDomain {
    private String scontractCode;
    private String goodsNo;
    private String ginfoCode;
    private String scontractGoodsRemark;
    private BigDecimal scontractGoodsRefnum;
    private BigDecimal contractGoodsSendnum;

    public String getScontractCode() {
        return scontractCode;
    }

    public void setScontractCode(String scontractCode) {
        this.scontractCode = scontractCode;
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

    public BigDecimal getContractGoodsSendnum() {
        return contractGoodsSendnum;
    }

    public void setContractGoodsSendnum(BigDecimal contractGoodsSendnum) {
        this.contractGoodsSendnum = contractGoodsSendnum;
    }
}
