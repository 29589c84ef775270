/*
 * Plain holder for a tenant code and a log code, both strings that start null and are stored
 * unchecked.
 */
package cn.com.qj.bff.domain.da;

public class DaOrderLogReDomain {
    private String tenantCode;
    private String logCode;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getLogCode() {
        return logCode;
    }

    public void setLogCode(String logCode) {
        this.logCode = logCode;
    }
}
