package cn.com.qj.bff.controller.sg;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sg.SgOccontractDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsDomain;
import cn.com.qj.bff.domain.sg.SgOccontractReDomain;
import cn.com.qj.bff.domain.sg.SgOccontractSettlDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkuReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.sg.SgOcContractBaseService;
import cn.com.qj.bff.service.sg.SgOccontractService;
import cn.com.qj.bff.service.wh.WhStoreGoodsService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/sg/sendgoods", name = "发送商品服务")
public class SendgoodsCon extends SpringmvnNewController {

	private static String CODE = "sg.sendgoods.con";

	@Autowired
	private WhStoreGoodsService whStoreGoodsService;

	@Autowired
	private SgOcContractBaseService sgOcContractBaseService;

	@Autowired
	private WhWarehouseService whWarehouseService;

	@Autowired
	private SgOccontractService sgOccontractService;

	
	/**
	 * 多订单合并发货验证版
	 */
	@RequestMapping(value = "sendManySgOccontractSendgoodsPlus.json", name = "多订单合并发货验证版")
	@ResponseBody
	public HtmlJsonReBean sendManySgOccontractSendgoodsPlus(HttpServletRequest request, String paramStr, String warehouseCode, String skuCode) {

		if(!StringUtils.isEmpty(warehouseCode)&&!StringUtils.isEmpty(skuCode)){
			SupQueryResult<WhStoreSkuReDomain> whStoreSkuReDomainSupQueryResult =queryStoreSkuPageNew(request);
			long skuNub=whStoreSkuReDomainSupQueryResult.getTotal();
			if(skuNub < 1){

				logger.error(CODE + ".sendManySgOccontractSendgoodsPlus", "skuNub is error");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "选择商品数量有误！");
			}
		}else {
			logger.error(CODE + ".sendManySgOccontractSendgoodsPlus", "warehouseCode & skuCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "选择仓库信息有误！");

		}
		//发送商品
		return sendManySgOccontractSendgoods(request,paramStr);
	}


