/*
 * Exposes the sales-contract (销售合同) web endpoints and turns client JSON into priced contract
 * objects before passing them to SpScontractService. The create, read, update, delete and state
 * endpoints for contracts, attachments and contract goods run a null or blank check and then
 * delegate, taking the tenant code from the request. The JSON creation path runs
 * getSpScontractDomains, then makeChannelStr, then createScontract. createScontract calls
 * makeScontractDomain and makeSpScontractGoodsDomainList, which look up each SKU and its goods to
 * fill the item lines and the contract totals. The goods page query reworks each row with
 * calculateNormal and then calculateAbnormal, which share a list of processing rows and a map of
 * contract bill codes, so they must run in that order.
 */
package cn.com.qj.bff.controller.wo;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.OcContractGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sp.SpScontractDomain;
import cn.com.qj.bff.domain.sp.SpScontractFileDomain;
import cn.com.qj.bff.domain.sp.SpScontractFileReDomain;
import cn.com.qj.bff.domain.sp.SpScontractGoodsDomain;
import cn.com.qj.bff.domain.sp.SpScontractGoodsReDomain;
import cn.com.qj.bff.domain.sp.SpScontractReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.sp.SpScontractService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.esb.core.transformer.QueryResult;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.RandomUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Every handler is mapped under /web/sp/scontract. Helpers such as getTenantCode, getUserSession,
 * assemMapParam and exportExcelAsy are not defined here, so they come from SpringmvnNewController.
 */
@Controller
@RequestMapping(value = "/web/sp/scontract", name = "销售合同")
public class SpScontractCon extends SpringmvnNewController {
    /**
     * Prefix for the log tags in this controller; most handlers append their method name, giving
     * tags such as "sp.scontract.con.saveScontract".
     */
    private static String CODE = "sp.scontract.con";

    @Autowired
    private SpScontractService spScontractService;

    @Autowired
    private OrgCompanyService orgCompanyService;

    @Autowired
    private CtCustrelService ctCustrelService;

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    @Autowired
    private OcContractService ocContractService;

    @Autowired
    private RsSkuService rsSkuService;

    @Autowired
    private UserService userService;
    @Autowired
    private SgSendgoodsService sgSendgoodsService;

    /**
     * Supplies the base controller with the fixed context name "scontract".
     */
    @Override
    protected String getContext() {
        return "scontract";
    }


    /**
     * Formats the timestamp in the export file name. Because of Locale.ENGLISH the MMMM field
     * writes the month as its full English name, and HH uses a 24-hour clock.
     */
    private static DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MMMM-dd HH:mm", Locale.ENGLISH);

