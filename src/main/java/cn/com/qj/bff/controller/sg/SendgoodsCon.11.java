package cn.com.qj.bff.controller.sg;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sg.SgOccontractDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsDomain;
import cn.com.qj.bff.domain.sg.SgOccontractReDomain;
import cn.com.qj.bff.domain.sg.SgOccontractSettlDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkuReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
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
import com.yqbsoft.laser.service.tool.util.MapUtil;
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
@RequestMapping(name = "发送商品服务", value = "/web/sg/sendgoods")
public class SendgoodsCon  extends SpringmvnNewController {

	private static String CODE = "sg.sendgoods.con";
    @Autowired
    private WhStoreGoodsService whStoreGoodsService;
    @Autowired
    private SgOcContractBaseService sgOcContractBaseService;
    @Autowired
    private WhWarehouseService whWarehouseService;
    @Autowired
    private SgOccontractService sgOccontractService;

    private String SG_REPEAT_CHECK = "sg_repeat_check";
    private String SG_PROCESS_CHECK = "sg_processing_check";
    /***
     * 新多订单合并
     *
     */
    @RequestMapping(name = "新多订单合并发货", value = "sendManySgOccontractSendgoodsToStr.json")
    @ResponseBody
    public HtmlJsonReBean sendManySgOccontractSendgoodsToStr(HttpServletRequest request, String paramStr) {
        if(StringUtils.isEmpty(paramStr)){
            logger.error(CODE+".sendManySgOccontractSendgoodsToStr","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        List<SgOccontractReDomain> sgOccontractReDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, SgOccontractReDomain.class);
        StringBuffer sb = new StringBuffer();
        for (SgOccontractReDomain sgOccontractReDomain:sgOccontractReDomainList) {
            sb.append(sgOccontractReDomain.getContractBillcode());
        }
        if (StringUtils.isBlank(sb.toString())) {
            logger.error(CODE+".sendManySgOccontractSendgoods","contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"contractBillcode is null");
        }
        String tenantCode = sgOccontractReDomainList.get(0).getTenantCode();
        HashMap<String,Object> whParam = new HashMap<>();
        whParam.put("tenantCode",tenantCode);
        SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainResult = whWarehouseService.queryWarehousePage(whParam);
        if(!Objects.isNull(whWarehouseReDomainResult) && CollectionUtils.isNotEmpty(whWarehouseReDomainResult.getList())){
            List<WhWarehouseReDomain> whWarehouseList = whWarehouseReDomainResult.getList();
            for(SgOccontractReDomain sgOccontractReDomain : sgOccontractReDomainList){
                for(WhWarehouseReDomain whWarehouseReDomain : whWarehouseList){
                    for(SgOccontractGoodsDomain sgOccontractGoodsDomain :  sgOccontractReDomain.getSgOccontractGoodsDomainList()){
                        // 仓库名称一致但编码不一致时，改用查出的仓库编码
                        if(whWarehouseReDomain.getWarehouseName().equals(sgOccontractGoodsDomain.getWarehouseName())){
                            if(!whWarehouseReDomain.getWarehouseCode().equals(sgOccontractGoodsDomain.getWarehouseCode())){
                                sgOccontractGoodsDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
                            }
                        }
                    }
                }
            }
        }
        String key = sb+SG_REPEAT_CHECK;
        String value = DateUtil.getDateString(new Date(), "yyyyMMddHHmmss");
        if (!DisUtil.setnx(key, value, 600)) {
            logger.error(CODE+".sendManySgOccontractSendgoods","订单发货处理中，请稍后重试1001！订单号：" + sb.toString());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"订单发货处理中，请稍后重试！1001" + "订单号：" + sb.toString());
        }
        try {
            Map<String, List<SgOccontractReDomain>> sgOcMap=new HashMap<>(); //合并不同订单map
            List<SgOccontractReDomain> sgOccontractReDomains=null;

            Map<String, List<SgOccontractReDomain>> sgBmemberMap=new HashMap<>(); //判断用户一致
            List<SgOccontractReDomain> sgOccontractBmember=null;

            if (ListUtil.isEmpty(sgOccontractReDomainList)) {
                logger.error(CODE+".sendManySgOccontractSendgoodsToStr","param1 is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
            }

            Boolean noFlag=false;
            Boolean spFlag=false;
            Map<String,Object> isMap=new HashMap<>();

            for (SgOccontractReDomain sgOccontractReDomain : sgOccontractReDomainList) {
                //项目合同不能和普通合同合并
                if (StringUtils.isNotBlank(sgOccontractReDomain.getGoodsPbillno() )&& sgOccontractReDomain.getGoodsPbillno().length()>3){
                    String no=sgOccontractReDomain.getGoodsPbillno().substring(0,2);
                    if ("IS".equals(no)){
                        noFlag=true;
                        isMap.put(sgOccontractReDomain.getGoodsPbillno(),sgOccontractReDomain.getGoodsPbillno());
                    }
                }else {
                    spFlag=true;
                }

                //不同合同
                sgOccontractReDomains = sgOcMap.get(sgOccontractReDomain.getContractBillcode());
                if(ListUtil.isEmpty(sgOccontractReDomains)){
                    sgOccontractReDomains = new ArrayList<>();
                    sgOcMap.put(sgOccontractReDomain.getContractBillcode(),sgOccontractReDomains);
                }
                sgOccontractReDomains.add(sgOccontractReDomain);

                //to member
                sgOccontractBmember = sgBmemberMap.get(sgOccontractReDomain.getMemberBcode());
                if(ListUtil.isEmpty(sgOccontractBmember)){
                    sgOccontractBmember = new ArrayList<>();
                    sgBmemberMap.put(sgOccontractReDomain.getMemberBcode(),sgOccontractBmember);
                }
                sgOccontractBmember.add(sgOccontractReDomain);
            }
            //判断用户为1
            if (!MapUtil.isEmpty(sgBmemberMap) && sgBmemberMap.size()<=1) {
                if (noFlag&&spFlag){
                    logger.error(CODE+".sendManySgOccontractSendgoodsToStr.spFlag", JsonUtil.buildNormalBinder().toJson(sgOccontractReDomainList));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"项目订单和普通订单不能合并");
                }

                if (MapUtil.isNotEmpty(isMap)&&isMap.size()>1){
                    logger.error(CODE+".sendManySgOccontractSendgoodsToStr.isMap", JsonUtil.buildNormalBinder().toJson(isMap));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"请提交同一项目订单");
                }
                isMap.clear();




                if(MapUtil.isEmpty(sgOcMap)){
                    logger.error(CODE+".sendManySgOccontractSendgoodsToStr.", JsonUtil.buildNormalBinder().toJson(sgOccontractReDomainList));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"数据错误");
                }

                if(sgOcMap.size()>10){

                    logger.error(CODE+".sendManySgOccontractSendgoodsToStr.sgOccontractReDomains");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"合并不同订单不能超过十个");
                }


                // 将所有发货商品的按照基础物品编码和仓库分类求和
                List<SgOccontractGoodsDomain> sgOccontractGoodsList = new ArrayList<>();
                for (SgOccontractReDomain sgOccontractReDomain : sgOccontractReDomainList) {
                    sgOccontractGoodsList.addAll(sgOccontractReDomain.getSgOccontractGoodsDomainList());
                }
                Map<String, List<SgOccontractGoodsDomain>> groupList = sgOccontractGoodsList.stream().collect(Collectors.groupingBy(row -> row.getGoodsNo() + row.getWarehouseCode()));
                for(String goodsNoAndWarehouseCode : groupList.keySet()) {
                    // 求和
                    BigDecimal totalNum = BigDecimal.ZERO;
                    for (SgOccontractGoodsDomain sgOccontractGoodsDomain: groupList.get(goodsNoAndWarehouseCode)){
                        totalNum = totalNum.add(sgOccontractGoodsDomain.getGoodsNum());
                    }
                    // 验证库存是否够
                    final String warehouse = groupList.get(goodsNoAndWarehouseCode).get(0).getWarehouseCode();
                    final String goodsNo = groupList.get(goodsNoAndWarehouseCode).get(0).getGoodsNo();
                    SupQueryResult<WhStoreSkuReDomain> queryResult = whStoreGoodsService.queryStoreSkuPage(new HashMap<String,Object>(){{
                        put("warehouseCode",warehouse);
                        put("goodsNo",goodsNo);
                    }});
                    if(EmptyUtil.isEmpty(queryResult) || ListUtil.isEmpty(queryResult.getList())){
                        logger.error(CODE+".shipmentRequest.checkStoreSku",warehouse + "," + goodsNo);
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货仓库数据异常");
                    }
                    // 取可供货数量
                    BigDecimal goodsSupplynum = queryResult.getList().get(0).getGoodsSupplynum();
                    // 判断可供货数量
                    if (totalNum.compareTo(goodsSupplynum) > 0) {
                        logger.error(CODE + ".shipmentRequest.checkStoreSkuNum",
                                "goodsNo:" + goodsNo + ", totalNum:" + totalNum  + ", GoodsSupplynum:" + goodsSupplynum);
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货数量不得大于仓库可供数量！" + "goodsNo：" + goodsNo + "，需求数量：" + totalNum + "，仓库可用数量：" + goodsSupplynum);
                    }
                }
                List<SgOccontractReDomain> sgOccontractReDomains1 = new ArrayList<>();
                if (MapUtil.isNotEmpty(sgOcMap)) {
                    for(String sgKey:sgOcMap.keySet()){
                        List<SgOccontractReDomain> list = sgOcMap.get(sgKey);

                        SgOccontractReDomain sgOccontractReDomain = new SgOccontractReDomain();
                        List<SgOccontractGoodsDomain> domains=new ArrayList<>();
                        try {
                            BeanUtils.copyAllPropertysNotNull(sgOccontractReDomain,list.get(0));
                            sgOccontractReDomain.setSgOccontractGoodsDomainList(null);
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                        if (ListUtil.isNotEmpty(list)){
                            for (SgOccontractReDomain sg:list) {
                                domains.addAll(sg.getSgOccontractGoodsDomainList());
                            }
                        }
                        sgOccontractReDomain.setSgOccontractGoodsDomainList(domains);
                        sgOccontractReDomains1.add(sgOccontractReDomain);
                    }
                }

                StringBuffer contractbilCodes=new StringBuffer(); //合同号

                BigDecimal sgNum = BigDecimal.ZERO; // 商品数量累加值
                BigDecimal sgContractMoney = BigDecimal.ZERO;// 合同对外结算金额
                BigDecimal sgContractInMoney = BigDecimal.ZERO; // 合同对内结算金额
                BigDecimal sgDataBMoney = BigDecimal.ZERO; // 商品总金额

                List<SgOccontractGoodsDomain> sgOccontractGoodsDomainList=new ArrayList<>();
                SgOccontractReDomain sgOccontractRe=new SgOccontractReDomain();
               if (ListUtil.isEmpty(sgOccontractReDomains1)) {
                   logger.error(CODE+".sendManySgOccontractSendgoods.sgOccontractReDomainList",paramStr);
                   return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
               }
               logger.error("sgOccontractReDomainList----", JsonUtil.buildNonNullBinder().toJson(sgOccontractReDomainList));
                if(ListUtil.isNotEmpty(sgOccontractReDomains1)){
                    BigDecimal sgContractComputeMoney = sgOccontractReDomains1.stream().map(SgOccontractDomain::getDataBmoney).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
                    for(SgOccontractReDomain sgOccontractReDomain :sgOccontractReDomains1){
                        if (StringUtils.isBlank(sgOccontractReDomain.getContractBillcode())
                                || ListUtil.isEmpty(sgOccontractReDomain.getSgOccontractGoodsDomainList())) {
                            logger.error(CODE+".sendManySgOccontractSendgoods.sgOccontractReDomain", JsonUtil.buildNonDefaultBinder().toJson(sgOccontractReDomain));
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
                        }


                        Map<String, Object> map=new HashMap<>();
                        map.put("tenantCode", getTenantCode(request));
                        map.put("contractBillcode", sgOccontractReDomain.getContractBillcode());
                        SupQueryResult<SgOccontractReDomain> supQueryResult = sgOccontractService.queryOccontractReDomainPage(map);
                        if(null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
                            logger.error(CODE+".sendManySgOccontractSendgoods","supQueryResult is null");
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"数据错误");
                        }
                        SgOccontractReDomain sgOccontractReDomain1 = supQueryResult.getList().get(0);
                        if (ListUtil.isEmpty(sgOccontractReDomain1.getSgOccontractGoodsDomainList())) {
                            logger.error(CODE + ".sendManySgOccontractSendgoods","sgOccontractGoodsDomainList is null");
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"数据错误1");
                        }
                        //校验商品仓库并按SKU收集商品
                        Map<String, Object> map1 = new HashMap<>();
                        for (SgOccontractGoodsDomain goodsDomain : sgOccontractReDomain1.getSgOccontractGoodsDomainList()) {
                            if ("1".equals(goodsDomain.getContractGoodsGtype())) {
                                continue;
                            }
                            String str = makeWareHouse(goodsDomain);
                            logger.debug("-------工厂,仓库====", goodsDomain.getGoodsProperty2() + "," + goodsDomain.getGoodsProperty3());
                            if(StringUtils.isNotBlank(str)){
                                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, str);
                            }
                            map1.put(goodsDomain.getSkuCode(), goodsDomain);
                        }
                        //合同的金额也校验一遍
                        if (null!= sgOccontractReDomain1.getContractPaygmoney() && "".equals(sgOccontractReDomain1.getContractPaygmoney())&& sgOccontractReDomain1.getContractPaygmoney().compareTo(BigDecimal.ZERO) > 0) {
                            map1.put("gPayMoney", sgOccontractReDomain1.getContractPaygmoney());
                        }
                        //校验
                        if (ListUtil.isNotEmpty(sgOccontractReDomain1.getSgOccontractSettlDomainList())) {
                            for (SgOccontractSettlDomain settlDomain : sgOccontractReDomain1.getSgOccontractSettlDomainList()) {
                                map1.put(settlDomain.getContractSettlBlance(), settlDomain);
                            }
                        }
                        HtmlJsonReBean htmlJson = checkContractNum(request, sgOccontractReDomain, map1,sgContractComputeMoney );
                        if ("error".equals(htmlJson.getSysRecode())) {
                            return htmlJson;
                        }

                        //金额叠加
                        sgOccontractGoodsDomainList.addAll(sgOccontractReDomain.getSgOccontractGoodsDomainList());
                        sgNum = sgNum.add(sgOccontractReDomain.getGoodsNum());
                        sgContractMoney = sgContractMoney.add(sgOccontractReDomain.getContractMoney());
                        sgContractInMoney = sgContractInMoney.add(sgOccontractReDomain.getContractInmoney());
                        sgDataBMoney = sgDataBMoney.add(sgOccontractReDomain.getDataBmoney());
                        contractbilCodes=contractbilCodes.append(sgOccontractReDomain.getContractBillcode()+",");
                        if ("8".equals(sgOccontractReDomain.getContractProperty())){
                            sgOccontractRe.setContractProperty(sgOccontractReDomain.getContractProperty());
                        }
                    }
                }

