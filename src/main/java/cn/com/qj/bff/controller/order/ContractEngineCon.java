/*
 * Advances orders one step through their state flow, singly or in batches, by handing each move to
 * OcContractEngineService.sendContractNext with the bill code, the tenant code and a parameter map
 * that carries the session user's code and name. Most endpoints check state first. The plain
 * endpoint can block a dataState 17 move while a distributed-cache key is set for the member. The
 * shipping endpoints need dataState 2 or a package row. The batch endpoints validate or query by
 * the current dataState before moving anything. One endpoint writes states directly instead of
 * using the engine, and another builds result rows from recharge and payment-trade records.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crp.CrpUrechargelistReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcPackageReDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.service.crp.CrpUrechargelistService;
import cn.com.qj.bff.service.oc.OcContractEngineService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pte.PtePtradeService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/oc/contractEngine", name = "订单引擎服务")
public class ContractEngineCon extends SpringmvcController {
    /**
     * Prefix for logger keys; each endpoint appends its own method name, for example
     * "oc.contractEngine.con.sendContractNext".
     */
    private static String CODE = "oc.contractEngine.con";
    
    @Autowired
    private OcContractEngineService ocContractEngineService;

    @Autowired
    private OcContractService ocContractService;

    @Autowired
    private CrpUrechargelistService crpUrechargelistService;

    @Autowired
    private PtePtradeService ptePtradeService;

    /**
     * First segment of the cache key checked in sendContractNext, built as "dealerVdAutomatic-" +
     * memberBcode + "-" + tenantCode. For member M1 and tenant T1 the key is
     * "dealerVdAutomatic-M1-T1", and a non-blank value under it refuses the move.
     */
    public static final String dealer_refund = "dealerVdAutomatic";

    /**
     * Supplies "contractEngine" as this controller's context name to the base controller.
     */
    @Override
    protected String getContext() {
        return "contractEngine";
    }
    /**
     * Moves one order to its next step. When the request carries dataState, the order must be in
     * that state, and for state 17 the member must not have the blocking cache entry.
     */
    @RequestMapping(value = "sendContractNext.json", name = "订单下一步")
    @ResponseBody
    public HtmlJsonReBean sendContractNext(HttpServletRequest request,String contractBillcode){
        // Rejects an empty bill code with the message "null" before any session or service access.
        if(StringUtils.isEmpty(contractBillcode)){
            logger.error(CODE+".sendContractNext", "contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);
        // The map starts as every request parameter. The user's code and name are added, and
        // tenantCode and contractBillcode are removed, so those two reach the engine only as
        // separate arguments.
        Map<String,Object> map=this.getQueryMapParams(request);
        UserSession userSession = getUserSession(request);
        map.put("userCode",userSession.getUserCode());
        map.put("userName",userSession.getUserName());
        map.remove("tenantCode");
        map.remove("contractBillcode");
        SupQueryResult<OcContractReDomain> queryResult = null;

        // The pre-check runs only when the caller sends a non-empty dataState; without one the
        // request goes straight to the engine.
        if(MapUtil.isNotEmpty(map) && !EmptyUtil.isEmpty(map.get("dataState"))){
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("tenantCode", tenantCode);
            objectMap.put("contractBillcode", contractBillcode);
            objectMap.put("dataState", map.get("dataState"));
            // The query filters on bill code, tenant and the caller's dataState, so an empty or
            // null result means the order is not in that state and the move is refused.
            queryResult = ocContractService.queryContractPage(objectMap);
            if (null == queryResult || ListUtil.isEmpty(queryResult.getList())){
                logger.error(CODE+".sendContractNext", "ocContractReDomain is null" + objectMap);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单已审核，请稍后");
            }


            // Only the literal string "17" triggers the cache check. The memberBcode comes from
            // the first returned row.
            if (StringUtils.equals(map.get("dataState").toString(),"17")){
                String key = dealer_refund + "-" + queryResult.getList().get(0).getMemberBcode()+"-"+tenantCode;
                String value = DisUtil.get(key);
                if (StringUtils.isNotBlank(value)){
                    logger.error(CODE+".sendContractNext.value", "value:" + value);
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该用户正在欠款还款操作，请稍后审核");
                }
            }
        }
        return ocContractEngineService.sendContractNext(contractBillcode,tenantCode,map);
    }

    /**
     * Same flow as sendContractNext but with no dataState or cache pre-check; all request
     * parameters except tenantCode and contractBillcode go to the engine.
     */
    @RequestMapping(value = "sendContractNextBuiMat.json", name = "订单下一步(全渠道建材)")
    @ResponseBody
    public HtmlJsonReBean sendContractNextBuiMat(HttpServletRequest request,String contractBillcode){
        if(StringUtils.isEmpty(contractBillcode)){
            logger.error(CODE+".sendContractNextBuiMat", "contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);
        Map<String,Object> map=this.getQueryMapParams(request);
        UserSession userSession = getUserSession(request);
        map.put("userCode",userSession.getUserCode());
        map.put("userName",userSession.getUserName());
        map.remove("tenantCode");
        map.remove("contractBillcode");

        return ocContractEngineService.sendContractNext(contractBillcode,tenantCode,map);
    }

    /**
     * Moves a single order only if it exists for this tenant and its dataState is exactly 2.
     * Otherwise it returns the "order missing or already shipped" error without calling the
     * engine.
     */
    @RequestMapping(value = "sendContractNextBySg.json", name = "订单下一步(一键发货)")
    @ResponseBody
    public HtmlJsonReBean sendContractNextBySg(HttpServletRequest request,String contractBillcode){
        if(StringUtils.isEmpty(contractBillcode)){
            logger.error(CODE+".sendContractNextBySg", "contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String,Object> getContractMap=getQueryMapParam("contractBillcode,tenantCode", contractBillcode, getTenantCode(request));
        OcContractReDomain contractReDomain = ocContractService.getContractByCode(getContractMap);
        if(null != contractReDomain && 2==contractReDomain.getDataState().intValue()){
            String tenantCode = getTenantCode(request);
            Map<String,Object> map=this.getQueryMapParams(request);
            UserSession userSession = getUserSession(request);
            map.put("userCode",userSession.getUserCode());
            map.put("userName",userSession.getUserName());
            map.remove("tenantCode");
            map.remove("contractBillcode");
            return ocContractEngineService.sendContractNext(contractBillcode,tenantCode,map);
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"订单不存在或订单已发货");
    }

    /**
     * Batch variant whose input is a JSON array of objects, each naming a contractBillcode plus
     * extra fields. It always returns a success bean whose list holds the entries that were
     * skipped or failed, so an empty list means every order moved.
     */
    @RequestMapping(value = "sendContractNextBatchBySg.json", name = "订单下一步批量(一键发货)")
    @ResponseBody
    public HtmlJsonReBean sendContractNextBatchBySg(HttpServletRequest request,String contractBillcodeStr){
        if(StringUtils.isEmpty(contractBillcodeStr)){
            logger.error(CODE+".sendContractNextBatchBySg", "contractBillcodeStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        // The JSON is parsed into one map per entry. An empty parse result stops the request with
        // the message "paramMaps".
        List<Map<String, Object>> paramMaps = JsonUtil.buildNonDefaultBinder().getJsonToListByMap(contractBillcodeStr, Object.class);
        if (ListUtil.isEmpty(paramMaps)){
            logger.error(CODE+".paramMaps", "paramMaps is null" + contractBillcodeStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "paramMaps");
        }
        // This lookup map is reused across iterations; both of its keys are overwritten on each
        // pass, so no value from the previous order remains.
        Map<String, Object> map = new HashMap<>();
        List<Map<String,Object>> list = new ArrayList();
        UserSession userSession = getUserSession(request);
        String contractBillcode ="";
        for (Map<String, Object> paramMap:paramMaps) {
            // A missing key gives null, and String.valueOf turns a numeric code into text, so the
            // entry {"contractBillcode":123} is treated as "123".
            contractBillcode = null == paramMap.get("contractBillcode") ? null : String.valueOf(paramMap.get("contractBillcode"));
            if(StringUtils.isEmpty(contractBillcode)){
                //订单为空
                list.add(paramMap);
                continue;
            }
            map.put("contractBillcode",contractBillcode);
            map.put("tenantCode",tenantCode);
            // Only the first package row is used: its packageCode and packageId are copied into
            // the entry that becomes the engine's parameter map.
            SupQueryResult<OcPackageReDomain> ocPackageReDomainSupQueryResult = ocContractService.queryPackagePage(map);
            if (ListUtil.isEmpty(ocPackageReDomainSupQueryResult.getList())){
                list.add(paramMap);
                continue;
            }

            paramMap.put("packageCode",ocPackageReDomainSupQueryResult.getList().get(0).getPackageCode());
            paramMap.put("packageId",ocPackageReDomainSupQueryResult.getList().get(0).getPackageId());
            paramMap.put("userCode",userSession.getUserCode());
            paramMap.put("userName",userSession.getUserName());
            // The entry itself becomes the parameter map, so tenantCode and contractBillcode are
            // removed here. On failure the bill code is put back so the returned entry shows which
            // order failed.
            paramMap.remove("tenantCode");
            paramMap.remove("contractBillcode");
            if (!ocContractEngineService.sendContractNext(contractBillcode,tenantCode,paramMap).isSuccess()) {
                paramMap.put("contractBillcode", contractBillcode);
                list.add(paramMap);
            }
        }
        return new HtmlJsonReBean(list);
    }

    /**
     * Works in two passes. The first checks that every code exists and is in currentDataState and
     * returns an error before any order moves. The second moves each order and returns the first
     * failing result. Orders already moved in that pass stay moved.
     */
    @RequestMapping(value = "sendBatchContractNext.json", name = "批量订单下一步")
    @ResponseBody
    public HtmlJsonReBean sendBatchContractNext(HttpServletRequest request,String contractBillcodes,String currentDataState) {
        if (StringUtils.isEmpty(contractBillcodes) || StringUtils.isEmpty(currentDataState)) {
            logger.error(CODE + ".sendBatchContractNext", "contractBillcodes is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);
        Map<String, Object> map = this.getQueryMapParams(request);
        UserSession userSession = getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());
        map.remove("tenantCode");
        map.remove("contractBillcode");

        // Codes come from splitting on commas, for example "A,B" gives A and B; see getcodeStrList
        // for spacing and empty parts.
        for (String contractBillcode : getcodeStrList(contractBillcodes)) {
            Map<String, Object> param = new HashMap<>();

            param.put("contractBillcode", contractBillcode);
            param.put("tenantCode", tenantCode);
            OcContractReDomain contractByCode = ocContractService.getContractByCode(param);
            if (null == contractByCode) {
                logger.error(CODE + ".sendBatchContractNext.contractByCode", contractByCode);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单号有误");
            }
            // Integer.valueOf throws NumberFormatException for a non-numeric currentDataState. A
            // contract whose dataState is null never equals the parsed value, so it is reported as
            // a wrong state.
            if (!Integer.valueOf(currentDataState).equals(contractByCode.getDataState())) {
                logger.error(CODE + ".sendBatchContractNext.dataState", contractByCode.getDataState());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态有误");
            }
        }

        for (String contractBillcode : getcodeStrList(contractBillcodes)) {
            // Every order in the batch receives the same parameter map built from the request.
            HtmlJsonReBean htmlJsonReBean = ocContractEngineService.sendContractNext(contractBillcode, tenantCode, map);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }

        return new HtmlJsonReBean();
    }

    /**
     * Instead of taking codes one by one, this selects orders with a query built from the request
     * parameters plus tenant, dataState and the contractBillcodeStr filter. It then moves each
     * returned order through the engine, stopping at the first failure.
     */
    @RequestMapping(value = "sendDataStateBatchContractNext.json", name = "批量更改订单节点状态下一步")
    @ResponseBody
    public HtmlJsonReBean sendDataStateBatchContractNext(HttpServletRequest request, String contractBillcodeStr, String currentDataState) {
        if (StringUtils.isEmpty(currentDataState)) {
            logger.error(CODE + ".sendDataStateBatchContractNext", "contractBillcodes is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // assemMapParam collects the query criteria from the request; the order and fuzzy flags
        // are added to those criteria.
        Map<String,Object> param =assemMapParam(request);
        if(null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<>();
        UserSession userSession = getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());
        map.put("tenantCode", tenantCode);
        map.remove("tenantCode");
        map.remove("contractBillcode");
        param.put("tenantCode",tenantCode);
        param.put("dataState",currentDataState);
        param.put("contractBillcode",contractBillcodeStr);
        // Only the orders returned by this query are moved. An empty result means none matched
        // currentDataState under the given filters.
        SupQueryResult<OcContractReDomain> ocContractReDomainSupQueryResult = ocContractService.queryContractPage(param);
        if (ListUtil.isEmpty(ocContractReDomainSupQueryResult.getList())){
            logger.error(CODE+"sendDataStateBatchContractNext", currentDataState);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态有误");
        }
        for (OcContractReDomain ocContractReDomain:ocContractReDomainSupQueryResult.getList()){
            // The engine gets a map holding only the user's code and name; the order's own bill
            // code is passed as the separate argument.
            HtmlJsonReBean htmlJsonReBean = ocContractEngineService.sendContractNext(ocContractReDomain.getContractBillcode(), tenantCode, map);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }

        return new HtmlJsonReBean();
    }

    /**
     * Splits on commas without trimming, so "A, B" yields "A" and " B". Empty parts in the middle
     * are kept and trailing ones dropped by String.split, so "A,,B," yields "A", "" and "B".
     */
    protected List<String> getcodeStrList(String codesStr) {
        String[] codeStr = codesStr.split(",");
        List<String> codeList = new ArrayList<>();
        for (String code : codeStr) {
            codeList.add(code);
        }
        return codeList;
    }
    /**
     * Sets orders straight from oldDataState to dataState without the engine. It selects matching
     * orders by query, then calls updateContractStateExtend with the contract id, the new state
     * and the state read from the row. When type is given, it also writes type into goodsClass for
     * each order.
     */
    @RequestMapping(value = "sendDataStateBatch.json", name = "批量更改订单节点状态")
    @ResponseBody
    public HtmlJsonReBean sendDataStateBatch(HttpServletRequest request, String contractBillcodeStr, String dataState,String oldDataState,String type) {
        if (StringUtils.isEmpty(oldDataState) || StringUtils.isEmpty(dataState) ) {
            logger.error(CODE + ".sendDataStateBatch", "contractBillcodes is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<>();
        Map<String,Object> param =assemMapParam(request);
        // The order and fuzzy flags are added to the criteria taken from the request, as in
        // sendDataStateBatchContractNext.
        if(null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        UserSession userSession = getUserSession(request);
        map.put("userCode", userSession.getUserCode());
        map.put("userName", userSession.getUserName());
        map.remove("tenantCode");
        map.remove("contractBillcode");
        param.put("tenantCode",tenantCode);
        // Orders are matched on oldDataState, so a repeated call finds nothing once they have
        // moved and returns the wrong-state error.
        param.put("dataState",oldDataState);
        param.put("contractBillcode",contractBillcodeStr );
        SupQueryResult<OcContractReDomain> ocContractReDomainSupQueryResult = ocContractService.queryContractPage(param);
        if (ListUtil.isEmpty(ocContractReDomainSupQueryResult.getList())){
            logger.error(CODE+"sendDataStateBatch", "oldDataState"+oldDataState + "dataState" + dataState);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态有误");
        }
        for (OcContractReDomain ocContractReDomain:ocContractReDomainSupQueryResult.getList()){
            // dataState is parsed for each row. A non-numeric value throws on the first row after
            // the query has already succeeded.
            ocContractService.updateContractStateExtend(ocContractReDomain.getContractId(), Integer.valueOf(dataState), ocContractReDomain.getDataState());
            if (StringUtils.isNotBlank(type)){
                List<Map<String, Object>> list = new ArrayList<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put("contractBillcode", ocContractReDomain.getContractBillcode());
                map1.put("goodsClass", type);
                list.add(map1);
                // goodsClass is updated with a one-element list per contract, keyed by bill code
                // rather than id.
                ocContractService.updateContractBatch(list);
            }
        }

        return new HtmlJsonReBean();
    }

    /**
     * Reports recharge and payment-trade records for an order or a send-goods code as rows typed
     * "crp" or "vd". Because && binds before ||, the request is refused when both codes are blank
     * or when memberBcode is blank. Refusals return an empty result, not an error.
     */
    @RequestMapping(value = "queryOcSettlCrpVd.json",name ="查询信息" )
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryOcSettlCrpVd(HttpServletRequest httpServletRequest,String contractBillcode,String sendgoodsCode,String memberBcode){
        if(StringUtils.isBlank(contractBillcode) && StringUtils.isBlank(sendgoodsCode) || StringUtils.isBlank(memberBcode)){
            logger.error(CODE+".queryOcSettlCrpVd", "param is null");
            return new SupQueryResult<OcContractReDomain>();
        }
        UserSession userSession = getUserSession(httpServletRequest);
        if(null ==userSession){
            logger.error(CODE+".queryOcSettlCrpVd", "userSession is null");
            return new SupQueryResult<OcContractReDomain>();
        }
        SupQueryResult supQueryRes = new SupQueryResult();
        List<OcContractReDomain> list = new ArrayList();
        // The bill-code branch runs two lookups for the member: recharge entries with fundType 15
        // and rechargeUrl1 "ocContract", and trades with businessType 20 whose paymentMemo is the
        // bill code. Each non-empty lookup adds one row.
        if(StringUtils.isNotBlank(contractBillcode)){
            Map<String, Object> ocMap = new HashMap<>();
            ocMap.put("tenantCode",getTenantCode(httpServletRequest));
            ocMap.put("fundType","15");
            ocMap.put("rechargeUrl1", "ocContract");
            ocMap.put("rechargeOpcode",contractBillcode);
            ocMap.put("userinfoCode",memberBcode);
            SupQueryResult<CrpUrechargelistReDomain> supQueryResult = crpUrechargelistService.queryCrpUrechargelistPage(ocMap);
            logger.error("supQueryResult",JsonUtil.buildNormalBinder().toJson(supQueryResult)+ocMap);

            ocMap.clear();
            ocMap.put("paymentMemo",contractBillcode);
            ocMap.put("tenantCode",getTenantCode(httpServletRequest));
            ocMap.put("opuserCode",memberBcode);
            ocMap.put("businessType","20");
            SupQueryResult<PtePtradeReDomain> queryResult = ptePtradeService.queryPtradePage(ocMap);
            logger.error("queryResult====",JsonUtil.buildNormalBinder().toJson(queryResult)+ocMap);
            OcContractReDomain ocContractReDomain=null;
            // A "crp" row is added whenever any recharge entry matches, always with dataState 2.
            if(null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())){
                ocContractReDomain = new OcContractReDomain();
                ocContractReDomain.setContractType("crp");
                ocContractReDomain.setDataState(2);
                ocContractReDomain.setContractBillcode(contractBillcode);
                list.add(ocContractReDomain);
            }
            // A "vd" row uses only the first trade. State 5 is reported as 2, and any other state
            // is passed through, so a trade in state 3 appears as 3.
            if(null != queryResult && ListUtil.isNotEmpty(queryResult.getList())){
                PtePtradeReDomain ptePtradeReDomain = queryResult.getList().get(0);
                ocContractReDomain  = new OcContractReDomain();
                ocContractReDomain.setContractType("vd");
                if(ptePtradeReDomain.getDataState().intValue()==5){
                    ocContractReDomain.setDataState(2);
                }else{//状态 不等于5 就前端直接显示流水状态值
                    ocContractReDomain.setDataState(ptePtradeReDomain.getDataState());
                }
                ocContractReDomain.setContractBillcode(contractBillcode);
                list.add(ocContractReDomain);
            }

            logger.error("supQueryRes====",JsonUtil.buildNormalBinder().toJson(supQueryRes));
            // The same list backs both list and rows, and total is its size, between 0 and 2 rows
            // for this branch.
            supQueryRes.setList(list);
            supQueryRes.setRows(list);
            supQueryRes.setTotal(list.size());
        }
        // The send-goods branch mirrors the bill-code branch with different filters: no fundType,
        // rechargeUrl1 "sgSendgoods", paymentMemo "16=" plus the code, and businessType 21. Its
        // rows carry the send-goods code in contractBillcode.
        if(StringUtils.isNotBlank(sendgoodsCode)){
            Map<String, Object> ocMap = new HashMap<>();
            ocMap.put("tenantCode",getTenantCode(httpServletRequest));
            ocMap.put("rechargeUrl1", "sgSendgoods");
            ocMap.put("rechargeOpcode",sendgoodsCode);
            ocMap.put("userinfoCode",memberBcode);
            SupQueryResult<CrpUrechargelistReDomain> supQueryResult = crpUrechargelistService.queryCrpUrechargelistPage(ocMap);

            ocMap.clear();
            ocMap.put("paymentMemo","16="+sendgoodsCode);
            ocMap.put("tenantCode",getTenantCode(httpServletRequest));
            ocMap.put("opuserCode",memberBcode);
            ocMap.put("businessType","21");
            SupQueryResult<PtePtradeReDomain> queryResult = ptePtradeService.queryPtradePage(ocMap);
            OcContractReDomain ocContractReDomain=null;
            if(null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())){
                ocContractReDomain = new OcContractReDomain();
                ocContractReDomain.setContractType("crp");
                ocContractReDomain.setDataState(2);
                ocContractReDomain.setContractBillcode(sendgoodsCode);
                list.add(ocContractReDomain);
            }
            if(null != queryResult && ListUtil.isNotEmpty(queryResult.getList())){
                PtePtradeReDomain ptePtradeReDomain = queryResult.getList().get(0);
                ocContractReDomain  = new OcContractReDomain();
                ocContractReDomain.setContractType("vd");
                if(ptePtradeReDomain.getDataState().intValue()==5){
                    ocContractReDomain.setDataState(2);
                }else{//状态 不等于5 就前端直接显示流水状态值
                    ocContractReDomain.setDataState(ptePtradeReDomain.getDataState());
                }
                ocContractReDomain.setContractBillcode(sendgoodsCode);
                list.add(ocContractReDomain);
            }
            // Rows are appended to the list shared with the bill-code branch, so when both codes
            // are given the total counts up to four rows.
            supQueryRes.setList(list);
            supQueryRes.setRows(list);
            supQueryRes.setTotal(list.size());
        }

        return supQueryRes;
    }


}
