/*
 * Extends SgSendgoodsGoodsDomain with two plain string properties, memberMname and memberName, so
 * it can be used wherever the base line type is expected.
 */
package cn.com.qj.bff.domain.sg;

public class SgSendgoodsGoodsReDomain extends SgSendgoodsGoodsDomain {
    private String memberMname;
    private String memberName;

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
