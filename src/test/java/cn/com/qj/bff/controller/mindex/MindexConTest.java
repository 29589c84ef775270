/*
 * Checks the menu and member-home endpoints under /web/mi/mindex/ against records seeded through
 * the gateway. One fixed tree of five menus is saved either as app menus or as a user's permitted
 * menus. Each test then calls an endpoint, with or without a signed-in token, and walks the
 * returned JSON.
 */
package cn.com.qj.bff.controller.mindex;

import cn.com.qj.bff.BffTestSupport;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MindexConTest extends BffTestSupport {
    private static final String URL = "/web/mi/mindex/";

    private void saveMenu(String apiCode, String code, String pcode, String appmanageIcode) {
        // A null appmanageIcode writes JSON null for both menuCode and appmanageIcode; otherwise
        // menuCode is m followed by the code. Every menu belongs to user M001, app bff and TENANT.
        save(apiCode, "{'proappMenuCode':'" + code + "','proappMenuPcode':'" + pcode + "','menuCode':"
                + (null == appmanageIcode ? "null" : "'m" + code + "'") + ",'appmanageIcode':" + (null == appmanageIcode ? "null" : "'" + appmanageIcode + "'")
                + ",'menuName':'菜单" + code + "','userinfoCode':'M001','proappCode':'bff','tenantCode':'" + TENANT + "'}");
    }

    /** 001 > 001001 > 001001001 (inv), 001 > 001002 (goods), 002 */
    private void saveMenus(String apiCode) {
        // A pcode of -1 marks a top menu, which gives two roots, 001 and 002. Only the two leaves
        // carry an app code.
        saveMenu(apiCode, "001", "-1", null);
        saveMenu(apiCode, "001001", "001", null);
        saveMenu(apiCode, "001001001", "001001", "inv");
        saveMenu(apiCode, "001002", "001", "goods");
        saveMenu(apiCode, "002", "-1", null);
    }

    @Test
    public void topMenusComeWithTheirChildTrees() throws Exception {
        saveMenus("um.proappMenu.saveProappMenu");
        JsonNode menus = call(URL + "getTopMenuList.json", null);
        // Two roots: 001 has the children 001001 and 001002, and 002 reports zero children.
        assertEquals(2, menus.size());
        assertEquals("001001001", menus.get(0).path("children").get(0).path("children").get(0).path("proappMenuCode").asText());
        assertEquals(2, menus.get(0).path("children").size());
        assertEquals(0, menus.get(1).path("children").size());
        assertEquals("菜单002", menus.get(1).path("menuName").asText());
        // menuQuery with menuParentCode 001 returns the direct children of 001, starting with
        // 001001.
        assertEquals("001001", call(URL + "menuQuery.json", null, "menuParentCode", "001").get(0).path("proappMenuCode").asText());
    }

    @Test
    public void permittedMenusOfTheUserElseTheAppMenus() throws Exception {
        saveMenus("um.userPerMenu.saveUserPerMenu");
        // 009 exists only as an app menu, so it can only appear in the anonymous call below.
        save("um.proappMenu.saveProappMenu", "{'proappMenuCode':'009','proappMenuPcode':'-1','proappCode':'bff','tenantCode':'" + TENANT + "'}");
        String token = signIn("M001");
        JsonNode menus = call(URL + "getTopPerMenuList.json", token);
        assertEquals(2, menus.size());
        assertEquals("001001001", menus.get(0).path("children").get(0).path("children").get(0).path("proappMenuCode").asText());
        assertEquals(2, call(URL + "menuComQuery.json", token, "menuParentCode", "001").size());
        // Without a token the endpoint returns the app menus, where 009 comes first.
        assertEquals("009", call(URL + "getTopPerMenuList.json", null).get(0).path("proappMenuCode").asText());
    }

    @Test
    public void pcRoutersGroupLeafMenusByAppUnderCopiesOfTheirParents() throws Exception {
        saveMenus("um.userPerMenu.saveUserPerMenu");
        // routerMap is keyed by app code. inv and goods each hold a copy of root 001 that carries
        // only the branch leading to that app's leaf, which is why each copy has one child
        // although 001 has two.
        JsonNode routerMap = call(URL + "getTopPerMenuListFPc.json", signIn("M001")).path("routerMap");
        JsonNode inv = routerMap.path("inv").get(0);
        assertEquals("001", inv.path("proappMenuCode").asText());
        assertEquals(1, inv.path("children").size());
        assertEquals("001001001", inv.path("children").get(0).path("children").get(0).path("proappMenuCode").asText());
        assertEquals("001002", routerMap.path("goods").get(0).path("children").get(0).path("proappMenuCode").asText());
        assertEquals(1, routerMap.path("goods").get(0).path("children").size());
    }

    @Test
    public void userHomeHasWalletGiftsAndCoupons() throws Exception {
        String token = signIn("M001");
        save("vd.faccountOuter.saveFaccountOuter", "{'merchantCode':'M001','faccountType':'M01','faccountAmount':88.80,'tenantCode':'" + TENANT + "'}");
        save("vd.faccountOuter.saveFaccountOuter", "{'merchantCode':'M001','faccountType':'M02','faccountAmount':1,'tenantCode':'" + TENANT + "'}");
        String gift = "{'memberBcode':'M001','validState':0,'sendState':1,'tenantCode':'" + TENANT + "','giftUserType':";
        save("gt.giftUser.saveGiftUser", gift + "'1'}");
        save("gt.giftUser.saveGiftUser", gift + "'2'}");
        save("pm.userCoupon.saveUserCoupon", "{'memberBcode':'M001','validState':0,'tenantCode':'" + TENANT + "'}");
        JsonNode index = call(URL + "indexMem.json", token);
        assertEquals("u-M001", index.path("userInfo").path("userCode").asText());
        JsonNode dataMap = index.path("dataMap");
        // Only the M01 account's 88.80 counts as the wallet; the M02 account's 1 is not added.
        assertEquals(88.8, dataMap.path("myWalletEmp").asDouble(), 0);
        // Both gifts count toward staGift, but only one of the two giftUserType values counts
        // toward vcompGift.
        assertEquals(2, dataMap.path("staGift").asInt());
        assertEquals(1, dataMap.path("vcompGift").asInt());
        assertEquals(1, dataMap.path("couponList").asInt());
        // Without a token userInfo must be JSON null rather than absent, since isNull is false for
        // a missing node.
        assertTrue(call(URL + "indexMem.json", null).path("userInfo").isNull());
    }

    @Test
    public void defaultAccessAnswersSuccess() throws Exception {
        // defaultAccess needs no session and must answer with sysRecode success.
        assertSuccess(call(URL + "defaultAccess.json", null));
    }
}
