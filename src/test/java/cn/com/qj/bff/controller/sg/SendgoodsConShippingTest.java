/*
 * Runs the sendgoods endpoints end to end: shipping with a logistics entry, shipping from the
 * order pool, merged deliveries of one or several pool orders, and the import of logistics rows.
 * Helpers seed a warehouse with stock, a company for goods member MM1, and pool orders through the
 * gateway. Each test posts paramStr JSON and either asserts success and reads back what was handed
 * on, or asserts the refusal message. DisUtil keys set for a test are deleted in finally blocks,
 * so a failing assertion cannot leave them blocking later calls.
 */
package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.BffTestSupport;

import com.fasterxml.jackson.databind.JsonNode;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** shipping, merged deliveries of several orders, logistics (D13-D15) */
@SuppressWarnings("rawtypes")
public class SendgoodsConShippingTest extends BffTestSupport {
    private static final String URL = "/web/sg/sendgoods/";

    @Test
    public void shipAndGenerateFromTheOrderPool() throws Exception {
        String log = "{'contractBillcode':'C1','sendgoodsCode':'S1','expressCode':'E1','expressName':'顺丰','packageBillno':'P1'}";
        assertSuccess(call(URL + "sendSendgoodsGoods.json", null, "paramStr", log));
        Map sent = (Map) query("sg.ocContractBase.querySendSendgoodsGoodsPage", "{}").get(0).get("sgSendgoodsLogDomain");
        assertEquals("已发货", sent.get("sendgoodsLogName"));
        assertEquals("E1", sent.get("expressCode"));
        // Blanking only expressCode is refused with the required-parameter message.
        assertEquals("必要参数不能为空", call(URL + "sendSendgoodsGoods.json", null, "paramStr", log.replace("'E1'", "''")).path("msg").asText());

        // C1 gets a goods list and C2 none; the two refusals at the end rely on this difference.
        save("oc.contract.saveContract", "{'contractBillcode':'C1','goodsList':[{'skuCode':'K1'}],'tenantCode':'" + TENANT + "'}");
        save("oc.contract.saveContract", "{'contractBillcode':'C2','tenantCode':'" + TENANT + "'}");
        String order = "{'contractBillcode':'C1','goodsList':[{'skuCode':'K1','contractGoodsCode':'CG1','goodsCamount':2}]}";
        assertSuccess(call(URL + "sendSgOccontractPoolSendgoods.json", null, "paramStr", order, "sendgoodsRemark", "加急", "goodsSupplierName", "供应商"));
        sent = (Map) query("sg.ocContractBase.querySendSgOccontractPoolSendgoodsPage", "{}").get(0).get("ocContractReDomain");
        assertEquals("加急", sent.get("contractRemark"));
        assertEquals("供应商", sent.get("goodsSupplierName"));
        // The forwarded goods line holds exactly contractGoodsCode, skuCode and goodsCamount.
        assertEquals("{contractGoodsCode=CG1, skuCode=K1, goodsCamount=2}", ((List) sent.get("goodsList")).get(0).toString());
        // C9 has no saved contract and gets 数据错误; C2 exists but has no goods and gets 数据错误1.
        assertEquals("数据错误", call(URL + "sendSgOccontractPoolSendgoods.json", null, "paramStr", order.replace("C1", "C9")).path("msg").asText());
        assertEquals("数据错误1", call(URL + "sendSgOccontractPoolSendgoods.json", null, "paramStr", order.replace("C1", "C2")).path("msg").asText());
    }

    /** warehouse W001 (一号仓), stock of G1 and G2 there, company of the goods' member MM1 */
    private void saveWarehouseStockAndCompany() {
        save("wh.warehouse.saveWarehouse", "{'warehouseName':'一号仓','warehouseCode':'W001','tenantCode':'" + TENANT + "'}");
        save("wh.whStoreGoods.saveStoreSku", "{'warehouseCode':'W001','goodsNo':'G1','skuCode':'K1','goodsSupplynum':100,'tenantCode':'" + TENANT + "'}");
        save("wh.whStoreGoods.saveStoreSku", "{'warehouseCode':'W001','goodsNo':'G2','skuCode':'K2','goodsSupplynum':100,'tenantCode':'" + TENANT + "'}");
        save("org.company.saveCompany", "{'userinfoCode':'MM1','companyCode':'CO1','tenantCode':'" + TENANT + "'}");
    }