    /**
     * 增加销售合同
     *
     * @param request
     * @param spScontractDomain
     * @return
     */
    @RequestMapping(value = "saveScontract.json", name = "增加销售合同")
    @ResponseBody
    public HtmlJsonReBean saveScontract(HttpServletRequest request, SpScontractDomain spScontractDomain) {
        // A null domain gets an ERRORCODE bean whose message is the text "null", the same reply
        // the other save and update endpoints give.
        if (null == spScontractDomain) {
            logger.error(CODE + ".saveScontract", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant code always comes from the request and replaces any tenant code bound from
        // the form fields, so the contract is stored under the caller's tenant.
        spScontractDomain.setTenantCode(getTenantCode(request));
        return spScontractService.saveScontract(spScontractDomain);
    }

    /**
     * 根据销售合同ID获取数据
     *
     * @param scontractId
     * @return
     */
    @RequestMapping(value = "getScontract.json", name = "获取销售合同信息")
    @ResponseBody
    public SpScontractReDomain getScontract(Integer scontractId) {
        // Unlike the save endpoints, a missing id returns null here instead of an error bean, so
        // the client receives no contract object.
        if (StringUtils.isBlank(scontractId)) {
            logger.error(CODE + ".getScontract", "param is null");
            return null;
        }
        return spScontractService.getScontract(scontractId);
    }

    /**
     * 更新销售合同
     *
     * @param request
     * @param spScontractDomain
     * @return
     */
    @RequestMapping(value = "updateScontract.json", name = "更新销售合同")
    @ResponseBody
    public HtmlJsonReBean updateScontract(HttpServletRequest request, SpScontractDomain spScontractDomain) {
        if (null == spScontractDomain) {
            logger.error(CODE + ".updateScontract", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        spScontractDomain.setTenantCode(getTenantCode(request));
        return spScontractService.updateScontract(spScontractDomain);
    }

    /**
     * 根据销售合同id删除
     *
     * @param scontractId
     * @return
     */
    @RequestMapping(value = "deleteScontract.json", name = "删除销售合同")
    @ResponseBody
    public HtmlJsonReBean deleteScontract(Integer scontractId) {
        // A missing id returns an error bean and makes no delete call.
        if (StringUtils.isBlank(scontractId)) {
            logger.error(CODE + ".deleteScontract", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return spScontractService.deleteScontract(scontractId);
    }


    /**
     * 增加销售合同接口
     *
     * @param request
     * @param scontractDomainStr
     * @return
     */
    @RequestMapping(value = "saveScontractStr.json", name = "增加销售合同接口")
    @ResponseBody
    public HtmlJsonReBean saveScontract(HttpServletRequest request, String scontractDomainStr, String memberBcode) {

        // Parses, validates and builds every contract first. An error bean, or a bean with no
        // data, is handed back unchanged, so nothing is saved unless every element of the JSON
        // array was built.
        HtmlJsonReBean htmlJsonReBeanStr = getSpScontractDomains(request, scontractDomainStr, memberBcode);
        if (null == htmlJsonReBeanStr || !htmlJsonReBeanStr.isSuccess()) {
            return htmlJsonReBeanStr;
        }
        if (null == htmlJsonReBeanStr.getDataObj()) {
            return htmlJsonReBeanStr;
        }
        // getSpScontractDomains stores the list returned by createScontract as the data object,
        // which is why this unchecked cast holds.
        List<SpScontractDomain> scontract = (List<SpScontractDomain>) htmlJsonReBeanStr.getDataObj();
        HtmlJsonReBean htmlJsonReBean = null;
        // Contracts are saved one at a time in array order. The first failing save ends the loop
        // and its bean is returned; this method does not undo the contracts that were saved before
        // it.
        for (SpScontractDomain scontractStr : scontract) {
            htmlJsonReBean = spScontractService.saveScontract(scontractStr);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        // On success the client gets only the bean from the last save. The list is never empty at
        // this point, so this bean is not null.
        return htmlJsonReBean;

    }

    /**
     * 设置渠道标识
     */
    private void makeChannelStr(List<SpScontractDomain> spScontractDomainList, HttpServletRequest request) {
        // An empty list or a missing request leaves the domains untouched.
        if (ListUtil.isEmpty(spScontractDomainList) || null == request) {
            return;
        }
        for (SpScontractDomain orderDomain : spScontractDomainList) {
            // Every contract gets the channel of the current request.
            // makeSpScontractGoodsDomainList later overwrites this channel with the channel of the
            // goods whenever the contract has accepted SKUs.
            orderDomain.setChannelCode(this.getNowChannel(request));
            orderDomain.setChannelName(this.getChannelName(orderDomain.getChannelCode(), request));
        }
    }

    /**
     * 获取销售人
     *
     * @param memberBcode
     * @param userCode
     * @param companyCode
     * @param tenantCode
     * @return
     */
    private OrgUserBean getOrgUserBeanStr(String memberBcode, String userCode, String companyCode, String tenantCode) {
        // With no user code or no tenant code, no seller bean is built and the contract gets no
        // OrgUserBean fields.
        if (StringUtils.isBlank(userCode) || StringUtils.isBlank(tenantCode)) {
            return null;
        }

        // The employee is looked up by user, company and tenant. When none is found, an empty bean
        // is used so that the member and customer fields can still be carried.
        OrgUserBean orgUserBean = orgCompanyService.getEmpByUserCode(userCode, companyCode, tenantCode);
        if (null == orgUserBean) {
            orgUserBean = new OrgUserBean();
        }
        orgUserBean.setMemberBcode(memberBcode);

        // memberBcode is matched against the customer relation's userinfoCode. Only the first row
        // of the returned page is used, and it supplies custrelCode and memberBname.
        if (StringUtils.isNotBlank(memberBcode)) {
            orgUserBean.setMemberBcode(memberBcode);
            SupQueryResult<CtCustrelReDomain> qcust = ctCustrelService.queryCustrelPage(this.getQueryMapParam("userinfoCode,tenantCode", memberBcode, tenantCode));
            if (null != qcust && ListUtil.isNotEmpty(qcust.getList())) {
                orgUserBean.setCustrelCode(qcust.getList().get(0).getCustrelCode());
                orgUserBean.setMemberBname(qcust.getList().get(0).getCustrelName());
            }
        }
        return orgUserBean;
    }

    /**
     * 根据用户实例组装销售合同对象。
     *
     * @param orderDomain
     * @param contractType
     * @param userSession
     * @param proappCode
     * @return
     * @throws Exception
     */
    public SpScontractDomain makeScontractDomain(SpScontractDomain orderDomain, String contractType, UserSession userSession, String proappCode, OrgUserBean orgUserBean) throws Exception {

        // A null return here makes createScontract abort the whole batch.
        if (null == userSession || null == orderDomain) {
            logger.error("makeScontractDomain", "UserSession is null");
            return null;
        }
        SpScontractDomain contractDomain = new SpScontractDomain();
        try {
            // The order is copied first and the OrgUserBean second, so the seller and member
            // fields from getOrgUserBeanStr are applied on top of the values the client sent.
            BeanUtils.copyAllPropertys(contractDomain, orderDomain);
            if (null != orgUserBean) {
                BeanUtils.copyAllPropertys(contractDomain, orgUserBean);
            }
        } catch (Exception e) {
            // A copy failure is logged and returns null, which createScontract treats as a failed
            // batch.
            logger.error("makeScontractDomain.ex", e);
            return null;
        }

        // 如果订单上不带会员商家信息。就用当前登录商家
        if (StringUtils.isBlank(contractDomain.getMemberBcode())) {
            contractDomain.setMemberBcode(userSession.getUserPcode());
            contractDomain.setMemberBname(userSession.getMerberCompname());
        }

        // These values are set after the copies, so tenant, app code, user code, user name and
        // image URL always come from the session or the request, whatever the client JSON
        // contained.
        contractDomain.setTenantCode(userSession.getTenantCode());
        contractDomain.setAppmanageIcode(proappCode);
        contractDomain.setContractUserurl(userSession.getUserImgurl());
        contractDomain.setUserCode(userSession.getUserCode());
        contractDomain.setUserName(userSession.getUserName());
        // Each contract built here gets its own code from RandomUtils.generateRandom(6, 2), stored
        // as contractDelcode.
        String randomCode = RandomUtils.generateRandom(6, 2);
        contractDomain.setContractDelcode(randomCode);
        return contractDomain;
    }

    /**
     * 创建合同
     *
     * @param orderDomainList
     * @param contractType
     * @param userSession
     * @param oauthEnvCode
     * @return
     */
    public List<SpScontractDomain> createScontract(List<SpScontractDomain> orderDomainList, String contractType, UserSession userSession, String proappCode, String oauthEnvCode, OrgUserBean orgUserBean, String contractProperty) {

        // This check only writes a debug log and does not return. With an empty list the loop does
        // nothing, and an empty result list is returned.
        if (ListUtil.isEmpty(orderDomainList) || null == userSession) {
            logger.debug(CODE + ".createScontract", "param is null");
        }
        List<SpScontractDomain> orderDomains = new ArrayList<SpScontractDomain>();
        String tenantCode = userSession.getTenantCode();
        for (SpScontractDomain orderDomain : orderDomainList) {
            try {
                // Any item that cannot be built ends the whole call with null and discards the
                // contracts already built in this call, so the caller gets either all of them or
                // none.
                SpScontractDomain contractDomain = makeScontractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean);
                if (null == contractDomain) {
                    logger.error(CODE + ".createScontract");
                    // 结束并返回
                    return null;
                }
                // contractProperty is a parameter that is reassigned here, so once a blank value
                // becomes "0" it stays "0" for every later item. getSpScontractDomains always
                // passes null, which gives "0".
                if(StringUtils.isBlank(contractProperty)){//订货
                    contractProperty = "0";
                }
                contractDomain.setContractProperty(contractProperty);
                // Item lines come only from the order's giftSkuIdList. The call returns the same
                // contractDomain object with its lines and totals set, or null when any SKU is
                // rejected.
                SpScontractDomain spScontractDomain = makeSpScontractGoodsDomainList(contractDomain, orderDomain.getGiftSkuIdList());
                if (null == spScontractDomain) {
                    return null;
                }
                orderDomains.add(spScontractDomain);

            } catch (Exception e) {
                logger.error(CODE + ".createScontract.ex", e);
                return null;
            }
        }
        // The result keeps the input order, with one contract for each input order domain.
        return orderDomains;
    }


    /**
     * 创建订单商品实例
     *
     * @return
     */
    public SpScontractDomain makeSpScontractGoodsDomainList(SpScontractDomain spScontractDomain, List<SkuDomain> giftSkuIdList) {
        // Builds one goods line per requested SKU and sums the lines into the contract totals. It
        // returns null if any SKU is missing, is not on sale or has no supply. Example: SKUs at 10
        // × 3 and 5 × 2 give goodsNum 5 and goodsPmoney 40. contractInmoney, contractMoney,
        // dataBnum and goodsLogmoney stay at zero, because nothing below adds to them.
        List<SpScontractGoodsDomain> spScontractGoodsDomainList = new ArrayList<>();
        BigDecimal goodsNum = BigDecimal.ZERO;
        BigDecimal goodsWeight = BigDecimal.ZERO;
        BigDecimal contractInmoney = BigDecimal.ZERO;
        BigDecimal contractMoney = BigDecimal.ZERO;
        BigDecimal dataBnum = BigDecimal.ZERO;
        BigDecimal dataBmoney = BigDecimal.ZERO;
        BigDecimal goodsLogmoney = BigDecimal.ZERO;
        BigDecimal pefMoney = BigDecimal.ZERO;

        // 记录购物车的总金额
        BigDecimal sum = BigDecimal.ZERO;
        logger.debug(CODE + ".makeSpScontractGoodsDomainList", JsonUtil.buildNormalBinder().toJson(giftSkuIdList));
        // With no SKUs the loop is skipped, and the contract still gets zero totals and an empty
        // goods list.
        if (ListUtil.isNotEmpty(giftSkuIdList)) {

            for (SkuDomain skuDomain : giftSkuIdList) {
                SpScontractGoodsDomain spScontractGoodsDomain = new SpScontractGoodsDomain();
                RsSkuReDomain rsSkuReDomain = null;
                // 验证 sku商品是否存在
                if (null != skuDomain.getSkuId()) {
                    rsSkuReDomain = rsSkuService.getSku(skuDomain.getSkuId());
                } else if (StringUtils.isNotBlank(skuDomain.getSkuCode())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("skuCode", skuDomain.getSkuCode());
                    map.put("tenantCode", spScontractDomain.getTenantCode());
                    rsSkuReDomain = rsSkuService.getSkuByCode(map);
                }
                // A SKU found by neither key fails the whole contract. The log shows skuCode,
                // which is null when only an id was given.
                if(null==rsSkuReDomain){
                    logger.error(CODE + ".makeSpScontractGoodsDomainList.skuCode", "商品不存在  " + skuDomain.getSkuCode());
                    return null;
                }
                // 只处理销售状态为1且有供货数量的商品，否则整体失败
                if (1 == rsSkuReDomain.getDataOpbillstate().intValue() && null != rsSkuReDomain.getGoodsSupplynum()
                        && rsSkuReDomain.getGoodsSupplynum().longValue() > 0L) {

                    // The goods record is fetched by the SKU's goodsCode under the SKU's own
                    // tenant code, not the contract's tenant code.
                    Map<String, Object> map = new HashMap<>();
                    map.put("goodsCode", rsSkuReDomain.getGoodsCode());
                    map.put("tenantCode", rsSkuReDomain.getTenantCode());
                    RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);

                    if (null == rsResourceGoodsReDomain) {

                        logger.error(CODE + ".makeSpScontractGoodsDomainList", "商品不存在  " + skuDomain.toString());
                        return null;
                    }

                    // The first accepted goods supplies memberCode and memberName when the
                    // contract has none. Later goods do not replace them.
                    if (StringUtils.isBlank(spScontractDomain.getMemberCode())) {
                        spScontractDomain.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
                        spScontractDomain.setMemberName(rsResourceGoodsReDomain.getMemberName());
                    }
                    // 将商品的名称，关键信息设置到 商品对象中
                    try {
                        // Goods properties are copied first and SKU properties second, so the
                        // SKU's values are applied over the goods values on the line.
                        BeanUtils.copyAllPropertys(spScontractGoodsDomain, rsResourceGoodsReDomain);
                        BeanUtils.copyAllPropertys(spScontractGoodsDomain, rsSkuReDomain);
                    } catch (Exception e) {
                        logger.error(CODE + ".makeSpScontractGoodsDomainList", "商品不存在  " + skuDomain.getSkuId());
                        return null;
                    }
                    // The price the client sent for the SKU replaces any price copied from the SKU
                    // record. A null price becomes zero further down.
                    spScontractGoodsDomain.setContractGoodsPrice(skuDomain.getGoodsPinprice());

                    // 取到商品中的 渠道作为 订单的渠道。
                    spScontractDomain.setChannelCode(rsResourceGoodsReDomain.getChannelCode());
                    // This line and the supplier channel lines below run for every accepted goods,
                    // so with several goods the contract keeps the channel and supplier channel of
                    // the last one. They also replace the request channel that makeChannelStr set.
                    spScontractDomain.setChannelName(rsResourceGoodsReDomain.getChannelName());

                    // 冗余供货商信息到订单中
                    spScontractDomain.setMschannelCode(rsResourceGoodsReDomain.getMschannelCode());
                    spScontractDomain.setMschannelName(rsResourceGoodsReDomain.getMschannelName());

                    // 客户信息
                    spScontractGoodsDomain.setMemberBcode(spScontractDomain.getMemberBcode());
                    // Buyer fields come from the contract, so every line carries the contract's
                    // memberBcode and memberBname.
                    spScontractGoodsDomain.setMemberBname(spScontractDomain.getMemberBname());

                    spScontractGoodsDomain.setGoodsName(rsResourceGoodsReDomain.getGoodsName());
                    spScontractGoodsDomain.setGoodsCamount(skuDomain.getGoodsNum());
                    // goodsCweight turns a null SKU weight into zero, while goodsWeight keeps the
                    // raw value, which may be null.
                    spScontractGoodsDomain.setGoodsCweight(null == skuDomain.getGoodsWeght() ? BigDecimal.ZERO : skuDomain.getGoodsWeght());
                    // 组装商品数据，和 订单金额信息
                    spScontractGoodsDomain.setGoodsNum(skuDomain.getGoodsNum());
                    spScontractGoodsDomain.setGoodsWeight(skuDomain.getGoodsWeght());
                    // These defaults keep the arithmetic below from failing: a line with no price
                    // or no quantity adds zero to the money totals.
                    if (null == spScontractGoodsDomain.getContractGoodsPrice()) {
                        spScontractGoodsDomain.setContractGoodsPrice(BigDecimal.ZERO);
                    }
                    if (null == spScontractGoodsDomain.getGoodsNum()) {
                        spScontractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
                    }
                    // goodsPmoney adds price times quantity; for example, price 12.5 with quantity
                    // 4 adds 50.
                    sum = sum.add(spScontractGoodsDomain.getContractGoodsPrice().multiply(spScontractGoodsDomain.getGoodsNum()));

                    goodsNum = goodsNum.add(spScontractGoodsDomain.getGoodsNum());
                    if (null == spScontractGoodsDomain.getGoodsCweight()) {
                        spScontractGoodsDomain.setGoodsCweight(BigDecimal.ZERO);
                    }
                    // Weight is summed per line as given and is not multiplied by quantity.
                    goodsWeight = goodsWeight.add(spScontractGoodsDomain.getGoodsCweight());
                    if (null == spScontractGoodsDomain.getPricesetRefrice()) {
                        spScontractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                    }
                    // The reference price is also summed once per line: lines with refrice 8 and 6
                    // give a pricesetRefrice of 14, whatever their quantities.
                    pefMoney = pefMoney.add(spScontractGoodsDomain.getPricesetRefrice());
                    if (null == spScontractGoodsDomain.getPricesetNprice()) {
                        spScontractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                    }
                    // dataBmoney does multiply by quantity: a pricesetNprice of 9 with quantity 3
                    // adds 27. pricesetNprice comes from whichever copied record carried it.
                    dataBmoney = dataBmoney.add(spScontractGoodsDomain.getPricesetNprice().multiply(spScontractGoodsDomain.getGoodsNum()));
                    spScontractGoodsDomainList.add(spScontractGoodsDomain);
                } else {
                    // A SKU whose bill state is not 1, or whose supply is zero or null, rejects
                    // the whole contract, not just this line.
                    logger.error(CODE + ".makeSpScontractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    return null;
                }
            }
        }
        // Totals are written even when no SKUs were given. dataBweight repeats goodsWeight.
        spScontractDomain.setPricesetRefrice(pefMoney);
        spScontractDomain.setGoodsNum(goodsNum);
        spScontractDomain.setGoodsWeight(goodsWeight);
        spScontractDomain.setDataBweight(goodsWeight);
        spScontractDomain.setContractInmoney(contractInmoney);
        // contractMoney is contractMoney plus goodsLogmoney, and both are still zero. So the
        // contract money is saved as zero, while the goods amount goes into goodsPmoney.
        spScontractDomain.setContractMoney(contractMoney.add(goodsLogmoney));
        spScontractDomain.setDataBnum(dataBnum);
        spScontractDomain.setDataBmoney(dataBmoney);
        spScontractDomain.setGoodsLogmoney(goodsLogmoney);
        spScontractDomain.setGoodsPmoney(sum);
        spScontractDomain.setSpScontractGoodsDomainList(spScontractGoodsDomainList);
        return spScontractDomain;
    }

    /**
     * 查询销售合同分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryScontractPage.json", name = "查询销售合同分页列表")
    @ResponseBody
    public SupQueryResult<SpScontractReDomain> queryScontractPage(HttpServletRequest request) {
        // Builds the query map from the request. The flags below are added only when a map was
        // built.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);// 前端排序用的参数。这个参数固定写法
            param.put("fuzzy", true);
        }
        // This runs before the export check, so exports and page queries are narrowed the same way
        // by the store-check setting.
        setUserMap(request, param);
        // exportFlag must arrive as a String. Boolean.valueOf treats "true" in any letter case as
        // true, and anything else, including a missing flag, as false.
        String exportFlagStr = param.get("exportFlag") == null ? "false" : (String) param.get("exportFlag");
        Boolean exportFlag = Boolean.valueOf(exportFlagStr);
        if (exportFlag) {
            // This template name is the one makeExcelData recognises, and that method decides how
            // the rows become spreadsheet maps.
            param.put("excelTemplate", "spScontractGoodsExport");
            ZonedDateTime zdt = ZonedDateTime.now();
            // The file name is "SpScontractGoods-" followed by the current time in the server's
            // default zone.
            String timeStr = TIME_FORMATTER.format(zdt);
            String fileName = "SpScontractGoods-" + timeStr;
            // The export is handed to exportExcelAsy with the order contract goods export route.
            // The handler then returns at once with an empty QueryResult instead of page data.
            exportExcelAsy(param, request, fileName, "oc.contractGoods.exportSpContractGoodsWithOcGoods");
            return new QueryResult<>();
        }
        return spScontractService.queryScontractPage(param);
    }

    private void setUserMap(HttpServletRequest request, Map<String, Object> param) {
        // Narrows the query to the user's channel, department and employee only when two things
        // hold: the tenant has a non-blank store_check entry in the DdFalgSetting-key cache map,
        // and the request carries a userinfoCode.
        String tenantCode = getTenantCode(request);
        // 获取流程控制标记 存销
        String storeFlag = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-store_check-store_check");
        Object userinfoCode = param.get("userinfoCode");
        if (StringUtils.isNotBlank(storeFlag) && userinfoCode != null) {
            // 获取用户信息
            UmUserinfoReDomainBean userinfo = userService.getUserInfoByUserinfoCode(String.valueOf(userinfoCode),
                    tenantCode);
            // An unknown user leaves the parameters as they were, so the query is not narrowed.
            if (userinfo == null) {
                return;
            }
            // The department code is stored as companyCode here, while setUserMapStr stores it as
            // memberCcode.
            param.put("mschannelCode", userinfo.getUserinfoChannelcode());
            param.put("companyCode", userinfo.getDepartCode());
            param.put("employeeCode", userinfo.getUserinfoOcode());

        }
    }

    private String setUserMapStr(HttpServletRequest request, Map<String, Object> param) {
        // Unlike setUserMap, this always narrows and does not check the cache flag. It returns
        // "error" when the user is not found and null on success; queryScontractGoodsPageStr tests
        // the result with isNotBlank.
        String tenantCode = getTenantCode(request);
        Object userinfoCode = param.get("userinfoCode");
        // 获取用户信息
        UmUserinfoReDomainBean userinfo = userService.getUserInfoByUserinfoCode(String.valueOf(userinfoCode),
                tenantCode);
        if (userinfo != null) {
            param.put("mschannelCode", userinfo.getUserinfoChannelcode());
            param.put("employeeCode", userinfo.getUserinfoOcode());
            param.put("memberCcode", userinfo.getDepartCode());
        } else {
            return "error";
        }
        return null;
    }

    /**
     * 更新销售合同状态
     *
     * @param scontractId ID
     * @param dataState   状态
     */
    @RequestMapping(value = "updateScontractState.json", name = "更新销售合同状态")
    @ResponseBody
    public HtmlJsonReBean updateScontractState(String scontractId, Integer dataState, Integer oldDataState) {
        // The id arrives as a String, so the blank check runs on text here.
        if (StringUtils.isBlank(scontractId)) {
            logger.error(CODE + ".updateScontractState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Integer.valueOf throws NumberFormatException for a non-numeric id instead of producing
        // an error bean. The last argument to the service is always null from this endpoint.
        return spScontractService.updateScontractState(Integer.valueOf(scontractId), dataState, oldDataState, null);
    }

    /**
     * 增加附件信息
     *
     * @param spScontractFileDomain
     * @return
     */
    @RequestMapping(value = "saveScontractFile.json", name = "增加附件信息")
    @ResponseBody
    public HtmlJsonReBean saveScontractFile(HttpServletRequest request, SpScontractFileDomain spScontractFileDomain) {
        // A null attachment gets the same "null" error bean as a null contract.
        if (null == spScontractFileDomain) {
            logger.error(CODE + ".saveScontractFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        spScontractFileDomain.setTenantCode(getTenantCode(request));
        return spScontractService.saveScontractFile(spScontractFileDomain);
    }

    /**
     * 根据附件信息ID获取数据
     *
     * @param scontractFileId
     * @return
     */
    @RequestMapping(value = "getScontractFile.json", name = "获取附件信息信息")
    @ResponseBody
    public SpScontractFileReDomain getScontractFile(Integer scontractFileId) {
        // A missing id returns null, as getScontract does.
        if (StringUtils.isBlank(scontractFileId)) {
            logger.error(CODE + ".getScontractFile", "param is null");
            return null;
        }
        return spScontractService.getScontractFile(scontractFileId);
    }

    /**
     * 更新附件信息
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updateScontractFile.json", name = "更新附件信息")
    @ResponseBody
    public HtmlJsonReBean updateScontractFile(HttpServletRequest request, String paramStr) {
        // A blank JSON string is rejected before parsing.
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".updateScontractFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The attachment arrives as a JSON string and is parsed with the non-default binder, not
        // bound from form fields.
        SpScontractFileDomain spScontractFileDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, SpScontractFileDomain.class);
        // The tenant code is set after parsing, so it replaces any tenant code in the JSON.
        spScontractFileDomain.setTenantCode(getTenantCode(request));
        return spScontractService.updateScontractFile(spScontractFileDomain);
    }

    /**
     * 删除附件信息
     *
     * @param scontractFileId
     * @return
     */
    @RequestMapping(value = "deleteScontractFile.json", name = "删除附件信息")
    @ResponseBody
    public HtmlJsonReBean deleteScontractFile(Integer scontractFileId) {
        if (StringUtils.isBlank(scontractFileId)) {
            logger.error(CODE + ".deleteScontractFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return spScontractService.deleteScontractFile(scontractFileId);
    }

    /**
     * 查询附件信息分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryScontractFilePage.json", name = "查询附件信息分页列表")
    @ResponseBody
    public SupQueryResult<SpScontractFileReDomain> queryScontractFilePage(HttpServletRequest request) {
        // The attachment query adds the order and fuzzy flags but does no user narrowing and no
        // export.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);// 前端排序用的参数。这个参数固定写法
            param.put("fuzzy", true);
        }
        return spScontractService.queryScontractFilePage(param);
    }

    /**
     * 更新附件信息状态
     *
     * @param scontractFileId ID
     * @param dataState       状态
     */
    @RequestMapping(value = "updateScontractFileState.json", name = "更新附件信息状态")
    @ResponseBody
    public HtmlJsonReBean updateScontractFileState(String scontractFileId, Integer dataState, Integer oldDataState) {
        // As with contract state, a non-numeric id makes Integer.valueOf throw.
        if (StringUtils.isBlank(scontractFileId)) {
            logger.error(CODE + ".updateScontractFileState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return spScontractService.updateScontractFileState(Integer.valueOf(scontractFileId), dataState, oldDataState, null);
    }

    /**
     * 增加销售合同商品
     *
     * @param spScontractGoodsDomain
     * @return
     */
    @RequestMapping(value = "saveScontractGoods.json", name = "增加销售合同商品")
    @ResponseBody
    public HtmlJsonReBean saveScontractGoods(HttpServletRequest request, SpScontractGoodsDomain spScontractGoodsDomain) {
        if (null == spScontractGoodsDomain) {
            logger.error(CODE + ".saveScontractGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        spScontractGoodsDomain.setTenantCode(getTenantCode(request));
        return spScontractService.saveScontractGoods(spScontractGoodsDomain);
    }

    /**
     * 根据销售合同商品ID获取数据
     *
     * @param scontractGoodsId
     * @return
     */
    @RequestMapping(value = "getScontractGoods.json", name = "获取销售合同商品信息")
    @ResponseBody
    public SpScontractGoodsReDomain getScontractGoods(Integer scontractGoodsId) {
        if (StringUtils.isBlank(scontractGoodsId)) {
            logger.error(CODE + ".getScontractGoods", "param is null");
            return null;
        }
        return spScontractService.getScontractGoods(scontractGoodsId);
    }

    /**
     * 更新销售合同商品
     *
     * @param spScontractGoodsDomain 参数
     * @return
     */
    @RequestMapping(value = "updateScontractGoods.json", name = "更新销售合同商品")
    @ResponseBody
    public HtmlJsonReBean updateScontractGoods(HttpServletRequest request, SpScontractGoodsDomain spScontractGoodsDomain) {
        if (null == spScontractGoodsDomain) {
            logger.error(CODE + ".updateScontractGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        spScontractGoodsDomain.setTenantCode(getTenantCode(request));
        return spScontractService.updateScontractGoods(spScontractGoodsDomain);
    }

    /**
     * 删除销售合同商品
     *
     * @param scontractGoodsId
     * @return
     */
    @RequestMapping(value = "deleteScontractGoods.json", name = "删除销售合同商品")
    @ResponseBody
    public HtmlJsonReBean deleteScontractGoods(Integer scontractGoodsId) {
        if (StringUtils.isBlank(scontractGoodsId)) {
            logger.error(CODE + ".deleteScontractGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return spScontractService.deleteScontractGoods(scontractGoodsId);
    }

    /**
     * 查询销售合同商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryScontractGoodsPage.json", name = "查询销售合同商品分页列表")
    @ResponseBody
    public SupQueryResult<SpScontractGoodsReDomain> queryScontractGoodsPage(HttpServletRequest request) {
        // Returns the goods page after recomputing each row's sold (goodsCamount), returned
        // (scontractGoodsRefnum) and remaining (contractGoodsSendnum) quantities from order
        // contract goods and send-goods lines.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);// 前端排序用的参数。这个参数固定写法
            param.put("fuzzy", true);
        }
        SupQueryResult<SpScontractGoodsReDomain> queryScontractGoodsPage = spScontractService.queryScontractGoodsPage(param);
        // Holds the rows that calculateNormal marks as processing rows: rows with remark "3" that
        // are matched by an order line whose pricesetCurrency1 is "2". calculateAbnormal reads
        // this list.
        List<SpScontractGoodsReDomain> spScontractGoodsReDomains = new ArrayList<>();
        // Maps goodsNo joined directly to ginfoCode, with no separator, to a comma-joined list of
        // the order contract bill codes behind each processing row.
        Map<String, String> addProcessContractBillcode = new HashMap<>();
        //1. 正常流程计算
        if (!ObjectUtils.isEmpty(queryScontractGoodsPage)) {
            List<SpScontractGoodsReDomain> spScontractGoodsReDomainList = queryScontractGoodsPage.getList();
            if (CollectionUtils.isNotEmpty(spScontractGoodsReDomainList)) {
                // calculateNormal must run first. It fills the list and the map and sets the base
                // totals, and calculateAbnormal adds onto those totals.
                calculateNormal(spScontractGoodsReDomainList, spScontractGoodsReDomains, addProcessContractBillcode);
                //加工获取之后
                calculateAbnormal(spScontractGoodsReDomainList, spScontractGoodsReDomains, addProcessContractBillcode);
            }

        }
        // The page object itself is returned, because both calculations change its rows in place.
        return queryScontractGoodsPage;
    }

    /**
     * For each goods row, totals first come from order contract goods lines and then from
     * send-goods lines whose barcode matches. Then remaining is set to goodsNum minus sold. Rows
     * with remark "3" skip that final step. A null order query result leaves the row as loaded.
     */
    private void calculateNormal(List<SpScontractGoodsReDomain> spScontractGoodsReDomainList, List<SpScontractGoodsReDomain> spScontractGoodsReDomains, Map<String, String> addProcessContractBillcode) {

        for (SpScontractGoodsReDomain spScontractGoodsReDomain : spScontractGoodsReDomainList) {
            // Order lines are matched by goodsNo, by this sales contract's code passed as
            // goodsContract, and by ginfoCode.
            String projectIsCode = spScontractGoodsReDomain.getScontractCode();
            String goodsNo = spScontractGoodsReDomain.getGoodsNo();
            String ginfoCode = spScontractGoodsReDomain.getGinfoCode();
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("goodsNo", goodsNo);
            paramMap.put("goodsContract", projectIsCode);
            paramMap.put("ginfoCode", ginfoCode);
            //这里需要删选出加工和非加工的合同
            SupQueryResult<OcContractGoodsReDomain> ocContractGoodsReDomainSupQueryResult = ocContractService.queryContractGoodsPage(paramMap);
            if (!ObjectUtils.isEmpty(ocContractGoodsReDomainSupQueryResult)) {
                if (CollectionUtils.isNotEmpty(ocContractGoodsReDomainSupQueryResult.getList())) {
                    List<OcContractGoodsReDomain> ocContractGoodsReDomainList = ocContractGoodsReDomainSupQueryResult.getList();
                    //已售数量
                    BigDecimal goodsCamount = BigDecimal.ZERO;
                    //剩余数量
                    BigDecimal contractGoodsSendnum = BigDecimal.ZERO;
                    //已退数量
                    BigDecimal contractGoodsRefnum = BigDecimal.ZERO;
                    // For a remark "3" row, every order line falls into one of the two branches
                    // below. So only rows with other remarks add quantities from order lines.
                    for (OcContractGoodsReDomain ocContractGoodsReDomain : ocContractGoodsReDomainList) {
                        // Order lines with a blank goodsSpec1 are ignored.
                        if (StringUtils.isBlank(ocContractGoodsReDomain.getGoodsSpec1())) {
                            continue;
                        }
                        //如果有一个不合法则进入异常处理，
                        if (!"2".equals(ocContractGoodsReDomain.getPricesetCurrency1()) && "3".equals(spScontractGoodsReDomain.getScontractGoodsRemark())) {
                            // These nulls do not survive, because after the loop the row's sold
                            // and returned totals are always set from the accumulators.
                            spScontractGoodsReDomain.setGoodsCamount(null);
                            spScontractGoodsReDomain.setScontractGoodsRefnum(null);
                            continue;
                        }
                        // Logs every counted order line with its currency flag and quantities, to
                        // help trace how a row's totals were reached.
                        String msg = "ContractBillcode: " + ocContractGoodsReDomain.getContractBillcode() + " ,oc.GoodsNo:  " + ocContractGoodsReDomain.getGoodsNo() + " ,oc.PricesetCurrency1: " + ocContractGoodsReDomain.getPricesetCurrency1() + " ,sp.ScontractGoodsRemark: " + spScontractGoodsReDomain.getScontractGoodsRemark() + " ,oc.getGoodsCamount: " + ocContractGoodsReDomain.getGoodsCamount() + " ,oc.ContractGoodsSendnum：" + ocContractGoodsReDomain.getContractGoodsSendnum();
                        logger.info(CODE + ".spScontractGoodsReDomain.point.msg", msg);
                        //如果是已购销的加工合同，在这里抓取下来
                        if ("2".equals(ocContractGoodsReDomain.getPricesetCurrency1()) && "3".equals(spScontractGoodsReDomain.getScontractGoodsRemark())) {
                            // The key is goodsNo followed by ginfoCode: goods "A1" with ginfo "G7"
                            // gives "A1G7". calculateAbnormal builds the same key.
                            String contractBillcodeListStr = addProcessContractBillcode.get(spScontractGoodsReDomain.getGoodsNo() + spScontractGoodsReDomain.getGinfoCode());
                            //后续留着用！！！
                            if (StringUtils.isBlank(contractBillcodeListStr)) {
                                // The first bill code is stored as it is. Later codes are appended
                                // with commas, so "B1" and then "B2" give "B1,B2".
                                addProcessContractBillcode.put(spScontractGoodsReDomain.getGoodsNo() + spScontractGoodsReDomain.getGinfoCode(), ocContractGoodsReDomain.getContractBillcode());
                            } else {
                                // Duplicates are detected with String.contains on the joined text.
                                if (!contractBillcodeListStr.contains(ocContractGoodsReDomain.getContractBillcode())) {
                                    contractBillcodeListStr = contractBillcodeListStr + "," + ocContractGoodsReDomain.getContractBillcode();
                                    addProcessContractBillcode.put(spScontractGoodsReDomain.getGoodsNo() + spScontractGoodsReDomain.getGinfoCode(), contractBillcodeListStr);
                                }
                            }
                            // A row is added only once, even when several of its order lines
                            // qualify.
                            if (!spScontractGoodsReDomains.contains(spScontractGoodsReDomain)) {
                                spScontractGoodsReDomains.add(spScontractGoodsReDomain);
                            }
                            continue;
                        }
                        //走普通流程
                        if (!ObjectUtils.isEmpty(ocContractGoodsReDomain.getGoodsCamount())) {
                            // Adds the sold, remaining and returned quantities of the order lines,
                            // skipping null values.
                            goodsCamount = goodsCamount.add(ocContractGoodsReDomain.getGoodsCamount());
                        }
                        if (!ObjectUtils.isEmpty(ocContractGoodsReDomain.getContractGoodsSendnum())) {
                            contractGoodsSendnum = contractGoodsSendnum.add(ocContractGoodsReDomain.getContractGoodsSendnum());
                        }
                        if (!ObjectUtils.isEmpty(ocContractGoodsReDomain.getContractGoodsRefnum())) {
                            contractGoodsRefnum = contractGoodsRefnum.add(ocContractGoodsReDomain.getContractGoodsRefnum());
                        }
                    }

                    //供货单数据的特殊处理
                    Map<String, Object> param = new HashMap<>();
                    // Send-goods lines are fetched by the row's goodsNo and ginfoCode only,
                    // without the contract code.
                    param.put("goodsNo", spScontractGoodsReDomain.getGoodsNo());
                    param.put("ginfoCode", spScontractGoodsReDomain.getGinfoCode());
                    SupQueryResult<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsQueryResult = sgSendgoodsService.querySendgoodsGoodsPage(param);
                    if (!EmptyUtil.isEmpty(sgSendgoodsGoodsQueryResult)) {
                        if (CollectionUtils.isNotEmpty(sgSendgoodsGoodsQueryResult.getList())) {
                            for (SgSendgoodsGoodsReDomain sgSendgoodsGoods : sgSendgoodsGoodsQueryResult.getList()) {
                                //过滤操作
                                if (!"2".equals(sgSendgoodsGoods.getPricesetCurrency1()) && "3".equals(spScontractGoodsReDomain.getScontractGoodsRemark())) {
                                    // For remark "3" rows only send-goods lines whose
                                    // pricesetCurrency1 is "2" count. Rows with other remarks take
                                    // every line.
                                    continue;
                                } else {
                                    // totalArefnum starts again at zero for each send-goods line.
                                    BigDecimal totalArefnum = BigDecimal.ZERO;
                                    // 乙方供货商品条码[barcode1-barcode2]
                                    String skuBarcode = sgSendgoodsGoods.getSkuBarcode();
                                    if (StringUtils.isBlank(skuBarcode)) {
                                        continue;
                                    } else {
                                        // The barcode is two codes joined by "-", so "G7-G7"
                                        // splits into "G7" and "G7". A barcode with no second
                                        // part, or an empty part, is skipped.
                                        String[] ginfoCodeArr = skuBarcode.split("-");
                                        String addGinfo = ginfoCodeArr[0];
                                        String priGinfo = ginfoCodeArr.length > 1 ? ginfoCodeArr[1] : null;
                                        if (ObjectUtils.isEmpty(addGinfo) || ObjectUtils.isEmpty(priGinfo)) {
                                            continue;
                                        }
                                        String addGinfoCode = spScontractGoodsReDomain.getGinfoCode();
                                        String priGinfoCode = spScontractGoodsReDomain.getGinfoCode();
                                        // Both parts are compared with this row's own ginfoCode,
                                        // so for a row with ginfo G7 only the barcode "G7-G7" adds
                                        // its returned quantity and its goodsNum.
                                        if (addGinfo.equals(addGinfoCode) && priGinfo.equals(priGinfoCode)) {
                                            //获取已退数量
                                            if (!ObjectUtils.isEmpty(sgSendgoodsGoods.getContractGoodsArefnum())) {
                                                totalArefnum = totalArefnum.add(sgSendgoodsGoods.getContractGoodsArefnum());
                                                contractGoodsRefnum = contractGoodsRefnum.add(sgSendgoodsGoods.getContractGoodsArefnum());
                                            }

                                            //获取已售数量
                                            if (!ObjectUtils.isEmpty(sgSendgoodsGoods.getGoodsNum())) {
                                                goodsCamount = goodsCamount.add(sgSendgoodsGoods.getGoodsNum());
                                            }
                                        }
                                        //进行数据整合
                                        spScontractGoodsReDomain.setGoodsCamount(goodsCamount);

                                        // These values are written inside the loop. After the
                                        // loop, sold and returned are set again from the
                                        // accumulators, and remaining is recomputed for rows whose
                                        // remark is not "3".
                                        BigDecimal scontractGoodsRefnumNow = spScontractGoodsReDomain.getScontractGoodsRefnum();
                                        if (!ObjectUtils.isEmpty(scontractGoodsRefnumNow)) {
                                            totalArefnum = scontractGoodsRefnumNow.add(totalArefnum);
                                        }
                                        spScontractGoodsReDomain.setScontractGoodsRefnum(totalArefnum);
                                        //剩余数量
                                        BigDecimal goodsNum = spScontractGoodsReDomain.getGoodsNum();
                                        // Example: goodsNum 100 with 45 sold so far gives a
                                        // remaining value of 55.
                                        BigDecimal lastNum = goodsNum.subtract(goodsCamount);
                                        spScontractGoodsReDomain.setContractGoodsSendnum(lastNum);
                                    }
                                }
                            }
                        }
                    }

                    //经过非加工方法进行的计算，退货数量要再加上送货出去的
                    spScontractGoodsReDomain.setGoodsCamount(goodsCamount);
                    //已购销加工计算
                    spScontractGoodsReDomain.setScontractGoodsRefnum(contractGoodsRefnum);
                    // Remark "3" rows stop here and keep whatever remaining value they had.
                    if (!StringUtils.isBlank(spScontractGoodsReDomain.getScontractGoodsRemark())) {
                        if ("3".equals(spScontractGoodsReDomain.getScontractGoodsRemark())) {
                            continue;
                        }
                    }
                    //剩余数量
                    BigDecimal goodsNum = spScontractGoodsReDomain.getGoodsNum();
                    // Example: goodsNum 100, order lines selling 30 and 10, and a matching
                    // send-goods line of 5 give 45 sold and 55 remaining.
                    BigDecimal lastNum = goodsNum.subtract(goodsCamount);
                    spScontractGoodsReDomain.setContractGoodsSendnum(lastNum);
                } else {
                    // When no order lines come back, a row without remark "3" is reset to 0 sold,
                    // 0 returned and a remaining value equal to goodsNum. A remark "3" row is left
                    // untouched.
                    if (!"3".equals(spScontractGoodsReDomain.getScontractGoodsRemark())) {
                        //已售数量
                        spScontractGoodsReDomain.setGoodsCamount(BigDecimal.ZERO);
                        //已退数量
                        spScontractGoodsReDomain.setScontractGoodsRefnum(BigDecimal.ZERO);
                        //剩余数量
                        spScontractGoodsReDomain.setContractGoodsSendnum(spScontractGoodsReDomain.getGoodsNum());
                    }
                }
            }

        }
    }

    /**
     * Adds processing output to ordinary rows. For each row without remark "3" that shares its
     * goodsNo with a processing row, it sums the send-goods lines whose bill code was recorded for
     * that processing row and whose barcode matches. It then adds those sums to the row's totals.
     */
    private void calculateAbnormal(List<SpScontractGoodsReDomain> spScontractGoodsReDomainList, List<SpScontractGoodsReDomain> spScontractGoodsReDomains, Map<String, String> addProcessContractBillcode) {
        //加工获取之后
        if (CollectionUtils.isNotEmpty(spScontractGoodsReDomainList)) {
            for (SpScontractGoodsReDomain spScontractGoodsReDomain : spScontractGoodsReDomainList) {
                //0 先判断是否有加工包可以处理
                for (SpScontractGoodsReDomain scontractGoodsReDomain : spScontractGoodsReDomains) {
                        // The outer row must not have remark "3", and the inner row comes from the
                        // processing list. If the outer row matches several processing rows, the
                        // query and the addition run once for each match.
                        if (scontractGoodsReDomain.getGoodsNo().equals(spScontractGoodsReDomain.getGoodsNo()) && !"3".equals(spScontractGoodsReDomain.getScontractGoodsRemark())) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("goodsNo", spScontractGoodsReDomain.getGoodsNo());
                            param.put("ginfoCode", spScontractGoodsReDomain.getGinfoCode());
                            // 查询供货单商品
                            SupQueryResult<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsQueryResult = sgSendgoodsService.querySendgoodsGoodsPage(param);
                            // A null result or an empty list leaves the row as calculateNormal
                            // left it.
                            if (!ObjectUtils.isEmpty(sgSendgoodsGoodsQueryResult)) {
                                if (CollectionUtils.isNotEmpty(sgSendgoodsGoodsQueryResult.getList())) {
                                    //退货总数量
                                    BigDecimal totalArefnum = BigDecimal.ZERO;
                                    //已售数量
                                    BigDecimal goodsCamount = BigDecimal.ZERO;
                                    for (SgSendgoodsGoodsReDomain sgSendgoodsGoods : sgSendgoodsGoodsQueryResult.getList()) {

                                        String msg = "ContractBillcode: " + sgSendgoodsGoods.getContractBillcode() + " ,goodsNo: " + sgSendgoodsGoods.getGoodsNo() + " ,sgSendgoodsGoods.getPricesetCurrency1: " + sgSendgoodsGoods.getPricesetCurrency1() + " ,contractGoodsArefnum: " + sgSendgoodsGoods.getContractGoodsArefnum() + " , goodsNum: " + sgSendgoodsGoods.getGoodsNum();
                                        logger.info(CODE + ".sgSendgoodsGoodsQueryResult.msg", msg);
                                        // Only send-goods lines whose pricesetCurrency1 is "2"
                                        // count here.
                                        if (!"2".equals(sgSendgoodsGoods.getPricesetCurrency1())) {
                                            continue;
                                        } else {
                                            //验证是否有加工合同，是否是spScontractGoodsReDomain中欠缺的加工合同
                                            String contractBillcodeListStr = addProcessContractBillcode.get(spScontractGoodsReDomain.getGoodsNo() + scontractGoodsReDomain.getGinfoCode());
                                            // The key joins the outer row's goodsNo with the
                                            // processing row's ginfoCode. Both rows share a
                                            // goodsNo, so this matches the key calculateNormal
                                            // stored for the processing row.
                                            if (StringUtils.isBlank(contractBillcodeListStr)) {
                                                continue;
                                            } else {
                                                //如果包含在内
                                                if (contractBillcodeListStr.contains(sgSendgoodsGoods.getContractBillcode())) {
                                                    // 在此累加计算
                                                    String skuBarcode = sgSendgoodsGoods.getSkuBarcode();
                                                    // The line's bill code must appear in the recorded
                                                    // list, checked with String.contains. A blank
                                                    // barcode skips the line.
                                                    if (StringUtils.isBlank(skuBarcode)) {
                                                        continue;
                                                    } else {
                                                        // A barcode "P-N" counts only when P equals the
                                                        // processing row's ginfoCode and N equals this row's
                                                        // ginfoCode.
                                                        String[] ginfoCodeArr = skuBarcode.split("-");
                                                        String addGinfo = ginfoCodeArr[0];
                                                        String priGinfo = ginfoCodeArr.length > 1 ? ginfoCodeArr[1] : null;
                                                        if (ObjectUtils.isEmpty(addGinfo) || ObjectUtils.isEmpty(priGinfo)) {
                                                            continue;
                                                        }
                                                        String addGinfoCode = scontractGoodsReDomain.getGinfoCode();
                                                        String priGinfoCode = spScontractGoodsReDomain.getGinfoCode();
                                                        if (addGinfo.equals(addGinfoCode) && priGinfo.equals(priGinfoCode)) {
                                                            //获取已退数量
                                                            if (!ObjectUtils.isEmpty(sgSendgoodsGoods.getContractGoodsArefnum())) {
                                                                totalArefnum = totalArefnum.add(sgSendgoodsGoods.getContractGoodsArefnum());
                                                            }

                                                            //获取已售数量
                                                            if (!ObjectUtils.isEmpty(sgSendgoodsGoods.getGoodsNum())) {
                                                                goodsCamount = goodsCamount.add(sgSendgoodsGoods.getGoodsNum());
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    continue;
                                                }

                                            }
                                        }
                                    }

                                    //进行数据整合(注意，这里是要通过id去累加的)
                                    BigDecimal goodsCamountNow = spScontractGoodsReDomain.getGoodsCamount();
                                    // Unlike calculateNormal, the sums are added to the row's
                                    // current values: 40 sold plus a matching goodsNum of 8 gives
                                    // 48.
                                    if (!ObjectUtils.isEmpty(goodsCamountNow)) {
                                        goodsCamount = goodsCamountNow.add(goodsCamount);
                                    }
                                    spScontractGoodsReDomain.setGoodsCamount(goodsCamount);

                                    // The returned quantity is added the same way. A null current
                                    // value counts as no earlier amount.
                                    BigDecimal scontractGoodsRefnumNow = spScontractGoodsReDomain.getScontractGoodsRefnum();
                                    if (!ObjectUtils.isEmpty(scontractGoodsRefnumNow)) {
                                        totalArefnum = scontractGoodsRefnumNow.add(totalArefnum);
                                    }
                                    spScontractGoodsReDomain.setScontractGoodsRefnum(totalArefnum);
                                    //剩余数量
                                    BigDecimal goodsNum = spScontractGoodsReDomain.getGoodsNum();
                                    // Remaining is recomputed from the new sold total: goodsNum
                                    // 100 minus 48 gives 52.
                                    BigDecimal lastNum = goodsNum.subtract(goodsCamount);
                                    spScontractGoodsReDomain.setContractGoodsSendnum(lastNum);
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * 更新销售合同商品状态
     *
     * @param scontractGoodsId ID
     * @param dataState        状态
     */
    @RequestMapping(value = "updateScontractGoodsState.json", name = "更新销售合同商品状态")
    @ResponseBody
    public HtmlJsonReBean updateScontractGoodsState(String scontractGoodsId, Integer dataState, Integer oldDataState) {
        // As with the other state endpoints, a non-numeric id makes Integer.valueOf throw.
        if (StringUtils.isBlank(scontractGoodsId)) {
            logger.error(CODE + ".updateScontractGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return spScontractService.updateScontractGoodsState(Integer.valueOf(scontractGoodsId), dataState, oldDataState, null);
    }

    /**
     * C端查询销售合同分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryScontractPageC.json", name = "买家查询销售合同分页列表")
    @ResponseBody
    public SupQueryResult<SpScontractReDomain> queryScontractPageC(HttpServletRequest request) {
        // Builds its parameters with assemMapBuyParam instead of assemMapParam, and skips the user
        // narrowing and export handling of queryScontractPage.
        Map<String, Object> param = assemMapBuyParam(request);
        if (null != param) {
            param.put("order", true);// 前端排序用的参数。这个参数固定写法
            param.put("fuzzy", true);
        }
        return spScontractService.queryScontractPage(param);
    }

    /**
     * C端查询销售合同附件信息分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryScontractFilePageC.json", name = "C端查询附件信息分页列表")
    @ResponseBody
    public SupQueryResult<SpScontractFileReDomain> queryScontractFilePageC(HttpServletRequest request) {
        // Runs the same query as queryScontractFilePage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);// 前端排序用的参数。这个参数固定写法
            param.put("fuzzy", true);
        }
        return spScontractService.queryScontractFilePage(param);
    }

    /**
     * C端查询销售合同商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryScontractGoodsPageC.json", name = "C端查询销售合同商品分页列表")
    @ResponseBody
    public SupQueryResult<SpScontractGoodsReDomain> queryScontractGoodsPageC(HttpServletRequest request) {
        // Returns goods rows as stored, without the sold, returned and remaining recalculation
        // that queryScontractGoodsPage does.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);// 前端排序用的参数。这个参数固定写法
            param.put("fuzzy", true);
        }
        return spScontractService.queryScontractGoodsPage(param);
    }

    /**
     * 查询合同数据
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryContractPage.json", name = "合同查询订单服务分页列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContractPage(HttpServletRequest request) {
        // Queries contracts through OcContractService, not SpScontractService.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);// 前端排序用的参数。这个参数固定写法
            param.put("fuzzy", true);
        }
        return ocContractService.queryContractPageReDomain(param);
    }

    /**
     * 增加销售合同接口
     *
     * @param request
     * @param scontractDomainStr
     * @return
     */
    @RequestMapping(value = "saveScontractStrC.json", name = "C端增加销售合同接口")
    @ResponseBody
    public HtmlJsonReBean saveScontractStrC(HttpServletRequest request, String scontractDomainStr, String memberBcode) {

        // Follows the same parse, build and save-each flow as the saveScontractStr.json endpoint;
        // only the mapping differs.
        HtmlJsonReBean htmlJsonReBeanStr = getSpScontractDomains(request, scontractDomainStr, memberBcode);
        if (null == htmlJsonReBeanStr || !htmlJsonReBeanStr.isSuccess()) {
            return htmlJsonReBeanStr;
        }
        if (null == htmlJsonReBeanStr.getDataObj()) {
            return htmlJsonReBeanStr;
        }
        List<SpScontractDomain> scontract = (List<SpScontractDomain>) htmlJsonReBeanStr.getDataObj();
        HtmlJsonReBean htmlJsonReBean = null;
        for (SpScontractDomain scontractStr : scontract) {
            htmlJsonReBean = spScontractService.saveScontract(scontractStr);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        return htmlJsonReBean;

    }

    /**
     * Shared by both JSON save endpoints. It returns an error bean when any step fails, or a
     * success bean whose data object is the list of built contracts.
     */
    private HtmlJsonReBean getSpScontractDomains(HttpServletRequest request, String scontractDomainStr, String memberBcode) {

        // Only null is rejected here. A blank or malformed string is left to the JSON parser and
        // to the empty-list check below.
        if (null == scontractDomainStr) {
            logger.error(CODE + ".saveScontract", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // The JSON must be an array of contract objects, and each element becomes one contract.
        List<SpScontractDomain> orderDomainList = JsonUtil.buildNormalBinder().getJsonToList(scontractDomainStr, SpScontractDomain.class);

        if (null == orderDomainList || orderDomainList.isEmpty()) {
            logger.error(CODE + ".saveScontract", "orderDomainStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // A logged-in session is required, because createScontract takes the tenant, user and
        // default member from it.
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveScontract", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgUserBean orgUserBean = null;
        // The seller and member bean is built only when memberBcode is given. Otherwise
        // makeScontractDomain falls back to the session's member when the order has none.
        if (StringUtils.isNotBlank(memberBcode)) {
            orgUserBean = getOrgUserBeanStr(memberBcode, userSession.getUserCode(), this.getCompanyCode(request), userSession.getTenantCode());
        }

        // The channel is set before the contracts are built, so makeScontractDomain copies it onto
        // each new contract.
        makeChannelStr(orderDomainList, request);
        // Passes contract type CON and a null contractProperty, which becomes "0". A null result
        // means at least one contract could not be built.
        List<SpScontractDomain> spScontractDomainList = this.createScontract(orderDomainList, ContractType.CON.getCode(), userSession, this.getProappCode(request), this.getOauthEnvCode(request), orgUserBean, null);
        if (null == spScontractDomainList) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "合同创建失败");
        }

        // The success bean carries the built, still unsaved list; the callers save each contract.
        return new HtmlJsonReBean(spScontractDomainList);

    }

    /**
     * 查询特价
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryScontractGoodsPageStr.json", name = "查询特价")
    @ResponseBody
    public SupQueryResult<SpScontractGoodsReDomain> queryScontractGoodsPageStr(HttpServletRequest request) {
        // Query flags are added as in queryScontractGoodsPage, but the rows come back without the
        // quantity recalculation.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);// 前端排序用的参数。这个参数固定写法
            param.put("fuzzy", true);
        }
        // When the user cannot be found, an empty result is returned without querying.
        String resultStr = setUserMapStr(request, param);
        if (StringUtils.isNotBlank(resultStr)) {
            return new SupQueryResult<>();
        }
        return spScontractService.queryScontractGoodsPage(param);
    }

    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        // Logs the incoming JSON, template and route for each export batch.
        logger.info(CODE + "makeExcelData.json", json);
        logger.info(CODE + "makeExcelData.excelTemplate", excelTemplate);
        logger.info(CODE + "makeExcelData.apiRouter", apiRouter);
        List<Map<String, Object>> mapList = new ArrayList<>();
        // Only the template "spScontractGoodsExport" produces rows. Any other template returns an
        // empty list.
        if ("spScontractGoodsExport".equals(excelTemplate)) {
            List<SpScontractGoodsReDomain> spScontractGoodsList = JsonUtil.buildNormalBinder().getJsonToList(json, SpScontractGoodsReDomain.class);
            // An empty or null row list returns null rather than an empty list.
            if (ListUtil.isEmpty(spScontractGoodsList)) {
                logger.error(CODE + "makeExcelData.is.null!");
                return null;
            }
            for (SpScontractGoodsReDomain spScontractGoods : spScontractGoodsList) {
                // Rows with remark "3" are labelled "地址流程" and have their sold, returned and
                // quantity columns cleared. All other rows are labelled "价格流程".
                if ("3".equals(spScontractGoods.getScontractGoodsRemark())) {
                    spScontractGoods.setScontractGoodsRemark("地址流程");
                    spScontractGoods.setGoodsCamount(null);
                    spScontractGoods.setScontractGoodsRefnum(null);
                    spScontractGoods.setGoodsNum(null);
                } else {
                    spScontractGoods.setScontractGoodsRemark("价格流程");
                }
                // Each row becomes a map through a JSON round trip with the non-default binder, so
                // the map keys are the row's JSON property names.
                Map<String, Object> spScontractGoodsMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(spScontractGoods), String.class, Object.class);
                mapList.add(spScontractGoodsMap);
            }
        }
        logger.info(CODE + "makeExcelData.apiRouter", mapList);
        // The rows keep the order of the parsed JSON list.
        return mapList;
    }
}
