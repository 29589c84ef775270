package cn.com.qj.bff.domain.sg;

import java.math.BigDecimal;

public class SgOccontractDomain {
    private BigDecimal dataBmoney;

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }
}
