/*
 * Extends SgOccontractDomain with a list of goods lines and a list of settlement entries, each
 * held by the reference passed to its setter and null until set.
 */
package cn.com.qj.bff.domain.sg;

import java.util.List;

public class SgOccontractReDomain extends SgOccontractDomain {
    /**
     * Typed to the base SgOccontractGoodsDomain, so it also accepts SgOccontractGoodsReDomain
     * elements.
     */
    private List<SgOccontractGoodsDomain> sgOccontractGoodsDomainList;
    private List<SgOccontractSettlDomain> sgOccontractSettlDomainList;

    public List<SgOccontractGoodsDomain> getSgOccontractGoodsDomainList() {
        return sgOccontractGoodsDomainList;
    }

    public void setSgOccontractGoodsDomainList(List<SgOccontractGoodsDomain> sgOccontractGoodsDomainList) {
        this.sgOccontractGoodsDomainList = sgOccontractGoodsDomainList;
    }

    public List<SgOccontractSettlDomain> getSgOccontractSettlDomainList() {
        return sgOccontractSettlDomainList;
    }

    public void setSgOccontractSettlDomainList(List<SgOccontractSettlDomain> sgOccontractSettlDomainList) {
        this.sgOccontractSettlDomainList = sgOccontractSettlDomainList;
    }
}
