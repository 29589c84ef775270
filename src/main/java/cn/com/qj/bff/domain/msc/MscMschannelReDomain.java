/*
 * Holds a single string property, mschannelPcode, which starts null.
 */
package cn.com.qj.bff.domain.msc;

public class MscMschannelReDomain {
    private String mschannelPcode;

    public String getMschannelPcode() {
        return mschannelPcode;
    }

    public void setMschannelPcode(String mschannelPcode) {
        this.mschannelPcode = mschannelPcode;
    }
}