    /** an order in the pool: K1 10 bought, 3 sent or returned; K2 6 bought, 2 sent */
    private void savePoolOrder(String contractBillcode, String memberBcode) {
        // Per line, K1 leaves 10 − 2 − 1 = 7 to send and K2 leaves 6 − 2 = 4.
        save("sg.occontract.saveOccontract", "{'contractBillcode':'" + contractBillcode + "','memberBcode':'" + memberBcode + "','tenantCode':'" + TENANT + "',"
                + "'sgOccontractGoodsDomainList':[{'skuCode':'K1','goodsNo':'G1','memberMcode':'MM1','goodsCamount':10,'contractGoodsSendnum':2,"
                + "'contractGoodsRefnum':1,'pricesetNprice':4,'contractGoodsPrice':5,'contractGoodsMoney':50,'goodsAhweight':40,'goodsProperty3':'10011002'},"
                + "{'skuCode':'K2','goodsNo':'G2','memberMcode':'MM1','goodsCamount':6,'contractGoodsSendnum':2,'pricesetNprice':2,'contractGoodsPrice':3,"
                + "'contractGoodsMoney':17,'goodsAhweight':16}]}");
    }

    /** a request to send 3 of K1 (warehouse code to be corrected by name) and the last 4 of K2 */
    private static String request(String contractBillcode, String memberBcode, String extra) {
        // extra is spliced into the order object before the goods list, e.g.
        // ",'contractBlance':'1'" or ",'goodsPbillno':'IS001'".
        return "{'contractBillcode':'" + contractBillcode + "','memberBcode':'" + memberBcode + "','memberCode':'" + memberBcode + "','dataBmoney':20,"
                + "'tenantCode':'" + TENANT + "'" + extra + ",'sgOccontractGoodsDomainList':["
                + "{'skuCode':'K1','goodsNo':'G1','warehouseName':'一号仓','warehouseCode':'WX','goodsNum':3,'goodsAhnum':4,'goodsAhweight':12},"
                + "{'skuCode':'K2','goodsNo':'G2','warehouseName':'一号仓','warehouseCode':'W001','goodsNum':4,'goodsAhnum':2.5,'goodsAhweight':10}]}";
    }

    private Map handedOn() {
        // Exactly one merged delivery must have been handed on; that record is returned for
        // inspection.
        List<Map> sent = query("sg.ocContractBase.queryManyPoolSendgoodsPage", "{}");
        assertEquals(1, sent.size());
        return sent.get(0);
    }

    @Test
    public void mergedDeliveryCarriesTheCheckedLotsAndTotals() throws Exception {
        saveWarehouseStockAndCompany();
        savePoolOrder("C1", "B1");
        assertSuccess(call(URL + "sendManySgOccontractSendgoods.json", null, "paramStr", "[" + request("C1", "B1", "") + "]", "sendgoodsRemark", "加急"));
        Map merged = handedOn();
        // The totals are the sums of the two lines: goodsNum 3+4=7, money 15.0+11.0=26.0, inner
        // money 12.0+8.0=20.0, and trade money 12.0+11.0=23.0.
        assertEquals("[7, 26.0, 20.0, 23.0]", "[" + merged.get("goodsNum") + ", " + merged.get("contractMoney") + ", " + merged.get("contractInmoney")
                + ", " + merged.get("dataBmoney") + "]");
        assertEquals("加急", merged.get("contractRemark"));
        List lines = (List) merged.get("sgOccontractGoodsDomainList");
        // K1: 3 at contractGoodsPrice 5 gives 15.0 and 3 at pricesetNprice 4 gives 12.0, with WX
        // replaced by W001. K2: 4 × 2 gives 8.0, and as the last lot its money of 11.0 is the
        // order's 17 less the 2 × 3 already sent.
        assertEquals("[W001, 10, 15.0, 12.0, 12.0]", line((Map) lines.get(0)));
        assertEquals("[W001, 20, 11.0, 8.0, 11.0]", line((Map) lines.get(1)));
        // No repeat-check key for C1 may remain once the merge has gone through.
        assertNull(DisUtil.get("C1sg_repeat_check"));
    }

    /** warehouse, goods position, money, inner money, trade money of a handed-on line */
    private static String line(Map line) {
        return "[" + line.get("warehouseCode") + ", " + line.get("goodsSpec2") + ", " + line.get("contractGoodsMoney") + ", " + line.get("contractGoodsInmoney")
                + ", " + line.get("goodsAhweight") + "]";
    }

