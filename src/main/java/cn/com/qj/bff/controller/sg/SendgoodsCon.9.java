package cn.com.qj.bff.controller.sg;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crp.CrpRechargeReDomain;
import cn.com.qj.bff.domain.crp.CrpUrechargelistReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcReorderDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsDomain;
import cn.com.qj.bff.domain.sg.SgOccontractReDomain;
import cn.com.qj.bff.domain.sh.TaTransferaBean;
import cn.com.qj.bff.domain.sh.TaTransferaListBean;
import cn.com.qj.bff.domain.sp.SpScontractGoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDtReDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkuReDomain;
import cn.com.qj.bff.service.crp.CrpRechargeService;
import cn.com.qj.bff.service.crp.CrpUrechargelistService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.sp.SpScontractService;
import cn.com.qj.bff.service.ta.TaTransferaService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;
import cn.com.qj.bff.service.wh.WhStoreGoodsService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/web/sg/sendgoods", name = "发送商品服务")
public class SendgoodsCon extends SpringmvnNewController
{
    private static String CODE = "sg.sendgoods.con";
    @Autowired
    protected RsSkuService rsSkuService;
    @Autowired
    private  WhStoreGoodsService whStoreGoodsService;
    @Autowired
    private OcContractService ocContractService;
    @Autowired
    private UserService userService;
    @Autowired
    private VdFaccountOuterService vdFaccountOuterService;
    @Autowired
    private CrpRechargeService crpRechargeService;
    @Autowired
    private CrpUrechargelistService crpUrechargelistService;
    @Autowired
    private TaTransferaService taTransferaService;
    @Autowired
    private SpScontractService spScontractService;


