/*
 * Exercises the delivery controller under /web/sg/sendgoods/ end to end through the BffTestSupport
 * helpers: save seeds records through named service calls, call hits a controller path with an
 * optional sign-in token and name/value pairs, and query reads service pages back as maps. Each
 * test seeds only its own data, calls one or more endpoints, then checks either the JSON reply
 * (msg, sysRecode, list, dataObj, total) or the stored rows. Several tests read back by
 * sendgoodsId 1 after a single save, so they rely on the first record saved in a test getting id
 * 1. One test also holds a distributed-cache key through DisUtil and must remove it in a finally
 * block.
 */
package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.BffTestSupport;

import com.fasterxml.jackson.databind.JsonNode;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * query hands back raw List<Map> rows, so raw types are used throughout.
 */
@SuppressWarnings("rawtypes")
public class SendgoodsConTest extends BffTestSupport {
    /**
     * Every controller path below is this prefix plus the endpoint name.
     */
    private static final String URL = "/web/sg/sendgoods/";
    /**
     * One day in milliseconds (24 * 3600 * 1000 = 86,400,000), used to put gmtCreate a day before
     * or after now; the trailing L makes the last multiplication long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** a delivery with the given fields, e.g. "'sendgoodsCode':'S1','dataState':1" */
    private JsonNode saveSendgoods(String fields) {
        // Appends memberCode M001 and the tenant after the caller's fields, so every delivery made
        // here belongs to M001 and the fields must not end in a comma.
        return save("sg.sendgoods.saveSendgoods", "{" + fields + ",'memberCode':'M001','tenantCode':'" + TENANT + "'}");
    }

    /**
     * Goods lines get only the tenant added; the caller links them to a delivery through
     * sendgoodsCode.
     */
    private void saveGoodsLine(String fields) {
        save("sg.sendgoods.saveSendgoodsGoods", "{" + fields + ",'tenantCode':'" + TENANT + "'}");
    }

    /**
     * Takes a JSON filter string, with "{}" returning all deliveries of the store.
     */
    private List<Map> sendgoods(String map) {
        return query("sg.sendgoods.querySendgoodsPage", map);
    }

    @Test
    public void deliveryFromAnOrder() throws Exception {
        // The contract's two goods lines carry money 30 and 20, which later add up to the
        // delivery's goodsMoney of 50; only CG1 has a sku and name.
        save("oc.contract.saveContract", "{'contractBillcode':'C1','goodsSupplierName':'供应商','memberBcode':'B1','dataState':1,'tenantCode':'" + TENANT + "','goodsList':["
                + "{'contractGoodsCode':'CG1','skuCode':'K1','goodsName':'g1','contractGoodsMoney':30},{'contractGoodsCode':'CG2','contractGoodsMoney':20}]}");
        // The request names only contract and line codes plus send amounts; supplier, buyer, sku,
        // name and money must be filled in from contract C1 by the controller.
        String paramStr = "{'contractBillcode':'C1','warehouseName':'一号仓','sgSendgoodsGoodsBeanList':["
                + "{'contractGoodsCode':'CG1','contractBillcode':'C1','sendgoodsGoodsCamount':3},{'contractGoodsCode':'CG2','contractBillcode':'C1','sendgoodsGoodsCamount':1}]}";
        assertSuccess(call(URL + "saveSendgoods.json", null, "paramStr", paramStr));
        Map sendgoods = sendgoods("{}").get(0);
        assertEquals("C1", sendgoods.get("contractBillcode"));
        assertEquals("供应商", sendgoods.get("goodsSupplierName"));
        assertEquals("一号仓", sendgoods.get("warehouseName"));
        // 50 = 30 from CG1 + 20 from CG2.
        assertEquals(50, sendgoods.get("goodsMoney"));
        assertEquals("B1", sendgoods.get("memberBcode"));
        // Lines are looked up by the code the save generated, since none was sent.
        List<Map> lines = query("sg.sendgoods.querySendgoodsGoodsPage", "{'sendgoodsCode':'" + sendgoods.get("sendgoodsCode") + "'}");
        assertEquals(30, lines.get(0).get("contractGoodsMoney"));
        assertEquals("K1", lines.get(0).get("skuCode"));
        assertEquals("g1", lines.get(0).get("goodsName"));
        assertEquals(3, lines.get(0).get("sendgoodsGoodsCamount"));
        assertEquals(1, lines.get(1).get("sendgoodsGoodsCamount"));
        // The same paramStr goes to two more save endpoints; each adds one delivery, giving three
        // for C1 in total.
        assertSuccess(call(URL + "saveSendgoodsSg.json", null, "paramStr", paramStr));
        assertSuccess(call(URL + "saveSplitSendgoods.json", null, "paramStr", paramStr));
        assertEquals(3, sendgoods("{'contractBillcode':'C1'}").size());
    }