    @Test
    public void mergedDeliveryRefusals() throws Exception {
        saveWarehouseStockAndCompany();
        savePoolOrder("C1", "B1");
        save("sg.occontract.saveOccontract", "{'contractBillcode':'C2','tenantCode':'" + TENANT + "','sgOccontractGoodsDomainList':[{'skuCode':'K1','goodsNo':'G1','memberMcode':'MM9'}]}");
        save("sg.occontract.saveOccontract", "{'contractBillcode':'C3','tenantCode':'" + TENANT + "','sgOccontractGoodsDomainList':[{'skuCode':'K1','goodsNo':'G1',"
                + "'memberMcode':'MM1','goodsCamount':3,'contractGoodsSendnum':3,'pricesetNprice':4,'contractGoodsPrice':5,'contractGoodsMoney':15,'goodsAhweight':12}]}");
        String url = URL + "sendManySgOccontractSendgoods.json";
        // A held dealerVdAutomatic key for B1 and the tenant must refuse the merge with the
        // repayment message.
        DisUtil.setnx("dealerVdAutomatic-B1-" + TENANT, "1", 60);
        try {
            assertEquals("该用户正在欠款还款操作，请稍后审核", call(url, null, "paramStr", "[" + request("C1", "B1", "") + "]").path("msg").asText());
        } finally {
            DisUtil.del("dealerVdAutomatic-B1-" + TENANT);
        }
        // A held C1 repeat-check key must refuse the call as already in progress.
        DisUtil.setnx("C1sg_repeat_check", "1", 60);
        try {
            assertEquals("订单发货处理中，请稍后重试！订单号：C1", call(url, null, "paramStr", "[" + request("C1", "B1", "") + "]").path("msg").asText());
        } finally {
            DisUtil.del("C1sg_repeat_check");
        }
        // Only the K2 line has goodsNum 4, so the replace raises K2 alone to 101, one above the
        // 100 in stock.
        String tooMany = "[" + request("C1", "B1", "").replace("'goodsNum':4", "'goodsNum':101") + "]";
        assertEquals("发货数量不得大于仓库可供数量！goodsNo：G2，需求数量：101，仓库可用数量：100", call(url, null, "paramStr", tooMany).path("msg").asText());
        // C9 was never saved; C2's goods member MM9 has no company; C3 already sent all 3 it
        // bought, so sending 3 more exceeds the balance.
        assertEquals("数据错误", call(url, null, "paramStr", "[" + request("C9", "B1", "") + "]").path("msg").asText());
        assertEquals("G1商品对应的公司代码为空", call(url, null, "paramStr", "[" + request("C2", "B1", "") + "]").path("msg").asText());
        assertEquals("结余数量不足", call(url, null, "paramStr", "[" + request("C3", "B1", "") + "]").path("msg").asText());
        // None of the refused calls may hand anything on, and C3 must leave no repeat-check key
        // behind.
        assertTrue(query("sg.ocContractBase.queryManyPoolSendgoodsPage", "{}").isEmpty());
        assertNull(DisUtil.get("C3sg_repeat_check"));
    }

    @Test
    public void closedBalanceRefundsTheRemainingAdvancePayment() throws Exception {
        saveWarehouseStockAndCompany();
        save("sg.occontract.saveOccontract", "{'contractBillcode':'C1','memberBcode':'B1','tenantCode':'" + TENANT + "',"
                + "'sgOccontractSettlDomainList':[{'contractSettlBlance':'REB','contractSettlOpemo':'10'}],'sgOccontractGoodsDomainList':["
                + "{'skuCode':'K2','goodsNo':'G2','memberMcode':'MM1','goodsCamount':6,'contractGoodsSendnum':2,'pricesetNprice':2,'contractGoodsPrice':3,"
                + "'contractGoodsMoney':17,'goodsAhweight':16}]}");
        save("vd.faccountOuter.saveFaccountOuter", "{'merchantCode':'B1','faccountType':'101','faccountOuterNo':'FA1','subsetList':[{}],'tenantCode':'" + TENANT + "'}");
        save("vd.faccountOuter.saveFaccountOuterDt", "{'faccountOuterNo':'FA1','businessOrderno':'C1','businessType':'20','orderAmount':30,'tenantCode':'" + TENANT + "'}");
        save("vd.faccountOuter.saveFaccountOuterDt", "{'faccountOuterNo':'FA1','businessOrderno':'C1','businessType':'28','orderAmount':5,'tenantCode':'" + TENANT + "'}");
        save("oc.contract.saveContractSettl", "{'memberBcode':'B1','contractBillcode':'C1','contractSettlBlance':'VD','contractSettlPmoney':30,"
                + "'contractSettlRmoney':10,'dataState':2,'tenantCode':'" + TENANT + "'}");
        // The regex removes the K1 line up to its closing brace and comma, leaving only K2, and
        // contractBlance is set to 1.
        String k2 = request("C1", "B1", ",'contractBlance':'1'").replaceFirst("\\{'skuCode':'K1'.*?\\},", "");
        assertSuccess(call(URL + "sendManySgOccontractSendgoods.json", null, "paramStr", "[" + k2 + "]"));
        Map transfer = query("ta.transfera.queryTransferaBeanOnePage", "{}").get(0);
        assertEquals(15.0, ((Number) transfer.get("transferaMoney")).doubleValue(), 0);
        assertEquals("28", transfer.get("transferaType"));
        assertEquals("B1", ((Map) ((List) transfer.get("taTransferaListBeanList")).get(0)).get("transferaListUcode"));
        Map k2Line = (Map) ((List) handedOn().get("sgOccontractGoodsDomainList")).get(0);
        assertEquals(2.7, ((Number) k2Line.get("contractGoodsPefprice")).doubleValue(), 0);
    }

