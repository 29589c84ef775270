package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.sg.ExcelExportTemplate;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogisticsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.sg.SgOcContractBaseService;
import cn.com.qj.bff.service.sg.SgSendgoodsLogService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/sg/sendgoods", name = "发送商品服务")
public class SendgoodsCon extends SpringmvnNewController {
    private static  String CODE="sg.sendgoods.con";


    @Autowired
    private SgSendgoodsService sgSendgoodsService;

    @Autowired
    private SgOcContractBaseService sgOcContractBaseService;

    @Autowired
    private OcContractService ocContractService;

    @Autowired
    SgSendgoodsLogService sgSendgoodsLogService;

    @Autowired
    private UserService userService;

    /**
     * 发货单发货
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "sendSendgoodsGoods.json", name = "发货单发货")
    @ResponseBody
    public HtmlJsonReBean sendSendGoodsGoods(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveSendGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        SgSendgoodsLogDomain sgSendgoodsLogDomain = (SgSendgoodsLogDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsLogDomain.class);
        if (null==sgSendgoodsLogDomain || StringUtils.isBlank(sgSendgoodsLogDomain.getContractBillcode()) || StringUtils.isBlank(sgSendgoodsLogDomain.getSendgoodsCode())
                || StringUtils.isBlank(sgSendgoodsLogDomain.getExpressCode()) || StringUtils.isBlank(sgSendgoodsLogDomain.getExpressName())
                ||StringUtils.isBlank(sgSendgoodsLogDomain.getPackageBillno())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }
        sgSendgoodsLogDomain.setSendgoodsLogName("已发货");
        sgSendgoodsLogDomain.setGmtUse(new Date());
        sgSendgoodsLogDomain.setTenantCode(getTenantCode(request));
        return sgOcContractBaseService.sendSendgoodsGoods(sgSendgoodsLogDomain);
    }

    /**
     * 生成发货单
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "sendSgOccontractPoolSendgoods.json", name = "生成发货单")
    @ResponseBody
    public HtmlJsonReBean sendSgOccontractPoolSendgoods(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OcContractReDomain ocContractReDomain = (OcContractReDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, OcContractReDomain.class);
        if (null == ocContractReDomain) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods", "ocContractDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数类型错误");
        }

        if (StringUtils.isBlank(ocContractReDomain.getContractBillcode())
                || ListUtil.isEmpty(ocContractReDomain.getGoodsList())) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods.contractBillcode", JsonUtil.buildNonDefaultBinder().toJson(ocContractReDomain));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", getTenantCode(request)
        );
        map.put("contractBillcode", ocContractReDomain.getContractBillcode());
        OcContractReDomain ocContractReD = ocContractService.getContractByCode(map);
        if (null == ocContractReD) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods", "ocContractReD is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
        }
        if (ListUtil.isEmpty(ocContractReD.getGoodsList())) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods", "goodsList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误1");
        }
        Map<String, Object> map1 = new HashMap<>();
        for (OcContractGoodsDomain goods :ocContractReD.getGoodsList()) {
            map1.put(goods.getSkuCode(), goods);
        }
        if (ListUtil.isNotEmpty(ocContractReD.getOcContractSettlList())) {
            for (OcContractSettlDomain settlDomain : ocContractReD.getOcContractSettlList()) {
                map1.put(settlDomain.getContractSettlBlance(), settlDomain);
            }
        }
        //生产供应商指定备注和供应商名字
        ocContractReDomain.setContractRemark(request.getParameter("sendgoodsRemark"));
        ocContractReDomain.setGoodsSupplierName(request.getParameter("goodsSupplierName"));
        HtmlJsonReBean htmlJsonReBean = sgOcContractBaseService.sendSgOccontractPoolSendgoods(ocContractReDomain);
        return htmlJsonReBean;
    }

    /**
     * 查询合同供应商发货
     * @param request
     * @return
     */
    @RequestMapping(value = "querySendgoodsAudiPages.json", name = "托管供应商发货分页列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsAuthPages(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        Map<String, Object> result = HtmlUtil.buildPageMap(request);
        setMap(result, request);
        UserSession userSession = getUserSession(request);
        result.put("memberCode", userSession.getUserPcode());
        result.put("tenantCode", getTenantCode(request));
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("memberCode", userSession.getUserPcode());
            param.put("tenantCode", getTenantCode(request));
        }