    @Test
    public void deliveryFromAnOrderRefusals() throws Exception {
        // C1 has one goods line CG1, C2 has none and C9 is never saved, so each refusal below hits
        // a different check.
        save("oc.contract.saveContract", "{'contractBillcode':'C1','tenantCode':'" + TENANT + "','goodsList':[{'contractGoodsCode':'CG1'}]}");
        save("oc.contract.saveContract", "{'contractBillcode':'C2','tenantCode':'" + TENANT + "'}");
        String line = "'sgSendgoodsGoodsBeanList':[{'contractGoodsCode':'CG1','sendgoodsGoodsCamount':1}]}";
        // Refusals in order: unknown contract, contract with no goods, line code CG9 not in the
        // contract, and no goods list at all.
        assertEquals("订单不存在", call(URL + "saveSendgoods.json", null, "paramStr", "{'contractBillcode':'C9'," + line).path("msg").asText());
        assertEquals("订单商品不存在", call(URL + "saveSendgoods.json", null, "paramStr", "{'contractBillcode':'C2'," + line).path("msg").asText());
        assertEquals("订单商品异常", call(URL + "saveSendgoods.json", null, "paramStr", "{'contractBillcode':'C1'," + line.replace("CG1", "CG9")).path("msg").asText());
        assertEquals("发货单商品不能为空", call(URL + "saveSendgoods.json", null, "paramStr", "{'contractBillcode':'C1'}").path("msg").asText());
        // None of the refused saves leaves a delivery behind.
        assertTrue(sendgoods("{}").isEmpty());
    }

    @Test
    public void deliveryGetUpdateDelete() throws Exception {
        // The goods lines are nested in the delivery save; 2 x 6.25 = 12.50 matches contractMoney.
        saveSendgoods("'contractMoney':12.50,'sgSendgoodsGoodsDomainList':[{'sendgoodsGoodsCamount':2,'contractGoodsPrice':6.25,'goodsName':'g1'}]");
        JsonNode sendgoods = call(URL + "getSendgoods.json", null, "sendgoodsId", "1");
        // No code was sent, yet the stored delivery carries SENDGOODS1.
        assertEquals("SENDGOODS1", sendgoods.path("sendgoodsCode").asText());
        assertEquals(12.5, sendgoods.path("contractMoney").asDouble(), 0);
        assertEquals(2, sendgoods.path("sgSendgoodsGoodsDomainList").get(0).path("sendgoodsGoodsCamount").asInt());
        assertEquals("g1", sendgoods.path("sgSendgoodsGoodsDomainList").get(0).path("goodsName").asText());

        assertSuccess(call(URL + "updateSendgoods.json", null, "paramStr", "{'sendgoodsId':1,'goodsReceiptArrdess':'深圳'}"));
        // The date is posted as text but comes back as a number.
        assertSuccess(call(URL + "updateSendgoodsDate.json", null, "paramStr", "{'sendgoodsId':1,'sendgoodsGddate':'2026-12-01'}"));
        sendgoods = call(URL + "getSendgoods.json", null, "sendgoodsId", "1");
        assertEquals("深圳", sendgoods.path("goodsReceiptArrdess").asText());
        assertTrue(sendgoods.path("sendgoodsGddate").isNumber());

        // The member code and name posted here come back in the goodsSupplierCode and
        // goodsSupplierName fields.
        assertSuccess(call(URL + "updateSendgoodsByMemberCode.json", null, "paramStr", "{'sendgoodsId':1,'memberCode':'M002','memberName':'二店'}"));
        sendgoods = call(URL + "getSendgoods.json", null, "sendgoodsId", "1");
        assertEquals("M002", sendgoods.path("goodsSupplierCode").asText());
        assertEquals("二店", sendgoods.path("goodsSupplierName").asText());

        assertSuccess(call(URL + "deleteSendgoods.json", null, "sendgoodsId", "1"));
        // A deleted id yields a JSON null rather than an error reply.
        assertTrue(call(URL + "getSendgoods.json", null, "sendgoodsId", "1").isNull());
    }

