/*
 * Mutable bean holding an id, a code, a tenant code and a state number. Values are read and
 * written only through plain getters and setters, with no checks.
 */
package cn.com.qj.bff.domain.reb;

public class RebUpointsReDomain {
    private Integer upointsId;
    private String upointsCode;
    private String tenantCode;
    /**
     * Boxed Integer, so an unset state reads as null rather than 0, and callers unboxing it must
     * check for null first.
     */
    private Integer dataState;

    public Integer getUpointsId() {
        return upointsId;
    }

    public void setUpointsId(Integer upointsId) {
        this.upointsId = upointsId;
    }

    public String getUpointsCode() {
        return upointsCode;
    }

    public void setUpointsCode(String upointsCode) {
        this.upointsCode = upointsCode;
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
