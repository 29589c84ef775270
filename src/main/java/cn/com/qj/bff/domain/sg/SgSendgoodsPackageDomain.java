package cn.com.qj.bff.domain.sg;

public class SgSendgoodsPackageDomain {
    private Integer sendgoodsPackageId;
    private String sendgoodsPackageCode;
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
