package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.da.DaOrderLogReDomain;
import cn.com.qj.bff.domain.sg.SgCflowPprocessReDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgReportData;
import cn.com.qj.bff.domain.sg.SgSendgoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.service.da.DaOrderLogService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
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
@RequestMapping(value = "/web/sg/sendgoods",name="发送商品服务")
public class SendgoodsCon extends SpringmvnNewController{
    private static String CODE = "sg.sendgoods.con";

    @Autowired
    private SgSendgoodsService sgSendgoodsService;
    @Autowired
    private DaOrderLogService daOrderLogService;

    /**
     * 用户拒绝发货商品
     *
     * @param sendgoodsId
     */
    @ResponseBody
    @RequestMapping(value ="refuseSendgoodsStateForMem.json", name ="用户拒绝发货商品")
    public HtmlJsonReBean refuseSendgoodsStateForMem(String sendgoodsId){
        if (StringUtils.isBlank(sendgoodsId)) {
            logger.error(CODE+".refuseSendgoodsStateForMem","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return sgSendgoodsService.updateSendgoodsState(Integer.valueOf(sendgoodsId),6,1,null);
    }

	/**
	 * 发货单换货服务
	 */
	@ResponseBody
	@RequestMapping(value = "saveExSendgoodsGoods.json", name = "发货单换货服务")
	public HtmlJsonReBean saveExSendgoodsGoods(HttpServletRequest request, String sgGoodsDomainStr) {
		if(StringUtils.isBlank(sgGoodsDomainStr)){
			logger.error(CODE + ".saveExSendgoodsGoods","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		List<SgSendgoodsGoodsDomain> sgSendgoodsGoodsDomainList = JsonUtil.buildNormalBinder().getJsonToList(sgGoodsDomainStr, SgSendgoodsGoodsDomain.class);


		if(ListUtil.isEmpty(sgSendgoodsGoodsDomainList)){
			logger.error(CODE + ".saveExContractGoods.sgSendgoodsGoodsDomainList","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		for(SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain:sgSendgoodsGoodsDomainList){
			if(StringUtils.isBlank(sgSendgoodsGoodsDomain.getSendgoodsGoodsOldcode())) {
				logger.error(CODE + ".saveExContractGoods.getSendgoodsGoodsOldcode","getSendgoodsGoodsOldcode is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有关联上父级");
			}
			sgSendgoodsGoodsDomain.setTenantCode(getTenantCode(request));
		}
		HtmlJsonReBean htmlJsonReBean = sgSendgoodsService.saveExSendgoodsGoods(sgSendgoodsGoodsDomainList);
		return  htmlJsonReBean;
	}
	/**
	 * 回写订单池和订单的发货商品信息
	 */
	@ResponseBody
	@RequestMapping(value = "updateContractgoodsInfo.json", name = "回写订单池和订单的发货商品信息")
	public HtmlJsonReBean updateContractgoodsInfo(HttpServletRequest request, String sgGoodsDomainStr) {
		if(StringUtils.isBlank(sgGoodsDomainStr)) {
			logger.error(CODE + ".saveExSendgoodsGoods","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		SgSendgoodsDomain sgSendgoodsDomain = (SgSendgoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(sgGoodsDomainStr, SgSendgoodsDomain.class);

		if(sgSendgoodsDomain==null){
			logger.error(CODE + ".saveExContractGoods.sgSendgoodsDomain","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		sgSendgoodsDomain.setTenantCode(getTenantCode(request));
		HtmlJsonReBean htmlJsonReBean = sgSendgoodsService.updateContractgoodsInfo(sgSendgoodsDomain);
		return  htmlJsonReBean;
	}

	/**
	 * 更新发货单打印次数-自动
	 */
	@ResponseBody
	@RequestMapping(value = "updateSendgoodsPrintNumByCode.json", name = "更新发货单打印次数-自动")
	public HtmlJsonReBean updateSendgoodsPrintNumByCode(HttpServletRequest request) {
		Map<String, Object> param=assemMapParam(request);
		return sgSendgoodsService.updateSendgoodsPrintNumByCode(param);
	}
	/**
	 * 更新发货单打印次数-手动
	 */
	@ResponseBody
	@RequestMapping(value = "updateSendgoodsPrintNumManualByCode.json", name = "更新发货单打印次数-手动")
	public HtmlJsonReBean updateSendgoodsPrintNumManualByCode(HttpServletRequest request) {
		Map<String, Object> param=assemMapParam(request);
		return sgSendgoodsService.updateSendgoodsPrintNumByCode(param);
	}
	/**
	 * 统计oms订单，发货单，退货单数据统计及最新数据
	 */
	@ResponseBody
	@RequestMapping(value = "queryDataCount.json", name = "统计oms订单，发货单，退货单数据统计及最新数据")
	public HtmlJsonReBean queryDataCount(HttpServletRequest request,String achieveflag) {
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		Map<String, Object> map = new HashMap<>();
		param.put("memberCcode",userSession.getUserPcode());
		param.put("dataState","0");
		String ocRefundCount =sgSendgoodsService.queryOcRefundCount(param);
		map.put("ocRefund",ocRefundCount);

		param.put("dataState","2");
		String sgContractCount =sgSendgoodsService.querySgContractCount(param);
		map.put("sgocctract_state_moneypay",sgContractCount);
		param.remove("memberCcode");

		param.put("memberCode",userSession.getUserPcode());
		param.put("dataState","9,-2");
		String sgSendgoodsPickCount =sgSendgoodsService.querySgSendgoodsCount(param);
		map.put("sendgoods_picking_state",sgSendgoodsPickCount);

		param.put("dataState","10,11");
		param.put("contractPumode","0,2");
		String sgSendgoodsWwaitingCount =sgSendgoodsService.querySgSendgoodsCount(param);
		map.put("sendgoods_waiting_state",sgSendgoodsWwaitingCount);

		param.put("dataState","3");
		String sgSendgoods =sgSendgoodsService.querySgSendgoodsCount(param);
		map.put("sendgoods_peisong_state",sgSendgoods);
		achieveflag=null!=param.get("achieveflag")?param.get("achieveflag").toString():"";
		if(StringUtils.isNotBlank(achieveflag)) {
			param.put("dataState","7");
			param.remove("contractPumode");
			String sgSendgoodsComCount =sgSendgoodsService.querySgSendgoodsCount(param);
			map.put("sendgoods_com",sgSendgoodsComCount);
		}
		param.put("memberCode",userSession.getUserPcode());
		param.put("dataState","10");
		param.put("contractPumode","1");
		String sgSendgoodsSelfDel =sgSendgoodsService.querySgSendgoodsCount(param);
		map.put("sendgoods_selfDel",sgSendgoodsSelfDel);
		String excOrderflag=null!=param.get("excOrderflag")?param.get("excOrderflag").toString():"";
		if(StringUtils.isNotBlank(excOrderflag)) {
			param.put("contractSendstate","0");
			param.remove("memberCode");
			param.put("memberCcode",userSession.getUserPcode());
			param.remove("dataState");
			param.remove("contractPumode");
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			String format=sdf.format(new Date());
			String startDate=format+" 00:00:00";
			String endDate=format+" 23:59:59";
			param.put("startDate",startDate);
			param.put("endDate",endDate);
			String sgSendgoodsComCount =sgSendgoodsService.queryDisContractCount(param);
			map.put("dis_excContract",sgSendgoodsComCount);

		}
		return new HtmlJsonReBean("success","",map);
	}
	/**
	 * 发货调度
	 */
	@ResponseBody
	@RequestMapping(value = "autoSend.json", name = "发货调度")
	public HtmlJsonReBean autoSend() {
		return sgSendgoodsService.autoSend();
	}
    /**
     * 发货单下一步
     */
    @ResponseBody
    @RequestMapping(value ="saveSendgoodsNext.json", name ="发货单下一步")
    public HtmlJsonReBean saveSendgoodsNext(HttpServletRequest request,String sendgoodsCode){
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String tenantCode=getTenantCode(request);
        if (MapUtil.isNotEmpty(param) && !EmptyUtil.isEmpty(param.get("dataState"))) {
            Map<String,Object> objectMap=new HashMap<>();
            objectMap.put("tenantCode",tenantCode);
            objectMap.put("sendgoodsCode",sendgoodsCode);
            objectMap.put("dataState",param.get("dataState"));
            SupQueryResult<SgSendgoodsReDomain> sendgoodsPage = sgSendgoodsService.querySendgoodsPage(objectMap);
            if (null == sendgoodsPage || ListUtil.isEmpty(sendgoodsPage.getList())) {
                logger.error(CODE + ".sendContractNext", "ocContractReDomain is null" + objectMap);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货单已审核，请稍后");
            }

        }
        SgSendgoodsReDomain sgSendgoodsReDomain =     sgSendgoodsService.getSendgoodsByCode(tenantCode,sendgoodsCode);
        if (null == sgSendgoodsReDomain) {
            logger.error(CODE + ".saveSendgoodsNext.sgSendgoodsReDomain", "sendgoodsCode:"+sendgoodsCode);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货单数据错误");
        }
        String key ="dealerVdAutomatic"+"-"+ sgSendgoodsReDomain.getMemberBcode() +"-"+tenantCode;
        String value = DisUtil.get(key);
        if(StringUtils.isNotBlank(value)){
            logger.error(CODE + ".saveSendgoodsNext.value", "value:"+value);


            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该用户正在欠款还款操作，请稍后审核");
        }

        return sgSendgoodsService.sendSendgoodsNext(sendgoodsCode,tenantCode,param);
    }


    /**
     * 发货单下一步
     */
    @ResponseBody
    @RequestMapping(value ="saveSendgoodsNextStr.json", name ="发货单下一步1")
    public HtmlJsonReBean saveSendgoodsNextStr(HttpServletRequest request,String sendgoodsCode){
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return sgSendgoodsService.sendSendgoodsNext(sendgoodsCode,getTenantCode(request),param);
    }
    /**
     * 订单支付
     *
     * @param sgSendgoodsDomain
     */
    @ResponseBody
    @RequestMapping(value ="updateSegoods.json", name ="订单支付")
    public HtmlJsonReBean updateSegoods(HttpServletRequest request, SgSendgoodsDomain sgSendgoodsDomain){
        logger.debug("controller1111111111"+sgSendgoodsDomain.toString());
        if (null == sgSendgoodsDomain) {
            logger.error(CODE + ".updateSendgoods","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        sgSendgoodsDomain.setTenantCode(getTenantCode(request));
        return sgSendgoodsService.updateSendgoods(sgSendgoodsDomain);
    }

	/**
	 * 获取发货单报表数据
	 * @param request
	 */
	@ResponseBody
	@RequestMapping(value ="queryReportData.json", name ="获取发货单报表数据")
	public SupQueryResult queryReportData(HttpServletRequest request){
		Map<String, Object> param = assemMapMemberParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("dataOpnextbillstate",1);
		int shelveOreder=0;
		int failOreder=0;
		logger.error(CODE + ".queryReportData.param.1", param.toString());
		SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult=sgSendgoodsService.querySendgoodsPage(param);
		if(ListUtil.isNotEmpty(sgSendgoodsReDomainSupQueryResult.getList())){
			shelveOreder=sgSendgoodsReDomainSupQueryResult.getList().size();
		}
		param.put("dataOpnextbillstate",-60);
		logger.error(CODE + ".queryReportData.param.-60", param.toString());
		SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult1=sgSendgoodsService.querySendgoodsPage(param);
		if(ListUtil.isNotEmpty(sgSendgoodsReDomainSupQueryResult1.getList())){
			failOreder=sgSendgoodsReDomainSupQueryResult1.getList().size();
		}
		SgReportData sgReportData=new SgReportData();
		sgReportData.setShelveOrder(shelveOreder);
		sgReportData.setFailOrder(failOreder);
		SupQueryResult supQueryResult=new SupQueryResult();
		List list = new ArrayList();
		list.add(sgReportData);
		supQueryResult.setList(list);
		return supQueryResult;
	}

    @ResponseBody
    @RequestMapping(value ="querySendgoodsPageRule.json",name="查询发送商品服务分页列表计算汇率")
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPageRule(HttpServletRequest request){
        Map<String, Object> param =assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult=sgSendgoodsService.querySendgoodsPage(param);
        List<SgSendgoodsReDomain> sgSendgoodsReDomains=sgSendgoodsReDomainSupQueryResult.getList();
        for (SgSendgoodsReDomain sg :sgSendgoodsReDomains){
            if(StringUtils.isNotBlank(sg.getPricesetCurrency())){
                BigDecimal bigDecimal = new BigDecimal(sg.getPricesetCurrency());
                BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(sg.getContractMoney()));
                BigDecimal bigDecimal3 = bigDecimal.multiply(bigDecimal2);
                sg.setContractMoney(bigDecimal3);
            }
        }
        return sgSendgoodsReDomainSupQueryResult;
    }

    /**
     * 更新发送服务状态
     *
     * @param sendgoodsCode
     */
    @ResponseBody
    @RequestMapping(value ="updateCflowPprocessStateByCode.json", name ="更新发送服务状态")
    public HtmlJsonReBean updateCflowPprocessStateByCode(HttpServletRequest request, String sendgoodsCode, Integer dataState, Integer oldDataState){
        if (StringUtils.isBlank(sendgoodsCode)) {
            logger.error(CODE+".updateCflowPprocessStateByCode","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String,Object> map =  assemMapParam(request);
        if (map.containsKey("orderLog") && map.get("orderLog").equals("true")){
            Map queryMap = new HashMap();
            queryMap.put("tenantCode", getTenantCode(request));
            queryMap.put("contractBillCode",sendgoodsCode);
            SupQueryResult<DaOrderLogReDomain> supQueryResult = daOrderLogService.queryOrderLogPage(queryMap);
            if (null == supQueryResult ||  ListUtil.isEmpty(supQueryResult.getList())){
                logger.error(CODE + ".updateCflowPprocessStateByCode.supQueryResult",queryMap.toString());
                return new HtmlJsonReBean("error","数据异常");
            }
            DaOrderLogReDomain daOrderLogReDomain = supQueryResult.getList().get(0);
            daOrderLogService.updateOrderLogStateByCode(daOrderLogReDomain.getTenantCode(),daOrderLogReDomain.getLogCode(),-1,0,null);
        }
        Map<String,Object> pmap = new HashMap<String, Object>();
        pmap.put("sendgoodsCode",sendgoodsCode);
        pmap.put("tenantCode", getTenantCode(request));
        pmap.put("cflowNodeCode", "002031");
        SupQueryResult<SgCflowPprocessReDomain> sgCflowPprocessReDomainSupQueryResult = sgSendgoodsService.queryCflowPprocessPage(pmap);
        logger.error(CODE+".updateCflowPprocessStateByCode.sgCflowPprocessReDomainSupQueryResult", JsonUtil.buildNonNullBinder().toJson(sgCflowPprocessReDomainSupQueryResult));
        if (ListUtil.isEmpty(sgCflowPprocessReDomainSupQueryResult.getList())){
            logger.error(CODE+".updateCflowPprocessStateByCodePmap", pmap);
            return null;
        }
        SgCflowPprocessReDomain sgCflowPprocessReDomain = sgCflowPprocessReDomainSupQueryResult.getList().get(0);
        return sgSendgoodsService.updateCflowPprocessStateByCode(getTenantCode(request), sgCflowPprocessReDomain.getCflowPprocessCode(), dataState, oldDataState,null);
    }
    @ResponseBody
    @RequestMapping(value ="querySgoccontractPage.json",name="查询商发货单品服务分页列表")
    public SupQueryResult<SgOccontractGoodsReDomain> querySgoccontractPage(HttpServletRequest request){
        Map<String, Object> param =assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }


        return sgSendgoodsService.queryOccontractGoodsPage(param);
    }
}
