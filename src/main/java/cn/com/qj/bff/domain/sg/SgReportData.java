/*
 * Mutable pair of Integer counters, shelveOrder and failOrder, each null until set. The class does
 * no arithmetic on them and keeps no link between the two.
 */
package cn.com.qj.bff.domain.sg;

public class SgReportData {
    private Integer shelveOrder;
    private Integer failOrder;

    public Integer getShelveOrder() {
        return shelveOrder;
    }

    public void setShelveOrder(Integer shelveOrder) {
        this.shelveOrder = shelveOrder;
    }

    public Integer getFailOrder() {
        return failOrder;
    }

    public void setFailOrder(Integer failOrder) {
        this.failOrder = failOrder;
    }
}
