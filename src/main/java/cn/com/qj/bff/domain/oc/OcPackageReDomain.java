/*
 * Pairs a String package code with a boxed Integer id; both start null, so unboxing getPackageId
 * before it is set throws NullPointerException.
 */
package cn.com.qj.bff.domain.oc;

public class OcPackageReDomain {
    private String packageCode;
    private Integer packageId;

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }
}