                //组织提交合同号
                contractbilCodes.deleteCharAt(contractbilCodes.length()-1);
                //订单发货处理中，请稍后重试！
                String billCodeKey = contractbilCodes.toString() + SG_PROCESS_CHECK;
                if (StringUtils.isNotBlank(DisUtil.getRemot(billCodeKey))) {
                    logger.error(CODE+".sendManySgOccontractSendgoods","订单发货处理中，请稍后重试1002！订单号：" + contractbilCodes.toString());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"订单发货处理中，请稍后重试1002！订单号：" + contractbilCodes.toString());
                }

                try {
                    BeanUtils.copyAllPropertys(sgOccontractRe, sgOccontractReDomainList.get(0));
                    sgOccontractRe.setGoodsNum(sgNum);
                    sgOccontractRe.setContractMoney(sgContractMoney.setScale(2, RoundingMode.HALF_UP));
                    sgOccontractRe.setContractInmoney(sgContractInMoney.setScale(2, RoundingMode.HALF_UP));
                    sgOccontractRe.setDataBnum(sgNum);
                    sgOccontractRe.setTenantCode(getTenantCode(request));
                    sgOccontractRe.setGoodsMoney(sgContractMoney.setScale(2, RoundingMode.HALF_UP));
                    sgOccontractRe.setDataBmoney(sgDataBMoney.setScale(2, RoundingMode.HALF_UP));
                    sgOccontractRe.setGoodsPmbillno(sgDataBMoney.setScale(2, RoundingMode.HALF_UP).toString());
                    sgOccontractRe.setContractBillcode(contractbilCodes.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                sgOccontractRe.setSgOccontractGoodsDomainList(sgOccontractGoodsDomainList);

                sgOccontractRe.setContractRemark(request.getParameter("sendgoodsRemark"));
                sgOccontractRe.setGoodsSupplierName(request.getParameter("goodsSupplierName"));
                sgOccontractRe.setPackageRemark(request.getParameter("packageRemark"));

                HtmlJsonReBean htmlJsonReBean = sgOcContractBaseService.sendSaveManyPoolSendgoods(sgOccontractRe);

                return htmlJsonReBean;
            }
            logger.error(CODE+".sendManySgOccontractSendgoodsToStr.", JsonUtil.buildNormalBinder().toJson(sgBmemberMap));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"请提交同一用户订单");
        } finally {
            DisUtil.del(key);
        }
    }


}
