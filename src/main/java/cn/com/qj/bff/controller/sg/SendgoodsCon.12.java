package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogisticsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogisticsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wh.WhStoreGoodsService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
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
@RequestMapping(value = "/web/sg/sendgoods", name = "发送商品服务")
public class SendgoodsCon extends SpringmvnNewController {
    private static String CODE = "sg.sendgoods.con";

    @Autowired
    private WhStoreGoodsService whStoreGoodsService;
    @Autowired
    private SgSendgoodsService sgSendgoodsService;
    @Autowired
    private UserService userService;

    private String makeWareHouse(SgOccontractGoodsDomain goodsDomain){
        String companyOCode = getCompanyCode(goodsDomain.getMemberMcode(), goodsDomain.getTenantCode());
        if (StringUtils.isBlank(companyOCode)){
            logger.error(CODE + ".makeWareHouse.getCompanyCode", goodsDomain.getContractGoodsId() + ":companyOCode is null");
            return goodsDomain.getGoodsNo() + "商品对应的公司代码为空";
        }
        goodsDomain.setGoodsProperty1(companyOCode);
        String wareHouseCode = goodsDomain.getGoodsProperty3();
        if (StringUtils.isNotBlank(wareHouseCode)){
            int length = wareHouseCode.length();
            if (length == 8) {//仓库代码长度8位时拆出工厂代码
                String factoryCode = wareHouseCode.substring(0, length-4);
                goodsDomain.setGoodsProperty2(factoryCode);
                wareHouseCode = wareHouseCode.substring(length-4);
                goodsDomain.setGoodsProperty3(wareHouseCode);
            }
        }
        return null;
    }
    @RequestMapping(value = "exportSendLogistics.json", name = "导入物流信息")
    @ResponseBody
    public HtmlJsonReBean exportSendLogistics(HttpServletRequest request, String sendLogisticsDomainList) throws Exception {
        if (StringUtils.isBlank(sendLogisticsDomainList)) {
            logger.error(CODE + ".saveCorder", "sendLogisticsDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "sendLogisticsDomainList-null");
        }
        String tenantCode = getTenantCode(request);
        List<SgSendgoodsLogisticsDomain> list = JsonUtil.buildNormalBinder().getJsonToList(sendLogisticsDomainList, SgSendgoodsLogisticsDomain.class);
        List<SgSendgoodsLogisticsDomain> tempList=new ArrayList<>();
        logger.error(CODE + ".exportSgLogistics","list-------"+list.size());
        if (ListUtil.isEmpty(list)) {
            logger.error(CODE + ".exportSgLogistics", "list is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据为空");
        }
        List<String> errorList = new ArrayList<>();
        HashMap<String, Object> queryUserPage = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            SgSendgoodsLogisticsDomain sgSendgoodsLogisticsDomain = list.get(i);
            String msg = checkSgSendgoodsLogistics(sgSendgoodsLogisticsDomain);
            if (StringUtils.isNotBlank(msg)) {
                int x = i + 1;
                msg = x + ":" + msg;
                errorList.add(msg);
            }else{
                String sapCode=String.format("%010d",Long.valueOf(sgSendgoodsLogisticsDomain.getSendgoodsLogisticsCode()));
                Map<String, Object> sgMap = new HashMap<>();
                sgMap.put("tenantCode",getTenantCode(request));
                sgMap.put("contractObillcode",sapCode);
                SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult = sgSendgoodsService.querySendgoodsPageLite(sgMap);
                if(sgSendgoodsReDomainSupQueryResult.getList().size()==0){
                    int x = i + 1;
                    msg = msg + "不存在。";
                    msg = x + ":" + sgSendgoodsLogisticsDomain.getSendgoodsLogisticsCode() + msg;
                    errorList.add(msg);
                }else{
                    sgSendgoodsLogisticsDomain.setTenantCode(tenantCode);
                    queryUserPage.put("tenantCode",tenantCode);
                    queryUserPage.put("userinfoCode",sgSendgoodsReDomainSupQueryResult.getList().get(0).getMemberBcode());
                    SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage = userService.queryUserinfoPage(queryUserPage);
                    if(!EmptyUtil.isEmpty(queryUserinfoPage) && !ListUtil.isEmpty(queryUserinfoPage.getList())){
                        //订单信息
                        SgSendgoodsReDomain sgSendgoodsReDomain = sgSendgoodsReDomainSupQueryResult.getList().get(0);
                        sgSendgoodsLogisticsDomain.setContractBillcode(sgSendgoodsReDomain.getContractBillcode());
                        /**物流人手机号**/
                        sgSendgoodsLogisticsDomain.setUserOcode(queryUserinfoPage.getList().get(0).getUserinfoPhone());
                        /**SAP发货单号**/
                        sgSendgoodsLogisticsDomain.setAreaName(sgSendgoodsLogisticsDomain.getSendgoodsLogisticsCode());
                        /**客户公司名称**/
                        sgSendgoodsLogisticsDomain.setPackageRemark(queryUserinfoPage.getList().get(0).getUserinfoCompname());
                        /**发货单号**/
                        sgSendgoodsLogisticsDomain.setSendgoodsLogisticsCode(sgSendgoodsReDomain.getSendgoodsCode());
                        /**收货地址**/
                        sgSendgoodsLogisticsDomain.setGoodsReceiptArrdess(sgSendgoodsReDomain.getGoodsReceiptArrdess());
                        /**发货单状态**/
                        if( sgSendgoodsReDomain.getDataState() != -1        //取消
                                && sgSendgoodsReDomain.getDataState() !=1   //处理中
                                && sgSendgoodsReDomain.getDataState() !=8   //待发货
                                && sgSendgoodsReDomain.getDataState() !=9   //已发货
                                && sgSendgoodsReDomain.getDataState() !=10  //待财务审核
                                && sgSendgoodsReDomain.getDataState() !=11 ){ //待SAP处理
                            sgSendgoodsLogisticsDomain.setPackageType(SgSendgoodsRuturnStates(100));
                        }else{
                            sgSendgoodsLogisticsDomain.setPackageType(SgSendgoodsRuturnStates(sgSendgoodsReDomain.getDataState()));
                        }
                        /**数量**/
                        sgSendgoodsLogisticsDomain.setGoodsNum(sgSendgoodsReDomain.getGoodsNum());
                        /**如果状态是已发货**/
                        if (sgSendgoodsReDomain.getDataState()==9){

                        }

                        Map queryParam = new HashMap<>();
                        queryParam.put("!fuzzy",true);
                        queryParam.put("sendgoodsLogisticsCode",sgSendgoodsLogisticsDomain.getSendgoodsLogisticsCode());
                        SupQueryResult<SgSendgoodsLogisticsReDomain> supQueryResult = sgSendgoodsService.querysendgoodsLogisticsPage(queryParam);
                        if (supQueryResult.getList().size()==0){
                            sgSendgoodsLogisticsDomain.setTenantCode(tenantCode);
                            SgSendgoodsLogisticsDomain sgSendgoodsLogisticsDomainTemp=new SgSendgoodsLogisticsDomain();
                            BeanUtils.copyAllPropertys(sgSendgoodsLogisticsDomainTemp, sgSendgoodsLogisticsDomain);
                            tempList.add(sgSendgoodsLogisticsDomainTemp);
                        } else if(errorList.isEmpty()){
                            sgSendgoodsLogisticsDomain.setPackageRemark(queryUserinfoPage.getList().get(0).getUserinfoCompname());
                            //修改
                            SgSendgoodsLogisticsDomain updateSgSendgoodsLogisticsDomain = supQueryResult.getList().get(0);
                            sgSendgoodsLogisticsDomain.setSendgoodsLogisticsId(supQueryResult.getList().get(0).getSendgoodsLogisticsId());
                            BeanUtils.copyAllPropertysNotNull(updateSgSendgoodsLogisticsDomain,sgSendgoodsLogisticsDomain);
                            updateSgSendgoodsLogisticsDomain.setTenantCode(tenantCode);
                            sgSendgoodsService.updateSgSendgoodsLogistics(updateSgSendgoodsLogisticsDomain);
                        }

                    }else{
                        int x = i + 1;
                        msg = msg + "不存在。";
                        msg = x + ":" + sgSendgoodsLogisticsDomain.getUserOcode() + msg;
                        errorList.add(msg);
                    }
                }
            }
        }

        if (!errorList.isEmpty()) {
            return new HtmlJsonReBean("error", "检查数据存在错误", errorList);
        }

        logger.info(tempList.toString());

        for (int i = 0; i < tempList.size(); i++) {
            sgSendgoodsService.savesendgoodsLogistics(tempList.get(i));

        }

        return new HtmlJsonReBean("success");
    }

