/*
 * Describes one goods line inside an SgSendgoodsBean: the contract goods code and contract bill
 * code as Strings, plus two BigDecimal amounts, sendgoodsGoodsCamount and sendgoodsGoodsCweight.
 */
package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;

public class SgSendgoodsGoodsBean {
    private String contractGoodsCode;
    private String contractBillcode;
    /**
     * Both amounts are stored as given, with no sign or scale check; the enclosing SgSendgoodsBean
     * keeps its own goodsCweight rather than summing these.
     */
    private BigDecimal sendgoodsGoodsCamount;
    private BigDecimal sendgoodsGoodsCweight;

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
}