    private HtmlJsonReBean refundAdvancePay(SgOccontractReDomain sgOccontractReDomain, BigDecimal ratio,boolean finalRefund){
        BigDecimal allMoney = BigDecimal.ZERO;
        BigDecimal refundMoney = BigDecimal.ZERO;
        List<VdFaccountInfo> faccountInfoList = vdFaccountOuterService.queryOuterFaccount(sgOccontractReDomain.getMemberBcode(), "101",sgOccontractReDomain.getTenantCode());
        if (ListUtil.isEmpty(faccountInfoList)||ListUtil.isEmpty(faccountInfoList.get(0).getSubsetList())) {
            logger.error(CODE + ".shipmentRequest.makeContractNum.faccountInfoList", JsonUtil.buildNonNullBinder().toJson(sgOccontractReDomain));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户账户不存在");
        }
        VdFaccountInfo vdFaccountInfo = faccountInfoList.get(0);
        BigDecimal vdAmount = BigDecimal.ZERO;
        BigDecimal crpAmount = BigDecimal.ZERO;
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("tenantCode", vdFaccountInfo.getTenantCode());
        sendMap.put("faccountOuterNo", vdFaccountInfo.getFaccountOuterNo());
        sendMap.put("businessOrderno", sgOccontractReDomain.getContractBillcode());
        SupQueryResult<VdFaccountOuterDtReDomain> vdFaccountOuterDt = vdFaccountOuterService.queryFaccountOuterDtPage(sendMap);
        if (null == vdFaccountOuterDt||ListUtil.isEmpty(vdFaccountOuterDt.getList())) {// 按订单号未查到，改按支付备注查询
            sendMap.remove("businessOrderno");
            sendMap.put("businessType", "20");
            sendMap.put("paymentOrderMemo", "15=" + sgOccontractReDomain.getContractBillcode());
            vdFaccountOuterDt = vdFaccountOuterService.queryFaccountOuterDtPage(sendMap);
            if (null == vdFaccountOuterDt||ListUtil.isEmpty(vdFaccountOuterDt.getList())) {
                sendMap.put("paymentOrderMemo",sgOccontractReDomain.getContractBillcode());
                vdFaccountOuterDt = vdFaccountOuterService.queryFaccountOuterDtPage(sendMap);
            }
        }
        if(null != vdFaccountOuterDt&&ListUtil.isNotEmpty(vdFaccountOuterDt.getList())){
            VdFaccountOuterDtReDomain vdFaccountOuterDtReDomain = vdFaccountOuterDt.getList().get(0);
            vdAmount = vdFaccountOuterDtReDomain.getOrderAmount();
            if (null == vdFaccountInfo.getFaccountAmount()) {
                vdFaccountInfo.setFaccountAmount(BigDecimal.ZERO);
            }
        }
        logger.info("sendMap=====1",sendMap);
        if (finalRefund){
            sendMap.put("businessType", "28");
            SupQueryResult<VdFaccountOuterDtReDomain> refundList = vdFaccountOuterService.queryFaccountOuterDtPage(sendMap);
            if (null != refundList&&ListUtil.isNotEmpty(refundList.getList())){
                refundMoney = refundList.getList().stream().map(VdFaccountOuterDtReDomain::getOrderAmount).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
            }
        }
        sendMap.clear();
        sendMap.put("tenantCode",sgOccontractReDomain.getTenantCode());
        sendMap.put("userinfoCode",sgOccontractReDomain.getMemberBcode());
        sendMap.put("rechargeType","8");
        sendMap.put("rechargeUrl1","ocContract");
        sendMap.put("urechargelistDir","1");
        sendMap.put("rechargeUrl3",sgOccontractReDomain.getContractBillcode());
        SupQueryResult<CrpUrechargelistReDomain> urechargelistReDomainSup = crpUrechargelistService.queryCrpUrechargelistPage(sendMap);
        if (null != urechargelistReDomainSup && ListUtil.isNotEmpty(urechargelistReDomainSup.getList())) {
            CrpUrechargelistReDomain crpUrechargelistReDomain = urechargelistReDomainSup.getList().get(0);
            String rechargeUrl4 = crpUrechargelistReDomain.getRechargeUrl4();
            if (StringUtils.isBlank(rechargeUrl4) || StringUtils.isBlank(crpUrechargelistReDomain.getRechargeName8())) {
                logger.error(CODE + ".shipmentRequest.makeContractNum.rechargeUrl4", JsonUtil.buildNonNullBinder().toJson(crpUrechargelistReDomain));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "授信流水数据错误");
            }
            CrpRechargeReDomain crpRechargeReDomain = crpRechargeService.getCrpRecharge(Integer.valueOf(crpUrechargelistReDomain.getRechargeName8()));
            if(crpRechargeReDomain == null){
                logger.error(CODE + ".shipmentRequest.makeContractNum.crpRechargeReDomain", JsonUtil.buildNonNullBinder().toJson(crpUrechargelistReDomain));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "授信规则流水数据错误1");
            } else {
                crpAmount = new BigDecimal(rechargeUrl4);
            }
        }
        allMoney = vdAmount.add(crpAmount);
        if (finalRefund){
            Map<String,Object> settMap = new HashMap<>();
            settMap.put("tenantCode",sgOccontractReDomain.getTenantCode());
            settMap.put("memberBcode",sgOccontractReDomain.getMemberBcode());
            settMap.put("contractBillcode",sgOccontractReDomain.getContractBillcode());
            settMap.put("contractSettlBlance","VD,CRP");
            settMap.put("dataState",2);
            SupQueryResult<OcContractSettlDomain> supQueryResult = ocContractService.queryContractSettlPage(settMap);
            if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
                for (OcContractSettlDomain ocContractSettlDomain : supQueryResult.getList()) {
                    if (EmptyUtil.isEmpty(ocContractSettlDomain.getContractSettlPmoney())) {
                        ocContractSettlDomain.setContractSettlPmoney(BigDecimal.ZERO);
                    }
                    if (EmptyUtil.isEmpty(ocContractSettlDomain.getContractSettlRmoney())) {
                        ocContractSettlDomain.setContractSettlRmoney(BigDecimal.ZERO);
                    }
                    if (ocContractSettlDomain.getContractSettlPmoney().compareTo(ocContractSettlDomain.getContractSettlRmoney()) < 0) {
                        logger.error(CODE + ".shipmentRequest.makeContractNum.contractSettlPmoney.error", JsonUtil.buildNonNullBinder().toJson(ocContractSettlDomain));
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "金额错误");
                    }
                    if ("VD".equals(ocContractSettlDomain.getContractSettlBlance())) {
                        vdAmount = ocContractSettlDomain.getContractSettlPmoney().subtract(ocContractSettlDomain.getContractSettlRmoney());
                    } else if ("CRP".equals(ocContractSettlDomain.getContractSettlBlance())) {
                        crpAmount = ocContractSettlDomain.getContractSettlPmoney().subtract(ocContractSettlDomain.getContractSettlRmoney());
                    }
                }
            }
            allMoney = vdAmount.add(crpAmount).subtract(refundMoney);
            if (allMoney.compareTo(BigDecimal.ZERO) < 0) {
                logger.error(CODE + ".shipmentRequest.makeContractNum.VD.amount", JsonUtil.buildNonNullBinder().toJson(allMoney));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "预付款退款余额小于零");
            }
        }
        if (!finalRefund)
            allMoney = allMoney.multiply(ratio);
        String field = sgOccontractReDomain.getTenantCode().concat("-").concat("3-vd_transaction_type_thre");
        String cds = SupDisUtil.getMap("DdFalgSetting-key", field);
        if (StringUtils.isNotBlank(cds)) {
            Map<String, Object> crpMap = new HashMap<>();
            crpMap.put("userinfoCode", sgOccontractReDomain.getMemberBcode());
            crpMap.put("refundType", "dms");
            crpMap.put("VdCrpMoney", allMoney.setScale(2, RoundingMode.HALF_UP));
            crpMap.put("tenantCode", sgOccontractReDomain.getTenantCode());
            crpMap.put("rechargeType", "0");
            crpMap.put("rechargeName10", "3");
            crpMap.put("rechargeState", 3);
            crpMap.put("rechargeSort", "3");
            crpMap.put("order", true);
            crpMap.put("orderStr", "RECHARGE_END  asc, RECHARGE_ID asc");
            HtmlJsonReBean htmlJsonRe = crpRechargeService.updateBmoneyCrpTobeReturn(crpMap);
                logger.info(CODE + "htmlJsonRe=====", JsonUtil.buildNormalBinder().toJson(htmlJsonRe));
                if (EmptyUtil.isEmpty(htmlJsonRe) || "error".equals(htmlJsonRe.getSysRecode()) || EmptyUtil.isEmpty(htmlJsonRe.getDataObj())) {
                    logger.error(CODE + ".updateSendRefundRepaymentByCrp.htmlJsonReBean.error", "htmlJsonReBean:" + JsonUtil.buildNonDefaultBinder().toJson(htmlJsonRe) + "crpMap:" + JsonUtil.buildNonDefaultBinder().toJson(crpMap));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
                }
                // 返回的不是"success"时，其值为剩余待退金额
                if (!"success".equals(htmlJsonRe.getDataObj())) {
                    allMoney = new BigDecimal(htmlJsonRe.getDataObj().toString());
                }
        }
        if (allMoney.compareTo(BigDecimal.ZERO) > 0) {
            TaTransferaBean taTransferaBean = new TaTransferaBean();
            taTransferaBean.setTenantCode(sgOccontractReDomain.getTenantCode());
            taTransferaBean.setTransferaMoney(allMoney.setScale(2, RoundingMode.HALF_UP));
            taTransferaBean.setTransferaName(sgOccontractReDomain.getContractBillcode());
            taTransferaBean.setTransferaRemark(sgOccontractReDomain.getContractBillcode());
            taTransferaBean.setTransferaType("28");
            taTransferaBean.setTransferaOpcode(sgOccontractReDomain.getContractBillcode());
            taTransferaBean.setUserinfoCode(sgOccontractReDomain.getMemberCode());
            List<TaTransferaListBean> taTransferaListBeanList = new ArrayList<>();
            taTransferaBean.setTaTransferaListBeanList(taTransferaListBeanList);
            TaTransferaListBean taTransferaListBean = new TaTransferaListBean();
            taTransferaListBean.setTransferaListUcode(sgOccontractReDomain.getMemberBcode());
            taTransferaListBean.setTransferaListMoney(allMoney.setScale(2, RoundingMode.HALF_UP));
            taTransferaListBean.setTransferaListRemark(sgOccontractReDomain.getContractBillcode());
            taTransferaListBean.setTransferaListFtype("01");
            taTransferaListBeanList.add(taTransferaListBean);
            HtmlJsonReBean htmlJsonReBean = taTransferaService.saveTransferaBeanOne(taTransferaBean);
            logger.error("htmlJsonReBean", JsonUtil.buildNonNullBinder().toJson(htmlJsonReBean) + "taTransferaBean:" + JsonUtil.buildNonDefaultBinder().toJson(taTransferaBean));
            if (null == htmlJsonReBean || !"success".equals(htmlJsonReBean.getSysRecode())) {
                logger.error(CODE + ".htmlJsonReBean.saveTaTransfera.str", JsonUtil.buildNonNullBinder().toJson(htmlJsonReBean) + "taTransferaBean:" + JsonUtil.buildNonDefaultBinder().toJson(taTransferaBean));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "预付款退款错误");
            }
            Object data = htmlJsonReBean.getDataObj();
            if (EmptyUtil.isEmpty(data)) {
                logger.error(CODE + ".htmlJsonReBean.saveTaTransfera.data", JsonUtil.buildNonNullBinder().toJson(htmlJsonReBean) + "taTransferaBean:" + JsonUtil.buildNonDefaultBinder().toJson(taTransferaBean));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "预付款退款错误1");
            }
            OcReorderDomain ocReorderDomain = (OcReorderDomain) JsonUtil.buildNormalBinder().getJsonToObject(data.toString(), OcReorderDomain.class);
            if (null == ocReorderDomain || ocReorderDomain.isError()) {
                logger.error(CODE + ".htmlJsonReBean.saveTaTransfera.str", JsonUtil.buildNonNullBinder().toJson(htmlJsonReBean) + "taTransferaBean:" + JsonUtil.buildNonDefaultBinder().toJson(taTransferaBean));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "预付款退款错误2");
            }
        }
        return null;
    }

    private String checkPrice(SgOccontractGoodsDomain goodsDomain, HttpServletRequest request){
        String tenantCode = getTenantCode(request);
        UmUserinfoReDomainBean userinfo = userService.getUserInfoByUserinfoCode(goodsDomain.getMemberBcode(), tenantCode);
        if(userinfo != null){
            Map<String,Object> param = new HashMap<>();
            param.put("mschannelCode",userinfo.getUserinfoChannelcode());
            param.put("memberCcode",userinfo.getDepartCode());
            param.put("pricesetNprice",goodsDomain.getGoodsAhnum());
            param.put("ginfoCode",goodsDomain.getGinfoCode());
            param.put("scontractCode",goodsDomain.getGoodsContract());
            param.put("skuNo",goodsDomain.getSkuNo());
            SupQueryResult<SpScontractGoodsReDomain> supQueryResult = spScontractService.queryScontractGoodsPage(param);
            if(null != supQueryResult && !ListUtil.isEmpty(supQueryResult.getList())){
                return "success";
            }else{
                logger.error(CODE + ".makePrice.supQueryResult", JsonUtil.buildNormalBinder().toJson(param));
                return  "error";
            }
        }else {
            return  "error";
        }

    }

    public SupQueryResult<WhStoreSkuReDomain> queryStoreSkuPageNew(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        //排序
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy",true);
        }
        SupQueryResult<WhStoreSkuReDomain> whStoreSkuReDomainSupQueryResult = new SupQueryResult<>();
        //导出
        String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag){
            String fileName = "WarehouseInventory";
            if (EmptyUtil.isEmpty(param.get("excelTemplate"))){
                //设置自定义导出模板
                param.put("excelTemplate","WarehouseInventory");
            }
            logger.error(CODE+".queryStoreSkuPageNew.param",param.toString()+"=="+"fileName"+"=="+fileName);
            exportExcelAsy(param,request,fileName,"wh.whStoreGoods.queryStoreSkuPage");
            return whStoreSkuReDomainSupQueryResult;
        }else {
            whStoreSkuReDomainSupQueryResult = whStoreGoodsService.queryStoreSkuPage(param);
            if(ListUtil.isNotEmpty(whStoreSkuReDomainSupQueryResult.getList())){
                Map<String ,Object> map = new HashMap<>();
                map.put("tenantCode",this.getTenantCode(request));
                map.put("memberCode",this.getTeananMemberCode(request));
                for (WhStoreSkuReDomain whStoreSkuReDomain :whStoreSkuReDomainSupQueryResult.getList()){
                    map.put("skuNo",whStoreSkuReDomain.getSkuNo());
                    //查询sku属性
                    SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
                    if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())){
                        RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                        if ("00".equals(rsSkuReDomain.getGoodsType())) {
                            whStoreSkuReDomain.setAttribute("平台");
                        }
                    }
                    //直营仓标识
                    UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(whStoreSkuReDomain.getMemberBcode(),whStoreSkuReDomain.getTenantCode());
                    if(null != umUserinfoReDomainBean){
                        if(StringUtils.isNotBlank(umUserinfoReDomainBean.getQualityQtypeName()) && umUserinfoReDomainBean.getQualityQtypeName().contains("直营店")){
                            whStoreSkuReDomain.setStoreFlag("0");
                        }else {
                            whStoreSkuReDomain.setStoreFlag("1");
                        }
                    }
                }
            }
            return whStoreSkuReDomainSupQueryResult;
        }
    }


}