    /**
     * 发货单订单状态转换
     */
    private String SgSendgoodsRuturnStates(Integer in) {
        String inStr = String.valueOf(in);
        Map<String, String> SAP_STATES_MAPS = new HashMap<>(10);
        SAP_STATES_MAPS.put("-1", "已取消");
        SAP_STATES_MAPS.put("1", "处理中");
        SAP_STATES_MAPS.put("8", "待发货");
        SAP_STATES_MAPS.put("9", "已发货");
        SAP_STATES_MAPS.put("10", "待财务审核");
        SAP_STATES_MAPS.put("11", "待SAP处理");
        SAP_STATES_MAPS.put("100", "订单状态异常");

        return SAP_STATES_MAPS.get(inStr);
    }

    private String checkSgSendgoodsLogistics(SgSendgoodsLogisticsDomain sgSendgoodsLogisticsDomain) {
        String msg = "";
        if (StringUtils.isBlank(sgSendgoodsLogisticsDomain.getSendgoodsLogisticsCode())) {
            msg += "SAP发货单号为空,";
        }
        if (StringUtils.isBlank(sgSendgoodsLogisticsDomain.getGoodsDeliveryArrdess())) {
            msg += "发货地址为空,";
        }
        if (StringUtils.isBlank(sgSendgoodsLogisticsDomain.getExpressName())) {
            msg += "物流公司为空,";
        }
        if (StringUtils.isBlank(sgSendgoodsLogisticsDomain.getExpressCode())) {
            msg += "物流单号为空,";
        }
        return msg;
    }