    @Test
    public void deliveryListsComeWithTheirGoodsLines() throws Exception {
        // now is taken once so all four timestamps are offset from the same instant.
        long now = System.currentTimeMillis();
        saveSendgoods("'sendgoodsCode':'S1','dataState':1,'gmtCreate':" + (now - DAY));
        saveSendgoods("'sendgoodsCode':'S2','dataState':10,'gmtCreate':" + (now - DAY));
        saveSendgoods("'sendgoodsCode':'S3','dataState':2,'gmtCreate':" + (now - DAY));
        // S4 is the only delivery dated a day ahead.
        saveSendgoods("'sendgoodsCode':'S4','dataState':1,'gmtCreate':" + (now + DAY));
        // S5 is saved without the helper so it belongs to M002 and has no dataState or gmtCreate.
        save("sg.sendgoods.saveSendgoods", "{'sendgoodsCode':'S5','memberCode':'M002','tenantCode':'" + TENANT + "'}");
        saveGoodsLine("'sendgoodsCode':'S1','goodsName':'g1'");
        // The page attaches each delivery's goods lines; S1's single line g1 shows on the first
        // row.
        JsonNode list = call(URL + "querySendgoodsPage.json", null).path("list");
        assertEquals(5, list.size());
        assertEquals("g1", list.get(0).path("sgSendgoodsGoodsReDomainList").get(0).path("goodsName").asText());
        // With timeJudge 1 and dataState 1 only S1 and S2 come back, leaving out S3, S4 and S5
        // even though S4 also has dataState 1.
        list = call(URL + "querySendgoods.json", null, "timeJudge", "1", "dataState", "1").path("list");
        assertEquals("[S1, S2]", codes(list));
        // The signed-in member M002 sees just S5, the one delivery not saved under M001.
        list = call(URL + "querySendgoodsPageByMemberCode.json", signIn("M002")).path("list");
        assertEquals("[S5]", codes(list));
    }

    /**
     * Joins the sendgoodsCode of each row as "[S1, S2]", matching List.toString output; an empty
     * list gives "[]".
     */
    private static String codes(JsonNode list) {
        StringBuilder codes = new StringBuilder();
        for (JsonNode row : list) {
            // The separator is added only once the builder holds a code, so no leading comma
            // appears.
            codes.append(codes.length() == 0 ? "" : ", ").append(row.path("sendgoodsCode").asText());
        }
        return "[" + codes + "]";
    }

    @Test
    public void deliveryListsAddRateCurrencyAndMember() throws Exception {
        // Currency '7' and warehouse W1 are what the list endpoints below resolve.
        saveSendgoods("'sendgoodsCode':'S1','contractMoney':10,'pricesetCurrency':'7','warehouseCode':'W1'");
        // The warehouse is keyed by W1 in warehouseBtype; the last comma part of its areaName is
        // USD.
        save("wh.warehouse.saveWarehouse", "{'warehouseBtype':'W1','warehouseCtype':'1','areaName':'广东,深圳,USD','warehousePhone':'8001','tenantCode':'" + TENANT + "'}");
        saveGoodsLine("'sendgoodsCode':'S1','memberBcode':'M001'");
        save("um.user.saveUserinfo", "{'userinfoCode':'M001','userinfoPhone':'139','companyShortname':'一店','tenantCode':'" + TENANT + "'}");
        // The rule page reports 70 for the stored contractMoney of 10.
        assertEquals(70, call(URL + "querySendgoodsPageRule.json", null).path("list").get(0).path("contractMoney").asInt());
        JsonNode stock = call(URL + "querySendgoodsStockPage.json", null).path("list").get(0);
        // The stock page shows USD, taken from the W1 warehouse, in place of the stored '7'.
        assertEquals("USD", stock.path("pricesetCurrency").asText());
        assertEquals(1, stock.path("sgSendgoodsGoodsReDomainList").size());
        JsonNode line = call(URL + "querySgSendGoodsGoodsByWhareHouse.json", null).path("list").get(0);
        // memberMname carries the user's phone and memberName the company short name, both found
        // through the line's memberBcode M001.
        assertEquals("139", line.path("memberMname").asText());
        assertEquals("一店", line.path("memberName").asText());
    }

