package cn.com.qj.bff.domain.ct;

public class CtCustrelReDomain {
    private String custrelCode;
    private String custrelName;

    public String getCustrelCode() {
        return custrelCode;
    }

    public void setCustrelCode(String custrelCode) {
        this.custrelCode = custrelCode;
    }

    public String getCustrelName() {
        return custrelName;
    }

    public void setCustrelName(String custrelName) {
        this.custrelName = custrelName;
    }
}