        String exportFlag = (null != param && null != param.get("exportFlag")) ? (String) param.get("exportFlag") : "false";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            param.put("excelTemplate", "supplierSengGoods");
            String fileName = "supplierSengGoods";
            String userCode = null == userSession ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            infoMap.put("headMap", ExcelExportTemplate.supplierSengGoodsHeadExcelParam());
            try {
                exportComExcel(request, param, infoMap, "sg.sendgoods.querySgSendgoodsPageReDomain", "supplierSengGoods");
                return null;
            } catch (Exception e) {
                logger.error(CODE + ".queryContractPageComes.exportExcel", "导出异常！", e);
                return null;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode",getTenantCode(request));
        SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult = sgSendgoodsService.querySendgoodsPage(param);
        if(ListUtil.isNotEmpty(sgSendgoodsReDomainSupQueryResult.getList())){
            for (SgSendgoodsReDomain sgSendgoodsReDomain: sgSendgoodsReDomainSupQueryResult.getList()) {
                map.put("sendgoodsCode",sgSendgoodsReDomain.getSendgoodsCode());
                SupQueryResult<SgSendgoodsLogReDomain> sgSendgoodsLogReDomainSupQueryResult = sgSendgoodsLogService.querySendgoodsLogPage(map);
                if(ListUtil.isNotEmpty(sgSendgoodsLogReDomainSupQueryResult.getList())){
                    sgSendgoodsReDomain.setSgSendgoodsLogDomainList(sgSendgoodsLogReDomainSupQueryResult.getList());
                }

                SupQueryResult<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainPage = sgSendgoodsService.querySendgoodsGoodsPage(map);
                BigDecimal contractSendnum = BigDecimal.ZERO;
                BigDecimal contractSendnumMoney = BigDecimal.ZERO;
                BigDecimal contractOremoney = BigDecimal.ZERO;
                if(ListUtil.isNotEmpty(sgSendgoodsGoodsReDomainPage.getList())){
                    sgSendgoodsReDomain.setSgSendgoodsGoodsReDomainList(sgSendgoodsGoodsReDomainPage.getList());
                    for (SgSendgoodsGoodsReDomain SgSendgoodsGoodsReDomain : sgSendgoodsGoodsReDomainPage.getList()){
                        if(null != SgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount()){
                            contractSendnum = contractSendnum.add(SgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount());
                            contractSendnumMoney = contractSendnumMoney.add(SgSendgoodsGoodsReDomain.getContractGoodsPrice().multiply(SgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount()));
                            contractOremoney = contractOremoney.add(SgSendgoodsGoodsReDomain.getContractGoodsMoney().subtract(SgSendgoodsGoodsReDomain.getContractGoodsPrice().multiply(SgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount())));


                        }
                    }
                }
                sgSendgoodsReDomain.setContractSendnum(contractSendnum);
                sgSendgoodsReDomain.setContractOremoney(contractOremoney);
                sgSendgoodsReDomain.setContractSendnumMoney(contractSendnumMoney);


                //查询用户的类型返前台
                UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(sgSendgoodsReDomain.getMemberBcode(), getTenantCode(request));
                if( userinfoByCode != null){
                    sgSendgoodsReDomain.setAppmanageIcode(String.valueOf(userinfoByCode.getCompanyType()));
                }
            }
        }
        return sgSendgoodsReDomainSupQueryResult;
    }


