package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.crp.CrpUrechargeReDomain;
import cn.com.qj.bff.domain.msc.MscMschannelReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.domain.reb.RebUpointsReDomain;
import cn.com.qj.bff.domain.sg.ExcelExportTemplate;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsPackageDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdMemberAccountReDomain;
import cn.com.qj.bff.service.crp.CrpUrechargeService;
import cn.com.qj.bff.service.msc.MscMschannelService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pte.PtePtradeService;
import cn.com.qj.bff.service.reb.RebUpointsService;
import cn.com.qj.bff.service.sg.SgSendgoodsLogService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;
import cn.com.qj.bff.service.vd.VdMemberAccountService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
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
@RequestMapping(value = "/web/sg/sendgoods", name = "发送商品服务")
public class SendgoodsCon extends SpringmvnNewController {
    private static String CODE = "sg.sendgoods.con";
	@Autowired
    private SgSendgoodsService sgSendgoodsService;
    @Autowired
    private OcContractService ocContractService;
    @Autowired
    SgSendgoodsLogService sgSendgoodsLogService;
    @Autowired
	private UserService userService;
    @Autowired
    private CrpUrechargeService crpUrechargeService;
    @Autowired
    private VdFaccountOuterService vdFaccountOuterService;
    @Autowired
    private RebUpointsService  rebUpointsService;
    @Autowired
    private VdMemberAccountService vdMemberAccountService;
    @Autowired
    private PtePtradeService ptePtradeService;
    @Autowired
    private MscMschannelService mscMschannelService;
    @RequestMapping(value = "querySendgoodsAudiPage.json", name = "审核查询发送商品服务分页列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsAuthPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        Map<String, Object> result=HtmlUtil.buildPageMap(request);
        setMap(result, request);
        UserSession userSession = getUserSession(request);
        result.put("memberCode", userSession.getUserPcode());
        result.put("tenantCode",getTenantCode(request));
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String exportFlag=null!=param&&null!=param.get("exportFlag")?(String)param.get("exportFlag"):"false";
        String abnoFlag=null!=param&&null!=param.get("abnoFlag")?(String)param.get("abnoFlag"):"false";
        String mscFlag=null!=param&&null!=param.get("mscFlag")?(String)param.get("mscFlag"):"false";
        Boolean flag = Boolean.valueOf(exportFlag);
        Boolean abflag = Boolean.valueOf(abnoFlag);
        //查询云仓
        Boolean mcflag = Boolean.valueOf(mscFlag);
        if(flag){
            String excelTemplate="SendgoodsAudiExport";
            if (!EmptyUtil.isEmpty(param.get("excelTemplate"))){
               excelTemplate = param.get("excelTemplate")+"";
            }
            String fileName = "SendgoodsAudiPage";
            String userCode = null == userSession ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            infoMap.put("headMap", ExcelExportTemplate.SendgoodsAudiPageExcelParam());
            try {
                exportComExcel(request, param, infoMap,
                        "sg.sendgoods.querySgSendgoodsPageReDomain",excelTemplate);
            } catch (Exception e) {
                logger.error(CODE+".queryContractPageComes.exportExcel", "导出异常！",e);
                return null;
            }
            SupQueryResult<SgSendgoodsReDomain> re = new SupQueryResult<>();
            return re;
        }else {
            if (abflag) {
                SupQueryResult<SgSendgoodsReDomain> domainSupQueryResult = new SupQueryResult<>();
               List<SgSendgoodsReDomain> list = new ArrayList<SgSendgoodsReDomain>();
                param.put("dataState",1);
                param.put("businessType","21");
                SupQueryResult<PtePtradeReDomain> ptradePage = ptePtradeService.queryPtradePage(param);
                if (null != ptradePage && ListUtil.isNotEmpty(ptradePage.getList())){
                    SgSendgoodsReDomain sgSendgoodsReDomain = null;
                    for (PtePtradeReDomain ptePtradeReDomain : ptradePage.getList()){
                       sgSendgoodsReDomain = new SgSendgoodsReDomain();
                       sgSendgoodsReDomain.setTenantCode(getTenantCode(request));
                       sgSendgoodsReDomain.setMemberBcode(ptePtradeReDomain.getOpuserCode());
                       if(StringUtils.isNotBlank(ptePtradeReDomain.getPaymentMemo())){
                           String pteCode=ptePtradeReDomain.getPaymentMemo();
                           String bff=pteCode.length()>=3?pteCode.substring(0,3):pteCode;
                           if("16=".equals(bff)){
                               pteCode=pteCode.substring(3);
                           }
                           sgSendgoodsReDomain.setSendgoodsCode(pteCode);
                       }
                       sgSendgoodsReDomain.setMemberBname(ptePtradeReDomain.getOpuserName());
                        sgSendgoodsReDomain.setGmtCreate(ptePtradeReDomain.getGmtCreate());
                        sgSendgoodsReDomain.setGmtModified(ptePtradeReDomain.getGmtModified());
                        list.add(sgSendgoodsReDomain);
                    }
                    domainSupQueryResult.setTotal(ptradePage.getTotal());
                    domainSupQueryResult.setRows(list);
                    domainSupQueryResult.setList(list);
                }
                return domainSupQueryResult;
            }else{
                Map<String, Object> map = new HashMap<>();
                map.put("tenantCode",getTenantCode(request));
                SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult = sgSendgoodsService.querySendgoodsPage(param);
                if(ListUtil.isNotEmpty(sgSendgoodsReDomainSupQueryResult.getList())) {
                    for (SgSendgoodsReDomain sgSendgoodsReDomain : sgSendgoodsReDomainSupQueryResult.getList()) {
                        map.put("sendgoodsCode", sgSendgoodsReDomain.getSendgoodsCode());
                        SupQueryResult<SgSendgoodsLogReDomain> sgSendgoodsLogReDomainSupQueryResult = sgSendgoodsLogService.querySendgoodsLogPage(map);
                        if (ListUtil.isNotEmpty(sgSendgoodsLogReDomainSupQueryResult.getList())) {
                            sgSendgoodsReDomain.setSgSendgoodsLogDomainList(sgSendgoodsLogReDomainSupQueryResult.getList());
                        }
                        if (mcflag && StringUtils.isNotBlank(sgSendgoodsReDomain.getMemberCode())) {
                            Map<String, Object> mcMap = new HashMap<String, Object>();
                            mcMap.put("tenantCode", getTenantCode(request));
                            sgSendgoodsReDomain.setMscFlag("0");
                            mcMap.put("channelCode", sgSendgoodsReDomain.getMemberCode());
                            //2=云仓
                            mcMap.put("mschannelType", "2");
                            mcMap.put("goodsClass", "2");
                            SupQueryResult<MscMschannelReDomain> supQueryResult = mscMschannelService.queryMschannelPage(mcMap);
                            if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
                                MscMschannelReDomain domain = supQueryResult.getList().get(0);
                                sgSendgoodsReDomain.setMscTypeFlag("2");
                                if ("1".equals(domain.getMschannelPcode())) {
                                    //1=大客户
                                    sgSendgoodsReDomain.setMscTypeFlag("1");
                                }
                                sgSendgoodsReDomain.setMscFlag("1");
                            }
                        }
                        SupQueryResult<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainPage = sgSendgoodsService.querySendgoodsGoodsPage(map);
                        //明细实际发送数量总计
                        BigDecimal contractSendnum = BigDecimal.ZERO;
                        //明细实际发送金额总计
                        BigDecimal contractSendnumMoney = BigDecimal.ZERO;
                        //明细剩余金额总计
                        BigDecimal contractOremoney = BigDecimal.ZERO;
                        //明细发送数量总计
                        BigDecimal sendgoodsNums = BigDecimal.ZERO;
                        if (ListUtil.isNotEmpty(sgSendgoodsGoodsReDomainPage.getList())) {
                            sgSendgoodsReDomain.setSgSendgoodsGoodsReDomainList(sgSendgoodsGoodsReDomainPage.getList());
                            for (SgSendgoodsGoodsReDomain SgSendgoodsGoodsReDomain1 : sgSendgoodsGoodsReDomainPage.getList()) {
                                if (null != SgSendgoodsGoodsReDomain1.getSendgoodsGoodsCamount()) {
                                    contractSendnum = contractSendnum.add(SgSendgoodsGoodsReDomain1.getSendgoodsGoodsCamount());
                                    contractSendnumMoney = contractSendnumMoney.add(SgSendgoodsGoodsReDomain1.getContractGoodsPrice().multiply(SgSendgoodsGoodsReDomain1.getSendgoodsGoodsCamount())).setScale(2, 5);
                                    contractOremoney = contractOremoney.add(SgSendgoodsGoodsReDomain1.getContractGoodsMoney().subtract(SgSendgoodsGoodsReDomain1.getContractGoodsPrice().multiply(SgSendgoodsGoodsReDomain1.getSendgoodsGoodsCamount()))).setScale(2, 5);
                                }
                                sendgoodsNums=sendgoodsNums.add(SgSendgoodsGoodsReDomain1.getGoodsCamount());
                            }
                        }
                        sgSendgoodsReDomain.setDataBnum(sendgoodsNums);
                        sgSendgoodsReDomain.setContractSendnum(contractSendnum);
                        sgSendgoodsReDomain.setContractOremoney(contractOremoney);
                        sgSendgoodsReDomain.setContractSendnumMoney(contractSendnumMoney);
                        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(sgSendgoodsReDomain.getMemberBcode(), getTenantCode(request));
                        if (userinfoByCode != null) {
                            sgSendgoodsReDomain.setUserQuality(userinfoByCode.getQualityQtypeName());
                            sgSendgoodsReDomain.setAreaName(userinfoByCode.getUserinfoParentName());
                            sgSendgoodsReDomain.setEmployeeName(userinfoByCode.getUserinfoOcode());
                        }
                    }
                }
                return sgSendgoodsReDomainSupQueryResult;
            }
        }
    }

    @RequestMapping(value = "getAudiSendgoods.json", name = "审核获取发送商品服务信息")
    @ResponseBody
    public SgSendgoodsReDomain getAudiSendgoods(Integer sendgoodsId, String getPrice) {
        if (StringUtils.isBlank(sendgoodsId)) {
            logger.error(CODE+".getAudiSendgoods", "param is null");
            return null;
        }
        SgSendgoodsReDomain sendgoods = sgSendgoodsService.getSendgoods(sendgoodsId);
        if(null!=sendgoods&&ListUtil.isNotEmpty(sendgoods.getSgSendgoodsGoodsDomainList())){
            for(SgSendgoodsGoodsDomain SgSendgoodsGoodsReDomain:sendgoods.getSgSendgoodsGoodsDomainList()){
                BigDecimal contractSendnumMoney=BigDecimal.ZERO;
                //明细剩余金额
                BigDecimal contractOremoney=BigDecimal.ZERO;
                if(null!=SgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount()){
                    contractSendnumMoney=SgSendgoodsGoodsReDomain.getContractGoodsPrice().multiply(SgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount()).setScale(2, 5);
                    contractOremoney=SgSendgoodsGoodsReDomain.getContractGoodsMoney().subtract(SgSendgoodsGoodsReDomain.getContractGoodsPrice().multiply(SgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount())).setScale(2, 5);
                }
                SgSendgoodsGoodsReDomain.setContractSendnumMoney(contractSendnumMoney);
                SgSendgoodsGoodsReDomain.setContractOremoney(contractOremoney);
            }
        }
        if (!EmptyUtil.isEmpty(sendgoods)&&StringUtils.isNotBlank(getPrice)){
            String memberBcode = sendgoods.getMemberBcode();
            if(StringUtils.isBlank(memberBcode)){
                return sendgoods;
            }
            HashMap<String, Object> queryMap = new HashMap<>();
            queryMap.put("tenantCode",sendgoods.getTenantCode());
            queryMap.put("userinfoCode",memberBcode);
            //充值可用
            queryMap.put("dataState",0);
            SupQueryResult<CrpUrechargeReDomain> crpUrechargeReDomainSupQueryResult = crpUrechargeService.queryCrpUrechargePage(queryMap);
            if (!EmptyUtil.isEmpty(crpUrechargeReDomainSupQueryResult) && ListUtil.isNotEmpty(crpUrechargeReDomainSupQueryResult.getList())){
                sendgoods.setCrpUrechargeReDomainList(crpUrechargeReDomainSupQueryResult.getList());
            }
            queryMap.remove("dataState");
            queryMap.remove("userinfoCode");
            queryMap.put("merchantCode",memberBcode);
            SupQueryResult<VdFaccountInfo> vdFaccountInfoSupQueryResult = queryFaccountOuterPage(queryMap);
            if (!EmptyUtil.isEmpty(vdFaccountInfoSupQueryResult) && ListUtil.isNotEmpty(vdFaccountInfoSupQueryResult.getList())){
                sendgoods.setVdFaccountInfoList(vdFaccountInfoSupQueryResult.getList());
            }
            queryMap.remove("merchantCode");
            queryMap.put("memberCode",memberBcode);
            SupQueryResult<RebUpointsReDomain> rebUpointsReDomainSupQueryResult = rebUpointsService.queryUpointsPage(queryMap);
            if (!EmptyUtil.isEmpty(rebUpointsReDomainSupQueryResult) && ListUtil.isNotEmpty(rebUpointsReDomainSupQueryResult.getList())){
                sendgoods.setRebUpointsReDomainList(rebUpointsReDomainSupQueryResult.getList());
            }
        }
        return sendgoods;
    }
    public SupQueryResult<VdFaccountInfo> queryFaccountOuterPage(HashMap<String,Object> queryMap){
        SupQueryResult<VdFaccountInfo> result = vdFaccountOuterService.queryFaccountOuterPage(queryMap);
        List<VdFaccountInfo> list = result.getList();
        if(null==list) {
            logger.error(CODE+".queryFaccountOuterPage", "list is null");
            SupQueryResult<VdFaccountInfo> re = null;
            return re;
        }
        VdFaccountInfo vdFaccountOuterReDomain = null;
        for (int i = 0; i < list.size(); i++) {
            vdFaccountOuterReDomain = list.get(i);
            String faccountOuterNo = vdFaccountOuterReDomain.getFaccountOuterNo();
            Map<String, Object> params = queryMap;
            if(null!=params){
                params.put("order", true);
                params.put("fuzzy", true);
                params.put("accountId", faccountOuterNo);
                params.remove("dataState");
            }
            SupQueryResult<VdMemberAccountReDomain> result1 = vdMemberAccountService.queryMemberAccountPage(params);
            List<VdMemberAccountReDomain> list1 = result1.getList();
            if (list1.isEmpty()) {
                vdFaccountOuterReDomain.setDataState(0);
                return result;
            }
            VdMemberAccountReDomain vdMemberAccountReDomain = list1.get(0);
            vdFaccountOuterReDomain.setDataState(vdMemberAccountReDomain.getDataState());
        }
        return result;
    }
    @RequestMapping(value = "getContractByCode.json", name = "获取订单详情")
    @ResponseBody
    public OcContractReDomain getContractByCode(HttpServletRequest request, String contractBillcode) {
        if (StringUtils.isBlank(contractBillcode)) {
            return null;
        }
        Map<String, Object> param = getPageQueryMapParams(request);
        param.put("contractBillcode", contractBillcode);
        return ocContractService.getContractByCode(param);
    }
    /**
     * 平台查询订单服务分页列表
     */
    @RequestMapping(value = "queryContractPagePlat.json", name = "平台查询订单服务分页列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContractPagePlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if(null!=param){
            param.put("dataStateStr", "2,3");
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ocContractService.queryContractPageReDomain(param);
    }
    @RequestMapping(value = "queryContractPagePlatRewrite.json", name = "平台查询订单服务分页列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContractPagePlatRewrite(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if(null!=param){
            param.put("dataStateStr", "2,3");
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ocContractService.queryContractPageReDomain(param);
    }
    @RequestMapping(value = "saveSendgoodsPackage.json", name = "增加发送包裹服务")
    @ResponseBody
    public HtmlJsonReBean saveSendgoodsPackage(HttpServletRequest request,SgSendgoodsPackageDomain sgSendgoodsPackageDomain) {
        if (null == sgSendgoodsPackageDomain) {
            logger.error(CODE+".saveSendgoodsPackage", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return sgSendgoodsService.sendSaveSendgoodsPackage(sgSendgoodsPackageDomain);
    }
    @RequestMapping(value = "saveSendgoodsPackageByMemberCode.json", name = "用户增加发送包裹服务")
    @ResponseBody
    public HtmlJsonReBean saveSendgoodsPackageByMemberCode(HttpServletRequest request,String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE+".updateSendgoodsPackageByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return sendSaveSendgoodsPackage(request,paramStr);
    }
    private HtmlJsonReBean sendSaveSendgoodsPackage(HttpServletRequest request,String paramStr) {
        SgSendgoodsPackageDomain sgSendgoodsPackageDomain = (SgSendgoodsPackageDomain)JsonUtil.buildNormalBinder().getJsonToObject(paramStr,SgSendgoodsPackageDomain.class);
        sgSendgoodsPackageDomain.setTenantCode(getTenantCode(request));
        return sgSendgoodsService.sendSaveSendgoodsPackage(sgSendgoodsPackageDomain);
    }
}
