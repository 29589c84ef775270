package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.apache.commons.lang3.ObjectUtils;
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
	private WhWarehouseService whWarehouseService;
	@Autowired
	private UserService userService;
	private String RELEASE_FLAG = "已手动强制释放库存";


	/**
	 * 查询占用库存
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySendgoodsStockPage.json", name = "查询占用库存")
	@ResponseBody
	public SupQueryResult<SgSendgoodsReDomain> querySendgoodsStockPage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		SupQueryResult<SgSendgoodsReDomain> sg = sgSendgoodsService.querySendgoodsPage(param);
		Map<String, Object> sgMap = new HashMap<>();
		for (SgSendgoodsReDomain sgSendgoodsReDomain : sg.getList()) {
			sgMap.put("sendgoodsCode", sgSendgoodsReDomain.getSendgoodsCode());
			SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsGoodsPage = sgSendgoodsService.querySendgoodsGoodsPage(sgMap);
			if (null != querySendgoodsGoodsPage && !ListUtil.isEmpty(querySendgoodsGoodsPage.getList())) {
				sgSendgoodsReDomain.setSgSendgoodsGoodsReDomainList(querySendgoodsGoodsPage.getList());
			} else {
				logger.debug(CODE + ".querySendgoodsGoodsPage is null =-=", sgMap);
			}
			if (StringUtils.isNotBlank(sgSendgoodsReDomain.getWarehouseCode())) {
				//补充币种
				Map<String, Object> warehouseCodeMap = new HashMap<>();
				warehouseCodeMap.put("tenantCode", getTenantCode(request));
				warehouseCodeMap.put("warehouseBtype", sgSendgoodsReDomain.getWarehouseCode());
				warehouseCodeMap.put("warehouseCtype", "1");
				SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainSupQueryResult = whWarehouseService.queryWarehousePage(warehouseCodeMap);
				logger.error(CODE + ".queryStoreSkuPageNew" + JsonUtil.buildNonDefaultBinder().toJson(warehouseCodeMap) + whWarehouseReDomainSupQueryResult.getList());
				if (ListUtil.isNotEmpty(whWarehouseReDomainSupQueryResult.getList())) {
					String areaName = whWarehouseReDomainSupQueryResult.getList().get(0).getAreaName();
					// 取地区名称中最后一个逗号之后的部分
					sgSendgoodsReDomain.setPricesetCurrency(areaName.substring(areaName.lastIndexOf(",") + 1,areaName.length()));
					sgSendgoodsReDomain.setPricesetCurrency1(whWarehouseReDomainSupQueryResult.getList().get(0).getWarehousePhone());
				}
			}
		}
		return sg;
	}


	/**
	 * 查询发送商品服务分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySendgoods.json", name = "查询发送商品服务分页列表")
	@ResponseBody
	public SupQueryResult<SgSendgoodsReDomain> querySendgoods(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		logger.debug("param is +=-=+", param);
		return buildSendgoods(param);
	}

	/**
	 * @param map
	 * @return
	 */
	private SupQueryResult<SgSendgoodsReDomain> buildSendgoods(Map<String, Object> map) {
		if (StringUtils.isNotBlank((String) map.get("timeJudge"))) {
			String timeJudgeHourse = DisUtil.getMap("DdFalgSetting-key", (String) map.get("tenantCode") + "-timeJudge-timeJudge");
			if(StringUtils.isBlank(timeJudgeHourse)){
				timeJudgeHourse= "16:00:00";
			}
			ZonedDateTime zdt = ZonedDateTime.now();
			// 日期的指定格式
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			// 格式化zonedDateTime
			String endDate = formatter.format(zdt) +" "+ timeJudgeHourse;
			map.put("endDate", endDate);
			map.put("employeeNameFlag", "从");
			map.put("dataStateFlag", map.get("dataState")+",10");
			map.remove("dataState");
		}
		SupQueryResult<SgSendgoodsReDomain> sg = sgSendgoodsService.querySendgoodsPage(map);
		if (null != sg && !ListUtil.isEmpty(sg.getList())) {
			if (StringUtils.isNotBlank((String) map.get("timeJudge"))) {
				return sg;
			}
			Map<String, Object> sgMap = new HashMap<>();
			for (SgSendgoodsReDomain sgSendgoodsReDomain : sg.getList()) {
				sgMap.put("sendgoodsCode", sgSendgoodsReDomain.getSendgoodsCode());
				SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsGoodsPage = sgSendgoodsService.querySendgoodsGoodsPage(sgMap);
				if (null != querySendgoodsGoodsPage && !ListUtil.isEmpty(querySendgoodsGoodsPage.getList())) {
					sgSendgoodsReDomain.setSgSendgoodsGoodsReDomainList(querySendgoodsGoodsPage.getList());
				} else {
					logger.debug(CODE + ".querySendgoodsGoodsPage is null =-=", sgMap);
				}
				if (map.containsKey("dataOpnextbillstate") && map.get("dataOpnextbillstate").equals("-11") && StringUtils.isNotBlank(sgSendgoodsReDomain.getSendgoodsRemark())) {
					String sendgoodsRemark = sgSendgoodsReDomain.getSendgoodsRemark();
					Map<String, Object> jsonToMap = JsonUtil.buildNormalBinder().getJsonToMap(sendgoodsRemark, String.class, Object.class);
					sgSendgoodsReDomain.setSendgoodsRemark(String.valueOf(jsonToMap.get("msg")));
				}
			}
			return sg;
		}
		return null;
	}


	/**
	 * 用户查询发送商品服务分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySendgoodsPageByMemberCode.json", name = "用户查询发送商品服务分页列表")
	@ResponseBody
	public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPageByMemberCode(HttpServletRequest request) {
		Map<String, Object> param = getMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return buildSendgoods(param);
	}


	/**
	 * 用户查询发送商品服务分页列表-审核
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySendgoodsPageByMemberCodeForAudit.json", name = "用户查询发送商品服务分页列表")
	@ResponseBody
	public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPageByMemberCodeForAudit(HttpServletRequest request) {
		Map<String, Object> param = getMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}

		return sgSendgoodsService.querySendgoodsPage(param);
	}


	/**
	 * 用户查询发送商品服务商品分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySendgoodsgoodsPageByMemberCode.json", name = "用户查询发送商品服务分页列表")
	@ResponseBody
	public SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsgoodsPageByMemberCode(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return sgSendgoodsService.querySendgoodsGoodsPage(param);
	}


	/**
	 * 更新发送商品服务状态
	 *
	 * @return
	 */
	@RequestMapping(value = "updateSendgoodsState.json", name = "更新发送商品服务状态")
	@ResponseBody
	public HtmlJsonReBean updateSendgoodsState(String sendgoodsId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(sendgoodsId)) {
			logger.error(CODE + ".updateSendgoodsState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return sgSendgoodsService.updateSendgoodsState(Integer.valueOf(sendgoodsId), dataState, oldDataState, null);
	}


	/**
	 * 根据仓库查询发货单商品
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySgSendGoodsGoodsByWhareHouse.json", name = "根据仓库查询发货单商品")
	@ResponseBody
	public SupQueryResult<SgSendgoodsGoodsReDomain> querySgSendGoodsGoodsByWhareHouse(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param.get("dataState") && "8".equals(param.get("dataState").toString())){
			param.remove("dataState");
			//商品信息页面查询子单已完成  需要将单据状态转换为子单完成  改为9
			param.put("dataStateflag",9);
		}
		if (ObjectUtils.allNotNull(param.get("sgAndWhFlag"))){
			//商品库存页面查询子单未完成  需要将单据状态转换为子单完成  改为9
			param.put("dataStateflag",9);
			//商品库存页面查询子单未完成  排除已退货商品
			param.put("refundStateFlag",-1);
			//商品库存页面查询子单未完成  排除已释放库存商品
			param.put("releaseInventoryFlag",RELEASE_FLAG);
		}
		//正常操作
		SupQueryResult<SgSendgoodsGoodsReDomain> queryResult = sgSendgoodsService.querySgSendGoodsGoodsByWhareHouse(param);
		if (EmptyUtil.isEmpty(queryResult) || ListUtil.isEmpty(queryResult.getList())){
			return queryResult;
		}
		for (SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain : queryResult.getList()) {
			UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(sgSendgoodsGoodsReDomain.getMemberBcode(), getTenantCode(request));
			if (null != userinfoByCode){
				sgSendgoodsGoodsReDomain.setMemberMname(userinfoByCode.getUserinfoPhone());
				sgSendgoodsGoodsReDomain.setMemberName(userinfoByCode.getCompanyShortname());
			}
		}

		return queryResult;
	}


	/**
	 * 审核-发送商品
	 *
	 * @param sendgoodsId
	 * @return
	 */
	@RequestMapping(value = "editSendgoodsState.json", name = "审核发送商品")
	@ResponseBody
	public HtmlJsonReBean editSendgoodsState(String sendgoodsId) {
		if (StringUtils.isBlank(sendgoodsId)) {
			logger.error(CODE + ".editSendgoodsState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return sgSendgoodsService.updateSendgoodsState(Integer.valueOf(sendgoodsId), 2, 1, null);
	}

	/**
	 * 拒绝-发送商品
	 *
	 * @param sendgoodsId
	 * @return
	 */
	@RequestMapping(value = "refuseSendgoodsState.json", name = "拒绝发送商品")
	@ResponseBody
	public HtmlJsonReBean refuseSendgoodsState(String sendgoodsId) {
		if (StringUtils.isBlank(sendgoodsId)) {
			logger.error(CODE + ".refuseSendgoodsState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return sgSendgoodsService.updateSendgoodsState(Integer.valueOf(sendgoodsId), 6, 1, null);
	}

	/**
	 * 发货单导出
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "sgOrderExcel.json", name = "发货单导出")
	@ResponseBody
	public HtmlJsonReBean sgOrderExcel(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		String fileName = "SendOutGoodsOrderExcel";
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			UserSession userSession = getUserSession(request);
			if (null == userSession) {
				return new HtmlJsonReBean("未登录");
			}
			//excel模板
			if (EmptyUtil.isEmpty(param.get("excelTemplate"))) {
				param.put("excelTemplate", "retailer");
			}
			//判断是明细导出还是汇总导出
			String detailed = null == param.get("detailed") ? null : (String) param.get("detailed");
			if (StringUtils.isNotBlank(detailed) && "true".equals(detailed)) {
				param.put("excelTemplate", "retailerDetail");
			}
			param.put("rows", 200);
		}
		logger.error(CODE + ".sgOrderExcel.param", param.toString() + "====" + fileName);
		exportExcelAsy(param, request, fileName, "sg.sendgoods.querySgSendgoodsPageReDomain");
		return new HtmlJsonReBean();
	}

}
