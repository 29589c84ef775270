/*
 * Extends the contract goods line with one extra BigDecimal quantity and inherits every field and
 * accessor of SpScontractGoodsDomain unchanged.
 */
package cn.com.qj.bff.domain.sp;

import java.math.BigDecimal;

public class SpScontractGoodsReDomain extends SpScontractGoodsDomain {
    private BigDecimal contractGoodsSendnum;

    public BigDecimal getContractGoodsSendnum() {
        return contractGoodsSendnum;
    }

    public void setContractGoodsSendnum(BigDecimal contractGoodsSendnum) {
        this.contractGoodsSendnum = contractGoodsSendnum;
    }
}