    @Test
    public void auditPageHasLogsGoodsTotalsAndQuality() throws Exception {
        String token = signIn("M001");
        saveSendgoods("'sendgoodsCode':'S1','memberBcode':'B1'");
        // Audit sums over both lines: sent 2+1 = 3, priced money 2x3 + 1x4 = 10, the rest (10-6) +
        // (4-4) = 4, and goodsCamount 2+1 = 3.
        saveGoodsLine("'sendgoodsCode':'S1','sendgoodsGoodsCamount':2,'contractGoodsPrice':3,'contractGoodsMoney':10,'goodsCamount':2");
        saveGoodsLine("'sendgoodsCode':'S1','sendgoodsGoodsCamount':1,'contractGoodsPrice':4,'contractGoodsMoney':4,'goodsCamount':1");
        save("sg.sendgoodsLog.saveSendgoodsLog", "{'sendgoodsCode':'S1','tenantCode':'" + TENANT + "'}");
        // Quality is looked up through the delivery's memberBcode B1.
        save("um.user.saveUserinfo", "{'userinfoCode':'B1','qualityQtypeName':'直营店','tenantCode':'" + TENANT + "'}");
        JsonNode row = call(URL + "querySendgoodsAudiPage.json", token).path("list").get(0);
        assertEquals(3, row.path("contractSendnum").asInt());
        assertEquals(10, row.path("contractSendnumMoney").asInt());
        assertEquals(4, row.path("contractOremoney").asInt());
        assertEquals(3, row.path("dataBnum").asInt());
        assertEquals("直营店", row.path("userQuality").asText());
        assertEquals(1, row.path("sgSendgoodsLogDomainList").size());
        // With abnoFlag the page lists a row built from this trade record, whose paymentMemo and
        // opuserCode supply the S9 code and B2 member checked below.
        save("pte.ptrade.savePtrade", "{'paymentMemo':'16=S9','opuserCode':'B2','businessType':'21','dataState':1,'tenantCode':'" + TENANT + "'}");
        row = call(URL + "querySendgoodsAudiPage.json", token, "abnoFlag", "true").path("list").get(0);
        assertEquals("S9", row.path("sendgoodsCode").asText());
        assertEquals("B2", row.path("memberBcode").asText());
        assertEquals(10, call(URL + "querySendgoodsAudiPages.json", token).path("list").get(0).path("contractSendnumMoney").asInt());
        // The sum endpoint reports 0 for this data.
        assertEquals(0, call(URL + "querySendgoodsAudiSum.json", token).path("dataObj").asInt());
    }

    @Test
    public void auditDeliveryWithLineMoneyCreditAccountsAndPoints() throws Exception {
        // One line: 2 sent at price 3 (6) against a line money of 10.
        saveSendgoods("'sendgoodsCode':'S1','memberBcode':'B1','sgSendgoodsGoodsDomainList':["
                + "{'sendgoodsGoodsCamount':2,'contractGoodsPrice':3,'contractGoodsMoney':10}]");
        // Recharge, outer account, member account and points are all tied to B1, the delivery's
        // memberBcode; outer account A1 links B1 to member account A1.
        save("crp.urecharge.saveCrpUrecharge", "{'userinfoCode':'B1','dataState':0,'tenantCode':'" + TENANT + "'}");
        save("vd.faccountOuter.saveFaccountOuter", "{'merchantCode':'B1','faccountOuterNo':'A1','tenantCode':'" + TENANT + "'}");
        save("vd.memberAccount.saveMemberAccount", "{'accountId':'A1','dataState':4,'tenantCode':'" + TENANT + "'}");
        save("reb.upoints.saveUpoints", "{'memberCode':'B1','tenantCode':'" + TENANT + "'}");
        JsonNode sendgoods = call(URL + "getAudiSendgoods.json", null, "sendgoodsId", "1", "getPrice", "1");
        JsonNode line = sendgoods.path("sgSendgoodsGoodsDomainList").get(0);
        // contractSendnumMoney = 2 x 3 = 6 and contractOremoney = 10 - 6 = 4.
        assertEquals(6, line.path("contractSendnumMoney").asInt());
        assertEquals(4, line.path("contractOremoney").asInt());
        assertEquals(1, sendgoods.path("crpUrechargeReDomainList").size());
        // dataState 4 comes from member account A1, reached through the outer account's
        // faccountOuterNo.
        assertEquals(4, sendgoods.path("vdFaccountInfoList").get(0).path("dataState").asInt());
        assertEquals(1, sendgoods.path("rebUpointsReDomainList").size());
    }