	@RequestMapping(value = "checkStoreGoodsBySap.json", name = "校验SAP库存")
	@ResponseBody
	public HtmlJsonReBean checkStoreGoodsBySap(HttpServletRequest request, String paramStr) {
		logger.error(CODE + ".checkStoreGoodsBySap", paramStr);
		if(StringUtils.isBlank(paramStr)){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		HtmlJsonReBean htmlJsonReBean = whStoreGoodsService.checkStoreGoodsBySap(paramStr);
		return JsonUtil.buildNormalBinder().getJsonToObject((String) htmlJsonReBean.getDataObj(), HtmlJsonReBean.class);
	}

	private String SG_REPEAT_CHECK = "sg_repeat_check";
	private String SG_PROCESS_CHECK = "sg_processing_check";

	@Autowired
	OrgCompanyService orgCompanyService;

	@RequestMapping(value = "sendManySgOccontractSendgoods.json", name = "多订单合并发货")
	@ResponseBody
	public HtmlJsonReBean sendManySgOccontractSendgoods(HttpServletRequest request,String paramStr){

		if(StringUtils.isEmpty(paramStr)){
			logger.error(CODE+".sendManySgOccontractSendgoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<SgOccontractReDomain> sgOccontractReDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr,SgOccontractReDomain.class);
		String tenantCode = sgOccontractReDomainList.get(0).getTenantCode();
		Map<String, Object> whParam = new HashMap<>();
		whParam.put("tenantCode", tenantCode);
		SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainResult = whWarehouseService.queryWarehousePage(whParam);
		//按仓库名称校正商品的仓库编码
		if (!Objects.isNull(whWarehouseReDomainResult) && CollectionUtils.isNotEmpty(whWarehouseReDomainResult.getList())) {
			List<WhWarehouseReDomain> whWarehouseList = whWarehouseReDomainResult.getList();
			for (SgOccontractReDomain sgOccontractReDomain : sgOccontractReDomainList) {
				for (SgOccontractGoodsDomain sgOccontractGoodsDomain : sgOccontractReDomain.getSgOccontractGoodsDomainList()) {
					for (WhWarehouseReDomain whWarehouseReDomain : whWarehouseList) {
						if (whWarehouseReDomain.getWarehouseName().equals(sgOccontractGoodsDomain.getWarehouseName())) {
							if (!whWarehouseReDomain.getWarehouseCode().equals(sgOccontractGoodsDomain.getWarehouseCode())) {
								sgOccontractGoodsDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
							}
						}
					}
				}
			}
		}
		String vdKey = "dealerVdAutomatic-" + sgOccontractReDomainList.get(0).getMemberBcode() + "-"
				+ tenantCode;
		String vdValue = DisUtil.get(vdKey);
		if (StringUtils.isNotBlank(vdValue)) {
			logger.error(CODE + ".sendManySgOccontractSendgoods.vdValue", "vdValue:"+vdValue);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该用户正在欠款还款操作，请稍后审核");
		}

		//防重复提交，每个订单加锁
		List<String> keyList=new ArrayList<>();
		for(SgOccontractReDomain sgOccontractReDomain:sgOccontractReDomainList){
			String contractBillcode = sgOccontractReDomain.getContractBillcode();
			if(StringUtils.isBlank(contractBillcode)){
				logger.error(CODE+".sendManySgOccontractSendgoods", "contractBillcode is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "contractBillcode is null");
			}
			String key = contractBillcode+SG_REPEAT_CHECK;
			String value = DateUtil.getDateString(new Date(), "yyyyMMddHHmmss");

			if (!DisUtil.setnx(key, value, 600)) {
				logger.error(CODE+".sendManySgOccontractSendgoods", "订单发货处理中，请稍后重试1001！订单号："+contractBillcode);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单发货处理中，请稍后重试！订单号："+contractBillcode);
			}
			keyList.add(key);
		}
		try{
			for(SgOccontractReDomain sgOccontractReDomain:sgOccontractReDomainList){
				String billCodeKey = sgOccontractReDomain.getContractBillcode()+SG_PROCESS_CHECK;
				if(StringUtils.isNotBlank(DisUtil.getRemot(billCodeKey))){
					logger.error(CODE+".sendManySgOccontractSendgoods", "订单发货处理中，请稍后重试1002！订单号："+sgOccontractReDomain.getContractBillcode());
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单发货处理中，请稍后重试1002！订单号："+sgOccontractReDomain.getContractBillcode());
				}
				Map<String, List<SgOccontractGoodsDomain>> groupList = sgOccontractReDomain.getSgOccontractGoodsDomainList().stream().collect(Collectors.groupingBy(row -> row.getGoodsNo()+row.getWarehouseCode()));
				for (String goodsNoAndWarehouseCode : groupList.keySet()) {
					BigDecimal totalNum = BigDecimal.ZERO;
					for (SgOccontractGoodsDomain sgOccontractGoodsDomain : groupList.get(goodsNoAndWarehouseCode)) {
						totalNum = totalNum.add(sgOccontractGoodsDomain.getGoodsNum());
					}
					String warehouse = groupList.get(goodsNoAndWarehouseCode).get(0).getWarehouseCode();
					String goodsNo = groupList.get(goodsNoAndWarehouseCode).get(0).getGoodsNo();
					SupQueryResult<WhStoreSkuReDomain> queryResult = whStoreGoodsService.queryStoreSkuPage(new HashMap<String,Object>(){{
						put("warehouseCode",warehouse);
						put("goodsNo",goodsNo);
					}});
					if(EmptyUtil.isEmpty(queryResult)||ListUtil.isEmpty(queryResult.getList())){
						logger.error(CODE + ".shipmentRequest.checkStoreSku",warehouse + "," + goodsNo);
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货仓库数据异常");
					}
					BigDecimal goodsSupplynum = queryResult.getList().get(0).getGoodsSupplynum();
					if(totalNum.compareTo(goodsSupplynum)>0){
						logger.error(CODE + ".shipmentRequest.checkStoreSkuNum", "goodsNo:"+goodsNo + ", totalNum:" + totalNum + ", GoodsSupplynum:" + goodsSupplynum);
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货数量不得大于仓库可供数量！goodsNo："+goodsNo+"，需求数量："+totalNum+"，仓库可用数量："+goodsSupplynum);
					}
				}
			}


			BigDecimal sgNum = BigDecimal.ZERO;
	    	BigDecimal sgContractMoney = BigDecimal.ZERO;
	    	BigDecimal sgContractInMoney = BigDecimal.ZERO;
	    	BigDecimal sgDataBMoney=BigDecimal.ZERO;
	    	List<SgOccontractGoodsDomain> sgOccontractGoodsDomainList=new ArrayList<SgOccontractGoodsDomain>();
	    	SgOccontractReDomain sgOccontractRe = new SgOccontractReDomain();
	    	if (ListUtil.isEmpty(sgOccontractReDomainList)) {
				logger.error(CODE+".sendManySgOccontractSendgoods.sgOccontractReDomainList", paramStr);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
			}
			//记录原始参数
			logger.error("sgOccontractReDomainList----", JsonUtil.buildNonNullBinder().toJson(sgOccontractReDomainList));

			if (ListUtil.isNotEmpty(sgOccontractReDomainList)) {
				BigDecimal sgContractComputeMoney = sgOccontractReDomainList.stream().map(SgOccontractDomain::getDataBmoney).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
				for(SgOccontractReDomain sgOccontractReDomain : sgOccontractReDomainList) {
					if(StringUtils.isBlank(sgOccontractReDomain.getContractBillcode()) || ListUtil.isEmpty(sgOccontractReDomain.getSgOccontractGoodsDomainList())) {
						logger.error(CODE+".sendManySgOccontractSendgoods.sgOccontractReDomain", JsonUtil.buildNonDefaultBinder().toJson(sgOccontractReDomain));
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
					}
			    	Map<String, Object> map = new HashMap<String, Object>();
		    		map.put("tenantCode", getTenantCode(request));
		    		map.put("contractBillcode", sgOccontractReDomain.getContractBillcode());
		    		SupQueryResult<SgOccontractReDomain> supQueryResult = sgOccontractService.queryOccontractReDomainPage(map);
		    		if(null ==supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
		    			logger.error(CODE+ ".sendManySgOccontractSendgoods", "supQueryResult is null");
		    			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
		    		}
		    		SgOccontractReDomain sgOccontractReDomain1 = supQueryResult.getList().get(0);
		            if (ListUtil.isEmpty(sgOccontractReDomain1.getSgOccontractGoodsDomainList())) {
		            	logger.error(CODE + ".sendManySgOccontractSendgoods", "sgOccontractGoodsDomainList is null");
		            	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误1");
		            }

					Map<String, Object> map1 = new HashMap<String, Object>();
					for(SgOccontractGoodsDomain goodsDomain : sgOccontractReDomain1.getSgOccontractGoodsDomainList()) {
						if("1".equals(goodsDomain.getContractGoodsGtype())){
							continue;
						}
						//验证工厂、仓库
						String str = makeWareHouse(goodsDomain);
						logger.debug("-------工厂,仓库====",goodsDomain.getGoodsProperty2()+","+goodsDomain.getGoodsProperty3());
						if (StringUtils.isNotBlank(str)) {
						    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,str);
						}
						map1.put(goodsDomain.getSkuCode(), goodsDomain);
					}
					if (null != sgOccontractReDomain1.getContractPaygmoney() && "".equals(sgOccontractReDomain1.getContractPaygmoney()) && sgOccontractReDomain1.getContractPaygmoney().compareTo(BigDecimal.ZERO) > 0) {
						map1.put("gPayMoney", sgOccontractReDomain1.getContractPaygmoney());
					}

					if(ListUtil.isNotEmpty(sgOccontractReDomain1.getSgOccontractSettlDomainList())) {
						for(SgOccontractSettlDomain settlDomain : sgOccontractReDomain1.getSgOccontractSettlDomainList()) {
							map1.put(settlDomain.getContractSettlBlance(), settlDomain);
						}
					}


					//单据编号以IS开头时更新订单商品价格
					if(StringUtils.isNotBlank(sgOccontractReDomain.getGoodsPbillno()) && sgOccontractReDomain.getGoodsPbillno().length() > 2) {
						String no = sgOccontractReDomain.getGoodsPbillno().substring(0, 2);
						if("IS".equals(no)) {
							HtmlJsonReBean error = sgOcContractBaseService.orderSalesGoodsPriceUpdate(sgOccontractReDomain);
							if("error".equals(error.getSysRecode())) {
								return error;
							}
						}
					}

					HtmlJsonReBean htmlJson = checkContractNum(request, sgOccontractReDomain, map1, sgContractComputeMoney);
					if("error".equals(htmlJson.getSysRecode())) {
						return htmlJson;
					}
					sgOccontractGoodsDomainList.addAll(sgOccontractReDomain.getSgOccontractGoodsDomainList());
					sgNum=sgNum.add(sgOccontractReDomain.getGoodsNum());
					sgContractMoney=sgContractMoney.add(sgOccontractReDomain.getContractMoney());
					sgContractInMoney=sgContractInMoney.add(sgOccontractReDomain.getContractInmoney());
					sgDataBMoney=sgDataBMoney.add(sgOccontractReDomain.getDataBmoney());
				}
			}
			try {
				BeanUtils.copyAllPropertys(sgOccontractRe, sgOccontractReDomainList.get(0));
				sgOccontractRe.setGoodsNum(sgNum);
				sgOccontractRe.setContractMoney(sgContractMoney.setScale(2, RoundingMode.HALF_UP));
				sgOccontractRe.setContractInmoney(sgContractInMoney.setScale(2, RoundingMode.HALF_UP));
				sgOccontractRe.setDataBnum(sgNum);
				sgOccontractRe.setTenantCode(getTenantCode(request));
				sgOccontractRe.setGoodsMoney( sgContractMoney.setScale(2, RoundingMode.HALF_UP));

				sgOccontractRe.setDataBmoney( sgDataBMoney.setScale(2, RoundingMode.HALF_UP));

				sgOccontractRe.setGoodsPmbillno(sgDataBMoney.setScale(2, RoundingMode.HALF_UP).toString());

			} catch (Exception e) {
				e.printStackTrace();
			}
			sgOccontractRe.setSgOccontractGoodsDomainList(sgOccontractGoodsDomainList);
			sgOccontractRe.setContractRemark(request.getParameter("sendgoodsRemark"));
			sgOccontractRe.setGoodsSupplierName(request.getParameter("goodsSupplierName"));
			sgOccontractRe.setPackageRemark(request.getParameter("packageRemark"));
			// 业务处理
			HtmlJsonReBean htmlJsonReBean = sgOcContractBaseService.sendSaveManyPoolSendgoods(sgOccontractRe);
			return htmlJsonReBean;
		}finally {
			for(String key:keyList){
				DisUtil.del(key);
			}
		}

	}

	private int checkWhWarehouse(List<WhWarehouseReDomain> whWarehouseList, SgOccontractGoodsDomain sgOccontractGoodsDomain){
		String warehouseCode = sgOccontractGoodsDomain.getWarehouseCode();
		String warehouseName = sgOccontractGoodsDomain.getWarehouseName();
		for (WhWarehouseReDomain whWarehouseReDomain : whWarehouseList) {
			if (whWarehouseReDomain.getWarehouseCode().equals(warehouseCode) && whWarehouseReDomain.getWarehouseName().equals(warehouseName)) {
				return 0;
			}
		}
		return -1;
	}

}
