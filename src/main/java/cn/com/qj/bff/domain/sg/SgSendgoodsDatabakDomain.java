/*
 * Mutable bean linking a backup record, by its own id and code, to a send-goods code, with a
 * content string, a state number and a tenant code. Getters and setters pass values through
 * unchanged.
 */
package cn.com.qj.bff.domain.sg;

public class SgSendgoodsDatabakDomain {
    private Integer sendgoodsDatabakId;
    private String sendgoodsDatabakCode;
    /**
     * The same field name, sendgoodsCode, appears in SgSendgoodsDomain, SgSendgoodsGoodsDomain and
     * SgSendgoodsPackageDomain; nothing in this class checks that the code exists there.
     */
    private String sendgoodsCode;
    /**
     * Content is held as one String, with no size limit applied here.
     */
    private String sendgoodsDatabakContent;
    private Integer dataState;
    private String tenantCode;

    public Integer getSendgoodsDatabakId() {
        return sendgoodsDatabakId;
    }

    public void setSendgoodsDatabakId(Integer sendgoodsDatabakId) {
        this.sendgoodsDatabakId = sendgoodsDatabakId;
    }

    public String getSendgoodsDatabakCode() {
        return sendgoodsDatabakCode;
    }

    public void setSendgoodsDatabakCode(String sendgoodsDatabakCode) {
        this.sendgoodsDatabakCode = sendgoodsDatabakCode;
    }

    public String getSendgoodsCode() {
        return sendgoodsCode;
    }

    public void setSendgoodsCode(String sendgoodsCode) {
        this.sendgoodsCode = sendgoodsCode;
    }

    public String getSendgoodsDatabakContent() {
        return sendgoodsDatabakContent;
    }

    public void setSendgoodsDatabakContent(String sendgoodsDatabakContent) {
        this.sendgoodsDatabakContent = sendgoodsDatabakContent;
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
