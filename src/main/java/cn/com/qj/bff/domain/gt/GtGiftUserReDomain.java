/*
 * Plain data holder for giftUserId, giftUserCode, a tenant code and a data state, with no logic
 * beyond getters and setters.
 */
package cn.com.qj.bff.domain.gt;

public class GtGiftUserReDomain {
    /**
     * Integer wrappers, here and in dataState, keep an unset value as null instead of 0.
     */
    private Integer giftUserId;
    private String giftUserCode;
    private String tenantCode;
    private Integer dataState;

    public Integer getGiftUserId() {
        return giftUserId;
    }

    public void setGiftUserId(Integer giftUserId) {
        this.giftUserId = giftUserId;
    }

    public String getGiftUserCode() {
        return giftUserCode;
    }

    public void setGiftUserCode(String giftUserCode) {
        this.giftUserCode = giftUserCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
