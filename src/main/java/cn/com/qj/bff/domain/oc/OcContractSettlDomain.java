/*
 * Holds four settlement values, two strings and two BigDecimal amounts, each null until set and
 * stored as given.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

public class OcContractSettlDomain {
    /**
     * Typed as a String, unlike the two money fields below, so it carries no numeric value and
     * takes part in no arithmetic here.
     */
    private String contractSettlBlance;
    private String contractSettlOpemo;
    /**
     * Kept exactly as passed; this class does no rounding and no sums.
     */
    private BigDecimal contractSettlPmoney;
    private BigDecimal contractSettlRmoney;

    public String getContractSettlBlance() {
        return contractSettlBlance;
    }

    public void setContractSettlBlance(String contractSettlBlance) {
        this.contractSettlBlance = contractSettlBlance;
    }

    public String getContractSettlOpemo() {
        return contractSettlOpemo;
    }

    public void setContractSettlOpemo(String contractSettlOpemo) {
        this.contractSettlOpemo = contractSettlOpemo;
    }

    public BigDecimal getContractSettlPmoney() {
        return contractSettlPmoney;
    }

    public void setContractSettlPmoney(BigDecimal contractSettlPmoney) {
        this.contractSettlPmoney = contractSettlPmoney;
    }

    public BigDecimal getContractSettlRmoney() {
        return contractSettlRmoney;
    }

    public void setContractSettlRmoney(BigDecimal contractSettlRmoney) {
        this.contractSettlRmoney = contractSettlRmoney;
    }
}
