/*
 * Holds one record keyed by a sendgoods code: a boxed Integer id, its own data code, a String
 * content, an Integer data state and a tenant code. Accessors only store and return fields, and
 * SgSendgoodsDataReDomain extends this class without adding members.
 */
package cn.com.qj.bff.domain.sg;

public class SgSendgoodsDataDomain {
    private Integer sendgoodsDataId;
    private String sendgoodsDataCode;
    private String sendgoodsCode;
    /**
     * Any String is accepted, with no length, format or null check, and getSendgoodsDataContent
     * returns exactly what was set.
     */
    private String sendgoodsDataContent;
    private Integer dataState;
    private String tenantCode;

    public Integer getSendgoodsDataId() {
        return sendgoodsDataId;
    }

    public void setSendgoodsDataId(Integer sendgoodsDataId) {
        this.sendgoodsDataId = sendgoodsDataId;
    }

    public String getSendgoodsDataCode() {
        return sendgoodsDataCode;
    }

    public void setSendgoodsDataCode(String sendgoodsDataCode) {
        this.sendgoodsDataCode = sendgoodsDataCode;
    }

    public String getSendgoodsCode() {
        return sendgoodsCode;
    }

    public void setSendgoodsCode(String sendgoodsCode) {
        this.sendgoodsCode = sendgoodsCode;
    }

    public String getSendgoodsDataContent() {
        return sendgoodsDataContent;
    }

    public void setSendgoodsDataContent(String sendgoodsDataContent) {
        this.sendgoodsDataContent = sendgoodsDataContent;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
