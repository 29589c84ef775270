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
        // The stored dataState is numeric, while endpoint params carry it as text.
        save("oc.contract.saveContract", "{'contractBillcode':'" + contractBillcode + "','memberBcode':'M001','dataState':" + dataState
                + ",'tenantCode':'" + TENANT + "'}");
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void sendContractNextHandsTheOrderOnWithTheUser() throws Exception {
        String token = signIn("M001");
        saveContract("C1", 2);
        // The requested state 2 matches the stored state, so the order is handed on with the
        // session's user code and name.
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
        // The requested state 5 differs from the stored 2, so the call is refused and nothing is
        // handed on.
        JsonNode reply = call(URL + "sendContractNext.json", token, "contractBillcode", "C1", "dataState", "5");
        assertEquals("订单已审核，请稍后", reply.path("msg").asText());
        // The key is dealerVdAutomatic-<member>-<tenant> with a 60 second expiry. It is removed in
        // finally so later tests are not refused.
        DisUtil.setnx("dealerVdAutomatic-M001-" + TENANT, "1", 60);
        try {
            reply = call(URL + "sendContractNext.json", token, "contractBillcode", "C17", "dataState", "17");
            assertEquals("该用户正在欠款还款操作，请稍后审核", reply.path("msg").asText());
        } finally {
            DisUtil.del("dealerVdAutomatic-M001-" + TENANT);
        }
        try {
            // Without a session the endpoint throws a NullPointerException, which MockMvc wraps in
            // NestedServletException.
            call(URL + "sendContractNext.json", null, "contractBillcode", "C1");
            fail("not signed in");
        } catch (NestedServletException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        // None of the refused calls handed anything on.
        assertTrue(query("oc.contractEngine.querySendContractNextPage", "{}").isEmpty());
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void batchNextStepSendsOnEveryOrder() throws Exception {
        String token = signIn("M001");
        saveContract("C1", 2);
        saveContract("C2", 2);
        saveContract("C3", 3);
        // Codes are comma separated, and both orders are in state 2.
        assertSuccess(call(URL + "sendBatchContractNext.json", token, "contractBillcodes", "C1,C2", "currentDataState", "2"));
        assertEquals(2, query("oc.contractEngine.querySendContractNextPage", "{'contractBillcode':'C1,C2'}").size());
        // clear() also wipes the session, so the same token is signed in again.
        ESB.clear();
        signIn("M001");
        saveContract("C1", 2);
        saveContract("C3", 3);
        saveContract("C4", 3);
        // C4 is in state 3 too, but contractBillcodeStr limits the batch to C3.
        assertSuccess(call(URL + "sendDataStateBatchContractNext.json", token, "currentDataState", "3", "contractBillcodeStr", "C3"));
        assertEquals(1, query("oc.contractEngine.querySendContractNextPage", "{}").size());
        Map sent = query("oc.contractEngine.querySendContractNextPage", "{}").get(0);
        assertEquals("C3", sent.get("contractBillcode"));
        assertEquals("u-M001", ((Map) sent.get("map")).get("userCode"));
        save("oc.package.savePackage", "{'contractBillcode':'C1','packageCode':'P1','tenantCode':'" + TENANT + "'}");
        // C1 has package P1 and is handed on with it. dataObj lists only C3, the order without a
        // package.
        JsonNode without = call(URL + "sendContractNextBatchBySg.json", token, "contractBillcodeStr", "[{'contractBillcode':'C1'},{'contractBillcode':'C3'}]");
        assertEquals("C3", without.path("dataObj").get(0).path("contractBillcode").asText());
        assertEquals(1, without.path("dataObj").size());
        sent = query("oc.contractEngine.querySendContractNextPage", "{'contractBillcode':'C1'}").get(0);
        assertEquals("P1", ((Map) sent.get("map")).get("packageCode"));
    }

    @Test
    public void batchNextStepRefusesTheWholeBatch() throws Exception {
        String token = signIn("M001");
        saveContract("C1", 2);
        saveContract("C3", 3);
        // One unknown code (C9) or one order in another state (C3) refuses the whole batch, and
        // nothing is handed on.
        assertEquals("订单号有误", call(URL + "sendBatchContractNext.json", token, "contractBillcodes", "C1,C9", "currentDataState", "2").path("msg").asText());
        assertEquals("订单状态有误", call(URL + "sendBatchContractNext.json", token, "contractBillcodes", "C1,C3", "currentDataState", "2").path("msg").asText());
        assertEquals("订单状态有误", call(URL + "sendDataStateBatchContractNext.json", token, "currentDataState", "7").path("msg").asText());
        assertTrue(query("oc.contractEngine.querySendContractNextPage", "{}").isEmpty());
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void batchStateChangeWritesStateAndGoodsClass() throws Exception {
        String token = signIn("M001");
        saveContract("C1", 2);
        saveContract("C2", 3);
        // type is stored as goodsClass. C2 is in state 3, not the oldDataState 2, so it keeps its
        // state.
        assertSuccess(call(URL + "sendDataStateBatch.json", token, "contractBillcodeStr", "C1,C2", "oldDataState", "2", "dataState", "4", "type", "9"));
        Map c1 = query("oc.contract.queryContractPage", "{'contractBillcode':'C1'}").get(0);
        // The stored dataState reads back as a number here, not as text.
        assertEquals(4, c1.get("dataState"));
        assertEquals("9", c1.get("goodsClass"));
        assertEquals(3, query("oc.contract.queryContractPage", "{'contractBillcode':'C2'}").get(0).get("dataState"));
        assertEquals("订单状态有误", call(URL + "sendDataStateBatch.json", token, "contractBillcodeStr", "C2", "oldDataState", "2", "dataState", "4").path("msg").asText());
    }

    @Test
    public void settlementLookupAnswersCreditAndPayment() throws Exception {
        String token = signIn("M001");
        // The credit record points to C1 through rechargeOpcode, the payment through paymentMemo.
        save("crp.urechargelist.saveCrpUrechargelist", "{'fundType':'15','rechargeUrl1':'ocContract','rechargeOpcode':'C1','userinfoCode':'M001','tenantCode':'" + TENANT + "'}");
        save("pte.ptrade.savePtrade", "{'paymentMemo':'C1','opuserCode':'M001','businessType':'20','dataState':5,'tenantCode':'" + TENANT + "'}");
        // A paymentMemo of 16=S1 is found by the sendgoods code S1.
        save("pte.ptrade.savePtrade", "{'paymentMemo':'16=S1','opuserCode':'M001','businessType':'21','dataState':3,'tenantCode':'" + TENANT + "'}");
        JsonNode rows = call(URL + "queryOcSettlCrpVd.json", token, "contractBillcode", "C1", "memberBcode", "M001").path("list");
        assertEquals("crp", rows.get(0).path("contractType").asText());
        assertEquals("vd", rows.get(1).path("contractType").asText());
        // The payment stored with state 5 is answered with dataState 2, and the one stored with 3
        // is answered with 3.
        assertEquals(2, rows.get(1).path("dataState").asInt());
        rows = call(URL + "queryOcSettlCrpVd.json", token, "sendgoodsCode", "S1", "memberBcode", "M001").path("list");
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).path("dataState").asInt());
        // Without memberBcode, or without a token, the list comes back null.
        assertTrue(call(URL + "queryOcSettlCrpVd.json", token, "contractBillcode", "C1").path("list").isNull());
        assertTrue(call(URL + "queryOcSettlCrpVd.json", null, "contractBillcode", "C1", "memberBcode", "M001").path("list").isNull());
    }
}
