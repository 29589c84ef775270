/*
 * Exercises the /web/sp/scontract/ controller for contracts, contract files and contract goods
 * through the BffTestSupport save, call and query helpers. CRUD tests save, read by id 1, update,
 * move state with an oldDataState check and delete. The SKU-list tests build contracts from JSON
 * whose saved SKUs and resource goods supply prices, supplier, channel and totals, and a bad SKU
 * anywhere rejects the whole list with nothing saved. The goods-page tests show how ordered,
 * returned and remaining amounts are gathered from order lines and delivery lines matched by goods
 * number and info code.
 */
package cn.com.qj.bff.controller.wo;

import cn.com.qj.bff.BffTestSupport;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SpScontractConTest extends BffTestSupport {
    private static final String URL = "/web/sp/scontract/";

    @Test
    public void contractCrudAndState() throws Exception {
        // goodsNum is sent as text and kept with its fraction.
        assertSuccess(call(URL + "saveScontract.json", null, "memberBcode", "M001", "memberBname", "一店", "goodsNum", "3.5"));
        JsonNode contract = call(URL + "getScontract.json", null, "scontractId", "1");
        assertEquals("一店", contract.path("memberBname").asText());
        assertEquals(3.5, contract.path("goodsNum").asDouble(), 0);
        assertEquals(TENANT, contract.path("tenantCode").asText());
        assertSuccess(call(URL + "updateScontract.json", null, "scontractId", "1", "memberBname", "二店"));
        assertSuccess(call(URL + "updateScontractState.json", null, "scontractId", "1", "dataState", "1", "oldDataState", "0"));
        contract = call(URL + "getScontract.json", null, "scontractId", "1");
        assertEquals("二店", contract.path("memberBname").asText());
        assertEquals(1, contract.path("dataState").asInt());
        // oldDataState 0 no longer matches the stored 1, so the state change is refused.
        assertEquals("error", call(URL + "updateScontractState.json", null, "scontractId", "1", "dataState", "2", "oldDataState", "0").path("sysRecode").asText());
        assertSuccess(call(URL + "deleteScontract.json", null, "scontractId", "1"));
        assertTrue(call(URL + "getScontract.json", null, "scontractId", "1").isNull());
    }

    /**
     * Each SKU gets goodsCode G<skuId>, stock 10 and price skuId + 1 (SKU1 = 2, SKU2 = 3), and its
     * resource goods name supplier S001 and channel ch1; dataOpbillstate 1 lets it be sold and 0
     * makes a save fail.
     */
    private void saveSku(int skuId, String skuCode, int dataOpbillstate) {
        save("rs.sku.saveSku", "{'skuId':" + skuId + ",'skuCode':'" + skuCode + "','goodsCode':'G" + skuId + "','dataOpbillstate':" + dataOpbillstate
                + ",'goodsSupplynum':10,'pricesetNprice':" + (skuId + 1) + ",'tenantCode':'" + TENANT + "'}");
        save("rs.resourceGoods.saveResourceGoods", "{'goodsCode':'G" + skuId + "','goodsName':'商品" + skuId + "','memberCode':'S001','memberName':'供应商',"
                + "'channelCode':'ch1','channelName':'渠道1','tenantCode':'" + TENANT + "'}");
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void contractFromSkuList() throws Exception {
        String token = signIn("M001");
        saveSku(1, "SKU1", 1);
        saveSku(2, "SKU2", 1);
        // The employee row maps signed-in M001 to user code u-M001, and the customer relation
        // gives buyer M009 the name 九店.
        save("org.company.saveEmp", "{'userCode':'u-M001','memberBcode':'X','custrelCode':'E1','tenantCode':'" + TENANT + "'}");
        save("ct.custrel.saveCustrel", "{'userinfoCode':'M009','custrelCode':'CR9','custrelName':'九店','tenantCode':'" + TENANT + "'}");
        // One contract, two lines: SKU 1 by id with 2 at 5, SKU2 by code with 3 at 4.
        String skus = "[{'giftSkuIdList':[{'skuId':1,'goodsNum':2,'goodsPinprice':5},{'skuCode':'SKU2','goodsNum':3,'goodsPinprice':4}]}]";
        assertSuccess(call(URL + "saveScontractStr.json", token, "scontractDomainStr", skus, "memberBcode", "M009"));
        Map contract = query("sp.scontract.queryScontractPage", "{}").get(0);
        assertEquals("M009", contract.get("memberBcode"));
        assertEquals("九店", contract.get("memberBname"));
        assertEquals("S001", contract.get("memberCode"));
        assertEquals("u-M001", contract.get("userCode"));
        assertEquals("ch1", contract.get("channelCode"));
        // Only the length of the generated delivery code is fixed.
        assertEquals(6, ((String) contract.get("contractDelcode")).length());
        // goodsNum 2+3 = 5, goodsPmoney 2x5 + 3x4 = 22, dataBmoney 2x2 + 3x3 = 13 from the SKU
        // prices.
        assertEquals(5, ((Number) contract.get("goodsNum")).intValue());
        assertEquals(22, ((Number) contract.get("goodsPmoney")).intValue());
        assertEquals(13, ((Number) contract.get("dataBmoney")).intValue());
        List<Map> lines = query("sp.scontract.queryScontractGoodsPage", "{'scontractCode':'" + contract.get("scontractCode") + "'}");
        assertEquals(2, lines.size());
        assertEquals("SKU1", lines.get(0).get("skuCode"));
        assertEquals(2, lines.get(1).get("skuId"));
        // For the same token the C page finds nothing while the plain page finds the contract.
        JsonNode page = call(URL + "queryScontractPageC.json", token);
        assertEquals(0, page.path("total").asInt());
        assertEquals(1, call(URL + "queryScontractPage.json", token).path("total").asInt());
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void everyContractOfTheListIsSaved() throws Exception {
        String token = signIn("M001");
        saveSku(1, "SKU1", 1);
        // The list holds two contracts, the second with no goodsNum.
        String two = "[{'giftSkuIdList':[{'skuId':1,'goodsNum':2}]},{'giftSkuIdList':[{'skuId':1}]}]";
        assertSuccess(call(URL + "saveScontractStr.json", token, "scontractDomainStr", two));
        assertSuccess(call(URL + "saveScontractStrC.json", token, "scontractDomainStr", two));
        List<Map> contracts = query("sp.scontract.queryScontractPage", "{}");
        // Both endpoints save every contract of the list, so two calls give four.
        assertEquals(4, contracts.size());
        // A line without goodsNum totals 0.
        assertEquals(0, ((Number) contracts.get(3).get("goodsNum")).intValue());
    }

    @Test
    public void contractFromSkuListFailsOnASkuNotOnSaleOrUnknown() throws Exception {
        String token = signIn("M001");
        saveSku(1, "SKU1", 1);
        // SKU2 has dataOpbillstate 0.
        saveSku(2, "SKU2", 0);
        String notOnSale = "[{'giftSkuIdList':[{'skuId':1,'goodsNum':2},{'skuId':2,'goodsNum':3}]}]";
        assertEquals("error", call(URL + "saveScontractStrC.json", token, "scontractDomainStr", notOnSale).path("sysRecode").asText());
        // The first contract is valid and only the second names the unknown SKU9, yet the call
        // fails.
        String unknown = "[{'giftSkuIdList':[{'skuId':1,'goodsNum':1}]},{'giftSkuIdList':[{'skuCode':'SKU9','goodsNum':1}]}]";
        assertEquals("error", call(URL + "saveScontractStr.json", token, "scontractDomainStr", unknown).path("sysRecode").asText());
        // SKU3 has no dataOpbillstate and no resource goods.
        save("rs.sku.saveSku", "{'skuId':3,'skuCode':'SKU3','goodsSupplynum':10,'tenantCode':'" + TENANT + "'}");
        String noSaleState = "[{'giftSkuIdList':[{'skuId':1,'goodsNum':1}]},{'giftSkuIdList':[{'skuId':3,'goodsNum':1}]}]";
        assertEquals("error", call(URL + "saveScontractStr.json", token, "scontractDomainStr", noSaleState).path("sysRecode").asText());
        // None of the failed calls saved any contract, including their valid first entries.
        assertTrue(query("sp.scontract.queryScontractPage", "{}").isEmpty());
    }

    @Test
    public void contractFileCrudAndState() throws Exception {
        // Save takes plain parameters while update takes a paramStr JSON.
        assertSuccess(call(URL + "saveScontractFile.json", null, "scontractFileCode", "F1", "scontractCode", "SC1"));
        JsonNode saved = call(URL + "getScontractFile.json", null, "scontractFileId", "1");
        assertEquals("F1", saved.path("scontractFileCode").asText());
        assertEquals("SC1", saved.path("scontractCode").asText());
        assertSuccess(call(URL + "updateScontractFile.json", null, "paramStr", "{'scontractFileId':1,'scontractFileCode':'F2'}"));
        assertSuccess(call(URL + "updateScontractFileState.json", null, "scontractFileId", "1", "dataState", "1", "oldDataState", "0"));
        JsonNode file = call(URL + "queryScontractFilePageC.json", null, "scontractFileCode", "F2").path("list").get(0);
        assertEquals(1, file.path("dataState").asInt());
        assertSuccess(call(URL + "deleteScontractFile.json", null, "scontractFileId", "1"));
        assertEquals(0, call(URL + "queryScontractFilePage.json", null).path("total").asInt());
    }

    @Test
    public void contractGoodsCrudAndState() throws Exception {
        assertSuccess(call(URL + "saveScontractGoods.json", null, "goodsName", "g1", "goodsNum", "4", "contractGoodsPrice", "2.5",
                "scontractCode", "SC1", "goodsNo", "G1", "ginfoCode", "GI1"));
        assertEquals(2.5, call(URL + "getScontractGoods.json", null, "scontractGoodsId", "1").path("contractGoodsPrice").asDouble(), 0);
        assertSuccess(call(URL + "updateScontractGoods.json", null, "scontractGoodsId", "1", "goodsNum", "6"));
        assertSuccess(call(URL + "updateScontractGoodsState.json", null, "scontractGoodsId", "1", "dataState", "1", "oldDataState", "0"));
        JsonNode goods = call(URL + "queryScontractGoodsPageC.json", null).path("list").get(0);
        assertEquals(6, goods.path("goodsNum").asInt());
        assertEquals(1, goods.path("dataState").asInt());
        String orderGoods = "'goodsNo':'G1','ginfoCode':'GI1','goodsSpec1':'s','tenantCode':'" + TENANT + "'";
        // Only the SC1 order line matches the contract goods; the SC2 line is ignored.
        save("oc.contract.saveContractGoods", "{'goodsContract':'SC1','goodsCamount':2," + orderGoods + "}");
        save("oc.contract.saveContractGoods", "{'goodsContract':'SC2','goodsCamount':3," + orderGoods + "}");
        // Ordered 2, returned 0, remaining 6 - 2 = 4 after goodsNum was raised to 6.
        assertEquals("[2,0,4]", amounts(call(URL + "queryScontractGoodsPage.json", null, "scontractCode", "SC1").path("list").get(0)));
        assertSuccess(call(URL + "deleteScontractGoods.json", null, "scontractGoodsId", "1"));
        assertTrue(call(URL + "getScontractGoods.json", null, "scontractGoodsId", "1").isNull());
    }

    @Test
    public void contractGoodsSoldReturnedAndRemaining() throws Exception {
        String goods = "'scontractCode':'SC1','tenantCode':'" + TENANT + "'";
        save("sp.scontract.saveScontractGoods", "{'goodsNo':'G1','ginfoCode':'GI1','goodsNum':100," + goods + "}");
        save("sp.scontract.saveScontractGoods", "{'goodsNo':'G2','ginfoCode':'GI2','goodsNum':50,'scontractGoodsRemark':'3'," + goods + "}");
        save("sp.scontract.saveScontractGoods", "{'goodsNo':'G2','ginfoCode':'GI3','goodsNum':40," + goods + "}");
        String orderGoods = "'goodsContract':'SC1','goodsSpec1':'s','tenantCode':'" + TENANT + "'";
        save("oc.contract.saveContractGoods", "{'goodsNo':'G1','ginfoCode':'GI1','goodsCamount':30,'contractGoodsSendnum':10,'contractGoodsRefnum':2," + orderGoods + "}");
        save("oc.contract.saveContractGoods", "{'goodsNo':'G2','ginfoCode':'GI2','pricesetCurrency1':'1','goodsCamount':7," + orderGoods + "}");
        save("oc.contract.saveContractGoods", "{'goodsNo':'G2','ginfoCode':'GI2','pricesetCurrency1':'2','contractBillcode':'OC2','goodsCamount':20," + orderGoods + "}");
        save("oc.contract.saveContractGoods", "{'goodsNo':'G2','ginfoCode':'GI2','pricesetCurrency1':'2','contractBillcode':'OC3','goodsCamount':1," + orderGoods + "}");
        String line = "'tenantCode':'" + TENANT + "'";
        save("sg.sendgoods.saveSendgoodsGoods", "{'goodsNo':'G1','ginfoCode':'GI1','skuBarcode':'GI1-GI1','goodsNum':5,'contractGoodsArefnum':1," + line + "}");
        save("sg.sendgoods.saveSendgoodsGoods", "{'goodsNo':'G1','ginfoCode':'GI1','skuBarcode':'GI1-GI1','goodsNum':5," + line + "}");
        save("sg.sendgoods.saveSendgoodsGoods", "{'goodsNo':'G2','ginfoCode':'GI2','skuBarcode':'GI2-GI2','pricesetCurrency1':'2','goodsNum':4," + line + "}");
        // GI3 gets only this delivery line: 6 taken and 1 returned, leaving 40 - 6 = 34.
        save("sg.sendgoods.saveSendgoodsGoods", "{'goodsNo':'G2','ginfoCode':'GI3','skuBarcode':'GI2-GI3','pricesetCurrency1':'2','contractBillcode':'OC2',"
                + "'goodsNum':6,'contractGoodsArefnum':1," + line + "}");
        JsonNode rows = call(URL + "queryScontractGoodsPage.json", null).path("list");
        assertEquals("[40,3,60]", amounts(rows.get(0)));
        // Of the G2/GI2 order and delivery quantities only 4 are counted, leaving 50 - 4 = 46.
        assertEquals("[4,0,46]", amounts(rows.get(1)));
        assertEquals("[6,1,34]", amounts(rows.get(2)));
    }

    /**
     * Prints taken, returned and remaining amounts as one string so a row is checked at once.
     */
    private static String amounts(JsonNode row) {
        return "[" + row.path("goodsCamount") + "," + row.path("scontractGoodsRefnum") + "," + row.path("contractGoodsSendnum") + "]";
    }

    @Test
    public void specialPricesOnlyForAKnownUser() throws Exception {
        save("sp.scontract.saveScontractGoods", "{'goodsNo':'G1','mschannelCode':'ch1','tenantCode':'" + TENANT + "'}");
        save("sp.scontract.saveScontractGoods", "{'goodsNo':'G2','mschannelCode':'ch2','tenantCode':'" + TENANT + "'}");
        // An unknown user gets a null list, not an empty one.
        assertTrue(call(URL + "queryScontractGoodsPageStr.json", null, "userinfoCode", "M404").path("list").isNull());
        save("um.user.saveUserinfo", "{'userinfoCode':'M001','userinfoChannelcode':'ch1','departCode':'D1','tenantCode':'" + TENANT + "'}");
        // M001's channel ch1 selects G1 and leaves out the ch2 row.
        JsonNode rows = call(URL + "queryScontractGoodsPageStr.json", null, "userinfoCode", "M001").path("list");
        assertEquals(1, rows.size());
        assertEquals("G1", rows.get(0).path("goodsNo").asText());
        assertEquals("ch1", rows.get(0).path("mschannelCode").asText());
    }
}
