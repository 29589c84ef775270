/*
 * Holds a single String, cflowPprocessCode, which starts null and is stored and returned as given.
 */
package cn.com.qj.bff.domain.sg;

public class SgCflowPprocessReDomain {
    private String cflowPprocessCode;

    public String getCflowPprocessCode() {
        return cflowPprocessCode;
    }

    public void setCflowPprocessCode(String cflowPprocessCode) {
        this.cflowPprocessCode = cflowPprocessCode;
    }
}
