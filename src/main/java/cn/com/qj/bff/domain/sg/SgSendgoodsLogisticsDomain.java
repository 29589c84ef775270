/*
 * Mutable bean for a logistics record: its own id, code and state, a package type and remark, an
 * express name and code, delivery and receipt address strings, an area name, a user code, the
 * contract bill code and a BigDecimal quantity. Getters and setters only pass values through; the
 * class derives nothing and checks nothing.
 */
package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;

public class SgSendgoodsLogisticsDomain {
    /**
     * Boxed Integer, null until set and distinct from 0.
     */
    private Integer dataState;
    private String sendgoodsLogisticsCode;
    private String tenantCode;
    private String packageType;
    /**
     * userOcode is a plain String; SgSendgoodsLogisticsReDomain adds a separate user bean field
     * without tying it to this code.
     */
    private String userOcode;
    private String goodsDeliveryArrdess;
    /**
     * expressName and expressCode form a pair that also appears on SgSendgoodsPackageDomain; the
     * two classes share no link beyond the field names.
     */
    private String expressName;
    private String expressCode;
    /**
     * contractBillcode is the only header reference here; this class carries no sendgoodsCode.
     */
    private String contractBillcode;
    private String areaName;
    /**
     * Delivery and receipt addresses are separate strings. The field names end in Arrdess and the
     * getter and setter names repeat that spelling, so any name-based mapping must match it
     * exactly.
     */
    private String goodsReceiptArrdess;
    /**
     * BigDecimal quantity, where null means not supplied rather than zero.
     */
    private BigDecimal goodsNum;
    private String packageRemark;
    private Integer sendgoodsLogisticsId;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getSendgoodsLogisticsCode() {
        return sendgoodsLogisticsCode;
    }

    public void setSendgoodsLogisticsCode(String sendgoodsLogisticsCode) {
        this.sendgoodsLogisticsCode = sendgoodsLogisticsCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getUserOcode() {
        return userOcode;
    }

    public void setUserOcode(String userOcode) {
        this.userOcode = userOcode;
    }

    public String getGoodsDeliveryArrdess() {
        return goodsDeliveryArrdess;
    }

    public void setGoodsDeliveryArrdess(String goodsDeliveryArrdess) {
        this.goodsDeliveryArrdess = goodsDeliveryArrdess;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getPackageRemark() {
        return packageRemark;
    }

    public void setPackageRemark(String packageRemark) {
        this.packageRemark = packageRemark;
    }

    public Integer getSendgoodsLogisticsId() {
        return sendgoodsLogisticsId;
    }

    public void setSendgoodsLogisticsId(Integer sendgoodsLogisticsId) {
        this.sendgoodsLogisticsId = sendgoodsLogisticsId;
    }
}
