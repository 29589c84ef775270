package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.BffTestSupport;

import com.fasterxml.jackson.databind.JsonNode;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.util.Map;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ContractEngineConTest extends BffTestSupport {
    private static final String URL = "/web/oc/contractEngine/";

    private void saveContract(String contractBillcode, int dataState) {
        save("oc.contract.saveContract", "{'contractBillcode':'" + contractBillcode + "','memberBcode':'M001','dataState':" + dataState
                + ",'tenantCode':'" + TENANT + "'}");
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void sendContractNextHandsTheOrderOnWithTheUser() throws Exception {
        String token = signIn("M001");
        saveContract("C1", 2);
        assertSuccess(call(URL + "sendContractNext.json", token, "contractBillcode", "C1", "dataState", "2"));
        Map sent = query("oc.contractEngine.querySendContractNextPage", "{'contractBillcode':'C1'}").get(0);
        Map map = (Map) sent.get("map");
        assertEquals("u-M001", map.get("userCode"));
        assertEquals("张三", map.get("userName"));
        assertEquals("2", map.get("dataState"));
    }

    @Test
    public void sendContractNextRefusals() throws Exception {
        String token = signIn("M001");
        saveContract("C1", 2);
        saveContract("C17", 17);
        JsonNode reply = call(URL + "sendContractNext.json", token, "contractBillcode", "C1", "dataState", "5");
        assertEquals("订单已审核，请稍后", reply.path("msg").asText());
        DisUtil.setnx("dealerVdAutomatic-M001-" + TENANT, "1", 60);
        try {
            reply = call(URL + "sendContractNext.json", token, "contractBillcode", "C17", "dataState", "17");
            assertEquals("该用户正在欠款还款操作，请稍后审核", reply.path("msg").asText());
        } finally {
            DisUtil.del("dealerVdAutomatic-M001-" + TENANT);
        }
        try {
            call(URL + "sendContractNext.json", null, "contractBillcode", "C1");
            fail("not signed in");
        } catch (NestedServletException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        assertTrue(query("oc.contractEngine.querySendContractNextPage", "{}").isEmpty());
    }
}