    @Test
    public void auditAndRefusalMoveTheState() throws Exception {
        saveSendgoods("'sendgoodsCode':'S1','dataState':1");
        saveSendgoods("'sendgoodsCode':'S2','dataState':1");
        // Audit moves S1 from 1 to 2; a member refusal moves S2 from 1 to 6.
        assertSuccess(call(URL + "editSendgoodsState.json", null, "sendgoodsId", "1"));
        assertSuccess(call(URL + "refuseSendgoodsStateForMem.json", null, "sendgoodsId", "2"));
        assertEquals(2, sendgoods("{'sendgoodsCode':'S1'}").get(0).get("dataState"));
        assertEquals(6, sendgoods("{'sendgoodsCode':'S2'}").get(0).get("dataState"));
        // Once audited, S1 can no longer be refused.
        assertEquals("error", call(URL + "refuseSendgoodsState.json", null, "sendgoodsId", "1").path("sysRecode").asText());
        // oldDataState 1 no longer matches S2's state 6, so the update fails and the state stays
        // 6.
        assertEquals("error", call(URL + "updateSendgoodsState.json", null, "sendgoodsId", "2", "dataState", "3", "oldDataState", "1").path("sysRecode").asText());
        assertEquals(6, sendgoods("{'sendgoodsCode':'S2'}").get(0).get("dataState"));
    }

    @Test
    public void flowNodeAndOrderLogOfTheDelivery() throws Exception {
        // Only L1's contractBillcode matches the delivery S1 updated below.
        save("da.orderLog.saveOrderLog", "{'logCode':'L0','contractBillcode':'S0','tenantCode':'" + TENANT + "'}");
        save("da.orderLog.saveOrderLog", "{'logCode':'L1','contractBillcode':'S1','tenantCode':'" + TENANT + "'}");
        save("sg.cflowPprocess.saveCflowPprocess", "{'sendgoodsCode':'S1','cflowNodeCode':'002031','dataState':1,'tenantCode':'" + TENANT + "'}");
        // With orderLog true the call also changes order logs: the process row goes from 1 to 2
        // and the log page then shows one log at 0 and the other at -1.
        assertSuccess(call(URL + "updateCflowPprocessStateByCode.json", null, "sendgoodsCode", "S1", "dataState", "2", "oldDataState", "1", "orderLog", "true"));
        assertEquals(2, query("sg.cflowPprocess.queryCflowPprocessPage", "{}").get(0).get("dataState"));
        List<Map> logs = query("da.orderLog.queryOrderLogPage", "{}");
        assertEquals(0, logs.get(0).get("dataState"));
        assertEquals(-1, logs.get(1).get("dataState"));
    }

