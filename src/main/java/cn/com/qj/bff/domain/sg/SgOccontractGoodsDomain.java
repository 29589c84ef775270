/*
 * Flat record of one contract goods line: String fields such as SKU, goods, contract bill,
 * warehouse and tenant codes, BigDecimal amounts, and a boxed Integer id. Every accessor only
 * stores or returns its field, so no amount is computed from another and each holds whatever the
 * caller set. All fields start null under the implicit no-argument constructor, and equals and
 * hashCode come from Object, so two lines with identical values are still unequal.
 * SgOccontractGoodsReDomain extends it without adding members, and SgOccontractReDomain holds a
 * list of these.
 */
package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;

public class SgOccontractGoodsDomain {
    /**
     * goodsSpec2 and the goodsProperty1 to goodsProperty3 fields are free-form Strings; nothing
     * here limits their length or content.
     */
    private String goodsSpec2;
    private String contractGoodsGtype;
    private String skuCode;
    private String pricesetCurrency1;
    /**
     * skuCode, skuBarcode and skuNo are three separate Strings; setting one never fills or checks
     * the others.
     */
    private String skuBarcode;
    private String contractGoodsCode;
    /**
     * pricesetNprice, contractGoodsPrice and contractGoodsPefprice are distinct BigDecimal values
     * kept side by side; this class never picks between or reconciles them, so which one a caller
     * reads is its own choice.
     */
    private BigDecimal pricesetNprice;
    private BigDecimal contractGoodsPrice;
    /**
     * contractGoodsSendnum and contractGoodsRefnum are stored independently of goodsNum; no setter
     * compares them, so any combination, for example goodsNum 10 and Sendnum 12, is kept as given.
     */
    private BigDecimal contractGoodsSendnum;
    private BigDecimal contractGoodsRefnum;
    /**
     * goodsDay is a String rather than a date or number type, so its format is whatever the caller
     * supplies and no parsing happens here.
     */
    private String goodsDay;
    private BigDecimal goodsCamount;
    private BigDecimal goodsNum;
    private BigDecimal goodsAhweight;
    private BigDecimal goodsAhnum;
    /**
     * contractGoodsMoney and contractGoodsInmoney are plain stored amounts, not derived from price
     * and quantity; a line with price 5 and goodsNum 3 keeps whatever money value was set, not 15.
     */
    private BigDecimal contractGoodsMoney;
    /**
     * contractBillcode has the same name and type as the field on SgSendgoodsBean,
     * SgSendgoodsGoodsBean and SgSendgoodsLogDomain, but no code here links these objects.
     */
    private String contractBillcode;
    private BigDecimal contractGoodsInmoney;
    private String memberBcode;
    private String ginfoCode;
    private String goodsContract;
    private String skuNo;
    private String warehouseName;
    /**
     * warehouseName and warehouseCode are set separately, so nothing keeps the name matching the
     * code.
     */
    private String warehouseCode;
    private String goodsNo;
    private String goodsProperty2;
    private String goodsProperty3;
    private String memberMcode;
    private String tenantCode;
    /**
     * A boxed Integer, so it is null until set, and unboxing it into an int before then throws
     * NullPointerException.
     */
    private Integer contractGoodsId;
    private String goodsProperty1;
    private BigDecimal contractGoodsPefprice;

    public String getGoodsSpec2() {
        return goodsSpec2;
    }

    public void setGoodsSpec2(String goodsSpec2) {
        this.goodsSpec2 = goodsSpec2;
    }

    public String getContractGoodsGtype() {
        return contractGoodsGtype;
    }

    public void setContractGoodsGtype(String contractGoodsGtype) {
        this.contractGoodsGtype = contractGoodsGtype;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public void setPricesetCurrency1(String pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public String getContractGoodsCode() {
        return contractGoodsCode;
    }

    public void setContractGoodsCode(String contractGoodsCode) {
        this.contractGoodsCode = contractGoodsCode;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    /**
     * Returns the stored BigDecimal itself; BigDecimal is immutable, so a caller cannot change
     * this line's value through the returned object.
     */
    public BigDecimal getContractGoodsPrice() {
        return contractGoodsPrice;
    }

    public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
        this.contractGoodsPrice = contractGoodsPrice;
    }

    public BigDecimal getContractGoodsSendnum() {
        return contractGoodsSendnum;
    }

    public void setContractGoodsSendnum(BigDecimal contractGoodsSendnum) {
        this.contractGoodsSendnum = contractGoodsSendnum;
    }

    public BigDecimal getContractGoodsRefnum() {
        return contractGoodsRefnum;
    }

    public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
        this.contractGoodsRefnum = contractGoodsRefnum;
    }

    public String getGoodsDay() {
        return goodsDay;
    }

    public void setGoodsDay(String goodsDay) {
        this.goodsDay = goodsDay;
    }

    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    /**
     * Accepts null or any value, negative or fractional included, since no range check runs; for
     * comparisons use compareTo, as equals treats 3.0 and 3.00 as different.
     */
    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsAhweight() {
        return goodsAhweight;
    }

    public void setGoodsAhweight(BigDecimal goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }

    public BigDecimal getGoodsAhnum() {
        return goodsAhnum;
    }

    public void setGoodsAhnum(BigDecimal goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public BigDecimal getContractGoodsMoney() {
        return contractGoodsMoney;
    }

    public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
        this.contractGoodsMoney = contractGoodsMoney;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public BigDecimal getContractGoodsInmoney() {
        return contractGoodsInmoney;
    }

    public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
        this.contractGoodsInmoney = contractGoodsInmoney;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public String getGoodsContract() {
        return goodsContract;
    }

    public void setGoodsContract(String goodsContract) {
        this.goodsContract = goodsContract;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsProperty2() {
        return goodsProperty2;
    }

    public void setGoodsProperty2(String goodsProperty2) {
        this.goodsProperty2 = goodsProperty2;
    }

    public String getGoodsProperty3() {
        return goodsProperty3;
    }

    public void setGoodsProperty3(String goodsProperty3) {
        this.goodsProperty3 = goodsProperty3;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    /**
     * Copied as given; nothing here checks it against any other object's tenant code.
     */
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getContractGoodsId() {
        return contractGoodsId;
    }

    public void setContractGoodsId(Integer contractGoodsId) {
        this.contractGoodsId = contractGoodsId;
    }

    public String getGoodsProperty1() {
        return goodsProperty1;
    }

    public void setGoodsProperty1(String goodsProperty1) {
        this.goodsProperty1 = goodsProperty1;
    }

    public BigDecimal getContractGoodsPefprice() {
        return contractGoodsPefprice;
    }

    public void setContractGoodsPefprice(BigDecimal contractGoodsPefprice) {
        this.contractGoodsPefprice = contractGoodsPefprice;
    }
}
