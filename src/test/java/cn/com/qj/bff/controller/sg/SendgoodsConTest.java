package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.BffTestSupport;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SendgoodsConTest extends BffTestSupport {
    private static final String URL = "/web/sg/sendgoods/";

    @Test
    public void deliveryGetUpdateDelete() throws Exception {
        save("sg.sendgoods.saveSendgoods", "{'memberCode':'M001','contractMoney':12.50,'tenantCode':'" + TENANT
                + "','sgSendgoodsGoodsDomainList':[{'sendgoodsGoodsCamount':2,'contractGoodsPrice':6.25}]}");
        JsonNode sendgoods = call(URL + "getSendgoods.json", null, "sendgoodsId", "1");
        assertEquals("SENDGOODS1", sendgoods.path("sendgoodsCode").asText());
        assertEquals(12.5, sendgoods.path("contractMoney").asDouble(), 0);
        assertEquals(2, sendgoods.path("sgSendgoodsGoodsDomainList").get(0).path("sendgoodsGoodsCamount").asInt());

        assertSuccess(call(URL + "updateSendgoodsByMemberCode.json", null, "paramStr", "{'sendgoodsId':1,'memberCode':'M002','memberName':'二店'}"));
        sendgoods = call(URL + "getSendgoods.json", null, "sendgoodsId", "1");
        assertEquals("M002", sendgoods.path("goodsSupplierCode").asText());
        assertEquals("二店", sendgoods.path("goodsSupplierName").asText());

        assertSuccess(call(URL + "deleteSendgoods.json", null, "sendgoodsId", "1"));
        assertTrue(call(URL + "getSendgoods.json", null, "sendgoodsId", "1").isNull());
    }
}
