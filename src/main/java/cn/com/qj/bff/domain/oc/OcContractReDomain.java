/*
 * Extends OcContractDomain with a list of goods lines and a list of settlement entries. Both are
 * stored by reference and start null, so a caller who edits a list after setting it changes what
 * this object returns.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;

public class OcContractReDomain extends OcContractDomain {
    private List<OcContractGoodsDomain> goodsList;
    private List<OcContractSettlDomain> ocContractSettlList;

    public List<OcContractGoodsDomain> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OcContractGoodsDomain> goodsList) {
        this.goodsList = goodsList;
    }

    public List<OcContractSettlDomain> getOcContractSettlList() {
        return ocContractSettlList;
    }

    public void setOcContractSettlList(List<OcContractSettlDomain> ocContractSettlList) {
        this.ocContractSettlList = ocContractSettlList;
    }
}