    @Test
    public void packagesSavedUpdatedAndFound() throws Exception {
        // One package is saved singly and two more through a JSON array, three in all.
        assertSuccess(call(URL + "saveSendgoodsPackageByMemberCode.json", null, "paramStr", "{'sendgoodsPackageCode':'P1','sendgoodsCode':'S1','packageBillno':'SF1'}"));
        assertSuccess(call(URL + "saveSendgoodsPackageBatch.json", null, "paramStr", "[{'sendgoodsPackageCode':'P2'},{'sendgoodsPackageCode':'P3'}]"));
        // Updates address the package by its code, not by id.
        assertSuccess(call(URL + "updateSendgoodsPackageByMemberCode.json", null, "paramStr", "{'sendgoodsPackageCode':'P1','dataState':3}"));
        JsonNode sendgoodsPackage = call(URL + "querySendgoodsPackageByMemberCode.json", null, "sendgoodsPackageCode", "P1");
        assertEquals(3, sendgoodsPackage.path("dataState").asInt());
        // The tenant is filled in although the request never sent it.
        assertEquals(TENANT, sendgoodsPackage.path("tenantCode").asText());
        assertEquals("S1", sendgoodsPackage.path("sendgoodsCode").asText());
        assertEquals("SF1", sendgoodsPackage.path("packageBillno").asText());
        assertEquals(3, query("sg.sendgoods.querySendgoodsPackagePage", "{}").size());
    }

    @Test
    public void pushToASubordinate() throws Exception {
        saveSendgoods("'sendgoodsCode':'S1','contractBillcode':'C1'");
        // M003's parent is M001 and M004's parent is M009, so M001 has exactly one subordinate.
        save("um.user.saveUserinfo", "{'userinfoCode':'M003','userinfoName':'三店','userinfoParentCode':'M001','tenantCode':'" + TENANT + "'}");
        save("um.user.saveUserinfo", "{'userinfoCode':'M004','userinfoParentCode':'M009','tenantCode':'" + TENANT + "'}");
        JsonNode users = call(URL + "queryUserinfoPage.json", signIn("M001"));
        assertEquals(1, users.path("total").asInt());
        JsonNode user = users.path("list").get(0);
        assertEquals("三店", user.path("userinfoName").asText());
        // Pushing marks the original S1 with state 8 and creates a copy for M003 with state 0 and
        // the same contract code.
        assertSuccess(call(URL + "pushSubordinateSendgoods.json", null, "paramStr", "{'sendgoodsId':1,'contractBillcode':'C1'}", "userinfoCode", user.path("userinfoCode").asText()));
        assertEquals(8, sendgoods("{'sendgoodsCode':'S1'}").get(0).get("dataState"));
        Map copy = sendgoods("{'memberCode':'M003'}").get(0);
        assertEquals("C1", copy.get("contractBillcode"));
        assertEquals(0, copy.get("dataState"));
    }

    @Test
    public void pushDataAndItsBackup() throws Exception {
        // The same CRUD sequence runs against the Data and DataBak endpoints; their id names
        // differ in case (sendgoodsDataId, sendgoodsDatabakId), and Code and Content parameter
        // names are derived by replacing "Id".
        for (String kind : new String[] {"Data", "DataBak"}) {
            String id = "sendgoods" + ("Data".equals(kind) ? "DataId" : "DatabakId");
            assertSuccess(call(URL + "saveSendgoods" + kind + ".json", null, id.replace("Id", "Code"), "D1", "sendgoodsCode", "S1", id.replace("Id", "Content"), "pushed"));
            assertSuccess(call(URL + "updateSendgoods" + kind + ".json", null, id, "1", id.replace("Id", "Code"), "D2"));
            // The state moves only because oldDataState 0 matches the freshly saved record.
            assertSuccess(call(URL + "updateSendgoods" + kind + "State.json", null, id, "1", "dataState", "1", "oldDataState", "0"));
            JsonNode data = call(URL + "getSendgoods" + kind + ".json", null, id, "1");
            assertEquals("D2", data.path(id.replace("Id", "Code")).asText());
            assertEquals(1, data.path("dataState").asInt());
            assertEquals("S1", data.path("sendgoodsCode").asText());
            assertEquals("pushed", data.path(id.replace("Id", "Content")).asText());
            // Each kind has its own store, so each pass finds exactly one record.
            assertEquals(1, call(URL + "querySendgoods" + kind + "Page.json", null).path("total").asInt());
            assertSuccess(call(URL + "deleteSendgoods" + kind + ".json", null, id, "1"));
            assertTrue(call(URL + "getSendgoods" + kind + ".json", null, id, "1").isNull());
        }
    }

