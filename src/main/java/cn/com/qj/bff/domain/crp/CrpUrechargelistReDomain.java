/*
 * Holds two string properties; a bean-based binder such as Jackson names them rechargeUrl4 and
 * rechargeName8 from the getters, digits included.
 */
package cn.com.qj.bff.domain.crp;

public class CrpUrechargelistReDomain {
    private String rechargeUrl4;
    private String rechargeName8;

    public String getRechargeUrl4() {
        return rechargeUrl4;
    }

    public void setRechargeUrl4(String rechargeUrl4) {
        this.rechargeUrl4 = rechargeUrl4;
    }

    public String getRechargeName8() {
        return rechargeName8;
    }

    public void setRechargeName8(String rechargeName8) {
        this.rechargeName8 = rechargeName8;
    }
}
