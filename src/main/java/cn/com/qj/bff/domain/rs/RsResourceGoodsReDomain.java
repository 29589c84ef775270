/*
 * Mutable bean of nine String fields that pairs a goods code and name with member, channel and
 * mschannel code/name pairs, plus a tenant code. Each field has one getter and one setter that
 * store and return the value as given, with no trimming, checks or defaults, so every field starts
 * as null until set.
 */
package cn.com.qj.bff.domain.rs;

public class RsResourceGoodsReDomain {
    private String goodsCode;
    private String memberCode;
    private String memberName;
    private String channelCode;
    private String channelName;
    /**
     * mschannelCode and mschannelName sit beside channelCode and channelName as a separate pair;
     * nothing here ties one pair to the other or keeps a code and its name in step.
     */
    private String mschannelCode;
    private String mschannelName;
    private String goodsName;
    private String tenantCode;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMschannelCode() {
        return mschannelCode;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getMschannelName() {
        return mschannelName;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
