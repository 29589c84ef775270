package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsDomain;
import cn.com.qj.bff.domain.sg.SgOccontractReDomain;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * > 发送商品管理

 */
@Controller
@RequestMapping(value = "/web/sg/sendgoods", name = "发送商品服务")
public class SendgoodsCon extends SpringmvnNewController {

    private static String CODE = "sg.sendgoods.con";

    /**
     * 检查合同数量
     *
     * @param sgOccontractReDomain
     * @param skuMap
     * @param request
     */
    public HtmlJsonReBean checkContractNum(HttpServletRequest request, SgOccontractReDomain sgOccontractReDomain, Map<String, Object> skuMap, BigDecimal dMoney) {
        HtmlJsonReBean htmlJsonReBean;
        BigDecimal goodsNum = BigDecimal.ZERO;
        BigDecimal contractAllMoney = BigDecimal.ZERO;
        BigDecimal contractGoodsMoney = BigDecimal.ZERO;
        BigDecimal contractGoodsInMoney = BigDecimal.ZERO;
        BigDecimal sMoney = BigDecimal.ZERO;
        BigDecimal syMoney = BigDecimal.ZERO;

        OcContractSettlDomain settldomain = (OcContractSettlDomain) skuMap.get("SETT_BLACE");
        BigDecimal gMoney = BigDecimal.ONE;
        if (null != settldomain && !StringUtils.isBlank(settldomain.getContractSettlOpemo())) {
            gMoney = new BigDecimal(settldomain.getContractSettlOpemo());
            gMoney = gMoney.divide(new BigDecimal(100));
        }

        int goodsSeq = 0;
        //总条数
        int countedNum = 0, i = 0;
        for (SgOccontractGoodsDomain sgOcontractGoodsDomain : sgOccontractReDomain.getSgOccontractGoodsDomainList()) {
            goodsSeq += 10;
            sgOcontractGoodsDomain.setGoodsSpec2(String.valueOf(goodsSeq));
            //判断赠品
            if ("1".equals(sgOcontractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            countedNum++;

            //判断申请商品
            SgOccontractGoodsDomain ocContractGoodsDomain = (SgOccontractGoodsDomain) skuMap.get(sgOcontractGoodsDomain.getSkuCode());
            if (null != (htmlJsonReBean = this.checkSgOcontractGoods(sgOcontractGoodsDomain, ocContractGoodsDomain))){
                return htmlJsonReBean;
            }

            if ("2".equals(sgOcontractGoodsDomain.getPricesetCurrency1())) {
                String[] strarr = sgOcontractGoodsDomain.getSkuBarcode().split("-");
                String addGinfoCode = strarr[0];
                String priGinfoCode = strarr[1];
                if (!addGinfoCode.equals(priGinfoCode)) {
                    String code = checkPrice(sgOcontractGoodsDomain, request);
                    if (!("success".equals(code))) {
                        logger.error(CODE + ".shipmentRequest.checkContractNum.code", sgOcontractGoodsDomain.getContractGoodsCode());
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格信息错误");
                    }
                }
            }
            if (null == ocContractGoodsDomain.getPricesetNprice() || null == ocContractGoodsDomain.getContractGoodsPrice()) {
                logger.error(CODE + ".shipmentRequest.checkContractNum1", ocContractGoodsDomain.getPricesetNprice() + "," + ocContractGoodsDomain.getContractGoodsPrice());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
            }
            if (null == ocContractGoodsDomain.getContractGoodsSendnum()) {
                ocContractGoodsDomain.setContractGoodsSendnum(BigDecimal.ZERO);
            }
            if (null == ocContractGoodsDomain.getContractGoodsRefnum()) {
                ocContractGoodsDomain.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            sgOcontractGoodsDomain.setGoodsDay(ocContractGoodsDomain.getGoodsDay());
            BigDecimal balanceNum = ocContractGoodsDomain.getGoodsCamount().subtract(ocContractGoodsDomain.getContractGoodsSendnum().add(ocContractGoodsDomain.getContractGoodsRefnum()));
            logger.debug(CODE + ".shipmentRequest.makeContractNum1", balanceNum);
            //结余数量校验
            if (balanceNum.compareTo(BigDecimal.ZERO) <= 0) {
                logger.error(CODE + ".shipmentRequest.makeContractNum", balanceNum);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "结余数量不足");
            }
            if (balanceNum.compareTo(sgOcontractGoodsDomain.getGoodsNum()) < 0) {
                //申请数量
                logger.error(CODE + ".shipmentRequest.makeContractNum", balanceNum + "," + sgOcontractGoodsDomain.getGoodsNum());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "结余数量不足1");
            }
            if (null == sgOcontractGoodsDomain.getPricesetNprice()) {
                sgOcontractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetNprice().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            if (null == sgOcontractGoodsDomain.getContractGoodsPrice()) {
                sgOcontractGoodsDomain.setContractGoodsPrice(ocContractGoodsDomain.getContractGoodsPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            if (EmptyUtil.isEmpty(sgOcontractGoodsDomain.getGoodsAhweight()) || EmptyUtil.isEmpty(sgOcontractGoodsDomain.getGoodsAhnum())) {
                logger.error(CODE + ".shipmentRequest.makeContractNum", JsonUtil.buildNonNullBinder().toJson(sgOcontractGoodsDomain));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "交易单价或交易金额错误");
            }
            contractAllMoney = contractAllMoney.add(ocContractGoodsDomain.getGoodsCamount().multiply(sgOcontractGoodsDomain.getContractGoodsPrice()));
            sgOcontractGoodsDomain.setContractGoodsInmoney(sgOcontractGoodsDomain.getGoodsNum().multiply(sgOcontractGoodsDomain.getPricesetNprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
            if (balanceNum.compareTo(sgOcontractGoodsDomain.getGoodsNum()) == 0) {
                //结余数量减数量等于零,尾数处理
                BigDecimal userNum = ocContractGoodsDomain.getContractGoodsSendnum().add(ocContractGoodsDomain.getContractGoodsRefnum());
                BigDecimal goodsMoney = userNum.multiply(sgOcontractGoodsDomain.getContractGoodsPrice());
                BigDecimal aMoney = userNum.multiply(sgOcontractGoodsDomain.getGoodsAhnum());
                if (ocContractGoodsDomain.getContractGoodsMoney().compareTo(goodsMoney) <= 0) {
                    logger.error(CODE + ".shipmentRequest.userNum", "goodsMoney:" + goodsMoney + "contractGoodsMoney:" + ocContractGoodsDomain.getContractGoodsMoney() + "contractBillcode:" + ocContractGoodsDomain.getContractBillcode());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "结算金额错误");
                }
                if (ocContractGoodsDomain.getGoodsAhweight().compareTo(aMoney) <= 0) {
                    logger.error(CODE + ".shipmentRequest.userNum", "aMoney:" + aMoney + "contractGoodsMoney:" + ocContractGoodsDomain.getContractGoodsMoney() + "contractBillcode:" + ocContractGoodsDomain.getContractBillcode());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "交易金额错误");
                }
                if ("2".equals(sgOcontractGoodsDomain.getPricesetCurrency1())) {
                    sgOcontractGoodsDomain.setContractGoodsMoney(sgOcontractGoodsDomain.getGoodsNum().multiply(sgOcontractGoodsDomain.getContractGoodsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                    sgOcontractGoodsDomain.setGoodsAhweight(sgOcontractGoodsDomain.getGoodsNum().multiply(sgOcontractGoodsDomain.getGoodsAhnum()).setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    sgOcontractGoodsDomain.setContractGoodsMoney(ocContractGoodsDomain.getContractGoodsMoney().subtract(goodsMoney).setScale(2, BigDecimal.ROUND_HALF_UP));
                    sgOcontractGoodsDomain.setGoodsAhweight(ocContractGoodsDomain.getGoodsAhweight().subtract(aMoney).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            } else {
                sgOcontractGoodsDomain.setContractGoodsMoney(sgOcontractGoodsDomain.getGoodsNum().multiply(sgOcontractGoodsDomain.getContractGoodsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                sgOcontractGoodsDomain.setGoodsAhweight(sgOcontractGoodsDomain.getGoodsNum().multiply(sgOcontractGoodsDomain.getGoodsAhnum()).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            sgOcontractGoodsDomain.setTenantCode(getTenantCode(request));
            goodsNum = goodsNum.add(sgOcontractGoodsDomain.getGoodsNum());
            contractGoodsInMoney = contractGoodsInMoney.add(sgOcontractGoodsDomain.getContractGoodsInmoney());
            contractGoodsMoney = contractGoodsMoney.add(sgOcontractGoodsDomain.getContractGoodsMoney());
            sMoney = sMoney.add(sgOcontractGoodsDomain.getGoodsAhweight());
            if ("1".equals(sgOccontractReDomain.getContractBlance())) {
                if (balanceNum.compareTo(sgOcontractGoodsDomain.getGoodsNum()) == 0) {
                    //本次发货后该商品已全部结余
                    ++i;
                }
                skuMap.remove(sgOcontractGoodsDomain.getSkuCode());
            }
            sgOcontractGoodsDomain.setGoodsCamount(sgOcontractGoodsDomain.getGoodsNum());
            if (gMoney.compareTo(BigDecimal.ONE) < 0) {
                logger.debug("gMoney--", gMoney);
                sgOcontractGoodsDomain.setContractGoodsPefprice(sgOcontractGoodsDomain.getContractGoodsPrice().multiply(BigDecimal.ONE.subtract(gMoney)).setScale(2, 4));
            }
        }
        //判断申请合同是否是添加完全结余
        boolean conduct = false;
        logger.error("contractBlance====", JsonUtil.buildNonNullBinder().toJson(sgOccontractReDomain) + "j" + i);
        if ("1".equals(sgOccontractReDomain.getContractBlance()) && countedNum == i) {
            conduct = true;
            if (MapUtil.isNotEmpty(skuMap)) {
                for (String key : skuMap.keySet()) {
                    SgOccontractGoodsDomain ocContractGoodsDomain = (SgOccontractGoodsDomain) skuMap.get(key);
                    if (null == ocContractGoodsDomain || EmptyUtil.isEmpty(ocContractGoodsDomain.getGoodsCamount())) {
                        logger.error(CODE + ".shipmentRequest.makeContractNum", skuMap);
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
                    }
                    if (EmptyUtil.isEmpty(ocContractGoodsDomain.getContractGoodsSendnum())) {
                        ocContractGoodsDomain.setContractGoodsSendnum(BigDecimal.ZERO);
                    }

                    if (EmptyUtil.isEmpty(ocContractGoodsDomain.getContractGoodsRefnum())) {
                        ocContractGoodsDomain.setContractGoodsRefnum(BigDecimal.ZERO);
                    }

                    BigDecimal surplNum = ocContractGoodsDomain.getContractGoodsSendnum().add(ocContractGoodsDomain.getContractGoodsRefnum());
                    if (ocContractGoodsDomain.getGoodsCamount().compareTo(surplNum) < 0) {
                        logger.error(CODE + ".shipmentRequest.makeContractNum", JsonUtil.buildNonNullBinder().toJson(ocContractGoodsDomain));
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货单发货数量错误");
                    }
                    if (!(ocContractGoodsDomain.getGoodsCamount().compareTo(surplNum) == 0)) {
                        conduct = false;
                        break;
                    }
                }
            }
            logger.error("conduct======", conduct);
        }
        if ("1".equals(sgOccontractReDomain.getContractBlance())) {
            if (null != (htmlJsonReBean = refundAdvancePay(sgOccontractReDomain, sMoney.divide(dMoney, 6, RoundingMode.HALF_UP), conduct))) {
                return htmlJsonReBean;
            }
        }
        sgOccontractReDomain.setGoodsNum(goodsNum);
        sgOccontractReDomain.setDataBnum(goodsNum);
        sgOccontractReDomain.setTenantCode(getTenantCode(request));
        sgOccontractReDomain.setContractMoney(contractGoodsMoney);
        sgOccontractReDomain.setGoodsMoney(contractGoodsMoney);
        sgOccontractReDomain.setDataBmoney(sMoney);
        sgOccontractReDomain.setGoodsPmbillno(sMoney.toString());
        sgOccontractReDomain.setContractInmoney(contractGoodsInMoney.setScale(2, BigDecimal.ROUND_HALF_UP));
        logger.debug(CODE + ".shipmentRequest.ocContractDomain---", JsonUtil.buildNonDefaultBinder().toJson(sgOccontractReDomain));
        return new HtmlJsonReBean("success");
    }

    private HtmlJsonReBean checkSgOcontractGoods(SgOccontractGoodsDomain sgOcontractGoodsDomain, SgOccontractGoodsDomain ocContractGoodsDomain){
        if (null == ocContractGoodsDomain) {
            logger.error(CODE + ".shipmentRequest.checkContractNum.ocContractGoodsDomain", sgOcontractGoodsDomain.getSkuCode());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
        }

        if (EmptyUtil.isEmpty(ocContractGoodsDomain.getContractGoodsMoney())) {
            logger.error(CODE + ".shipmentRequest.checkContractNum.contractGoodsMoney", "skuCode:" + sgOcontractGoodsDomain.getSkuCode() + "contractBillcode:" + ocContractGoodsDomain.getContractBillcode());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "结算金额为空");
        }
        if (EmptyUtil.isEmpty(ocContractGoodsDomain.getGoodsAhweight())) {
            logger.error(CODE + ".shipmentRequest.checkContractNum.contractGoodsMoney", "skuCode:" + sgOcontractGoodsDomain.getSkuCode() + "contractBillcode:" + ocContractGoodsDomain.getContractBillcode());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "交易金额为空");
        }
        if (null == sgOcontractGoodsDomain.getGoodsNum()) {
            //申请数量
            logger.error(CODE + ".shipmentRequest.checkContractNum", ocContractGoodsDomain.getContractGoodsCode() + "," + sgOcontractGoodsDomain.getGoodsNum());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "申请发货数量为空");
        }
        if (null == ocContractGoodsDomain.getGoodsCamount()) {
            logger.error(CODE + ".shipmentRequest.checkContractNum", ocContractGoodsDomain.getContractGoodsCode());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单选购数据错误");
        }
        return null;
    }
}