    @RequestMapping(value = "querysendgoodsLogisticsPage.json", name = "查询物流管理信息")
    @ResponseBody
    public SupQueryResult<SgSendgoodsLogisticsReDomain> querysendgoodsLogisticsPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        //获取导出模版
        if (param.containsKey("excelTemplate")) {
            String logisticsExcel = "";
            if (StringUtils.equals((String) param.get("excelTemplate"), "LogisticsExcel")) {
                logisticsExcel = "LogisticsExcel";
            }
            param.put("rows", 200);
            logger.error(".querysendgoodsLogisticsPage.param", param.toString()+"===="+logisticsExcel);
            exportExcelAsy(param, request, logisticsExcel, "sg.sendgoodsLogistics.querysendgoodsLogisticsPage");
            return null;
        }
        SupQueryResult<SgSendgoodsLogisticsReDomain> supQueryResult =sgSendgoodsService.querysendgoodsLogisticsPage(param);
        for(int i=0;i<supQueryResult.getList().size();i++){
            HashMap<String, Object> queryUserPage = new HashMap<>();
            String tenantCode = getTenantCode(request);
            queryUserPage.put("tenantCode",tenantCode);
            queryUserPage.put("userinfoPhone",supQueryResult.getList().get(i).getUserOcode());
            SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage = userService.queryUserinfoPage(queryUserPage);
            supQueryResult.getList().get(i).setUmUserinfoReDomainBean(queryUserinfoPage.getList().get(0));
            supQueryResult.getList().get(i).getUmUserinfoReDomainBean().setUmUserinfoapplyDomain(null);
            supQueryResult.getList().get(i).getUmUserinfoReDomainBean().setUmUserDomainList(null);
        }

        return supQueryResult;
    }

    @RequestMapping(value = "querySendgoodsReportFrom.json", name = "发货单报表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsReportFrom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        //获取导出模版
        if (param.containsKey("excelTemplate")) {
            String orderExcelTemplate = "";
            if (StringUtils.equals((String) param.get("excelTemplate"), "SendgoodsReportFrom")) {
                orderExcelTemplate = "SendgoodsReportFrom";
            } else if (StringUtils.equals((String) param.get("excelTemplate"), "ProductDimensionReportFrom")) {
                orderExcelTemplate = "ProductDimensionReportFrom";
            } else if (StringUtils.equals((String) param.get("excelTemplate"), "FinanceReportFrom")) {
                orderExcelTemplate = "FinanceReportFrom";
            }
            param.put("rows", 200);
            logger.error(".querySendgoodsReportFrom.param", param.toString()+"===="+orderExcelTemplate);
            exportExcelAsy(param, request, orderExcelTemplate, "sg.sendgoods.querySendgoodsReportFrom");
            return null;
        }
        return sgSendgoodsService.querySendgoodsReportFrom(param);
    }

    @RequestMapping(value = "sendAgainSendgoods.json", name = "发货单重新推送")
    @ResponseBody
    public HtmlJsonReBean sendAgainSendgoods(HttpServletRequest request, String sendgoodsCode) {
        if (StringUtils.isBlank(sendgoodsCode)) {
            logger.error(CODE + ".sendAgainSendgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".sendAgainSendgoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sendgoodsCode", sendgoodsCode);
        map.put("dataState", "11");
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult<SgSendgoodsReDomain> supQueryResult = sgSendgoodsService.querySendgoodsPage(map);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".sendAgainSendgoods", "supQueryResult is null"+map);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无需要推送的订单");
        }
        return sgSendgoodsService.orderSendQuery(sendgoodsCode);
    }
    private String RELEASE_FLAG="已手动强制释放库存";
    @RequestMapping(value = "sendSggoodsSend.json", name = "仓库锁定流水里发货")
    @ResponseBody
    public HtmlJsonReBean sendSggoodsSend(HttpServletRequest request, String sendgoodsCode) {
        if (StringUtils.isBlank(sendgoodsCode)) {
            logger.error(CODE + ".sendSggoodsSend.sendgoodsCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        SgSendgoodsReDomain sgSendgoodsReDomain = sgSendgoodsService.getSendgoodsByCode(getTenantCode(request),sendgoodsCode);
        if (null == sgSendgoodsReDomain || !(sgSendgoodsReDomain.getDataState()==1 || sgSendgoodsReDomain.getDataState()==8) || RELEASE_FLAG.equals(sgSendgoodsReDomain.getMemberName())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该发货单已手动释放过库存或状态不适用该操作！");
        }
        logger.error(CODE + ".sendSggoodsSend.sgSendgoodsReDomain", sendgoodsCode);
        whStoreGoodsService.sendSaveSggoodsOlnyRelease(sgSendgoodsReDomain);
        sgSendgoodsReDomain.setMemberGname(RELEASE_FLAG);
        return    sgSendgoodsService.updateSendgoods(sgSendgoodsReDomain);
    }


}
