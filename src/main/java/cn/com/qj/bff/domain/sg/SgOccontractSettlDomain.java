package cn.com.qj.bff.domain.sg;

public class SgOccontractSettlDomain {
    private String contractSettlBlance;

    public String getContractSettlBlance() {
        return contractSettlBlance;
    }

    public void setContractSettlBlance(String contractSettlBlance) {
        this.contractSettlBlance = contractSettlBlance;
    }
}