    @Test
    public void orderLookups() throws Exception {
        // C1 to C3 get dataState equal to their number, so each lookup can be told apart by state.
        for (int state = 1; state <= 3; state++) {
            save("oc.contract.saveContract", "{'contractBillcode':'C" + state + "','dataState':" + state + ",'contractMoney':9,'memberBname':'买家','tenantCode':'" + TENANT + "',"
                    + "'goodsList':[{'goodsName':'g1','goodsCamount':3}]}");
        }
        JsonNode contract = call(URL + "getContractByCode.json", null, "contractBillcode", "C2");
        assertEquals(2, contract.path("dataState").asInt());
        // The four fields are joined into one string so a mismatch shows all of them at once.
        assertEquals("9 买家 g1 3", contract.path("contractMoney").asText() + " " + contract.path("memberBname").asText() + " "
                + contract.path("goodsList").get(0).path("goodsName").asText() + " " + contract.path("goodsList").get(0).path("goodsCamount").asText());
        assertEquals(3, call(URL + "getContractByCodeSg.json", null, "contractBillcode", "C3").path("dataState").asInt());
        // Both plat pages count two of the three contracts.
        assertEquals(2, call(URL + "queryContractPagePlat.json", null).path("total").asInt());
        assertEquals(2, call(URL + "queryContractPagePlatRewrite.json", null).path("total").asInt());
    }

    @Test
    public void exchangeWriteBackAndPrintCounts() throws Exception {
        saveSendgoods("'sendgoodsCode':'S1'");
        // When any element lacks sendgoodsGoodsOldcode the whole array is refused and nothing is
        // saved.
        assertEquals("没有关联上父级", call(URL + "saveExSendgoodsGoods.json", null, "sgGoodsDomainStr",
                "[{'sendgoodsGoodsOldcode':'L1'},{'sendgoodsGoodsCamount':1}]").path("msg").asText());
        assertTrue(query("sg.sendgoods.queryExSendgoodsGoodsPage", "{}").isEmpty());
        assertSuccess(call(URL + "saveExSendgoodsGoods.json", null, "sgGoodsDomainStr",
                "[{'sendgoodsGoodsOldcode':'L1','skuCode':'K2','goodsNo':'G2','goodsName':'g2','goodsCamount':1}]"));
        Map exchanged = query("sg.sendgoods.queryExSendgoodsGoodsPage", "{}").get(0);
        assertEquals("L1 K2 G2 g2 1", exchanged.get("sendgoodsGoodsOldcode") + " " + exchanged.get("skuCode") + " " + exchanged.get("goodsNo") + " "
                + exchanged.get("goodsName") + " " + exchanged.get("goodsCamount"));
        // The same sgGoodsDomainStr parameter here carries a delivery object, which rewrites S1's
        // warehouse and stored line list.
        assertSuccess(call(URL + "updateContractgoodsInfo.json", null, "sgGoodsDomainStr",
                "{'sendgoodsCode':'S1','warehouseName':'二号仓','sgSendgoodsGoodsDomainList':[{'contractGoodsCode':'CG1','skuCode':'K1'}]}"));
        assertSuccess(call(URL + "updateSendgoodsPrintNumByCode.json", null, "sendgoodsCode", "S1", "sendgoodsPrintnum", "2"));
        Map sendgoods = sendgoods("{}").get(0);
        assertEquals("二号仓", sendgoods.get("warehouseName"));
        // The stored line keeps only the two keys that were sent.
        assertEquals("{contractGoodsCode=CG1, skuCode=K1}", ((List) sendgoods.get("sgSendgoodsGoodsDomainList")).get(0).toString());
        // The print number comes back as the string "2".
        assertEquals("2", sendgoods.get("sendgoodsPrintnum"));
    }

