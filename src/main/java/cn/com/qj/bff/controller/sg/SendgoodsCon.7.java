package cn.com.qj.bff.controller.sg;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.DateUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/web/sg/sendgoods", name = "发送商品服务")
public class SendgoodsCon extends SpringmvnNewController {

    private static String CODE = "sg.sendgoods.con";

    @Autowired
    private SgSendgoodsService sgSendgoodsService;

    @Autowired
    private OcContractService ocContractService;

    /**
     * road name 1 2 3
     *
     * @param objectToMap
     * @param ur          实体对象
     */
    private Map<String, Object> coverProductDimensionReportFrom(Map<String, Object> objectToMap, SgSendgoodsReDomain ur) {
        // 按 / 拆分 roadName 填充 roadName1~3
        String roadName = ur.getRoadName();
        if (StringUtils.isNotBlank(roadName)) {
            String[] split = roadName.split("/");
            objectToMap.put("roadName1", split[0]);
            objectToMap.put("roadName2", split.length > 1 ? split[1] : "");
            objectToMap.put("roadName3", split.length > 2 ? split[2] : "");
        }
        objectToMap.put("pricesetCurrency", StringUtils.equals(ur.getPricesetCurrency(), "1") ? "是" : "否");
        return objectToMap;
    }

    /**
     * 发货报表金额计算
     *
     * @param objectToMap
     * @param ur          实体对象
     */
    private Map<String, Object> coverSendgoodsReportFrom(Map<String, Object> objectToMap, SgSendgoodsReDomain ur) {
        BigDecimal contractInvamt = null == ur.getContractInvamt() ? BigDecimal.ZERO : ur.getContractInvamt();
        // 配送数量
        BigDecimal goodsNum = null == ur.getGoodsNum() ? BigDecimal.ZERO : ur.getGoodsNum();
        // 实出合价
        BigDecimal dataBmoney = null == ur.getDataBmoney() ? BigDecimal.ZERO : ur.getDataBmoney();
        // 返利合计
        BigDecimal dataBweight = null == ur.getDataBweight() ? BigDecimal.ZERO : ur.getDataBweight();

        // 协议金额 = contractInvamt * 配送数量
        objectToMap.put("contractInvamtMoney", contractInvamt.multiply(goodsNum));
        // 实出毛利 = 实出合价-协议金额
        objectToMap.put("pmMoney", dataBmoney.subtract(contractInvamt.multiply(goodsNum)));
        // 返利金额 = 返利合计-实出合价
        objectToMap.put("rebMoney", dataBweight.subtract(dataBmoney));
        return objectToMap;
    }

