/*
 * Holds one line entry of a TaTransferaBean: a BigDecimal amount plus three string fields, with
 * plain getters and setters and no checks.
 */
package cn.com.qj.bff.domain.sh;

import java.math.BigDecimal;

public class TaTransferaListBean {
    /**
     * BigDecimal keeps the scale it was built with, so 5.0 and 5.00 differ under equals but match
     * under compareTo; compare amounts with compareTo.
     */
    private BigDecimal transferaListMoney;
    private String transferaListFtype;
    private String transferaListUcode;
    private String transferaListRemark;

    public BigDecimal getTransferaListMoney() {
        return transferaListMoney;
    }

    public void setTransferaListMoney(BigDecimal transferaListMoney) {
        this.transferaListMoney = transferaListMoney;
    }

    public String getTransferaListFtype() {
        return transferaListFtype;
    }

    public void setTransferaListFtype(String transferaListFtype) {
        this.transferaListFtype = transferaListFtype;
    }

    public String getTransferaListUcode() {
        return transferaListUcode;
    }

    public void setTransferaListUcode(String transferaListUcode) {
        this.transferaListUcode = transferaListUcode;
    }

    public String getTransferaListRemark() {
        return transferaListRemark;
    }

    public void setTransferaListRemark(String transferaListRemark) {
        this.transferaListRemark = transferaListRemark;
    }
}