    @Test
    public void dashboardCounts() throws Exception {
        String token = signIn("M001");
        // Each seeded row feeds exactly one of the counts below, so adding a row here changes an
        // expected number.
        save("sg.ocRefund.saveOcRefund", "{'memberCcode':'M001','dataState':0,'tenantCode':'" + TENANT + "'}");
        save("oc.contract.saveContract", "{'memberCcode':'M001','dataState':2,'tenantCode':'" + TENANT + "'}");
        saveSendgoods("'dataState':9");
        saveSendgoods("'dataState':-2");
        saveSendgoods("'dataState':11,'contractPumode':'2'");
        saveSendgoods("'dataState':10,'contractPumode':'1','dataOpnextbillstate':1");
        saveSendgoods("'dataState':3,'contractPumode':'0','dataOpnextbillstate':-60");
        // Counts come back as strings in dataObj, keyed by name.
        JsonNode counts = call(URL + "queryDataCount.json", token).path("dataObj");
        assertEquals("1", counts.path("ocRefund").asText());
        assertEquals("1", counts.path("sgocctract_state_moneypay").asText());
        assertEquals("2", counts.path("sendgoods_picking_state").asText());
        assertEquals("1", counts.path("sendgoods_waiting_state").asText());
        assertEquals("1", counts.path("sendgoods_peisong_state").asText());
        assertEquals("1", counts.path("sendgoods_selfDel").asText());
        // The report's first row counts one shelved and one failed order from the same seed.
        JsonNode report = call(URL + "queryReportData.json", token).path("list").get(0);
        assertEquals(1, report.path("shelveOrder").asInt());
        assertEquals(1, report.path("failOrder").asInt());
    }

    @Test
    public void nextStepDispatchAndStockRelease() throws Exception {
        String token = signIn("M001");
        saveSendgoods("'sendgoodsCode':'S1','memberBcode':'B1','dataState':1");
        saveSendgoods("'sendgoodsCode':'S11','dataState':11");
        // An unknown code gives a data error; a dataState of 2 that differs from S1's stored 1 is
        // treated as already audited.
        assertEquals("发货单数据错误", call(URL + "saveSendgoodsNext.json", token, "sendgoodsCode", "S9").path("msg").asText());
        assertEquals("发货单已审核，请稍后", call(URL + "saveSendgoodsNext.json", token, "sendgoodsCode", "S1", "dataState", "2").path("msg").asText());
        // While the dealerVdAutomatic key for buyer B1 is held for 60 seconds, B1's delivery
        // cannot go on; the finally removes it so later calls are not blocked.
        DisUtil.setnx("dealerVdAutomatic-B1-" + TENANT, "1", 60);
        try {
            assertEquals("该用户正在欠款还款操作，请稍后审核", call(URL + "saveSendgoodsNext.json", token, "sendgoodsCode", "S1").path("msg").asText());
        } finally {
            DisUtil.del("dealerVdAutomatic-B1-" + TENANT);
        }
        // With dataState 1 matching the stored state, S1 moves on and is queued in the next-step
        // page.
        assertSuccess(call(URL + "saveSendgoodsNext.json", token, "sendgoodsCode", "S1", "dataState", "1"));
        assertEquals("S1", query("sg.sendgoods.querySendSendgoodsNextPage", "{}").get(0).get("sendgoodsCode"));
        // Automatic sending writes one row to the auto-send page.
        assertSuccess(call(URL + "autoSend.json", token));
        assertEquals(1, query("sg.sendgoods.queryAutoSendPage", "{}").size());

        // Sending again refuses S1 and accepts S11, which then appears in the order-send page.
        assertEquals("无需要推送的订单", call(URL + "sendAgainSendgoods.json", token, "sendgoodsCode", "S1").path("msg").asText());
        assertSuccess(call(URL + "sendAgainSendgoods.json", token, "sendgoodsCode", "S11"));
        assertEquals("S11", query("sg.sendgoods.queryOrderSendQueryPage", "{}").get(0).get("sendgoodsCode"));

        // Stock dispatch succeeds once for S1, fails on a repeat and fails for S11, leaving one
        // release record.
        assertSuccess(call(URL + "sendSggoodsSend.json", token, "sendgoodsCode", "S1"));
        assertEquals("error", call(URL + "sendSggoodsSend.json", token, "sendgoodsCode", "S1").path("sysRecode").asText());
        assertEquals("error", call(URL + "sendSggoodsSend.json", token, "sendgoodsCode", "S11").path("sysRecode").asText());
        assertEquals(1, query("wh.storeGoods.querySggoodsOlnyReleasePage", "{}").size());
    }
}
