/*
 * Mutable bean for a package under a send-goods record. It holds its own id and code, the
 * sendgoodsCode it belongs to, an express code and name, a package bill number, a state and a
 * tenant code. Getters and setters pass values through with no checks.
 */
package cn.com.qj.bff.domain.sg;

public class SgSendgoodsPackageDomain {
    private Integer sendgoodsPackageId;
    private String sendgoodsPackageCode;
    /**
     * sendgoodsCode is only a string reference, and nothing here enforces uniqueness, so several
     * packages may carry the same value.
     */
    private String sendgoodsCode;
    private String expressCode;
    private String expressName;
    /**
     * packageBillno is a String, so leading zeros or letters are kept as given.
     */
    private String packageBillno;
    /**
     * Boxed Integer, null until set and distinct from 0.
     */
    private Integer dataState;
    private String tenantCode;

    public Integer getSendgoodsPackageId() {
        return sendgoodsPackageId;
    }

    public void setSendgoodsPackageId(Integer sendgoodsPackageId) {
        this.sendgoodsPackageId = sendgoodsPackageId;
    }

    public String getSendgoodsPackageCode() {
        return sendgoodsPackageCode;
    }

    public void setSendgoodsPackageCode(String sendgoodsPackageCode) {
        this.sendgoodsPackageCode = sendgoodsPackageCode;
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