    /**
     * 送货出库
     *
     * @param map                    真实表单map
     * @param ur                     发货单实体
     * @param sgSendgoodsGoodsReDomain 数据实体
     */
    private Map<String, Object> coverSendOutGoodsOrder(Map<String, Object> map, SgSendgoodsReDomain ur, final SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain) {
        //数量
        BigDecimal goodsCamount = null == sgSendgoodsGoodsReDomain.getGoodsCamount() ? BigDecimal.ZERO : sgSendgoodsGoodsReDomain.getGoodsCamount();
        //协议总价
        BigDecimal contractGoodsPrice = null == sgSendgoodsGoodsReDomain.getContractGoodsPrice() ? BigDecimal.ZERO : sgSendgoodsGoodsReDomain.getContractGoodsPrice();
        //协议合价
        BigDecimal contractGoodsMoney = null == sgSendgoodsGoodsReDomain.getContractGoodsMoney() ? BigDecimal.ZERO : sgSendgoodsGoodsReDomain.getContractGoodsMoney();
        //单品重量
        BigDecimal goodsAhweight = null == sgSendgoodsGoodsReDomain.getGoodsAhweight() ? BigDecimal.ZERO : sgSendgoodsGoodsReDomain.getGoodsAhweight();
        BigDecimal goodsAhnum = null == sgSendgoodsGoodsReDomain.getGoodsAhnum() ? BigDecimal.ZERO : sgSendgoodsGoodsReDomain.getGoodsAhnum();
        //定价单价
        BigDecimal pricesetNprice = null == sgSendgoodsGoodsReDomain.getPricesetNprice() ? BigDecimal.ZERO : sgSendgoodsGoodsReDomain.getPricesetNprice();
        //商品货号
        map.put("goodsNo", StringUtils.isBlank(sgSendgoodsGoodsReDomain.getGoodsNo()) ? sgSendgoodsGoodsReDomain.getSkuNo() : sgSendgoodsGoodsReDomain.getGoodsNo());
        //商品名称
        map.put("goodsName", sgSendgoodsGoodsReDomain.getGoodsName());
        //数量
        map.put("goodsCamount", goodsCamount.setScale(2, BigDecimal.ROUND_HALF_UP));
        //单位
        map.put("partsnameNumunit", sgSendgoodsGoodsReDomain.getPartsnameNumunit());
        //协议总价
        map.put("contractGoodsPrice", contractGoodsPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        //定价单价
        map.put("pricesetNprice", pricesetNprice.setScale(2, BigDecimal.ROUND_HALF_UP));
        //协议合价
        map.put("contractGoodsMoney", contractGoodsMoney.setScale(2, BigDecimal.ROUND_HALF_UP));
        //合计
        map.put("contractGoodsAllprice", contractGoodsMoney.setScale(2, BigDecimal.ROUND_HALF_UP));
        //单品重量
        map.put("goodsAhweight", goodsAhweight.setScale(2, BigDecimal.ROUND_HALF_UP));
        map.put("goodsAhnum", goodsAhnum.setScale(2, BigDecimal.ROUND_HALF_UP));
        //是否赠品（1：是 0：否）
        if (null != sgSendgoodsGoodsReDomain.getContractGoodsAppraise() && sgSendgoodsGoodsReDomain.getContractGoodsAppraise() == 1) {
            map.put("contractGoodsAppraise", "是");
        } else {
            map.put("contractGoodsAppraise", "否");
        }
        //对内单号
        if (StringUtils.isNotBlank(ur.getContractBillcode()) && ur.getContractBillcode().indexOf(",") != -1) {
            //多个单号时取商品行的单号
            map.put("contractBillcode", sgSendgoodsGoodsReDomain.getContractBillcode());
            OcContractReDomain contractByCode = ocContractService.getContractByCode(new HashMap<String, Object>() {{
                put("contractBillcode", sgSendgoodsGoodsReDomain.getContractBillcode());
                put("tenantCode", sgSendgoodsGoodsReDomain.getTenantCode());
            }});
            if (null != contractByCode) {
                map.put("contractNbbillcode", contractByCode.getContractNbbillcode());
            } else {
                map.put("contractNbbillcode", "");
            }
        } else {
            OcContractReDomain contractByCode = ocContractService.getContractByCode(new HashMap<String, Object>() {{
                put("contractBillcode", ur.getContractBillcode());
                put("tenantCode", sgSendgoodsGoodsReDomain.getTenantCode());
            }});
            if (null != contractByCode) {
                map.put("contractNbbillcode", contractByCode.getContractNbbillcode());
            } else {
                map.put("contractNbbillcode", "");
            }
        }
        // 出库仓库
        map.put("warehouseName", sgSendgoodsGoodsReDomain.getWarehouseName());
        map.put("gmtCreate", DateUtils.getDateString(ur.getGmtCreate(), "yyyy-MM-dd"));
        map.put("sendgoodsGddate", DateUtils.getDateString(ur.getSendgoodsGddate(), "yyyy-MM-dd"));
        // 状态
        switch (ur.getDataState()) {
            case -1:
                map.put("dataState", "已取消");
                break;
            case 1:
                map.put("dataState", "处理中");
                break;
            case 2:
                map.put("dataState", "处理中");
                break;
            case 8:
                map.put("dataState", "待发货");
                break;
            case 9:
                map.put("dataState", "已发货");
                break;
            case 10:
                map.put("dataState", "待财务审核");
                break;
            case 11:
                map.put("dataState", "待SAP处理");
                break;
            default:
                map.put("dataState", "未知状态:" + map.get("dataState"));
                break;
        }
        return map;
    }


    /**
     * 门店类型与状态转为文字，并补充商品信息
     *
     * @param map        真实表单map
     * @param dataState  状态
     */
    private Map<String, Object> coverUserState(Map<String, Object> map, Integer dataState) {
        logger.error(CODE + "-======coverUserState.stringObjectMap=1111===========", JsonUtil.buildNonDefaultBinder().toJson(map));
        Integer appmanageIcode = null == map.get("appmanageIcode") ? 8888 : Integer.valueOf(map.get("appmanageIcode").toString());
        switch (appmanageIcode) {
            case 1:
                map.put("appmanageIcode", "加盟店");
                break;
            case 2:
                map.put("appmanageIcode", "直营店");
                break;
            default:
                map.put("appmanageIcode", "未知类型:" + map.get("appmanageIcode"));
                break;
        }
        switch (dataState) {
            case -1:
                map.put("dataState", "已取消");
                break;
            case 1:
                map.put("dataState", "待付款");
                break;
            case 2:
                map.put("dataState", "待发货");
                break;
            case 3:
                map.put("dataState", "已发货");
                break;
            case 4:
                map.put("dataState", "已完成");
                break;
            default:
                map.put("dataState", "未知状态:" + map.get("dataState"));
                break;
        }
        //商品查询
        Map<String, Object> goodsMap = new HashMap<>();
        goodsMap.put("tenantCode", map.get("tenantCode"));
        goodsMap.put("sendgoodsCode", map.get("sendgoodsCode"));
        SupQueryResult<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainPage = sgSendgoodsService.querySendgoodsGoodsPage(goodsMap);
        if (ListUtil.isNotEmpty(sgSendgoodsGoodsReDomainPage.getList())) {
            for (SgSendgoodsGoodsReDomain sendgoodsGoodsReDomain : (List<SgSendgoodsGoodsReDomain>) (List) sgSendgoodsGoodsReDomainPage.getList()) {
                map.put("goodsName", sendgoodsGoodsReDomain.getGoodsName());
                map.put("goodsNum", sendgoodsGoodsReDomain.getGoodsNum());
                map.put("sendgoodsGoodsCamount", sendgoodsGoodsReDomain.getSendgoodsGoodsCamount());
                map.put("contractGoodsPrice", sendgoodsGoodsReDomain.getContractGoodsPrice());
                map.put("sendTime", DateUtil.parseDateTime(sendgoodsGoodsReDomain.getGmtCreate()));
            }
        }
        return map;
    }


    private Map<String, Object> coverSendGoodsInfo(Map<String, Object> map, SgSendgoodsReDomain sg) {
        String tranType = StringUtils.isEmpty(sg.getTranType()) ? "0" : sg.getTranType();
        String contractType = sg.getContractType();
        String dataState = String.valueOf(sg.getDataState());
        switch (tranType) {
            case "1":
                map.put("tranType", "1");
                break;
            default:
                map.put("tranType", "爱婴岛配送");
                break;
        }
        switch (null == contractType ? "" : contractType) {
            case "00":
                map.put("contractType", "加盟店");
                break;
            case "zy00":
                map.put("contractType", "直营店");
                break;
            default:
                map.put("contractType", "unknow:" + contractType);
                break;
        }
        switch (dataState) {
            case "-1":
                map.put("dataState", "已取消");
                break;
            case "2":
                map.put("dataState", "已发货");
                break;
            case "3":
                map.put("dataState", "待收货");
                break;
            case "4":
                map.put("dataState", "已完成");
                break;
            default:
                map.put("dataState", "unknow:" + map.get("dataState"));
                break;
        }
        return map;
    }
}