    @Test
    public void mergeOfSeveralOrdersOfOneMember() throws Exception {
        saveWarehouseStockAndCompany();
        savePoolOrder("C1", "B1");
        savePoolOrder("C2", "B1");
        String two = "[" + request("C1", "B1", "") + "," + request("C2", "B1", "") + "]";
        // Both orders' K2 goodsNum drop from 4 to 1, so each order sends 3+1 and the merge totals
        // 8 over 4 lines.
        assertSuccess(call(URL + "sendManySgOccontractSendgoodsToStr.json", null, "paramStr", two.replace("'goodsNum':4", "'goodsNum':1")));
        Map merged = handedOn();
        assertEquals("C1,C2", merged.get("contractBillcode"));
        assertEquals(4, ((List) merged.get("sgOccontractGoodsDomainList")).size());
        assertEquals(8, merged.get("goodsNum"));
        // The order codes are joined with commas in contractBillcode, while the repeat-check key
        // joins them with no separator.
        assertNull(DisUtil.get("C1C2sg_repeat_check"));
    }

    @Test
    public void mergeOfSeveralOrdersRefusals() throws Exception {
        String url = URL + "sendManySgOccontractSendgoodsToStr.json";
        // Nothing is seeded here, so each refusal must come from the request contents alone.
        String twoMembers = "[" + request("C1", "B1", "") + "," + request("C2", "B2", "") + "]";
        assertEquals("请提交同一用户订单", call(url, null, "paramStr", twoMembers).path("msg").asText());
        // Mixing an order with goodsPbillno and one without is refused, and so are two orders with
        // different goodsPbillno values.
        String projectAndOrdinary = "[" + request("C1", "B1", ",'goodsPbillno':'IS001'") + "," + request("C2", "B1", "") + "]";
        assertEquals("项目订单和普通订单不能合并", call(url, null, "paramStr", projectAndOrdinary).path("msg").asText());
        String twoProjects = "[" + request("C1", "B1", ",'goodsPbillno':'IS001'") + "," + request("C2", "B1", ",'goodsPbillno':'IS002'") + "]";
        assertEquals("请提交同一项目订单", call(url, null, "paramStr", twoProjects).path("msg").asText());
        // Builds eleven distinct orders, C1 to C11, one more than the ten allowed.
        StringBuilder eleven = new StringBuilder("[");
        for (int i = 1; i <= 11; i++) {
            eleven.append(i > 1 ? "," : "").append(request("C" + i, "B1", ""));
        }
        assertEquals("合并不同订单不能超过十个", call(url, null, "paramStr", eleven + "]").path("msg").asText());
        assertTrue(query("sg.ocContractBase.queryManyPoolSendgoodsPage", "{}").isEmpty());
    }