    /**
     * 查询供应商发货总金额
     */
    @RequestMapping(value = "querySendgoodsAudiSum.json", name = "托管供应商发货总金额")
    @ResponseBody
    public HtmlJsonReBean querySendgoodsAudiSum(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        Map<String, Object> result = HtmlUtil.buildPageMap(request);
        setMap(result, request);
        UserSession userSession = getUserSession(request);
        result.put("memberCode", userSession.getUserPcode());
        result.put("tenantCode", getTenantCode(request));
        if (null != param) {
            param.put("fuzzy", true);
            param.put("memberCode", userSession.getUserPcode());
            param.put("tenantCode", getTenantCode(request));
        }
        BigDecimal contractSendnumMoneySum=BigDecimal.ZERO;
        String sum = sgSendgoodsService.querySendgoodsSum(param);
        logger.error(CODE+"querySendgoodsAudiSum======sum",sum);
        BigDecimal audiSum=new BigDecimal(sum);
        if(audiSum.compareTo(contractSendnumMoneySum)==1){
            contractSendnumMoneySum=audiSum;
        }
        return new HtmlJsonReBean(contractSendnumMoneySum);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter,String excelTemplate) {
        SupQueryResult supQueryResult = (SupQueryResult) JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        logger.error(CODE +"-======makeExcelData.ssupQueryResult===========", JsonUtil.buildNonDefaultBinder().toJson(supQueryResult));
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".makeExcelData.supQueryResult", " is null" + json);
            return null;
        }
        if(excelTemplate.equals("LogisticsExcel")){
            List<SgSendgoodsLogisticsReDomain> sgSendgoodsLogisticsReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), SgSendgoodsLogisticsReDomain.class);
            if(ListUtil.isEmpty(sgSendgoodsLogisticsReDomainList)){
                logger.error(CODE + ".makeExcelData.invInvlistReDomainList", " is null" + json);
                return null;
            }
            List<Map<String, Object>> mapList = new ArrayList<>();
            for (SgSendgoodsLogisticsReDomain ur : sgSendgoodsLogisticsReDomainList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);

                logger.error(CODE+"-========stringObjectMap============", JsonUtil.buildNonDefaultBinder().toJson(objectToMap));
                mapList.add(objectToMap);
            }
            return mapList;
        }

        List<SgSendgoodsReDomain> sgSendgoodsReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), SgSendgoodsReDomain.class);
        if(ListUtil.isEmpty(sgSendgoodsReDomainList)){
            logger.error(CODE + ".makeExcelData.invInvlistReDomainList", " is null" + json);
            return null;
        }
        List<Map<String, Object>> mapList = new ArrayList<>();
        if ("supplierSengGoods".equals(excelTemplate)) {
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String, Object> stringObjectMap = coverUserState(objectToMap,ur.getDataState());
                logger.error(CODE+"-========stringObjectMap============", JsonUtil.buildNonDefaultBinder().toJson(stringObjectMap));
                mapList.add(stringObjectMap);
            }
        }else if ("SendgoodsAudiExport".equals(excelTemplate)){
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String, Object> stringObjectMap = coverSendGoodsInfo(objectToMap,ur);
                logger.error(CODE+"-========stringObjectMap============", JsonUtil.buildNonDefaultBinder().toJson(stringObjectMap));
                mapList.add(stringObjectMap);
            }
        }else if("SendOutGoodsOrderExcel".equals(excelTemplate)){
            Map<String,Object> sgMap = new HashMap<>();
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                sgMap.put("sendgoodsCode",ur.getSendgoodsCode());
                SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsGoodsPage = sgSendgoodsService.querySendgoodsGoodsPage(sgMap);
                if(!EmptyUtil.isEmpty(querySendgoodsGoodsPage) && ListUtil.isNotEmpty(querySendgoodsGoodsPage.getList())){
                    for( SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain : querySendgoodsGoodsPage.getList()){
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                        Map<String,Object> stringObjectMap = coverSendOutGoodsOrder(objectToMap,ur,sgSendgoodsGoodsReDomain);
                        mapList.add(stringObjectMap);
                    }
                }
                
            }
        }else if("SendgoodsReportFrom".equals(excelTemplate)){
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String,Object> stringObjectMap = coverSendgoodsReportFrom(objectToMap,ur);
                mapList.add(stringObjectMap);
            }
        }else if("ProductDimensionReportFrom".equals(excelTemplate)){
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String,Object> stringObjectMap = coverProductDimensionReportFrom(objectToMap,ur);
                mapList.add(stringObjectMap);
            }
        }else if("FinanceReportFrom".equals(excelTemplate)){
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String,Object> stringObjectMap = coverFinanceReportFrom(objectToMap,ur);
                mapList.add(stringObjectMap);
            }
        }
        return mapList;
    }


    private Map<String,Object> coverFinanceReportFrom(Map<String,Object> objectToMap, SgSendgoodsReDomain ur){
        String roadName = ur.getRoadName();
        if(StringUtils.isNotBlank(roadName)){
            String[] split = roadName.split("/");
            objectToMap.put("roadName1",split[0]);
            objectToMap.put("roadName2", split.length>1 ? split[1] : "");
            objectToMap.put("roadName3",split.length>2 ? split[2] : "");

        }
        objectToMap.put("pricesetCurrency", StringUtils.equals(ur.getPricesetCurrency(), "1") ? "是" : "否");
        BigDecimal contractInvamt = null==ur.getContractInvamt() ? BigDecimal.ZERO : ur.getContractInvamt();
        BigDecimal goodsNum = null==ur.getGoodsNum() ? BigDecimal.ZERO : ur.getGoodsNum();
        BigDecimal dataBnum= null==ur.getDataBnum() ? BigDecimal.ZERO : ur.getDataBnum();
        BigDecimal dataBweight= null==ur.getDataBweight() ? BigDecimal.ZERO : ur.getDataBweight();
        //cxPrice = contractInvamt * goodsNum - dataBnum
        objectToMap.put("cxPrice", (contractInvamt.multiply(goodsNum)).subtract(dataBnum));
        //返款金额 flMoney = dataBnum - dataBweight
        objectToMap.put("flMoney", dataBnum.subtract(dataBweight));
        return objectToMap;
    }

}
