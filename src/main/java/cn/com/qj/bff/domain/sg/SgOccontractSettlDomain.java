/*
 * Holds two String values for a settlement entry, contractSettlBlance and contractSettlOpemo, both
 * null until set.
 */
package cn.com.qj.bff.domain.sg;

public class SgOccontractSettlDomain {
    /**
     * Held as a String, so no arithmetic, scale or numeric check applies here.
     */
    private String contractSettlBlance;
    private String contractSettlOpemo;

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
}