    @Test
    public void mergeWithStockCheckFirst() throws Exception {
        saveWarehouseStockAndCompany();
        savePoolOrder("C1", "B1");
        String url = URL + "sendManySgOccontractSendgoodsPlus.json";
        String paramStr = "[" + request("C1", "B1", "") + "]";
        // The chosen warehouse and sku are checked first: no warehouseCode fails, W001 with K9
        // (not in the order) fails, and W001 with K1 passes.
        assertEquals("选择仓库信息有误！", call(url, null, "paramStr", paramStr, "skuCode", "K1").path("msg").asText());
        assertEquals("选择商品数量有误！", call(url, null, "paramStr", paramStr, "warehouseCode", "W001", "skuCode", "K9").path("msg").asText());
        assertSuccess(call(url, null, "paramStr", paramStr, "warehouseCode", "W001", "skuCode", "K1"));
        handedOn();
        // The paramStr object is forwarded as is and read back from the stock-check page.
        assertSuccess(call(URL + "checkStoreGoodsBySap.json", null, "paramStr", "{'goodsNo':'G1'}"));
        assertEquals("G1", ((Map) query("wh.whStoreGoods.queryCheckStoreGoodsBySapPage", "{}").get(0).get("paramStr")).get("goodsNo"));
    }

    @Test
    public void logisticsImportAddsOrUpdatesRowsMatchedBySapNumber() throws Exception {
        // The import rows name 123 and 456, which must match contractObillcode 0000000123 and
        // 0000000456 despite the leading zeros.
        save("sg.sendgoods.saveSendgoods", "{'sendgoodsCode':'S1','contractObillcode':'0000000123','memberBcode':'B1','dataState':9,'goodsNum':5,'tenantCode':'" + TENANT + "'}");
        save("sg.sendgoods.saveSendgoods", "{'sendgoodsCode':'S2','contractObillcode':'0000000456','memberBcode':'B1','dataState':3,'tenantCode':'" + TENANT + "'}");
        save("um.user.saveUserinfo", "{'userinfoCode':'B1','userinfoPhone':'139','userinfoCompname':'一店公司','tenantCode':'" + TENANT + "'}");
        // S2 already has a logistics row, so the import updates its express code from OLD to E2,
        // while a new row is added for S1.
        save("sg.sendgoodsLogistics.savesendgoodsLogistics", "{'sendgoodsLogisticsCode':'S2','expressCode':'OLD','tenantCode':'" + TENANT + "'}");
        String rows = "[{'sendgoodsLogisticsCode':'123','goodsDeliveryArrdess':'深圳','expressName':'顺丰','expressCode':'E1'},"
                + "{'sendgoodsLogisticsCode':'456','goodsDeliveryArrdess':'深圳','expressName':'顺丰','expressCode':'E2'}]";
        assertSuccess(call(URL + "exportSendLogistics.json", null, "sendLogisticsDomainList", rows));
        JsonNode list = call(URL + "querysendgoodsLogisticsPage.json", null).path("list");
        assertEquals(2, list.size());
        // The updated S2 row comes first; its dataState 3 gives 订单状态异常, while S1's dataState 9
        // gives 已发货 and copies the buyer's company name.
        assertEquals("E2", list.get(0).path("expressCode").asText());
        assertEquals("订单状态异常", list.get(0).path("packageType").asText());
        assertEquals("S1", list.get(1).path("sendgoodsLogisticsCode").asText());
        assertEquals("123", list.get(1).path("areaName").asText());
        assertEquals("已发货", list.get(1).path("packageType").asText());
        assertEquals("一店公司", list.get(1).path("packageRemark").asText());
        assertEquals("一店公司", list.get(1).path("umUserinfoReDomainBean").path("userinfoCompname").asText());

        String bad = "[{'sendgoodsLogisticsCode':'123','expressName':'顺丰','expressCode':'E1'},"
                + "{'sendgoodsLogisticsCode':'789','goodsDeliveryArrdess':'深圳','expressName':'顺丰','expressCode':'E3'}]";
        // Row 1 lacks an address and row 2 names an unknown number; each message is prefixed with
        // its 1-based row.
        JsonNode errors = call(URL + "exportSendLogistics.json", null, "sendLogisticsDomainList", bad).path("dataObj");
        assertEquals("1:发货地址为空,", errors.get(0).asText());
        assertEquals("2:789不存在。", errors.get(1).asText());
        // The count is still two, so the failed import wrote nothing; a directly saved S3 row then
        // raises it to 3.
        assertEquals(2, call(URL + "querysendgoodsLogisticsPage.json", null).path("list").size());
        save("sg.sendgoodsLogistics.savesendgoodsLogistics", "{'sendgoodsLogisticsCode':'S3','userOcode':'100','tenantCode':'" + TENANT + "'}");
        assertEquals(3, call(URL + "querysendgoodsLogisticsPage.json", null).path("list").size());
    }
}
