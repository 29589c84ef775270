/*
 * Holds opuserCode, opuserName, a payment memo, the gmtCreate and gmtModified times and a data
 * state, with no logic beyond accessors.
 */
package cn.com.qj.bff.domain.pte;

import java.util.Date;

public class PtePtradeReDomain {
    private String opuserCode;
    private String paymentMemo;
    private String opuserName;
    /**
     * java.util.Date is mutable and the setters store the reference they are given, so changing
     * that Date later also changes what getGmtCreate and getGmtModified return.
     */
    private Date gmtCreate;
    private Date gmtModified;
    /**
     * Integer, so an unset value reads as null, not 0.
     */
    private Integer dataState;

    public String getOpuserCode() {
        return opuserCode;
    }

    public void setOpuserCode(String opuserCode) {
        this.opuserCode = opuserCode;
    }

    public String getPaymentMemo() {
        return paymentMemo;
    }

    public void setPaymentMemo(String paymentMemo) {
        this.paymentMemo = paymentMemo;
    }

    public String getOpuserName() {
        return opuserName;
    }

    public void setOpuserName(String opuserName) {
        this.opuserName = opuserName;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
