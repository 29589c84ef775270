/*
 * Holds only an Integer data state, which stays null until set.
 */
package cn.com.qj.bff.domain.vd;

public class VdMemberAccountReDomain {
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
