package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;

public class SgSendgoodsGoodsDomain {
    private Integer sendgoodsGoodsId;
    private String sendgoodsGoodsCode;
    private Integer dataState;
    private BigDecimal sendgoodsGoodsCamount;
    private BigDecimal contractGoodsPrice;
    private BigDecimal contractGoodsMoney;
    private BigDecimal contractSendnumMoney;
    private BigDecimal contractOremoney;
    private String sendgoodsGoodsOldcode;
    private String contractBillcode;
    private BigDecimal sendgoodsGoodsCweight;
    private String tenantCode;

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

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public BigDecimal getSendgoodsGoodsCamount() {
        return sendgoodsGoodsCamount;
    }

    public void setSendgoodsGoodsCamount(BigDecimal sendgoodsGoodsCamount) {
        this.sendgoodsGoodsCamount = sendgoodsGoodsCamount;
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

    public BigDecimal getSendgoodsGoodsCweight() {
        return sendgoodsGoodsCweight;
    }

    public void setSendgoodsGoodsCweight(BigDecimal sendgoodsGoodsCweight) {
        this.sendgoodsGoodsCweight = sendgoodsGoodsCweight;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
