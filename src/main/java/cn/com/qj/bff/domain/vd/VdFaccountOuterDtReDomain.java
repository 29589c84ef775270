/*
 * Holds only a BigDecimal order amount, which is null until set; there is no other state.
 */
package cn.com.qj.bff.domain.vd;

import java.math.BigDecimal;

public class VdFaccountOuterDtReDomain {
    private BigDecimal orderAmount;

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }
}
