/*
 * Carries one user coupon's Integer id, String code, tenant code and Integer data state through
 * plain getters and setters, with no checks.
 */
package cn.com.qj.bff.domain.pm;

public class PmUserCouponReDomain {
    private Integer userCouponId;
    private String userCouponCode;
    private String tenantCode;
    /**
     * Boxed and null until set; compare two states with equals rather than ==, since == on Integer
     * objects tests identity outside the small cached range.
     */
    private Integer dataState;

    public Integer getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Integer userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getUserCouponCode() {
        return userCouponCode;
    }

    public void setUserCouponCode(String userCouponCode) {
        this.userCouponCode = userCouponCode;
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
