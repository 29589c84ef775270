/*
 * Groups a contract bill code, warehouse name, tenant code and a BigDecimal goodsCweight with a
 * list of SgSendgoodsGoodsBean lines and an untyped settlement list. Every accessor stores or
 * returns its field as given; goodsCweight is set separately and never summed from the lines'
 * sendgoodsGoodsCweight.
 */
package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;
import java.util.List;

public class SgSendgoodsBean {
    private String contractBillcode;
    /**
     * Declared as List<Object>, so elements of any type are accepted and readers must check and
     * cast each one; a wrong cast fails only at read time with ClassCastException.
     */
    private List<Object> sgSendgoodsSettlDomainList;
    /**
     * Each line also carries its own contractBillcode, and nothing here keeps it equal to this
     * bean's value.
     */
    private List<SgSendgoodsGoodsBean> sgSendgoodsGoodsBeanList;
    private String warehouseName;
    private BigDecimal goodsCweight;
    private String tenantCode;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public List<Object> getSgSendgoodsSettlDomainList() {
        return sgSendgoodsSettlDomainList;
    }

    public void setSgSendgoodsSettlDomainList(List<Object> sgSendgoodsSettlDomainList) {
        this.sgSendgoodsSettlDomainList = sgSendgoodsSettlDomainList;
    }

    public List<SgSendgoodsGoodsBean> getSgSendgoodsGoodsBeanList() {
        return sgSendgoodsGoodsBeanList;
    }

    public void setSgSendgoodsGoodsBeanList(List<SgSendgoodsGoodsBean> sgSendgoodsGoodsBeanList) {
        this.sgSendgoodsGoodsBeanList = sgSendgoodsGoodsBeanList;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public BigDecimal getGoodsCweight() {
        return goodsCweight;
    }

    public void setGoodsCweight(BigDecimal goodsCweight) {
        this.goodsCweight = goodsCweight;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
