/*
 * Mutable record for one sendgoods log entry, linking contract bill and sendgoods codes with
 * express and package fields, a Date gmtUse, an Integer data state and a tenant code. Each
 * accessor only stores or returns its field, and all start null. SgSendgoodsLogReDomain extends it
 * unchanged, and SgSendgoodsReDomain holds lists of that subclass.
 */
package cn.com.qj.bff.domain.sg;

import java.util.Date;

public class SgSendgoodsLogDomain {
    private Integer sendgoodsLogId;
    private String sendgoodsLogCode;
    private Integer dataState;
    private String contractBillcode;
    private String sendgoodsCode;
    /**
     * expressCode and expressName are set independently, so nothing keeps them consistent with
     * each other.
     */
    private String expressCode;
    private String expressName;
    private String packageBillno;
    private String sendgoodsLogName;
    /**
     * java.util.Date is mutable and the getter returns the stored instance, so calling setTime on
     * the result changes this log entry; copy it first when a separate value is needed.
     */
    private Date gmtUse;
    private String tenantCode;

    public Integer getSendgoodsLogId() {
        return sendgoodsLogId;
    }

    public void setSendgoodsLogId(Integer sendgoodsLogId) {
        this.sendgoodsLogId = sendgoodsLogId;
    }

    public String getSendgoodsLogCode() {
        return sendgoodsLogCode;
    }

    public void setSendgoodsLogCode(String sendgoodsLogCode) {
        this.sendgoodsLogCode = sendgoodsLogCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getSendgoodsCode() {
        return sendgoodsCode;
    }

    public void setSendgoodsCode(String sendgoodsCode) {
        this.sendgoodsCode = sendgoodsCode;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getPackageBillno() {
        return packageBillno;
    }

    public void setPackageBillno(String packageBillno) {
        this.packageBillno = packageBillno;
    }

    public String getSendgoodsLogName() {
        return sendgoodsLogName;
    }

    public void setSendgoodsLogName(String sendgoodsLogName) {
        this.sendgoodsLogName = sendgoodsLogName;
    }

    public Date getGmtUse() {
        return gmtUse;
    }

    /**
     * Stores the caller's Date object itself, so later changes the caller makes to it also show up
     * here.
     */
    public void setGmtUse(Date gmtUse) {
        this.gmtUse = gmtUse;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
