/*
 * Spring MVC controller for send-goods (shipping) documents: it turns request JSON or form fields
 * into send-goods, package, push-data and logistics domains, stamps the request's tenant code on
 * them and hands them to the sg, oc, wh and account services. Query endpoints take the base page
 * from sgSendgoodsService and then fill each row with its goods lines, logs, user, warehouse or
 * channel data. The two multi-order shipping endpoints lock each contract code with DisUtil.setnx
 * and check warehouse stock. They then run every order through checkContractNum, which can call
 * refundAdvancePay, before sending one merged header to sgOcContractBaseService. Excel exports
 * pass a template name to the inherited export helpers, and the makeExcelData override turns the
 * fetched rows into template-specific maps.
 */
package cn.com.qj.bff.controller.sg;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsBean;
import cn.com.qj.bff.domain.sg.SgSendgoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsBean;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.service.crp.CrpRechargeService;
import cn.com.qj.bff.service.crp.CrpUrechargeService;
import cn.com.qj.bff.service.crp.CrpUrechargelistService;
import cn.com.qj.bff.service.da.DaOrderLogService;
import cn.com.qj.bff.service.msc.MscMschannelService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pte.PtePtradeService;
import cn.com.qj.bff.service.reb.RebUpointsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.sg.SgOcContractBaseService;
import cn.com.qj.bff.service.sg.SgOccontractService;
import cn.com.qj.bff.service.sg.SgSendgoodsLogService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.sp.SpScontractService;
import cn.com.qj.bff.service.ta.TaTransferaService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;
import cn.com.qj.bff.service.vd.VdMemberAccountService;
import cn.com.qj.bff.service.wh.WhStoreGoodsService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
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
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import org.apache.commons.lang3.ObjectUtils;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.crp.CrpUrechargeReDomain;
import cn.com.qj.bff.domain.msc.MscMschannelReDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.domain.reb.RebUpointsReDomain;
import cn.com.qj.bff.domain.sg.ExcelExportTemplate;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsPackageDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdMemberAccountReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDataDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDataReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDatabakDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDatabakReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsPackageReDomain;
import cn.com.qj.bff.domain.da.DaOrderLogReDomain;
import cn.com.qj.bff.domain.sg.SgCflowPprocessReDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgReportData;
import java.text.SimpleDateFormat;
import java.util.Date;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogisticsReDomain;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.DateUtils;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsDomain;
import cn.com.qj.bff.domain.sg.SgOccontractReDomain;
import java.math.RoundingMode;
import cn.com.qj.bff.domain.crp.CrpRechargeReDomain;
import cn.com.qj.bff.domain.crp.CrpUrechargelistReDomain;
import cn.com.qj.bff.domain.oc.OcReorderDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.sh.TaTransferaBean;
import cn.com.qj.bff.domain.sh.TaTransferaListBean;
import cn.com.qj.bff.domain.sp.SpScontractGoodsReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDtReDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkuReDomain;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import cn.com.qj.bff.domain.sg.SgOccontractDomain;
import cn.com.qj.bff.domain.sg.SgOccontractSettlDomain;
import cn.com.qj.bff.service.org.OrgCompanyService;
import java.util.Objects;
import java.util.stream.Collectors;
import org.apache.commons.collections.CollectionUtils;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogisticsDomain;

/**
 * Every route sits under /web/sg/sendgoods. The helpers used throughout are inherited from
 * SpringmvnNewController, not declared here: assemMapParam, getTenantCode, getUserSession,
 * getMerchantCode, getCompanyCode, exportExcelAsy, exportComExcel and logger. makeExcelData
 * further down overrides a method of that base class.
 */
@Controller
@RequestMapping(value = "/web/sg/sendgoods", name = "发送商品服务")
public class SendgoodsCon extends SpringmvnNewController {
    /**
     * Prefix for every logger tag in this class, so a tag reads like
     * "sg.sendgoods.con.saveSendgoods".
     */
    private static String CODE = "sg.sendgoods.con";

    /**
     * Overrides the base controller's context name with the fixed value "sendgoods"; what the base
     * class does with it is decided there.
     */
    @Override
    protected String getContext() {
        return "sendgoods";
    }

    /**
     * Spring field injection. In this class rsSkuService is read only by queryStoreSkuPageNew, to
     * mark platform SKUs.
     */
    @Autowired
    protected RsSkuService rsSkuService;

    /**
     * Store-goods service used for stock pages, the per-warehouse supply checks in both merge
     * endpoints, the SAP stock check and the manual stock release in sendSggoodsSend.
     */
    @Autowired
    private WhStoreGoodsService whStoreGoodsService;

    /**
     * Main send-goods service: CRUD and state changes for documents, packages, push data, backups,
     * logistics records and counts all go through it.
     */
    @Autowired
    private SgSendgoodsService sgSendgoodsService;

    /**
     * Receives the split save, the goods-sent log, the single-contract pool shipment, the IS price
     * update and the merged multi-order shipment.
     */
    @Autowired
    private SgOcContractBaseService sgOcContractBaseService;

    /**
     * Warehouse lookups: the currency enrichment in querySendgoodsStockPage and the name-based
     * warehouse code correction in both merge endpoints.
     */
    @Autowired
    private WhWarehouseService whWarehouseService;
    /**
     * Contract lookups by billcode and tenant, the platform contract pages, and the settlement
     * page read in refundAdvancePay.
     */
    @Autowired
    private OcContractService ocContractService;
    /**
     * Send-goods log pages attached to rows in the two audit page endpoints; this field has
     * package access, unlike its neighbours.
     */
    @Autowired
    SgSendgoodsLogService sgSendgoodsLogService;
    /**
     * User lookups by code or parameter map, used to copy phone, company, quality and parent-area
     * fields onto result rows.
     */
    @Autowired
    private UserService userService;
    /**
     * Order logs, touched only by updateCflowPprocessStateByCode when orderLog is "true".
     */
    @Autowired
    private DaOrderLogService daOrderLogService;
    /**
     * Reloads the stored occontract by billcode inside both merge endpoints; that stored copy, not
     * the request, supplies the balance figures for checkContractNum.
     */
    @Autowired
    private SgOccontractService sgOccontractService;
    /**
     * Recharge entries for the member, read in getAudiSendgoods when getPrice is given.
     */
    @Autowired
    private CrpUrechargeService crpUrechargeService;
    /**
     * External fund accounts: the account page in queryFaccountOuterPage, plus the account list
     * and payment detail lookups in refundAdvancePay.
     */
    @Autowired
    private VdFaccountOuterService vdFaccountOuterService;
    /**
     * Points records for the member, read in getAudiSendgoods.
     */
    @Autowired
    private RebUpointsService rebUpointsService;
    /**
     * Member account rows whose state queryFaccountOuterPage copies onto each fund account.
     */
    @Autowired
    private VdMemberAccountService vdMemberAccountService;
    /**
     * Credit recharge rules: refundAdvancePay checks the rule named by a credit list row and runs
     * the credit return when the tenant flag is set.
     */
    @Autowired
    private CrpRechargeService crpRechargeService;
    /**
     * Credit list rows that refundAdvancePay queries for the credit part of an advance payment.
     */
    @Autowired
    private CrpUrechargelistService crpUrechargelistService;
    /**
     * Transfer service that books the final refund transfer in refundAdvancePay.
     */
    @Autowired
    private TaTransferaService taTransferaService;
    /**
     * Payment trades read only in the abnoFlag branch of querySendgoodsAuthPage.
     */
    @Autowired
    private PtePtradeService ptePtradeService;
    /**
     * Channel lookup behind the mscFlag cloud-warehouse marking in querySendgoodsAuthPage.
     */
    @Autowired
    private MscMschannelService mscMschannelService;
    /**
     * Sales-contract goods lookup used by checkPrice.
     */
    @Autowired
    private SpScontractService spScontractService;
    /**
     * Prefix of the cache key dealer_refund-memberBcode-tenantCode; saveSendgoodsNext and
     * sendManySgOccontractSendgoods refuse to proceed while that key holds a non-blank value.
     */
    public static final String dealer_refund = "dealerVdAutomatic";
    /**
     * skuMap key under which checkContractNum finds the settlement entry; both merge endpoints key
     * settlements by getContractSettlBlance, so this picks the settlement whose balance type is
     * "REB".
     */
    private static final String SETT_BLACE = "REB";
    /**
     * Suffix of the field read from the "DdFalgSetting-key" cache map in refundAdvancePay:
     * tenantCode + "-" + this value, for example T1-3-vd_transaction_type_thre; a non-blank entry
     * turns on the credit-return call.
     */
    public static final String DD_VD_SETING = "3-vd_transaction_type_thre";

    /*
     * 增加发送商品服务
     */
    @RequestMapping(value = "saveSendgoods.json", name = "增加发送商品服务")
    @ResponseBody
    public HtmlJsonReBean saveSendgoods(HttpServletRequest request, String paramStr) {
        // A null or empty paramStr is rejected with an error bean whose message is the literal
        // text "null"; most endpoints below follow the same pattern.
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveSendgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Shares its body with saveSendgoodsSg through saveSendGoods.
        return saveSendGoods(request, paramStr);
    }

    /**
     * Parses the bean, builds the domain through makeSgSendgoodsDomain and saves it; any builder
     * error bean goes back to the caller unchanged.
     */
    private HtmlJsonReBean saveSendGoods(HttpServletRequest request, String paramStr) {
        SgSendgoodsBean sgSendgoodsBean = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsBean.class);
        // The tenant has to be on the bean before the build, because makeSgSendgoodsDomain copies
        // the bean into the domain and then uses that tenant to look up the contract.
        sgSendgoodsBean.setTenantCode(this.getTenantCode(request));
        HtmlJsonReBean htmlJsonReBean = makeSgSendgoodsDomain(sgSendgoodsBean);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
            SgSendgoodsDomain sgSendgoodsDomain = (SgSendgoodsDomain) htmlJsonReBean.getDataObj();
            // The tenant is set again because the builder has since copied the contract's
            // properties over the domain.
            sgSendgoodsDomain.setTenantCode(this.getTenantCode(request));
            return sgSendgoodsService.sendSaveSendgoods(sgSendgoodsDomain);
        }
        return htmlJsonReBean;
    }

    /*
     * 增加发送商品服务
     */
    @RequestMapping(value = "saveSplitSendgoods.json", name = "增加发送商品服务")
    @ResponseBody
    public HtmlJsonReBean saveSplitSendgoods(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveSplitSendgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveSplitSendGoods(request, paramStr);
    }

    /**
     * Same build as saveSendGoods, but it also carries the requested settlement list and saves
     * through the split-shipment service.
     */
    private HtmlJsonReBean saveSplitSendGoods(HttpServletRequest request, String paramStr) {
        SgSendgoodsBean sgSendgoodsBean = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsBean.class);
        sgSendgoodsBean.setTenantCode(this.getTenantCode(request));
        HtmlJsonReBean htmlJsonReBean = makeSgSendgoodsDomain(sgSendgoodsBean);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
            SgSendgoodsDomain sgSendgoodsDomain = (SgSendgoodsDomain) htmlJsonReBean.getDataObj();
            sgSendgoodsDomain.setTenantCode(this.getTenantCode(request));
            // Only a non-empty settlement list replaces what the builder left on the domain; an
            // empty or missing list in the request leaves that value alone.
            if (ListUtil.isNotEmpty(sgSendgoodsBean.getSgSendgoodsSettlDomainList())) {
                sgSendgoodsDomain.setSgSendgoodsSettlDomainList(sgSendgoodsBean.getSgSendgoodsSettlDomainList());
            }
            // Logged before the save, so the exact payload of a failed split can be seen.
            logger.debug("sgSendgoodsDomainc1:" + JsonUtil.buildNonEmptyBinder().toJson(sgSendgoodsDomain));
            return sgOcContractBaseService.sendSaveSplitSendgoods(sgSendgoodsDomain);
        }
        return htmlJsonReBean;
    }

    /**
     * Indexes contract goods by contractGoodsCode for the per-line lookup in
     * makeSgSendgoodsDomain. If a code repeats, the later line wins. An empty list gives null,
     * which the caller's MapUtil.isEmpty check catches.
     */
    private Map<String, OcContractGoodsDomain> makeMap(List<OcContractGoodsDomain> goodsList) {
        if (ListUtil.isEmpty(goodsList)) {
            this.logger.error(CODE + ".makeMap", "goodsList is null");
            return null;
        }
        Map<String, OcContractGoodsDomain> map = new HashMap<String, OcContractGoodsDomain>();
        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
            map.put(ocContractGoodsDomain.getContractGoodsCode(), ocContractGoodsDomain);
        }
        return map;

    }

    /**
     * Builds a SgSendgoodsDomain from the request bean and the stored contract, and returns it as
     * the bean's data object. It fails with an error bean if the bean or its goods are missing, a
     * copy fails, the contract is not found, or a requested line has no matching contract goods
     * code.
     */
    private HtmlJsonReBean makeSgSendgoodsDomain(SgSendgoodsBean sgSendgoodsBean) {
        if (null == sgSendgoodsBean) {
            this.logger.error(CODE + ".makeSgSendgoodsDomain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (ListUtil.isEmpty(sgSendgoodsBean.getSgSendgoodsGoodsBeanList())) {
            this.logger.error(CODE + ".makeSgSendgoodsDomain.goodsList", "goodsList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货单商品不能为空");
        }
        SgSendgoodsDomain sgSendgoodsDomain = new SgSendgoodsDomain();
        try {
            // The request bean is copied first so that its contractBillcode and tenantCode are on
            // the domain for the contract lookup that follows.
            BeanUtils.copyAllPropertys(sgSendgoodsDomain, sgSendgoodsBean);
        } catch (Exception e) {
            this.logger.error(CODE + ".makeSgSendgoodsDomain.copy", "sgSendgoodsDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "拷贝异常");
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("contractBillcode", sgSendgoodsDomain.getContractBillcode());
        map.put("tenantCode", sgSendgoodsDomain.getTenantCode());
        OcContractReDomain contractReDomain = ocContractService.getContractByCode(map);
        if (null == contractReDomain) {
            this.logger.error(CODE + ".makeSgSendgoodsDomain.contractReDomain", "contractReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");

        }
        try {
            // The contract's properties are copied over the request's, so where both carry a field
            // the contract's value wins. Because of this, the warehouse name and weight are put
            // back explicitly afterwards.
            BeanUtils.copyAllPropertys(sgSendgoodsDomain, contractReDomain);
        } catch (Exception e) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "拷贝异常");
        }

        // The warehouse name from the request is kept only when it is non-blank; otherwise the
        // value copied from the contract stays.
        if (StringUtils.isNotBlank(sgSendgoodsBean.getWarehouseName())) {
            sgSendgoodsDomain.setWarehouseName(sgSendgoodsBean.getWarehouseName());
        }
        // Weight comes from the bean's goodsCweight, and is assigned after both copies so the
        // contract cannot overwrite it.
        sgSendgoodsDomain.setGoodsWeight(sgSendgoodsBean.getGoodsCweight());
        if (ListUtil.isEmpty(contractReDomain.getGoodsList())) {
            this.logger.error(CODE + ".makeSgSendgoodsDomain.goodsList", "goodsList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单商品不存在");
        }
        Map<String, OcContractGoodsDomain> goodsMap = makeMap(contractReDomain.getGoodsList());
        if (MapUtil.isEmpty(goodsMap)) {
            this.logger.error(CODE + ".makeSgSendgoodsDomain.goodsMap", "goodsMap is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单商品不存在");
        }
        List<SgSendgoodsGoodsDomain> sendgoodslist = new ArrayList<SgSendgoodsGoodsDomain>();
        BigDecimal sum = BigDecimal.ZERO;
        // Each requested line must match a contract line by contractGoodsCode. The first unknown
        // code aborts the whole build, so no partial document is ever returned.
        for (SgSendgoodsGoodsBean sgSendgoodsGoodsBean : sgSendgoodsBean.getSgSendgoodsGoodsBeanList()) {
            SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain = new SgSendgoodsGoodsDomain();
            OcContractGoodsDomain ocContractGoodsDomain = goodsMap.get(sgSendgoodsGoodsBean.getContractGoodsCode());
            if (null == ocContractGoodsDomain) {
                this.logger.error(CODE + ".makeSgSendgoodsDomain.ocContractGoodsDomain", "ocContractGoodsDomain is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单商品异常");
            }
            try {
                // Contract line first, then contract header, so fields they share take the
                // header's value. The contractBillcode is reset from the request line just after.
                BeanUtils.copyAllPropertys(sgSendgoodsGoodsDomain, ocContractGoodsDomain);
                BeanUtils.copyAllPropertys(sgSendgoodsGoodsDomain, contractReDomain);
            } catch (Exception e) {
                this.logger.error(CODE + ".makeSgSendgoodsDomain.goodsList", "fileList is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货单商品不能为空");
            }
            sgSendgoodsGoodsDomain.setContractBillcode(sgSendgoodsGoodsBean.getContractBillcode());

            // the requested amount and weight only fill in when the contract goods carry no amount
            if (null == sgSendgoodsGoodsDomain.getSendgoodsGoodsCamount() || BigDecimal.ZERO.compareTo(sgSendgoodsGoodsDomain.getSendgoodsGoodsCamount()) == 0) {

                sgSendgoodsGoodsDomain.setSendgoodsGoodsCamount(sgSendgoodsGoodsBean.getSendgoodsGoodsCamount());
                sgSendgoodsGoodsDomain.setSendgoodsGoodsCweight(sgSendgoodsGoodsBean.getSendgoodsGoodsCweight());
            }
            // The header total adds up the contract lines' full money, not requested quantity
            // times price. For example, lines with money 100.00 and null give a goodsMoney of
            // 100.00.
            BigDecimal contractGoodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
            if (null == contractGoodsMoney) {
                contractGoodsMoney = BigDecimal.ZERO;
            }
            sum = sum.add(contractGoodsMoney);
            sendgoodslist.add(sgSendgoodsGoodsDomain);
        }
        sgSendgoodsDomain.setGoodsMoney(sum);
        sgSendgoodsDomain.setSgSendgoodsGoodsDomainList(sendgoodslist);
        return new HtmlJsonReBean(sgSendgoodsDomain);
    }

    /*
     * 获取发送商品服务信息
     */
    @RequestMapping(value = "getSendgoods.json", name = "获取发送商品服务信息")
    @ResponseBody
    public SgSendgoodsReDomain getSendgoods(Integer sendgoodsId) {
        // A missing id returns a null body rather than an error bean, unlike the update and delete
        // endpoints.
        if (StringUtils.isBlank(sendgoodsId)) {
            this.logger.error(CODE + ".getSendgoods", "param is null");
            return null;
        }
        return sgSendgoodsService.getSendgoods(sendgoodsId);
    }

    /*
     * 更新发送商品服务
     */
    @RequestMapping(value = "updateSendgoods.json", name = "更新发送商品服务")
    @ResponseBody
    public HtmlJsonReBean updateSendgoods(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".updateSendgoodsByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The JSON is bound straight to the domain, so the client supplies every field the service
        // updates, apart from the tenant set here.
        SgSendgoodsDomain sgSendgoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsDomain.class);

        // Debug output uses the domain's toString.
        logger.debug("controller1111111111" + sgSendgoodsDomain.toString());
        sgSendgoodsDomain.setTenantCode(this.getTenantCode(request));
        return sgSendgoodsService.updateSendgoods(sgSendgoodsDomain);
    }
    /*
     * 更新发送商品服务
     */
    @RequestMapping(value = "updateSendgoodsDate.json", name = "更新发送商品服务")
    @ResponseBody
    public HtmlJsonReBean updateSendgoodsDate(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".updateSendgoodsByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same parsing as updateSendgoods; only the service method differs (updateSendgoodsDate).
        SgSendgoodsDomain sgSendgoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsDomain.class);

        logger.debug("controller1111111111" + sgSendgoodsDomain.toString());
        sgSendgoodsDomain.setTenantCode(this.getTenantCode(request));
        return sgSendgoodsService.updateSendgoodsDate(sgSendgoodsDomain);
    }

    /*
     * 用户更新发送商品服务
     */
    @RequestMapping(value = "updateSendgoodsByMemberCode.json", name = "用户更新发送商品服务")
    @ResponseBody
    public HtmlJsonReBean updateSendgoodsByMemberCode(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".updateSendgoodsByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        SgSendgoodsDomain sgSendgoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsDomain.class);

        // The tenant always comes from the request, never from the JSON.
        sgSendgoodsDomain.setTenantCode(this.getTenantCode(request));

        // The payload's member code and name are copied into the supplier fields, so the member
        // doing the update is also written as supplier.
        sgSendgoodsDomain.setGoodsSupplierCode(sgSendgoodsDomain.getMemberCode());
        sgSendgoodsDomain.setGoodsSupplierName(sgSendgoodsDomain.getMemberName());
        return sgSendgoodsService.updateSendgoods(sgSendgoodsDomain);
    }

    /*
     * 门店更新发送商品服务
     */
    @RequestMapping(value = "updateSendgoodsByGoodsSupplierCode.json", name = "门店更新发送商品服务")
    @ResponseBody
    public HtmlJsonReBean updateSendgoodsByGoodsSupplierCode(HttpServletRequest request, String paramStr, String userinfoCode, String userinfoName) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".updateSendgoodsByGoodsSupplierCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        SgSendgoodsDomain sgSendgoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsDomain.class);
        sgSendgoodsDomain.setTenantCode(this.getTenantCode(request));
        // Supplier fields come from the userinfoCode and userinfoName request parameters; when
        // those are absent they are set to null.
        sgSendgoodsDomain.setGoodsSupplierCode(userinfoCode);
        sgSendgoodsDomain.setGoodsSupplierName(userinfoName);
        return sgSendgoodsService.updateSendgoods(sgSendgoodsDomain);
    }

    /*
     * 删除发送商品服务
     */
    @RequestMapping(value = "deleteSendgoods.json", name = "删除发送商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteSendgoods(Integer sendgoodsId) {
        if (StringUtils.isBlank(sendgoodsId)) {
            this.logger.error(CODE + ".deleteSendgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Deletion by id is left entirely to the service; no tenant is passed.
        return sgSendgoodsService.deleteSendgoods(sendgoodsId);
    }

    /*
     * 查询发送商品服务分页列表
     */
    @RequestMapping(value = "querySendgoodsPage.json", name = "查询发送商品服务分页列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPage(HttpServletRequest request) {
        // "order" and "fuzzy" are added to most page queries in this class before the call to the
        // service.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);

            param.put("fuzzy", true);
        }
        // buildSendgoods adds the timeJudge cutoff handling and fills each row's goods lines.
        return buildSendgoods(param);
    }



	/**
	 * Marker text for a manual stock release. sendSggoodsSend writes it into memberGname and
	 * refuses documents that already carry it. querySgSendGoodsGoodsByWhareHouse passes it as the
	 * releaseInventoryFlag filter.
	 */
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
		// Page of documents in which each row also gets its goods lines and, when it has a
		// warehouse code, two values taken from the matching warehouse.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		SupQueryResult<SgSendgoodsReDomain> sg = sgSendgoodsService.querySendgoodsPage(param);
		Map<String, Object> sgMap = new HashMap<>();
		// sgMap is reused for every row; only sendgoodsCode changes, and no tenant is put in it.
		for (SgSendgoodsReDomain sgSendgoodsReDomain : sg.getList()) {
			sgMap.put("sendgoodsCode", sgSendgoodsReDomain.getSendgoodsCode());
			SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsGoodsPage = sgSendgoodsService.querySendgoodsGoodsPage(sgMap);
			if (null != querySendgoodsGoodsPage && !ListUtil.isEmpty(querySendgoodsGoodsPage.getList())) {
				sgSendgoodsReDomain.setSgSendgoodsGoodsReDomainList(querySendgoodsGoodsPage.getList());
			} else {
				logger.debug(CODE + ".querySendgoodsGoodsPage is null =-=", sgMap);
			}
			// The warehouse is found by warehouseBtype equal to the row's warehouseCode, with
			// warehouseCtype "1"; only the first hit is used.
			if (StringUtils.isNotBlank(sgSendgoodsReDomain.getWarehouseCode())) {
				//补充币种
				Map<String, Object> warehouseCodeMap = new HashMap<>();
				warehouseCodeMap.put("tenantCode", getTenantCode(request));
				warehouseCodeMap.put("warehouseBtype", sgSendgoodsReDomain.getWarehouseCode());
				warehouseCodeMap.put("warehouseCtype", "1");
				SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainSupQueryResult = whWarehouseService.queryWarehousePage(warehouseCodeMap);
				// Logged at error level with the query map and result list, tagged
				// queryStoreSkuPageNew although this is the stock page.
				logger.error(CODE + ".queryStoreSkuPageNew" + JsonUtil.buildNonDefaultBinder().toJson(warehouseCodeMap) + whWarehouseReDomainSupQueryResult.getList());
				if (ListUtil.isNotEmpty(whWarehouseReDomainSupQueryResult.getList())) {
					String areaName = whWarehouseReDomainSupQueryResult.getList().get(0).getAreaName();
					// 取地区名称中最后一个逗号之后的部分
					sgSendgoodsReDomain.setPricesetCurrency(areaName.substring(areaName.lastIndexOf(",") + 1,areaName.length()));
					// The warehouse phone field is shown as pricesetCurrency1.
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
		// When timeJudge is non-blank, the query is limited to an endDate of today plus a
		// per-tenant cutoff time. The cutoff is read from the "DdFalgSetting-key" cache map under
		// tenantCode-timeJudge-timeJudge and defaults to 16:00:00.
		if (StringUtils.isNotBlank((String) map.get("timeJudge"))) {
			String timeJudgeHourse = DisUtil.getMap("DdFalgSetting-key", (String) map.get("tenantCode") + "-timeJudge-timeJudge");
			if(StringUtils.isBlank(timeJudgeHourse)){
				timeJudgeHourse= "16:00:00";
			}
			// ZonedDateTime.now() uses the server's default zone, so "today" is the server's date.
			ZonedDateTime zdt = ZonedDateTime.now();
			// 日期的指定格式
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			// 格式化zonedDateTime
			String endDate = formatter.format(zdt) +" "+ timeJudgeHourse;
			map.put("endDate", endDate);
			// The literal "从" is passed as employeeNameFlag; what the service does with it is
			// decided there.
			map.put("employeeNameFlag", "从");
			// dataState is moved into dataStateFlag with ",10" appended. A dataState of "8"
			// becomes "8,10", and a missing one becomes "null,10". dataState is then removed so
			// only the flag carries the state filter.
			map.put("dataStateFlag", map.get("dataState")+",10");
			map.remove("dataState");
		}
		SupQueryResult<SgSendgoodsReDomain> sg = sgSendgoodsService.querySendgoodsPage(map);
		if (null != sg && !ListUtil.isEmpty(sg.getList())) {
			// timeJudge queries return the raw page without the per-row goods lookups.
			if (StringUtils.isNotBlank((String) map.get("timeJudge"))) {
				return sg;
			}
			// One query map is shared across rows; only sendgoodsCode changes between them.
			Map<String, Object> sgMap = new HashMap<>();
			for (SgSendgoodsReDomain sgSendgoodsReDomain : sg.getList()) {
				sgMap.put("sendgoodsCode", sgSendgoodsReDomain.getSendgoodsCode());
				SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsGoodsPage = sgSendgoodsService.querySendgoodsGoodsPage(sgMap);
				if (null != querySendgoodsGoodsPage && !ListUtil.isEmpty(querySendgoodsGoodsPage.getList())) {
					sgSendgoodsReDomain.setSgSendgoodsGoodsReDomainList(querySendgoodsGoodsPage.getList());
				} else {
					logger.debug(CODE + ".querySendgoodsGoodsPage is null =-=", sgMap);
				}
				// Only when the filter is the string "-11" (an Integer -11 would not match) is the
				// remark parsed as JSON and replaced by its "msg" entry. A missing msg becomes the
				// text "null" through String.valueOf.
				if (map.containsKey("dataOpnextbillstate") && map.get("dataOpnextbillstate").equals("-11") && StringUtils.isNotBlank(sgSendgoodsReDomain.getSendgoodsRemark())) {
					String sendgoodsRemark = sgSendgoodsReDomain.getSendgoodsRemark();
					Map<String, Object> jsonToMap = JsonUtil.buildNormalBinder().getJsonToMap(sendgoodsRemark, String.class, Object.class);
					sgSendgoodsReDomain.setSendgoodsRemark(String.valueOf(jsonToMap.get("msg")));
				}
			}
			return sg;
		}
		// An empty or null page returns null, not an empty result.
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
		// Uses the inherited member-scoped parameter builder instead of assemMapParam; the
		// timeJudge and remark handling of buildSendgoods still apply.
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
		// Audit variant: same parameters, but returns the raw page with no goods lines.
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
		// Goods-line page built from assemMapParam, despite the member-code name.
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
		// Integer.valueOf throws NumberFormatException on a non-numeric id. The last argument to
		// the state update is always null here.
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
		// toString makes the check match both a string "8" and an integer 8 from the request.
		if (null != param.get("dataState") && "8".equals(param.get("dataState").toString())){
			param.remove("dataState");
			//商品信息页面查询子单已完成  需要将单据状态转换为子单完成  改为9
			param.put("dataStateflag",9);
		}
		// allNotNull on a single value is true whenever sgAndWhFlag is present, whatever its
		// value, so even "false" turns these filters on.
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
		// Each line's buyer code (memberBcode) is looked up one at a time. The user's phone is put
		// into memberMname and the company short name into memberName; a user that is not found
		// leaves both untouched.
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
		// Audit approval: passes 2 as the new state and 1 as the expected old state.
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
		// Rejection: passes 6 as the new state and 1 as the expected old state.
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
		// Starts an export of the document page under the router name
		// "sg.sendgoods.querySgSendgoodsPageReDomain", then returns an empty bean.
		Map<String, Object> param = assemMapParam(request);
		String fileName = "SendOutGoodsOrderExcel";
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			UserSession userSession = getUserSession(request);
			if (null == userSession) {
				// Without a session it answers with the one-argument bean built from the text
				// "未登录", not with ERRORCODE.
				return new HtmlJsonReBean("未登录");
			}
			//excel模板
			if (EmptyUtil.isEmpty(param.get("excelTemplate"))) {
				// The template defaults to "retailer". A detailed value of exactly "true" switches
				// it to "retailerDetail", even when the client named a template. Rows per fetch
				// are set to 200.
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
		// Whatever exportExcelAsy returns is not used, so the endpoint answers the same way
		// whatever happens to the export.
		exportExcelAsy(param, request, fileName, "sg.sendgoods.querySgSendgoodsPageReDomain");
		return new HtmlJsonReBean();
	}

    @RequestMapping(value = "querySendgoodsAudiPage.json", name = "审核查询发送商品服务分页列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsAuthPage(HttpServletRequest request) {
        // Three modes chosen by request flags: exportFlag starts an export, abnoFlag lists payment
        // trades shaped like documents, and otherwise an enriched document page is returned.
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
        // Each flag is read as a string, and Boolean.valueOf is true only for "true" (any case),
        // so any other value selects the next mode.
        String exportFlag=null!=param&&null!=param.get("exportFlag")?(String)param.get("exportFlag"):"false";
        String abnoFlag=null!=param&&null!=param.get("abnoFlag")?(String)param.get("abnoFlag"):"false";
        String mscFlag=null!=param&&null!=param.get("mscFlag")?(String)param.get("mscFlag"):"false";
        Boolean flag = Boolean.valueOf(exportFlag);
        Boolean abflag = Boolean.valueOf(abnoFlag);
        //查询云仓
        Boolean mcflag = Boolean.valueOf(mscFlag);
        if(flag){
            // The template defaults to "SendgoodsAudiExport", which makeExcelData maps through
            // coverSendGoodsInfo. A failed export returns null; a started one returns an empty
            // result.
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
            return new SupQueryResult<>();
        }else {
            // abnoFlag mode searches payment trades with dataState 1 and businessType "21". It
            // builds one SgSendgoodsReDomain per trade from the operator, the payment memo and the
            // timestamps.
            if (abflag) {
                SupQueryResult<SgSendgoodsReDomain> domainSupQueryResult = new SupQueryResult<>();
               List<SgSendgoodsReDomain> list = new ArrayList<SgSendgoodsReDomain>();
                // These keys are written into the same param map the client sent, so they override
                // any dataState or businessType given in the request.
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
                           // A memo prefix of "16=" is stripped. For example, "16=SG01" becomes
                           // the code "SG01", while a memo shorter than three characters such as
                           // "16" is used as it is.
                           String memoPrefix=pteCode.length()>=3?pteCode.substring(0,3):pteCode;
                           if("16=".equals(memoPrefix)){
                               pteCode=pteCode.substring(3);
                           }
                           sgSendgoodsReDomain.setSendgoodsCode(pteCode);
                       }
                       sgSendgoodsReDomain.setMemberBname(ptePtradeReDomain.getOpuserName());
                        sgSendgoodsReDomain.setGmtCreate(ptePtradeReDomain.getGmtCreate());
                        sgSendgoodsReDomain.setGmtModified(ptePtradeReDomain.getGmtModified());
                        list.add(sgSendgoodsReDomain);
                    }
                    // The total comes from the trade page, so paging stays consistent with the
                    // trade query. When no trades match, an empty result with no list is returned.
                    domainSupQueryResult.setTotal(ptradePage.getTotal());
                    domainSupQueryResult.setRows(list);
                    domainSupQueryResult.setList(list);
                }
                return domainSupQueryResult;
            }else{
                // Normal mode: each document gets its logs, an optional cloud-warehouse marker,
                // line totals and buyer details. The map reuses tenantCode, and sendgoodsCode is
                // changed per row.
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
                        // With mscFlag, every document with a member code starts at mscFlag "0"
                        // and becomes "1" when a type "2" channel with goodsClass "2" exists. Its
                        // mscTypeFlag is "2", or "1" when the channel's parent code is "1".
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
                        // The goods lines come from the same map that was just used for the log
                        // query.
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
                            for (SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain : sgSendgoodsGoodsReDomainPage.getList()) {
                                if (null != sgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount()) {
                                    contractSendnum = contractSendnum.add(sgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount());
                                    // Rounding to 2 places with HALF_DOWN after every addition
                                    // means ties round down. For example, a price of 2.345 times
                                    // quantity 1 adds 2.34, and a line money of 5 then adds 5 −
                                    // 2.345 = 2.655, shown as 2.65.
                                    contractSendnumMoney = contractSendnumMoney.add(sgSendgoodsGoodsReDomain.getContractGoodsPrice().multiply(sgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount())).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                                    contractOremoney = contractOremoney.add(sgSendgoodsGoodsReDomain.getContractGoodsMoney().subtract(sgSendgoodsGoodsReDomain.getContractGoodsPrice().multiply(sgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount()))).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                                }
                                // Lines without a send amount are left out of the money totals but
                                // still add their goodsCamount to dataBnum.
                                sendgoodsNums=sendgoodsNums.add(sgSendgoodsGoodsReDomain.getGoodsCamount());
                            }
                        }
                        sgSendgoodsReDomain.setDataBnum(sendgoodsNums);
                        sgSendgoodsReDomain.setContractSendnum(contractSendnum);
                        sgSendgoodsReDomain.setContractOremoney(contractOremoney);
                        sgSendgoodsReDomain.setContractSendnumMoney(contractSendnumMoney);
                        // The buyer's quality name, parent name and userinfoOcode are shown as
                        // userQuality, areaName and employeeName.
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
        // A missing id returns null rather than an error bean.
        if (StringUtils.isBlank(sendgoodsId)) {
            logger.error(CODE+".getAudiSendgoods", "param is null");
            return null;
        }
        SgSendgoodsReDomain sendgoods = sgSendgoodsService.getSendgoods(sendgoodsId);
        if(null!=sendgoods&&ListUtil.isNotEmpty(sendgoods.getSgSendgoodsGoodsDomainList())){
            // Works out money per line, not as a running total: sent money = price × send amount,
            // and remaining = line money − sent money, both HALF_DOWN to 2 places. A line with no
            // send amount shows zero for both.
            for(SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain:sendgoods.getSgSendgoodsGoodsDomainList()){
                BigDecimal contractSendnumMoney=BigDecimal.ZERO;
                //明细剩余金额
                BigDecimal contractOremoney=BigDecimal.ZERO;
                if(null!=sgSendgoodsGoodsDomain.getSendgoodsGoodsCamount()){
                    contractSendnumMoney=sgSendgoodsGoodsDomain.getContractGoodsPrice().multiply(sgSendgoodsGoodsDomain.getSendgoodsGoodsCamount()).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    contractOremoney=sgSendgoodsGoodsDomain.getContractGoodsMoney().subtract(sgSendgoodsGoodsDomain.getContractGoodsPrice().multiply(sgSendgoodsGoodsDomain.getSendgoodsGoodsCamount())).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                }
                sgSendgoodsGoodsDomain.setContractSendnumMoney(contractSendnumMoney);
                sgSendgoodsGoodsDomain.setContractOremoney(contractOremoney);
            }
        }
        // Balance details are added only when getPrice is non-blank and the document has a buyer
        // code.
        if (!EmptyUtil.isEmpty(sendgoods)&&StringUtils.isNotBlank(getPrice)){
            String memberBcode = sendgoods.getMemberBcode();
            if(StringUtils.isBlank(memberBcode)){
                return sendgoods;
            }
            // One queryMap is reused for three lookups: recharges, then fund accounts, then
            // points. Keys are swapped between the calls, so each call sees only the keys left at
            // that point.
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
            // queryFaccountOuterPage writes order, fuzzy and accountId into this same map. The
            // points query that follows therefore also receives those keys along with memberCode.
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
    /**
     * Public helper with no request mapping. It takes the fund account page and sets each
     * account's dataState from the first member account whose accountId equals its
     * faccountOuterNo, or to 0 when there is none. A null list gives null.
     */
    public SupQueryResult<VdFaccountInfo> queryFaccountOuterPage(HashMap<String,Object> queryMap){
        SupQueryResult<VdFaccountInfo> result = vdFaccountOuterService.queryFaccountOuterPage(queryMap);
        List<VdFaccountInfo> list = result.getList();
        if(null==list) {
            logger.error(CODE+".queryFaccountOuterPage", "list is null");
            return null;
        }
        VdFaccountInfo vdFaccountInfo = null;
        for (int i = 0; i < list.size(); i++) {
            vdFaccountInfo = list.get(i);
            String faccountOuterNo = vdFaccountInfo.getFaccountOuterNo();
            // params is the caller's map, not a copy, so the keys written here stay in that map
            // after this method returns.
            Map<String, Object> params = queryMap;
            if(null!=params){
                params.put("order", true);
                params.put("fuzzy", true);
                params.put("accountId", faccountOuterNo);
                // dataState is removed so the member-account lookup is not limited by a state
                // filter the caller set.
                params.remove("dataState");
            }
            SupQueryResult<VdMemberAccountReDomain> result1 = vdMemberAccountService.queryMemberAccountPage(params);
            List<VdMemberAccountReDomain> list1 = result1.getList();
            if (list1.isEmpty()) {
                vdFaccountInfo.setDataState(0);
                continue;
            }
            VdMemberAccountReDomain vdMemberAccountReDomain = list1.get(0);
            vdFaccountInfo.setDataState(vdMemberAccountReDomain.getDataState());
        }
        return result;
    }
    @RequestMapping(value = "getContractByCode.json", name = "获取订单详情")
    @ResponseBody
    public OcContractReDomain getContractByCode(HttpServletRequest request, String contractBillcode) {
        if (StringUtils.isBlank(contractBillcode)) {
            return null;
        }
        // The inherited page-query builder supplies the base map, and contractBillcode is added to
        // it.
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
            // Platform view limited to contracts whose state is in "2,3".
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
    /**
     * Shared by saveSendgoodsPackageByMemberCode, saveSendgoodsPackagePlatform and
     * saveSendgoodsPackageForSup: parses the JSON package, sets the tenant, saves.
     */
    private HtmlJsonReBean sendSaveSendgoodsPackage(HttpServletRequest request,String paramStr) {
        SgSendgoodsPackageDomain sgSendgoodsPackageDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr,SgSendgoodsPackageDomain.class);
        sgSendgoodsPackageDomain.setTenantCode(getTenantCode(request));
        return sgSendgoodsService.sendSaveSendgoodsPackage(sgSendgoodsPackageDomain);
    }





    /**
     * 用户完善发送包裹服务(可批量)
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveSendgoodsPackageBatch.json", name = "用户批量增加发送包裹服务")
    @ResponseBody
    public HtmlJsonReBean saveSendgoodsPackageBatch(HttpServletRequest request, String paramStr) {

        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveSendgoodsPackageBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        HtmlJsonReBean htmlJsonReBean = null;
        List<SgSendgoodsPackageDomain> sgSendgoodsPackageDomainList;
        try {
            // Both a parse exception and an empty list get the same error reply.
            sgSendgoodsPackageDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, SgSendgoodsPackageDomain.class);
            if (ListUtil.isEmpty(sgSendgoodsPackageDomainList)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "sgSendgoodsPackageDomainList转换异常");
            }
        } catch (Exception e) {
            this.logger.error(CODE + ".sgSendgoodsPackageDomainList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "sgSendgoodsPackageDomainList转换异常");
        }
        // Packages are saved one after another, and the first failure is returned at once.
        // Packages saved before it are not undone by this method; after a full run the last
        // package's result is returned.
        for (SgSendgoodsPackageDomain sgSendgoodsPackageDomain : sgSendgoodsPackageDomainList) {
            sgSendgoodsPackageDomain.setTenantCode(getTenantCode(request));
            htmlJsonReBean = sgSendgoodsService.sendSaveSendgoodsPackage(sgSendgoodsPackageDomain);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        return htmlJsonReBean;
    }

    /**
     * 用户修改发包裹服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updateSendgoodsPackageByMemberCode.json", name = "用户修改发送包裹服务")
    @ResponseBody
    public HtmlJsonReBean updateSendgoodsPackageByMemberCode(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".updateSendgoodsPackageByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        SgSendgoodsPackageDomain sgSendgoodsPackageDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsPackageDomain.class);
        sgSendgoodsPackageDomain.setTenantCode(getTenantCode(request));
        return sgSendgoodsService.updateSendgoodsPackage(sgSendgoodsPackageDomain);
    }

    /**
     * 查询发货单服务
     * 
     * @param request
     * @param sendgoodsPackageCode
     * @return
     */
    @RequestMapping(value = "querySendgoodsPackageByMemberCode.json", name = "用户查询发货单服务")
    @ResponseBody
    public SgSendgoodsPackageReDomain querySendgoodsPackageByMemberCode(HttpServletRequest request, String sendgoodsPackageCode) {
        // Only null is rejected; an empty code is passed through to the service.
        if (null == sendgoodsPackageCode) {
            this.logger.error(CODE + ".querySendgoodsPackageByMemberCode", "param is null");
            return null;
        }
        String tenantCode = this.getTenantCode(request);
        return sgSendgoodsService.getSendgoodsPackageByCode(tenantCode, sendgoodsPackageCode);
    }

    /**
     * 用户推送下级发货单服务
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "pushSubordinateSendgoods.json", name = "用户推送下级发货单服务")
    @ResponseBody
    public HtmlJsonReBean pushSubordinateSendgoods(HttpServletRequest request, String paramStr, String userinfoCode) {

        // Both paramStr and the subordinate's userinfoCode are required.
        if (StringUtils.isEmpty(paramStr) || StringUtils.isEmpty(userinfoCode)) {
            this.logger.error(CODE + ".pushSubordinateSendgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 1、修改原发送商品服务
        SgSendgoodsDomain sgSendgoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsDomain.class);
        sgSendgoodsDomain.setTenantCode(getTenantCode(request));
        // The code is cleared before the update, so this update does not send a sendgoodsCode.
        sgSendgoodsDomain.setSendgoodsCode(null);
        // The results of this update and of the state change below are ignored; only the final
        // save decides the response.
        sgSendgoodsService.updateSendgoods(sgSendgoodsDomain);
        // 更新状态
        sgSendgoodsService.updateSendgoodsState(sgSendgoodsDomain.getSendgoodsId(), 8, 0, null);

        // 2、为下级用户保存发送商品服务
        SgSendgoodsDomain sgSendgoodsDomain1 = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsDomain.class);
        sgSendgoodsDomain1.setMemberCode(userinfoCode);
        // The id is cleared so the copy is saved as a new document for the subordinate member.
        sgSendgoodsDomain1.setSendgoodsId(null);
        sgSendgoodsDomain1.setTenantCode(getTenantCode(request));

        return sgSendgoodsService.sendSaveSendgoods(sgSendgoodsDomain1);
    }

    /**
     * 查询当前用户下属的用户列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUserinfoPage.json", name = "查询当前用户下属的用户列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String userPcode = getMerchantCode(request);
        // The inherited merchant code is used as the parent code, so only users under the caller's
        // merchant are listed.
        param.put("userinfoParentCode", userPcode);
        return userService.queryUserinfoPage(param);
    }

    /**
     * 商户查询发送商品服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "querySendgoodsPageForgoodsSupplierCode.json", name = "商户查询发送商品服务分页列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPageForgoodsSupplierCode(HttpServletRequest request) {
        // Supplier-scoped parameters come from the inherited builder; the raw page is returned
        // without enrichment.
        Map<String, Object> param = getSupplierCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return sgSendgoodsService.querySendgoodsPage(param);
    }

    /**
     * 增加发包裹服务PLATFORM
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveSendgoodsPackagePlatform.json", name = "增加平台发送包裹服务")
    @ResponseBody
    public HtmlJsonReBean saveSendgoodsPackagePlatform(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".updateSendgoodsPackageByMemberCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same path as saveSendgoodsPackageByMemberCode.
        return sendSaveSendgoodsPackage(request, paramStr);
    }

    /**
     * 增加发货推送服务
     * 
     * @param request
     * @param sgSendgoodsDataDomain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveSendgoodsData.json", name = "增加发货推送数据")
    @ResponseBody
    public HtmlJsonReBean saveSendgoodsData(HttpServletRequest request, SgSendgoodsDataDomain sgSendgoodsDataDomain) {
        if (null == sgSendgoodsDataDomain) {
            this.logger.error(CODE + ".saveSendgoodsData", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The push-data record is bound from form fields; only the tenant is set here.
        sgSendgoodsDataDomain.setTenantCode(getTenantCode(request));
        return sgSendgoodsService.saveSendgoodsData(sgSendgoodsDataDomain);
    }

    /**
     * 根据发货推送数据服务ID获取发货推送数据服务信息
     * 
     * @param sendgoodsDataId
     * @return SgSendgoodsDataReDomain
     */
    @RequestMapping(value = "getSendgoodsData.json", name = "获取发货推送数据")
    @ResponseBody
    public SgSendgoodsDataReDomain getSendgoodsData(Integer sendgoodsDataId) {
        // A missing id returns null rather than an error bean.
        if (StringUtils.isBlank(sendgoodsDataId)) {
            this.logger.error(CODE + ".getSendgoodsData", "param is null");
            return null;
        }
        return sgSendgoodsService.getSendgoodsData(sendgoodsDataId);
    }

    /**
     * 根据发货推送数据服务ID更新发货推送数据服务信息
     * 
     * @param request
     * @param sgSendgoodsDataDomain
     * @return
     */
    @RequestMapping(value = "updateSendgoodsData.json", name = "更新发货推送数据")
    @ResponseBody
    public HtmlJsonReBean updateSendgoodsData(HttpServletRequest request, SgSendgoodsDataDomain sgSendgoodsDataDomain) {
        if (null == sgSendgoodsDataDomain) {
            this.logger.error(CODE + ".updateSendgoodsData", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        sgSendgoodsDataDomain.setTenantCode(getTenantCode(request));
        return sgSendgoodsService.updateSendgoodsData(sgSendgoodsDataDomain);
    }

    /**
     * 根据发货推送数据服务ID删除发货推送数据服务信息
     * 
     * @param sendgoodsDataId
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "deleteSendgoodsData.json", name = "删除发货推送数据")
    @ResponseBody
    public HtmlJsonReBean deleteSendgoodsData(Integer sendgoodsDataId) {
        // Deletion is by id alone.
        if (StringUtils.isBlank(sendgoodsDataId)) {
            this.logger.error(CODE + ".deleteSendgoodsData", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return sgSendgoodsService.deleteSendgoodsData(sendgoodsDataId);
    }

    /**
     * 查询发货推送数据服务分页列表
     * 
     * @param request
     * @return SupQueryResult<SgSendgoodsDataReDomain>
     */
    @RequestMapping(value = "querySendgoodsDataPage.json", name = "查询发货推送数据分页列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsDataReDomain> querySendgoodsDataPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return sgSendgoodsService.querySendgoodsDataPage(param);
    }

    /**
     * 根据发货推送数据服务ID更新发货推送数据服务状态
     * 
     * @param sendgoodsDataId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateSendgoodsDataState.json", name = "更新发货推送数据状态")
    @ResponseBody
    public HtmlJsonReBean updateSendgoodsApiState(String sendgoodsDataId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(sendgoodsDataId)) {
            this.logger.error(CODE + ".updateSendgoodsDataState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Integer.valueOf throws on a non-numeric id; the last argument is always null.
        return sgSendgoodsService.updateSendgoodsDataState(Integer.valueOf(sendgoodsDataId), dataState, oldDataState, null);
    }

    /**
     * 增加发货推送数据备份服务
     * 
     * @param request
     * @param sgSendgoodsDatabakDomain
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveSendgoodsDataBak.json", name = "增加发货推送数据")
    @ResponseBody
    public HtmlJsonReBean saveSendgoodsDataBak(HttpServletRequest request, SgSendgoodsDatabakDomain sgSendgoodsDatabakDomain) {
        if (null == sgSendgoodsDatabakDomain) {
            this.logger.error(CODE + ".saveSendgoodsDataBak", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Backup records follow the same pattern as the push-data endpoints, through the Databak
        // service methods.
        sgSendgoodsDatabakDomain.setTenantCode(getTenantCode(request));
        return sgSendgoodsService.saveSendgoodsDatabak(sgSendgoodsDatabakDomain);
    }

    /**
     * 根据发货推送数据备份服务ID获取发货推送数据备份服务信息
     * 
     * @param sendgoodsDatabakId
     * @return SgSendgoodsDatabakReDomain
     */
    @RequestMapping(value = "getSendgoodsDataBak.json", name = "获取发货推送数据")
    @ResponseBody
    public SgSendgoodsDatabakReDomain getSendgoodsDataBak(Integer sendgoodsDatabakId) {
        if (StringUtils.isBlank(sendgoodsDatabakId)) {
            this.logger.error(CODE + ".getSendgoodsDataBak", "param is null");
            return null;
        }
        return sgSendgoodsService.getSendgoodsDatabak(sendgoodsDatabakId);
    }

    /**
     * 根据发货推送数据备份服务ID更新发货推送数据备份服务信息
     * 
     * @param request
     * @param sgSendgoodsDatabakDomain
     * @return
     */
    @RequestMapping(value = "updateSendgoodsDataBak.json", name = "更新发货推送数据")
    @ResponseBody
    public HtmlJsonReBean updateSendgoodsData(HttpServletRequest request, SgSendgoodsDatabakDomain sgSendgoodsDatabakDomain) {
        // This overload of updateSendgoodsData takes the backup domain and is mapped to its own
        // URL; Java chooses it by parameter type.
        if (null == sgSendgoodsDatabakDomain) {
            this.logger.error(CODE + ".updateSendgoodsDataBak", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        sgSendgoodsDatabakDomain.setTenantCode(getTenantCode(request));
        return sgSendgoodsService.updateSendgoodsDatabak(sgSendgoodsDatabakDomain);
    }

    /**
     * 根据发货推送数据备份服务ID删除发货推送数据备份服务信息
     * 
     * @param sendgoodsDatabakId
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "deleteSendgoodsDataBak.json", name = "删除发货推送数据")
    @ResponseBody
    public HtmlJsonReBean deleteSendgoodsDataBak(Integer sendgoodsDatabakId) {
        if (StringUtils.isBlank(sendgoodsDatabakId)) {
            this.logger.error(CODE + ".deleteSendgoodsDataBak", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return sgSendgoodsService.deleteSendgoodsDatabak(sendgoodsDatabakId);
    }

    /**
     * 查询发货推送数据备份服务分页列表
     * 
     * @param request
     * @return SupQueryResult<SgSendgoodsDatabakReDomain>
     */
    @RequestMapping(value = "querySendgoodsDataBakPage.json", name = "查询发货推送数据分页列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsDatabakReDomain> querySendgoodsDataBakPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return sgSendgoodsService.querySendgoodsDatabakPage(param);
    }

    /**
     * 根据发货推送数据备份服务ID更新发货推送数据备份服务状态
     * 
     * @param sendgoodsDatabakId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateSendgoodsDataBakState.json", name = "更新发货推送数据状态")
    @ResponseBody
    public HtmlJsonReBean updateSendgoodsDataBakState(String sendgoodsDatabakId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(sendgoodsDatabakId)) {
            this.logger.error(CODE + ".updateSendgoodsDataState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same state-change shape as updateSendgoodsApiState, applied to the backup record.
        return sgSendgoodsService.updateSendgoodsDatabakState(Integer.valueOf(sendgoodsDatabakId), dataState, oldDataState, null);
    }

    /**
     * 商家查询发货列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "querySendgoodsPageForSup.json", name = "商家查询发货列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPageForSup(HttpServletRequest request) {
        // Same as querySendgoodsPageForgoodsSupplierCode, under another URL.
        Map<String, Object> param = getSupplierCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return sgSendgoodsService.querySendgoodsPage(param);
    }

    /**
     * 商家获取发送商品服务信息
     * 
     * @param sendgoodsId
     * @return SgSendgoodsReDomain
     */
    @RequestMapping(value = "getSendgoodsForSup.json", name = "商家获取发送商品服务信息")
    @ResponseBody
    public SgSendgoodsReDomain getSendgoodsForSup(Integer sendgoodsId) {
        if (StringUtils.isBlank(sendgoodsId)) {
            this.logger.error(CODE + ".getSendgoodsForSup", "param is null");
            return null;
        }
        // Same lookup as getSendgoods.
        return sgSendgoodsService.getSendgoods(sendgoodsId);
    }

    /**
     * 增加发包裹服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveSendgoodsPackageForSup.json", name = "商家增加发送包裹服务")
    @ResponseBody
    public HtmlJsonReBean saveSendgoodsPackageForSup(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveSendgoodsPackageForSup", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same path as the other JSON package saves.
        return sendSaveSendgoodsPackage(request, paramStr);
    }

    /**
     * 获取订单详情（发货）
     * 
     * @param request
     * @param contractBillcode
     * @return
     */
    @RequestMapping(value = "getContractByCodeSg.json", name = "获取订单详情（发货）")
    @ResponseBody
    public OcContractReDomain getContractByCodeSg(HttpServletRequest request, String contractBillcode) {
        if (StringUtils.isBlank(contractBillcode)) {
            return null;
        }
        // Same body as getContractByCode.
        Map<String, Object> param = getPageQueryMapParams(request);
        param.put("contractBillcode", contractBillcode);
        return ocContractService.getContractByCode(param);
    }

    /**
     * 增加发送商品服务（发货）
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveSendgoodsSg.json", name = "增加发送商品服务（发货）")
    @ResponseBody
    public HtmlJsonReBean saveSendgoodsSg(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveSendgoodsSg", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same path as saveSendgoods, including the contract-based build.
        return saveSendGoods(request, paramStr);
    }

    /**
     * 用户获取审核商品服务信息
     * 
     * @param sendgoodsId
     * @return SgSendgoodsReDomain
     */
    @RequestMapping(value = "getAudiSendgoodsForMem.json", name = "用户获取审核商品服务信息")
    @ResponseBody
    public SgSendgoodsReDomain getAudiSendgoodsForMem(Integer sendgoodsId) {
        if (StringUtils.isBlank(sendgoodsId)) {
            this.logger.error(CODE + ".getAudiSendgoods", "param is null");
            return null;
        }
        // Returns the plain document, without the money fields or balances that getAudiSendgoods
        // adds.
        return sgSendgoodsService.getSendgoods(sendgoodsId);
    }

    /**
     * 用户审核发货商品
     * 
     * @param sendgoodsId
     * @return
     */
    @RequestMapping(value = "editSendgoodsStateForMem.json", name = "用户审核发货商品")
    @ResponseBody
    public HtmlJsonReBean editSendgoodsStateForMem(String sendgoodsId) {
        if (StringUtils.isBlank(sendgoodsId)) {
            this.logger.error(CODE + ".editSendgoodsStateForMem", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same transition as editSendgoodsState, from 1 to 2.
        return sgSendgoodsService.updateSendgoodsState(Integer.valueOf(sendgoodsId), 2, 1, null);
    }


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
        // Same transition as refuseSendgoodsState, from 1 to 6.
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

		// The JSON must be an array of send-goods goods lines.
		List<SgSendgoodsGoodsDomain> sgSendgoodsGoodsDomainList = JsonUtil.buildNormalBinder().getJsonToList(sgGoodsDomainStr, SgSendgoodsGoodsDomain.class);


		if(ListUtil.isEmpty(sgSendgoodsGoodsDomainList)){
			logger.error(CODE + ".saveExContractGoods.sgSendgoodsGoodsDomainList","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Every line must name its original line (sendgoodsGoodsOldcode). One missing link rejects
		// the whole batch before any line is handed to the service.
		for(SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain:sgSendgoodsGoodsDomainList){
			if(StringUtils.isBlank(sgSendgoodsGoodsDomain.getSendgoodsGoodsOldcode())) {
				logger.error(CODE + ".saveExContractGoods.getSendgoodsGoodsOldcode","getSendgoodsGoodsOldcode is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有关联上父级");
			}
			sgSendgoodsGoodsDomain.setTenantCode(getTenantCode(request));
		}
		return sgSendgoodsService.saveExSendgoodsGoods(sgSendgoodsGoodsDomainList);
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
		// A JSON null literal parses to null, which the next check catches.
		SgSendgoodsDomain sgSendgoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(sgGoodsDomainStr, SgSendgoodsDomain.class);

		if(sgSendgoodsDomain==null){
			logger.error(CODE + ".saveExContractGoods.sgSendgoodsDomain","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		sgSendgoodsDomain.setTenantCode(getTenantCode(request));
		return sgSendgoodsService.updateContractgoodsInfo(sgSendgoodsDomain);
	}

	/**
	 * 更新发货单打印次数-自动
	 */
	@ResponseBody
	@RequestMapping(value = "updateSendgoodsPrintNumByCode.json", name = "更新发货单打印次数-自动")
	public HtmlJsonReBean updateSendgoodsPrintNumByCode(HttpServletRequest request) {
		// The automatic and manual print-count endpoints call the same service method with the raw
		// request map.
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
		// Builds a map of dashboard counts by rewriting one param map step by step, so each query
		// inherits whatever earlier steps left in it. For example, the delivery count still
		// carries contractPumode "0,2" from the waiting count.
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		Map<String, Object> map = new HashMap<>();
		// The first two counts filter by memberCcode. It is then swapped for memberCode for the
		// send-goods counts.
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
		// The achieveflag method argument is overwritten by the map's achieveflag entry. Only a
		// non-blank entry adds the state-7 count, and it does so without the contractPumode
		// filter.
		achieveflag=null!=param.get("achieveflag")?param.get("achieveflag").toString():"";
		if(StringUtils.isNotBlank(achieveflag)) {
			param.put("dataState","7");
			param.remove("contractPumode");
			String sgSendgoodsComCount =sgSendgoodsService.querySgSendgoodsCount(param);
			map.put("sendgoods_com",sgSendgoodsComCount);
		}
		param.put("memberCode",userSession.getUserPcode());
		param.put("dataState","10");
		// Self-delivery count: state "10" with contractPumode "1".
		param.put("contractPumode","1");
		String sgSendgoodsSelfDel =sgSendgoodsService.querySgSendgoodsCount(param);
		map.put("sendgoods_selfDel",sgSendgoodsSelfDel);
		String excOrderflag=null!=param.get("excOrderflag")?param.get("excOrderflag").toString():"";
		// With excOrderflag, the state and mode filters are cleared. Contracts with
		// contractSendstate "0" for memberCcode are counted within today, 00:00:00 to 23:59:59
		// server time.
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
		return new HtmlJsonReBean(HtmlJsonReBean.SUCCESSCODE,"",map);
	}
	/**
	 * 发货调度
	 */
	@ResponseBody
	@RequestMapping(value = "autoSend.json", name = "发货调度")
	public HtmlJsonReBean autoSend() {
		// Runs the service's send scheduler; it takes no parameters.
		return sgSendgoodsService.autoSend();
	}
    /**
     * 发货单下一步
     */
    @ResponseBody
    @RequestMapping(value ="saveSendgoodsNext.json", name ="发货单下一步")
    public HtmlJsonReBean saveSendgoodsNext(HttpServletRequest request,String sendgoodsCode){
        // Advances a document to its next step after two guards: the optional expected-state check
        // and the dealer repayment lock.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String tenantCode=getTenantCode(request);
        // When the client sends a dataState, the document must still exist in that state.
        // Otherwise another user has already moved it, and the call stops with the "already
        // audited" message.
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
        // The document is needed only to build the repayment lock key from its buyer code.
        SgSendgoodsReDomain sgSendgoodsReDomain =     sgSendgoodsService.getSendgoodsByCode(tenantCode,sendgoodsCode);
        if (null == sgSendgoodsReDomain) {
            logger.error(CODE + ".saveSendgoodsNext.sgSendgoodsReDomain", "sendgoodsCode:"+sendgoodsCode);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货单数据错误");
        }
        // For example, buyer "M1" in tenant "T1" gives the key "dealerVdAutomatic-M1-T1". Any
        // non-blank value there blocks the step.
        String key =dealer_refund+"-"+ sgSendgoodsReDomain.getMemberBcode() +"-"+tenantCode;
        String value = DisUtil.get(key);
        if(StringUtils.isNotBlank(value)){
            logger.error(CODE + ".saveSendgoodsNext.value", "value:"+value);


            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该用户正在欠款还款操作，请稍后审核");
        }

        // The full request map, including order and fuzzy, goes to the service.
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
        // Same service call as saveSendgoodsNext, but without the state check or the repayment
        // lock.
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
        // Form-bound document with the tenant set, updated as in updateSendgoods.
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
		// Two queries on the same map, with dataOpnextbillstate 1 and then -60. Each count is the
		// number of rows on the returned page, so it cannot exceed the page size carried in param.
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
		// An untyped result whose list holds a single SgReportData.
		SupQueryResult supQueryResult=new SupQueryResult();
		List list = new ArrayList();
		list.add(sgReportData);
		supQueryResult.setList(list);
		return supQueryResult;
	}

    @ResponseBody
    @RequestMapping(value ="querySendgoodsPageRule.json",name="查询发送商品服务分页列表计算汇率")
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPageRule(HttpServletRequest request){
        // For each row with a pricesetCurrency, contractMoney is multiplied by that text read as a
        // decimal. For example, "7.1" × 100 gives 710.0. A non-numeric value makes new BigDecimal
        // throw.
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
        // With orderLog equal to the string "true", the first order log whose contractBillcode
        // equals the send-goods code is moved to -1 from 0. If there is no such log, the call
        // stops with "数据异常" before the process step.
        if (map.containsKey("orderLog") && map.get("orderLog").equals("true")){
            Map queryMap = new HashMap();
            queryMap.put("tenantCode", getTenantCode(request));
            queryMap.put("contractBillcode",sendgoodsCode);
            SupQueryResult<DaOrderLogReDomain> supQueryResult = daOrderLogService.queryOrderLogPage(queryMap);
            if (null == supQueryResult ||  ListUtil.isEmpty(supQueryResult.getList())){
                logger.error(CODE + ".updateCflowPprocessStateByCode.supQueryResult",queryMap.toString());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常");
            }
            DaOrderLogReDomain daOrderLogReDomain = supQueryResult.getList().get(0);
            daOrderLogService.updateOrderLogStateByCode(daOrderLogReDomain.getTenantCode(),daOrderLogReDomain.getLogCode(),-1,0,null);
        }
        Map<String,Object> pmap = new HashMap<String, Object>();
        pmap.put("sendgoodsCode",sendgoodsCode);
        pmap.put("tenantCode", getTenantCode(request));
        // Only the process record at node "002031" for this document is updated.
        pmap.put("cflowNodeCode", "002031");
        SupQueryResult<SgCflowPprocessReDomain> sgCflowPprocessReDomainSupQueryResult = sgSendgoodsService.queryCflowPprocessPage(pmap);
        logger.error(CODE+".updateCflowPprocessStateByCode.sgCflowPprocessReDomainSupQueryResult", JsonUtil.buildNonNullBinder().toJson(sgCflowPprocessReDomainSupQueryResult));
        if (ListUtil.isEmpty(sgCflowPprocessReDomainSupQueryResult.getList())){
            logger.error(CODE+".updateCflowPprocessStateByCodePmap", pmap);
            // No process record gives a null body, not an error bean.
            return null;
        }
        SgCflowPprocessReDomain sgCflowPprocessReDomain = sgCflowPprocessReDomainSupQueryResult.getList().get(0);
        // The request's dataState and oldDataState are passed through to the first matching
        // process record.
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


        // Occontract goods page from assemMapParam plus order and fuzzy.
        return sgSendgoodsService.queryOccontractGoodsPage(param);
    }







    /**
     * 发货单发货
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "sendSendgoodsGoods.json", name = "发货单发货")
    @ResponseBody
    public HtmlJsonReBean sendSendGoodsGoods(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveSendGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        SgSendgoodsLogDomain sgSendgoodsLogDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsLogDomain.class);
        // The contract code, document code, express code and name, and package bill number are all
        // required before the log is sent.
        if (null==sgSendgoodsLogDomain || StringUtils.isBlank(sgSendgoodsLogDomain.getContractBillcode()) || StringUtils.isBlank(sgSendgoodsLogDomain.getSendgoodsCode())
                || StringUtils.isBlank(sgSendgoodsLogDomain.getExpressCode()) || StringUtils.isBlank(sgSendgoodsLogDomain.getExpressName())
                ||StringUtils.isBlank(sgSendgoodsLogDomain.getPackageBillno())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }
        // The log name is fixed to "已发货" and gmtUse is set to the current server time.
        sgSendgoodsLogDomain.setSendgoodsLogName("已发货");
        sgSendgoodsLogDomain.setGmtUse(new Date());
        sgSendgoodsLogDomain.setTenantCode(getTenantCode(request));
        return sgOcContractBaseService.sendSendgoodsGoods(sgSendgoodsLogDomain);
    }

    /**
     * 生成发货单
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "sendSgOccontractPoolSendgoods.json", name = "生成发货单")
    @ResponseBody
    public HtmlJsonReBean sendSgOccontractPoolSendgoods(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Parses the contract with its goods. Both the request copy and the stored contract must
        // have goods lines before the pool shipment goes ahead.
        OcContractReDomain ocContractReDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, OcContractReDomain.class);
        if (null == ocContractReDomain) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods", "ocContractDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数类型错误");
        }

        if (StringUtils.isBlank(ocContractReDomain.getContractBillcode())
                || ListUtil.isEmpty(ocContractReDomain.getGoodsList())) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods.contractBillcode", JsonUtil.buildNonDefaultBinder().toJson(ocContractReDomain));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", getTenantCode(request)
        );
        map.put("contractBillcode", ocContractReDomain.getContractBillcode());
        // Stored contract lookup by billcode and tenant; a missing contract gives "数据错误".
        OcContractReDomain ocContractReD = ocContractService.getContractByCode(map);
        if (null == ocContractReD) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods", "ocContractReD is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
        }
        if (ListUtil.isEmpty(ocContractReD.getGoodsList())) {
            logger.error(CODE + ".sendSgOccontractPoolSendgoods", "goodsList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误1");
        }
        Map<String, Object> map1 = new HashMap<>();
        for (OcContractGoodsDomain goods :ocContractReD.getGoodsList()) {
            map1.put(goods.getSkuCode(), goods);
        }
        if (ListUtil.isNotEmpty(ocContractReD.getOcContractSettlList())) {
            for (OcContractSettlDomain settlDomain : ocContractReD.getOcContractSettlList()) {
                map1.put(settlDomain.getContractSettlBlance(), settlDomain);
            }
        }
        //生产供应商指定备注和供应商名字
        ocContractReDomain.setContractRemark(request.getParameter("sendgoodsRemark"));
        ocContractReDomain.setGoodsSupplierName(request.getParameter("goodsSupplierName"));
        return sgOcContractBaseService.sendSgOccontractPoolSendgoods(ocContractReDomain);
    }

    /**
     * 查询合同供应商发货
     * @param request
     * @return
     */
    @RequestMapping(value = "querySendgoodsAudiPages.json", name = "托管供应商发货分页列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsAuthPages(HttpServletRequest request) {
        // Supplier variant of the audit page. memberCode and tenantCode are forced from the
        // session into the query, so a client cannot widen it.
        Map<String, Object> param = assemMapParam(request);
        Map<String, Object> result = HtmlUtil.buildPageMap(request);
        setMap(result, request);
        UserSession userSession = getUserSession(request);
        result.put("memberCode", userSession.getUserPcode());
        result.put("tenantCode", getTenantCode(request));
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("memberCode", userSession.getUserPcode());
            param.put("tenantCode", getTenantCode(request));
        }

        String exportFlag = (null != param && null != param.get("exportFlag")) ? (String) param.get("exportFlag") : "false";
        Boolean flag = Boolean.valueOf(exportFlag);
        // Export always uses the "supplierSengGoods" template, which makeExcelData maps through
        // coverUserState. Both a started and a failed export return null.
        if (flag) {
            param.put("excelTemplate", "supplierSengGoods");
            String fileName = "supplierSengGoods";
            String userCode = null == userSession ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            infoMap.put("headMap", ExcelExportTemplate.supplierSengGoodsHeadExcelParam());
            try {
                exportComExcel(request, param, infoMap, "sg.sendgoods.querySgSendgoodsPageReDomain", "supplierSengGoods");
                return null;
            } catch (Exception e) {
                logger.error(CODE + ".queryContractPageComes.exportExcel", "导出异常！", e);
                return null;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode",getTenantCode(request));
        SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult = sgSendgoodsService.querySendgoodsPage(param);
        if(ListUtil.isNotEmpty(sgSendgoodsReDomainSupQueryResult.getList())){
            for (SgSendgoodsReDomain sgSendgoodsReDomain: sgSendgoodsReDomainSupQueryResult.getList()) {
                map.put("sendgoodsCode",sgSendgoodsReDomain.getSendgoodsCode());
                SupQueryResult<SgSendgoodsLogReDomain> sgSendgoodsLogReDomainSupQueryResult = sgSendgoodsLogService.querySendgoodsLogPage(map);
                if(ListUtil.isNotEmpty(sgSendgoodsLogReDomainSupQueryResult.getList())){
                    sgSendgoodsReDomain.setSgSendgoodsLogDomainList(sgSendgoodsLogReDomainSupQueryResult.getList());
                }

                SupQueryResult<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainPage = sgSendgoodsService.querySendgoodsGoodsPage(map);
                BigDecimal contractSendnum = BigDecimal.ZERO;
                BigDecimal contractSendnumMoney = BigDecimal.ZERO;
                BigDecimal contractOremoney = BigDecimal.ZERO;
                // Same totals as querySendgoodsAuthPage but without rounding. For example, a price
                // of 2.345 times 1 is kept as 2.345.
                if(ListUtil.isNotEmpty(sgSendgoodsGoodsReDomainPage.getList())){
                    sgSendgoodsReDomain.setSgSendgoodsGoodsReDomainList(sgSendgoodsGoodsReDomainPage.getList());
                    for (SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain : sgSendgoodsGoodsReDomainPage.getList()){
                        if(null != sgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount()){
                            contractSendnum = contractSendnum.add(sgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount());
                            contractSendnumMoney = contractSendnumMoney.add(sgSendgoodsGoodsReDomain.getContractGoodsPrice().multiply(sgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount()));
                            contractOremoney = contractOremoney.add(sgSendgoodsGoodsReDomain.getContractGoodsMoney().subtract(sgSendgoodsGoodsReDomain.getContractGoodsPrice().multiply(sgSendgoodsGoodsReDomain.getSendgoodsGoodsCamount())));


                        }
                    }
                }
                sgSendgoodsReDomain.setContractSendnum(contractSendnum);
                sgSendgoodsReDomain.setContractOremoney(contractOremoney);
                sgSendgoodsReDomain.setContractSendnumMoney(contractSendnumMoney);


                //查询用户的类型返前台
                UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(sgSendgoodsReDomain.getMemberBcode(), getTenantCode(request));
                if( userinfoByCode != null){
                    // String.valueOf turns a null company type into the text "null";
                    // coverUserState later reads this field as appmanageIcode.
                    sgSendgoodsReDomain.setAppmanageIcode(String.valueOf(userinfoByCode.getCompanyType()));
                }
            }
        }
        return sgSendgoodsReDomainSupQueryResult;
    }


    /**
     * 查询供应商发货总金额
     */
    @RequestMapping(value = "querySendgoodsAudiSum.json", name = "托管供应商发货总金额")
    @ResponseBody
    public HtmlJsonReBean querySendgoodsAudiSum(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // The supplier scope is forced from the session as in the page endpoint. Unlike that
        // endpoint, "order" is not set.
        Map<String, Object> result = HtmlUtil.buildPageMap(request);
        setMap(result, request);
        UserSession userSession = getUserSession(request);
        result.put("memberCode", userSession.getUserPcode());
        result.put("tenantCode", getTenantCode(request));
        if (null != param) {
            param.put("fuzzy", true);
            param.put("memberCode", userSession.getUserPcode());
            param.put("tenantCode", getTenantCode(request));
        }
        BigDecimal contractSendnumMoneySum=BigDecimal.ZERO;
        String sum = sgSendgoodsService.querySendgoodsSum(param);
        logger.error(CODE+"querySendgoodsAudiSum======sum",sum);
        // The service's sum text is parsed and clamped below at zero. "12.30" is returned as
        // 12.30, while "-5" or "0" gives 0.
        BigDecimal audiSum=new BigDecimal(sum);
        if(audiSum.compareTo(contractSendnumMoneySum)==1){
            contractSendnumMoneySum=audiSum;
        }
        return new HtmlJsonReBean(contractSendnumMoneySum);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter,String excelTemplate) {
        // Parses the fetched page JSON generically. Nothing is exported when it is null or its
        // list is empty.
        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        logger.error(CODE +"-======makeExcelData.ssupQueryResult===========", JsonUtil.buildNonDefaultBinder().toJson(supQueryResult));
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".makeExcelData.supQueryResult", " is null" + json);
            return null;
        }
        // LogisticsExcel rows are converted to logistics domains and returned as maps with no
        // further changes.
        if(excelTemplate.equals("LogisticsExcel")){
            // The generic list is converted to typed domains by writing it back to JSON and
            // reading it again.
            List<SgSendgoodsLogisticsReDomain> sgSendgoodsLogisticsReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), SgSendgoodsLogisticsReDomain.class);
            if(ListUtil.isEmpty(sgSendgoodsLogisticsReDomainList)){
                logger.error(CODE + ".makeExcelData.invInvlistReDomainList", " is null" + json);
                return null;
            }
            List<Map<String, Object>> mapList = new ArrayList<>();
            for (SgSendgoodsLogisticsReDomain ur : sgSendgoodsLogisticsReDomainList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);

                logger.error(CODE+"-========stringObjectMap============", JsonUtil.buildNonDefaultBinder().toJson(objectToMap));
                mapList.add(objectToMap);
            }
            return mapList;
        }

        // All other templates read the rows as send-goods documents. A template not named below
        // returns an empty list.
        List<SgSendgoodsReDomain> sgSendgoodsReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), SgSendgoodsReDomain.class);
        if(ListUtil.isEmpty(sgSendgoodsReDomainList)){
            logger.error(CODE + ".makeExcelData.invInvlistReDomainList", " is null" + json);
            return null;
        }
        List<Map<String, Object>> mapList = new ArrayList<>();
        if ("supplierSengGoods".equals(excelTemplate)) {
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                // coverUserState also runs a goods query for each row.
                Map<String, Object> stringObjectMap = coverUserState(objectToMap,ur.getDataState());
                logger.error(CODE+"-========stringObjectMap============", JsonUtil.buildNonDefaultBinder().toJson(stringObjectMap));
                mapList.add(stringObjectMap);
            }
        }else if ("SendgoodsAudiExport".equals(excelTemplate)){
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String, Object> stringObjectMap = coverSendGoodsInfo(objectToMap,ur);
                logger.error(CODE+"-========stringObjectMap============", JsonUtil.buildNonDefaultBinder().toJson(stringObjectMap));
                mapList.add(stringObjectMap);
            }
        }else if("SendOutGoodsOrderExcel".equals(excelTemplate)){
            // One export row per goods line. A document with no lines adds nothing, and the
            // document's map is rebuilt for each line so the lines do not overwrite each other.
            Map<String,Object> sgMap = new HashMap<>();
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                sgMap.put("sendgoodsCode",ur.getSendgoodsCode());
                SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsGoodsPage = sgSendgoodsService.querySendgoodsGoodsPage(sgMap);
                if(!EmptyUtil.isEmpty(querySendgoodsGoodsPage) && ListUtil.isNotEmpty(querySendgoodsGoodsPage.getList())){
                    for( SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain : querySendgoodsGoodsPage.getList()){
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                        Map<String,Object> stringObjectMap = coverSendOutGoodsOrder(objectToMap,ur,sgSendgoodsGoodsReDomain);
                        mapList.add(stringObjectMap);
                    }
                }
                
            }
        }else if("SendgoodsReportFrom".equals(excelTemplate)){
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String,Object> stringObjectMap = coverSendgoodsReportFrom(objectToMap,ur);
                mapList.add(stringObjectMap);
            }
        }else if("ProductDimensionReportFrom".equals(excelTemplate)){
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String,Object> stringObjectMap = coverProductDimensionReportFrom(objectToMap,ur);
                mapList.add(stringObjectMap);
            }
        }else if("FinanceReportFrom".equals(excelTemplate)){
            for (SgSendgoodsReDomain ur : sgSendgoodsReDomainList) {
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String,Object> stringObjectMap = coverFinanceReportFrom(objectToMap,ur);
                mapList.add(stringObjectMap);
            }
        }
        return mapList;
    }


    /**
     * Finance report row: roadName is split on "/" into up to three parts, pricesetCurrency "1"
     * becomes 是 and anything else 否, and the two amounts are added with null inputs treated as
     * zero.
     */
    private Map<String,Object> coverFinanceReportFrom(Map<String,Object> objectToMap, SgSendgoodsReDomain ur){
        String roadName = ur.getRoadName();
        if(StringUtils.isNotBlank(roadName)){
            // String.split drops trailing empty parts, so "A/B" gives A, B and "", and "A//" gives
            // only A.
            String[] split = roadName.split("/");
            objectToMap.put("roadName1",split[0]);
            objectToMap.put("roadName2", split.length>1 ? split[1] : "");
            objectToMap.put("roadName3",split.length>2 ? split[2] : "");

        }
        objectToMap.put("pricesetCurrency", StringUtils.equals(ur.getPricesetCurrency(), "1") ? "是" : "否");
        BigDecimal contractInvamt = null==ur.getContractInvamt() ? BigDecimal.ZERO : ur.getContractInvamt();
        BigDecimal goodsNum = null==ur.getGoodsNum() ? BigDecimal.ZERO : ur.getGoodsNum();
        BigDecimal dataBnum= null==ur.getDataBnum() ? BigDecimal.ZERO : ur.getDataBnum();
        BigDecimal dataBweight= null==ur.getDataBweight() ? BigDecimal.ZERO : ur.getDataBweight();
        //cxPrice = contractInvamt * goodsNum - dataBnum
        objectToMap.put("cxPrice", (contractInvamt.multiply(goodsNum)).subtract(dataBnum));
        //返款金额 flMoney = dataBnum - dataBweight
        objectToMap.put("flMoney", dataBnum.subtract(dataBweight));
        return objectToMap;
    }





    /**
     * road name 1 2 3
     *
     * @param objectToMap
     * @param ur          实体对象
     */
    private Map<String, Object> coverProductDimensionReportFrom(Map<String, Object> objectToMap, SgSendgoodsReDomain ur) {
        // 按 / 拆分 roadName 填充 roadName1~3
        String roadName = ur.getRoadName();
        // Same split as coverFinanceReportFrom: "X/Y/Z/W" fills X, Y and Z and drops W.
        if (StringUtils.isNotBlank(roadName)) {
            String[] split = roadName.split("/");
            objectToMap.put("roadName1", split[0]);
            objectToMap.put("roadName2", split.length > 1 ? split[1] : "");
            objectToMap.put("roadName3", split.length > 2 ? split[2] : "");
        }
        // Only the exact text "1" becomes 是; null and every other value become 否.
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
        // Null inputs count as zero. For example, contractInvamt 2 × goodsNum 5 gives 10; with
        // dataBmoney 12 the pmMoney is 2, and with dataBweight 15 the rebMoney is 3.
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
        // Every amount is treated as zero when null and shown with 2 decimals HALF_UP, so 1.005
        // shows as 1.01.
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
        // contractGoodsAllprice repeats contractGoodsMoney for the template's total column.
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
            // Double-brace initialisation makes an anonymous HashMap subclass; the line must be
            // final to be captured inside it.
            OcContractReDomain contractByCode = ocContractService.getContractByCode(new HashMap<String, Object>() {{
                put("contractBillcode", sgSendgoodsGoodsReDomain.getContractBillcode());
                put("tenantCode", sgSendgoodsGoodsReDomain.getTenantCode());
            }});
            if (null != contractByCode) {
                map.put("contractNbbillcode", contractByCode.getContractNbbillcode());
            } else {
                // A contract that is not found leaves an empty internal number rather than null.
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
        // Dates are shown as yyyy-MM-dd.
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
        // A missing appmanageIcode becomes 8888 and falls to the default label. Integer.valueOf
        // throws on non-numeric text such as the "null" written by querySendgoodsAuthPages.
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
        // This label set differs from coverSendOutGoodsOrder; for example, state 2 reads 待发货 here
        // but 处理中 there.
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
        // Goods for this document are queried by tenant and code.
        SupQueryResult<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainPage = sgSendgoodsService.querySendgoodsGoodsPage(goodsMap);
        if (ListUtil.isNotEmpty(sgSendgoodsGoodsReDomainPage.getList())) {
            // Each line overwrites the same keys, so a document with several lines exports only
            // the last line's name, quantities, price and time.
            for (SgSendgoodsGoodsReDomain sendgoodsGoodsReDomain : sgSendgoodsGoodsReDomainPage.getList()) {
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
        // An empty tranType counts as "0". Only "1" is kept as it is; everything else gets the
        // fixed delivery label.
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
        // A null contractType is switched on as "" because a String switch on null throws; the
        // default label still prints the raw value.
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
        // The state is switched as text, so a null state becomes "null" and takes the default
        // label.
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


    /**
     * 检查合同数量
     *
     * @param sgOccontractReDomain
     * @param skuMap
     * @param request
     */
    public HtmlJsonReBean checkContractNum(HttpServletRequest request, SgOccontractReDomain sgOccontractReDomain, Map<String, Object> skuMap, BigDecimal dMoney) {
        // Public validator with no request mapping. For each non-gift line of one order it checks
        // the request line against the stored contract line held in skuMap and works out the
        // line's money. It then writes the order totals onto sgOccontractReDomain. The returned
        // bean's sysRecode tells the caller whether to continue.
        HtmlJsonReBean htmlJsonReBean;
        BigDecimal goodsNum = BigDecimal.ZERO;
        BigDecimal contractAllMoney = BigDecimal.ZERO;
        BigDecimal contractGoodsMoney = BigDecimal.ZERO;
        BigDecimal contractGoodsInMoney = BigDecimal.ZERO;
        BigDecimal sMoney = BigDecimal.ZERO;
        BigDecimal syMoney = BigDecimal.ZERO;

        // The REB settlement's contractSettlOpemo is a percentage. "15" becomes gMoney 0.15.
        // Without it gMoney stays 1, which turns off the discounted price further down.
        SgOccontractSettlDomain settldomain = (SgOccontractSettlDomain) skuMap.get(SETT_BLACE);
        BigDecimal gMoney = BigDecimal.ONE;
        if (null != settldomain && !StringUtils.isBlank(settldomain.getContractSettlOpemo())) {
            gMoney = new BigDecimal(settldomain.getContractSettlOpemo());
            // Dividing by 100 always ends, so divide needs no scale or rounding mode here.
            gMoney = gMoney.divide(new BigDecimal(100));
        }

        int goodsSeq = 0;
        //总条数
        int countedNum = 0, i = 0;
        for (SgOccontractGoodsDomain sgOcontractGoodsDomain : sgOccontractReDomain.getSgOccontractGoodsDomainList()) {
            // Sequence numbers go 10, 20, 30 and count gift lines too, since the gift skip comes
            // after this step.
            goodsSeq += 10;
            sgOcontractGoodsDomain.setGoodsSpec2(String.valueOf(goodsSeq));
            //判断赠品
            if ("1".equals(sgOcontractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            // countedNum counts only non-gift lines; later it is compared with i, the number of
            // lines fully used up.
            countedNum++;

            //判断申请商品
            SgOccontractGoodsDomain ocContractGoodsDomain = (SgOccontractGoodsDomain) skuMap.get(sgOcontractGoodsDomain.getSkuCode());
            if (null != (htmlJsonReBean = this.checkSgOcontractGoods(sgOcontractGoodsDomain, ocContractGoodsDomain))){
                return htmlJsonReBean;
            }

            if ("2".equals(sgOcontractGoodsDomain.getPricesetCurrency1())) {
                // The barcode must hold at least two parts split by "-". The price check runs only
                // when the two parts differ; for example, "A-B" is checked and "A-A" is not.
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
            // Missing sent and refunded quantities are set to zero on the stored line itself, so
            // the entries left in skuMap are changed too.
            if (null == ocContractGoodsDomain.getContractGoodsSendnum()) {
                ocContractGoodsDomain.setContractGoodsSendnum(BigDecimal.ZERO);
            }
            if (null == ocContractGoodsDomain.getContractGoodsRefnum()) {
                ocContractGoodsDomain.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            sgOcontractGoodsDomain.setGoodsDay(ocContractGoodsDomain.getGoodsDay());
            // Balance = ordered − (sent + refunded); for example, 10 − (6 + 1) = 3. Zero or less
            // is rejected, and so is a request above the balance.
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
            // Prices missing from the request line are taken from the stored line, rounded to 2
            // places HALF_UP.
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
            // Internal money = requested quantity × pricesetNprice, 2 places HALF_UP.
            sgOcontractGoodsDomain.setContractGoodsInmoney(sgOcontractGoodsDomain.getGoodsNum().multiply(sgOcontractGoodsDomain.getPricesetNprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
            // When the request takes exactly the remaining balance, this last shipment is charged
            // the stored total minus what earlier shipments used. For example, 3 units at 3.33
            // with a line total of 10.00 and 2 already sent gives 10.00 − 6.66 = 3.34 instead of
            // 3.33.
            if (balanceNum.compareTo(sgOcontractGoodsDomain.getGoodsNum()) == 0) {
                //结余数量减数量等于零,尾数处理
                BigDecimal userNum = ocContractGoodsDomain.getContractGoodsSendnum().add(ocContractGoodsDomain.getContractGoodsRefnum());
                BigDecimal goodsMoney = userNum.multiply(sgOcontractGoodsDomain.getContractGoodsPrice());
                BigDecimal aMoney = userNum.multiply(sgOcontractGoodsDomain.getGoodsAhnum());
                // The stored total must still be above what earlier shipments used; otherwise the
                // remainder would be zero or negative.
                if (ocContractGoodsDomain.getContractGoodsMoney().compareTo(goodsMoney) <= 0) {
                    logger.error(CODE + ".shipmentRequest.userNum", "goodsMoney:" + goodsMoney + "contractGoodsMoney:" + ocContractGoodsDomain.getContractGoodsMoney() + "contractBillcode:" + ocContractGoodsDomain.getContractBillcode());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "结算金额错误");
                }
                if (ocContractGoodsDomain.getGoodsAhweight().compareTo(aMoney) <= 0) {
                    logger.error(CODE + ".shipmentRequest.userNum", "aMoney:" + aMoney + "contractGoodsMoney:" + ocContractGoodsDomain.getContractGoodsMoney() + "contractBillcode:" + ocContractGoodsDomain.getContractBillcode());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "交易金额错误");
                }
                // Lines with pricesetCurrency1 "2" skip the remainder rule and are charged
                // quantity × price even on the last shipment.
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
            // Running totals for the order header: quantity, internal money, external money and
            // sMoney, the sum of the lines' goodsAhweight.
            goodsNum = goodsNum.add(sgOcontractGoodsDomain.getGoodsNum());
            contractGoodsInMoney = contractGoodsInMoney.add(sgOcontractGoodsDomain.getContractGoodsInmoney());
            contractGoodsMoney = contractGoodsMoney.add(sgOcontractGoodsDomain.getContractGoodsMoney());
            sMoney = sMoney.add(sgOcontractGoodsDomain.getGoodsAhweight());
            // For orders with contractBlance "1", each line that the request uses up is counted in
            // i. Its SKU is taken out of skuMap so that only lines not in this request stay there.
            if ("1".equals(sgOccontractReDomain.getContractBlance())) {
                if (balanceNum.compareTo(sgOcontractGoodsDomain.getGoodsNum()) == 0) {
                    //本次发货后该商品已全部结余
                    ++i;
                }
                skuMap.remove(sgOcontractGoodsDomain.getSkuCode());
            }
            sgOcontractGoodsDomain.setGoodsCamount(sgOcontractGoodsDomain.getGoodsNum());
            // With a REB rate, the discounted price is price × (1 − rate); for example, 20 × (1 −
            // 0.15) = 17.00.
            if (gMoney.compareTo(BigDecimal.ONE) < 0) {
                logger.debug("gMoney--", gMoney);
                sgOcontractGoodsDomain.setContractGoodsPefprice(sgOcontractGoodsDomain.getContractGoodsPrice().multiply(BigDecimal.ONE.subtract(gMoney)).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        //判断申请合同是否是添加完全结余
        boolean conduct = false;
        logger.error("contractBlance====", JsonUtil.buildNonNullBinder().toJson(sgOccontractReDomain) + "j" + i);
        // conduct is true only if every counted line was its final shipment and every stored line
        // still in skuMap is already fully sent or refunded. In other words, this request finishes
        // the whole contract.
        if ("1".equals(sgOccontractReDomain.getContractBlance()) && countedNum == i) {
            conduct = true;
            if (MapUtil.isNotEmpty(skuMap)) {
                for (String key : skuMap.keySet()) {
                    // Settlement entries and the gPayMoney BigDecimal share skuMap with the goods
                    // and are skipped here.
                    if (skuMap.get(key) instanceof SgOccontractSettlDomain || skuMap.get(key) instanceof BigDecimal) {
                        continue;
                    }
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
                    // A stored line with more sent plus refunded than ordered is rejected. A line
                    // with less means goods remain, which sets conduct to false.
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
            // The ratio is this order's sMoney divided by dMoney, the dataBmoney total of all
            // merged orders, to 6 places HALF_UP. For example, 250 / 1000 gives 0.250000. dMoney
            // must be non-zero here.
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
        // The header total is also written as text into goodsPmbillno.
        sgOccontractReDomain.setGoodsPmbillno(sMoney.toString());
        sgOccontractReDomain.setContractInmoney(contractGoodsInMoney.setScale(2, BigDecimal.ROUND_HALF_UP));
        logger.debug(CODE + ".shipmentRequest.ocContractDomain---", JsonUtil.buildNonDefaultBinder().toJson(sgOccontractReDomain));
        // The success bean carries "success" as data; callers check only for ERRORCODE.
        return new HtmlJsonReBean("success");
    }

    /**
     * Returns null when the pair passes. Otherwise it returns the first failure, checking in this
     * order: stored line present, stored money, stored goodsAhweight, requested goodsNum, stored
     * goodsCamount.
     */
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


    /**
     * Works out how much of an order's advance payment to return and books it as a transfer of
     * type "28". It returns null on success or when there is nothing to return, and an error bean
     * otherwise.
     */
    private HtmlJsonReBean refundAdvancePay(SgOccontractReDomain sgOccontractReDomain, BigDecimal ratio,boolean finalRefund){
        BigDecimal allMoney = BigDecimal.ZERO;
        BigDecimal refundMoney = BigDecimal.ZERO;
        // The buyer must have a "101" fund account whose first entry has a subset list.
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
        // The payment is looked up by businessOrderno first, then with businessType "20" and a
        // paymentOrderMemo of "15=" plus the code, then with the bare code as memo. The first
        // record found gives vdAmount.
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
            // sendMap still holds whichever keys found the payment, so the type "28" refund
            // records are filtered the same way. The amounts of all matching records are added
            // into refundMoney.
            sendMap.put("businessType", "28");
            SupQueryResult<VdFaccountOuterDtReDomain> refundList = vdFaccountOuterService.queryFaccountOuterDtPage(sendMap);
            if (null != refundList&&ListUtil.isNotEmpty(refundList.getList())){
                refundMoney = refundList.getList().stream().map(VdFaccountOuterDtReDomain::getOrderAmount).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
            }
        }
        sendMap.clear();
        sendMap.put("tenantCode",sgOccontractReDomain.getTenantCode());
        sendMap.put("userinfoCode",sgOccontractReDomain.getMemberBcode());
        // Credit list lookup for this contract; only the first row is used.
        sendMap.put("rechargeType","8");
        sendMap.put("rechargeUrl1","ocContract");
        sendMap.put("urechargelistDir","1");
        sendMap.put("rechargeUrl3",sgOccontractReDomain.getContractBillcode());
        SupQueryResult<CrpUrechargelistReDomain> urechargelistReDomainSup = crpUrechargelistService.queryCrpUrechargelistPage(sendMap);
        if (null != urechargelistReDomainSup && ListUtil.isNotEmpty(urechargelistReDomainSup.getList())) {
            CrpUrechargelistReDomain crpUrechargelistReDomain = urechargelistReDomainSup.getList().get(0);
            String rechargeUrl4 = crpUrechargelistReDomain.getRechargeUrl4();
            // That row must hold the credit amount as text in rechargeUrl4 and the rule id in
            // rechargeName8. Integer.valueOf throws if the id is not numeric.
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
        // On a final refund the payment parts are recomputed from the contract's settled VD and
        // CRP rows as paid minus returned, replacing the earlier amounts. For example, VD 500 −
        // 100 and CRP 200 − 0, less 150 already refunded, gives 450.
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
                    // A settlement that returned more than was paid is rejected before any money
                    // is moved.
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
        String field = sgOccontractReDomain.getTenantCode().concat("-").concat(DD_VD_SETING);
        // Read from the "DdFalgSetting-key" cache map with the tenant-prefixed DD_VD_SETING field;
        // a non-blank value runs the credit-return step before the transfer.
        String cds = SupDisUtil.getMap("DdFalgSetting-key", field);
        if (StringUtils.isNotBlank(cds)) {
            Map<String, Object> crpMap = new HashMap<>();
            crpMap.put("userinfoCode", sgOccontractReDomain.getMemberBcode());
            crpMap.put("refundType", "dms");
            // The amount is sent with 2 places HALF_UP; the request asks for oldest-ending
            // recharges first, then by id.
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
                // A null response, an ERRORCODE or empty data stops the refund with "数据错误". Data
                // of "success" keeps allMoney unchanged.
                if (EmptyUtil.isEmpty(htmlJsonRe) || HtmlJsonReBean.ERRORCODE.equals(htmlJsonRe.getSysRecode()) || EmptyUtil.isEmpty(htmlJsonRe.getDataObj())) {
                    logger.error(CODE + ".updateSendRefundRepaymentByCrp.htmlJsonReBean.error", "htmlJsonReBean:" + JsonUtil.buildNonDefaultBinder().toJson(htmlJsonRe) + "crpMap:" + JsonUtil.buildNonDefaultBinder().toJson(crpMap));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
                }
                // 返回的不是"success"时，其值为剩余待退金额
                if (!"success".equals(htmlJsonRe.getDataObj())) {
                    allMoney = new BigDecimal(htmlJsonRe.getDataObj().toString());
                }
        }
        // A transfer is booked only for a positive amount. Its header user is the order's
        // memberCode, while the single transfer line credits memberBcode with line type "01".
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
            // The transfer counts as done only when the code is SUCCESSCODE, the data is non-empty
            // and the data parses to an OcReorderDomain that reports no error.
            if (null == htmlJsonReBean || !HtmlJsonReBean.SUCCESSCODE.equals(htmlJsonReBean.getSysRecode())) {
                logger.error(CODE + ".htmlJsonReBean.saveTaTransfera.str", JsonUtil.buildNonNullBinder().toJson(htmlJsonReBean) + "taTransferaBean:" + JsonUtil.buildNonDefaultBinder().toJson(taTransferaBean));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "预付款退款错误");
            }
            Object data = htmlJsonReBean.getDataObj();
            if (EmptyUtil.isEmpty(data)) {
                logger.error(CODE + ".htmlJsonReBean.saveTaTransfera.data", JsonUtil.buildNonNullBinder().toJson(htmlJsonReBean) + "taTransferaBean:" + JsonUtil.buildNonDefaultBinder().toJson(taTransferaBean));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "预付款退款错误1");
            }
            OcReorderDomain ocReorderDomain = JsonUtil.buildNormalBinder().getJsonToObject(data.toString(), OcReorderDomain.class);
            if (null == ocReorderDomain || ocReorderDomain.isError()) {
                logger.error(CODE + ".htmlJsonReBean.saveTaTransfera.str", JsonUtil.buildNonNullBinder().toJson(htmlJsonReBean) + "taTransferaBean:" + JsonUtil.buildNonDefaultBinder().toJson(taTransferaBean));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "预付款退款错误2");
            }
        }
        return null;
    }

    /**
     * Returns "success" when a sales-contract goods row matches the buyer's channel and depart
     * code, the line's goodsAhnum as price, its ginfo code, its goodsContract and its SKU number.
     * A missing user or no match returns "error".
     */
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

    /**
     * Public helper with no request mapping that reads the whole request map. With exportFlag
     * "true" it starts a warehouse-inventory export and returns an empty result. Otherwise each
     * store-SKU row gets a platform attribute and a direct-store flag.
     */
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
            // The template defaults to "WarehouseInventory" when the client gives none.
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
                // The SKU lookup map is reused for every row; only skuNo changes, and tenant and
                // member come from the request.
                map.put("memberCode",this.getTeananMemberCode(request));
                for (WhStoreSkuReDomain whStoreSkuReDomain :whStoreSkuReDomainSupQueryResult.getList()){
                    map.put("skuNo",whStoreSkuReDomain.getSkuNo());
                    //查询sku属性
                    SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
                    if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())){
                        RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                        // Only SKUs whose first match has goodsType "00" get the "平台" attribute;
                        // others keep what the service returned.
                        if ("00".equals(rsSkuReDomain.getGoodsType())) {
                            whStoreSkuReDomain.setAttribute("平台");
                        }
                    }
                    //直营仓标识
                    UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(whStoreSkuReDomain.getMemberBcode(),whStoreSkuReDomain.getTenantCode());
                    if(null != umUserinfoReDomainBean){
                        // storeFlag is "0" when the owner's quality name contains 直营店 and "1"
                        // otherwise; rows with no owner found keep their value.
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








	
	/**
	 * 多订单合并发货验证版
	 */
	@RequestMapping(value = "sendManySgOccontractSendgoodsPlus.json", name = "多订单合并发货验证版")
	@ResponseBody
	public HtmlJsonReBean sendManySgOccontractSendgoodsPlus(HttpServletRequest request, String paramStr, String warehouseCode, String skuCode) {

		// Both warehouseCode and skuCode must be non-empty. The stock page is then queried with
		// the whole request map, so those parameters act as its filters, and the merge runs only
		// if the page's total is at least 1.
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
		// The service's data object must be a String holding another HtmlJsonReBean as JSON; that
		// inner bean is parsed and returned as the response.
		return JsonUtil.buildNormalBinder().getJsonToObject((String) htmlJsonReBean.getDataObj(), HtmlJsonReBean.class);
	}

	/**
	 * Key suffixes added to contract codes. The repeat key is set with setnx by the merge
	 * endpoints and deleted in their finally blocks. The processing key is only read here, and a
	 * non-blank value blocks the shipment.
	 */
	private String SG_REPEAT_CHECK = "sg_repeat_check";
	private String SG_PROCESS_CHECK = "sg_processing_check";

	@Autowired
	OrgCompanyService orgCompanyService;

	@RequestMapping(value = "sendManySgOccontractSendgoods.json", name = "多订单合并发货")
	@ResponseBody
	public HtmlJsonReBean sendManySgOccontractSendgoods(HttpServletRequest request,String paramStr){

		// Merges several orders of one request into one shipment. Steps: fix warehouse codes by
		// name, check the repayment lock, lock each contract, check stock per order, validate
		// every order with checkContractNum, then send the merged header.
		if(StringUtils.isEmpty(paramStr)){
			logger.error(CODE+".sendManySgOccontractSendgoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<SgOccontractReDomain> sgOccontractReDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr,SgOccontractReDomain.class);
		// Tenant and buyer for the lookups and the lock key come from the first order in the list.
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
		String vdKey = dealer_refund + "-" + sgOccontractReDomainList.get(0).getMemberBcode() + "-"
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
				// Keys this request already holds are released before returning. A key held by
				// another request is never added to keyList, so it is left alone.
				keyList.forEach(DisUtil::del);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "contractBillcode is null");
			}
			String key = contractBillcode+SG_REPEAT_CHECK;
			String value = DateUtil.getDateString(new Date(), "yyyyMMddHHmmss");

			if (!DisUtil.setnx(key, value, 600)) {
				logger.error(CODE+".sendManySgOccontractSendgoods", "订单发货处理中，请稍后重试1001！订单号："+contractBillcode);
				keyList.forEach(DisUtil::del);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单发货处理中，请稍后重试！订单号："+contractBillcode);
			}
			keyList.add(key);
		}
		// From here on the finally block deletes every key in keyList, whatever the outcome.
		try{
			for(SgOccontractReDomain sgOccontractReDomain:sgOccontractReDomainList){
				String billCodeKey = sgOccontractReDomain.getContractBillcode()+SG_PROCESS_CHECK;
				if(StringUtils.isNotBlank(DisUtil.getRemot(billCodeKey))){
					logger.error(CODE+".sendManySgOccontractSendgoods", "订单发货处理中，请稍后重试1002！订单号："+sgOccontractReDomain.getContractBillcode());
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单发货处理中，请稍后重试1002！订单号："+sgOccontractReDomain.getContractBillcode());
				}
				// Stock is checked per order. Lines are grouped by goodsNo + warehouseCode, for
				// example "G1" and "W01" give "G1W01", and each group's total must not exceed the
				// first store-SKU row's goodsSupplynum.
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
				// dMoney for checkContractNum is the dataBmoney total of all orders in the
				// request, so each order's refund ratio is its share of that total.
				BigDecimal sgContractComputeMoney = sgOccontractReDomainList.stream().map(SgOccontractDomain::getDataBmoney).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
				for(SgOccontractReDomain sgOccontractReDomain : sgOccontractReDomainList) {
					if(StringUtils.isBlank(sgOccontractReDomain.getContractBillcode()) || ListUtil.isEmpty(sgOccontractReDomain.getSgOccontractGoodsDomainList())) {
						logger.error(CODE+".sendManySgOccontractSendgoods.sgOccontractReDomain", JsonUtil.buildNonDefaultBinder().toJson(sgOccontractReDomain));
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
					}
			    	Map<String, Object> map = new HashMap<String, Object>();
		    		map.put("tenantCode", getTenantCode(request));
		    		map.put("contractBillcode", sgOccontractReDomain.getContractBillcode());
		    		// The stored occontract, not the request, gives the ordered, sent and refunded
		    		// quantities that checkContractNum checks against.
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

					Map<String, Object> skuMap = new HashMap<String, Object>();
					// Gift lines are left out of skuMap. makeWareHouse runs on each stored line
					// and fills in its company, factory and warehouse codes.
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
						skuMap.put(goodsDomain.getSkuCode(), goodsDomain);
					}
					if (null != sgOccontractReDomain1.getContractPaygmoney() && "".equals(sgOccontractReDomain1.getContractPaygmoney()) && sgOccontractReDomain1.getContractPaygmoney().compareTo(BigDecimal.ZERO) > 0) {
						skuMap.put("gPayMoney", sgOccontractReDomain1.getContractPaygmoney());
					}

					if(ListUtil.isNotEmpty(sgOccontractReDomain1.getSgOccontractSettlDomainList())) {
						for(SgOccontractSettlDomain settlDomain : sgOccontractReDomain1.getSgOccontractSettlDomainList()) {
							// Settlements share skuMap with the SKU lines, keyed by their balance
							// type; checkContractNum reads the "REB" entry.
							skuMap.put(settlDomain.getContractSettlBlance(), settlDomain);
						}
					}


					//单据编号以IS开头时更新订单商品价格
					if(StringUtils.isNotBlank(sgOccontractReDomain.getGoodsPbillno()) && sgOccontractReDomain.getGoodsPbillno().length() > 2) {
						String no = sgOccontractReDomain.getGoodsPbillno().substring(0, 2);
						if("IS".equals(no)) {
							HtmlJsonReBean error = sgOcContractBaseService.orderSalesGoodsPriceUpdate(sgOccontractReDomain);
							if(HtmlJsonReBean.ERRORCODE.equals(error.getSysRecode())) {
								return error;
							}
						}
					}

					// checkContractNum changes the request order in place: line money, sequence
					// numbers and header totals. That is why the totals below are read from the
					// request order and not from the stored one.
					HtmlJsonReBean htmlJson = checkContractNum(request, sgOccontractReDomain, skuMap, sgContractComputeMoney);
					if(HtmlJsonReBean.ERRORCODE.equals(htmlJson.getSysRecode())) {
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
				// The merged header copies the first order and then takes the summed totals, each
				// at 2 places HALF_UP.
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
				// A copy failure is only printed, and the method goes on with whatever fields were
				// set before the exception.
				e.printStackTrace();
			}
			sgOccontractRe.setSgOccontractGoodsDomainList(sgOccontractGoodsDomainList);
			// Remark, supplier name and package remark come from separate request parameters.
			sgOccontractRe.setContractRemark(request.getParameter("sendgoodsRemark"));
			sgOccontractRe.setGoodsSupplierName(request.getParameter("goodsSupplierName"));
			sgOccontractRe.setPackageRemark(request.getParameter("packageRemark"));
			// 业务处理
			return sgOcContractBaseService.sendSaveManyPoolSendgoods(sgOccontractRe);
		}finally {
			for(String key:keyList){
				DisUtil.del(key);
			}
		}

	}

	/**
	 * Returns 0 when some warehouse matches the line on both code and name, and -1 otherwise.
	 */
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



    /***
     * 新多订单合并
     *
     */
    @RequestMapping(name = "新多订单合并发货", value = "sendManySgOccontractSendgoodsToStr.json")
    @ResponseBody
    public HtmlJsonReBean sendManySgOccontractSendgoodsToStr(HttpServletRequest request, String paramStr) {
        // Merges orders, grouping request entries that share a contract code. Unlike
        // sendManySgOccontractSendgoods it takes one lock for the whole batch, requires a single
        // buyer, and checks stock across all orders together.
        if(StringUtils.isEmpty(paramStr)){
            logger.error(CODE+".sendManySgOccontractSendgoodsToStr","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        List<SgOccontractReDomain> sgOccontractReDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, SgOccontractReDomain.class);
        StringBuffer sb = new StringBuffer();
        for (SgOccontractReDomain sgOccontractReDomain:sgOccontractReDomainList) {
            // Codes are joined with no separator; for example, "A1" and "B2" give "A1B2". A null
            // code is appended as the text "null".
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
                    // Same name-based warehouse code fix as sendManySgOccontractSendgoods, with
                    // the loops nested in another order.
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
        // One lock key for the joined codes, held for 600 seconds and deleted in the finally
        // block. The same orders sent in another order produce another key.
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

            // An entry with a goodsPbillno longer than three characters that starts with "IS" is a
            // project order. A blank or short goodsPbillno marks an ordinary order. A long one
            // that does not start with "IS" sets neither flag.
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

                // Project orders may be merged only when they share a single goodsPbillno.
                if (MapUtil.isNotEmpty(isMap)&&isMap.size()>1){
                    logger.error(CODE+".sendManySgOccontractSendgoodsToStr.isMap", JsonUtil.buildNormalBinder().toJson(isMap));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"请提交同一项目订单");
                }
                isMap.clear();




                if(MapUtil.isEmpty(sgOcMap)){
                    logger.error(CODE+".sendManySgOccontractSendgoodsToStr.", JsonUtil.buildNormalBinder().toJson(sgOccontractReDomainList));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"数据错误");
                }

                // At most ten distinct contract codes may be merged.
                if(sgOcMap.size()>10){

                    logger.error(CODE+".sendManySgOccontractSendgoodsToStr.sgOccontractReDomains");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"合并不同订单不能超过十个");
                }


                // 将所有发货商品的按照基础物品编码和仓库分类求和
                List<SgOccontractGoodsDomain> sgOccontractGoodsList = new ArrayList<>();
                for (SgOccontractReDomain sgOccontractReDomain : sgOccontractReDomainList) {
                    sgOccontractGoodsList.addAll(sgOccontractReDomain.getSgOccontractGoodsDomainList());
                }
                // Stock is checked over the lines of all orders together, so two orders drawing on
                // the same goods and warehouse add up against one supply figure.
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
                            // Each merged contract takes the non-null fields of its first entry;
                            // its goods list is then rebuilt from the lines of every entry with
                            // that code.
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
                    // dMoney is the dataBmoney total of the merged contracts, each taken from its
                    // first entry.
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
                        Map<String, Object> skuMap = new HashMap<>();
                        for (SgOccontractGoodsDomain goodsDomain : sgOccontractReDomain1.getSgOccontractGoodsDomainList()) {
                            if ("1".equals(goodsDomain.getContractGoodsGtype())) {
                                continue;
                            }
                            String str = makeWareHouse(goodsDomain);
                            logger.debug("-------工厂,仓库====", goodsDomain.getGoodsProperty2() + "," + goodsDomain.getGoodsProperty3());
                            if(StringUtils.isNotBlank(str)){
                                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, str);
                            }
                            skuMap.put(goodsDomain.getSkuCode(), goodsDomain);
                        }
                        //合同的金额也校验一遍
                        if (null!= sgOccontractReDomain1.getContractPaygmoney() && "".equals(sgOccontractReDomain1.getContractPaygmoney())&& sgOccontractReDomain1.getContractPaygmoney().compareTo(BigDecimal.ZERO) > 0) {
                            skuMap.put("gPayMoney", sgOccontractReDomain1.getContractPaygmoney());
                        }
                        //校验
                        if (ListUtil.isNotEmpty(sgOccontractReDomain1.getSgOccontractSettlDomainList())) {
                            for (SgOccontractSettlDomain settlDomain : sgOccontractReDomain1.getSgOccontractSettlDomainList()) {
                                skuMap.put(settlDomain.getContractSettlBlance(), settlDomain);
                            }
                        }
                        HtmlJsonReBean htmlJson = checkContractNum(request, sgOccontractReDomain, skuMap,sgContractComputeMoney );
                        if (HtmlJsonReBean.ERRORCODE.equals(htmlJson.getSysRecode())) {
                            return htmlJson;
                        }

                        //金额叠加
                        sgOccontractGoodsDomainList.addAll(sgOccontractReDomain.getSgOccontractGoodsDomainList());
                        sgNum = sgNum.add(sgOccontractReDomain.getGoodsNum());
                        sgContractMoney = sgContractMoney.add(sgOccontractReDomain.getContractMoney());
                        sgContractInMoney = sgContractInMoney.add(sgOccontractReDomain.getContractInmoney());
                        sgDataBMoney = sgDataBMoney.add(sgOccontractReDomain.getDataBmoney());
                        // A comma follows each code and is trimmed below. sgOcMap is a HashMap, so
                        // the joined codes may not follow request order.
                        contractbilCodes=contractbilCodes.append(sgOccontractReDomain.getContractBillcode()+",");
                        // If any contract has contractProperty "8", that value is carried onto the
                        // merged header.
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
                    // The merged header's contractBillcode is the comma-joined list.
                    // coverSendOutGoodsOrder later checks for that comma when choosing which code
                    // to show.
                    sgOccontractRe.setContractBillcode(contractbilCodes.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                sgOccontractRe.setSgOccontractGoodsDomainList(sgOccontractGoodsDomainList);

                sgOccontractRe.setContractRemark(request.getParameter("sendgoodsRemark"));
                sgOccontractRe.setGoodsSupplierName(request.getParameter("goodsSupplierName"));
                sgOccontractRe.setPackageRemark(request.getParameter("packageRemark"));

                return sgOcContractBaseService.sendSaveManyPoolSendgoods(sgOccontractRe);
            }
            logger.error(CODE+".sendManySgOccontractSendgoodsToStr.", JsonUtil.buildNormalBinder().toJson(sgBmemberMap));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"请提交同一用户订单");
        } finally {
            DisUtil.del(key);
        }
    }




    /**
     * Returns an error message, or null on success. It stamps the company code on goodsProperty1
     * and splits an 8-character warehouse code: "ABCD1234" becomes factory "ABCD" in
     * goodsProperty2 and warehouse "1234" in goodsProperty3. Other lengths are left as they are.
     */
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
        // Imports logistics rows in two passes. The first pass validates each row and sorts it
        // into new or existing records. Nothing is written unless every row passes, and the second
        // pass then saves new records and updates existing ones.
        List<SgSendgoodsLogisticsDomain> list = JsonUtil.buildNormalBinder().getJsonToList(sendLogisticsDomainList, SgSendgoodsLogisticsDomain.class);
        List<SgSendgoodsLogisticsDomain> tempList=new ArrayList<>();
        List<SgSendgoodsLogisticsDomain> updateList=new ArrayList<>();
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
                // Error messages carry 1-based row numbers, such as "3:物流单号为空,".
                int x = i + 1;
                msg = x + ":" + msg;
                errorList.add(msg);
            }else{
                // The SAP number is left-padded with zeros to ten digits; "12345" becomes
                // "0000012345". Long.valueOf throws on a non-numeric value.
                String sapCode=String.format("%010d",Long.valueOf(sgSendgoodsLogisticsDomain.getSendgoodsLogisticsCode()));
                Map<String, Object> sgMap = new HashMap<>();
                sgMap.put("tenantCode",getTenantCode(request));
                sgMap.put("contractObillcode",sapCode);
                SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult = sgSendgoodsService.querySendgoodsPageLite(sgMap);
                if(sgSendgoodsReDomainSupQueryResult.getList().size()==0){
                    int x = i + 1;
                    // msg is empty at this point, so the message reads as row, code and "不存在。".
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
                            sgSendgoodsLogisticsDomain.setPackageType(sendgoodsStateName(100));
                        }else{
                            sgSendgoodsLogisticsDomain.setPackageType(sendgoodsStateName(sgSendgoodsReDomain.getDataState()));
                        }
                        /**数量**/
                        sgSendgoodsLogisticsDomain.setGoodsNum(sgSendgoodsReDomain.getGoodsNum());
                        /**如果状态是已发货**/
                        if (sgSendgoodsReDomain.getDataState()==9){

                        }

                        Map queryParam = new HashMap<>();
                        // "!fuzzy" is passed as a key; what it changes is up to the logistics
                        // query.
                        queryParam.put("!fuzzy",true);
                        queryParam.put("sendgoodsLogisticsCode",sgSendgoodsLogisticsDomain.getSendgoodsLogisticsCode());
                        SupQueryResult<SgSendgoodsLogisticsReDomain> supQueryResult = sgSendgoodsService.querysendgoodsLogisticsPage(queryParam);
                        // With no existing record a copy is queued for saving. With one, the
                        // import's non-null fields are copied onto it, but only while no row so
                        // far has failed.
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
                            updateList.add(updateSgSendgoodsLogisticsDomain);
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
            // Any error returns the full list and writes nothing.
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "检查数据存在错误", errorList);
        }

        logger.info(tempList.toString());

        for (int i = 0; i < tempList.size(); i++) {
            // Save and update results are ignored; the endpoint reports "success" once every call
            // has been made.
            sgSendgoodsService.savesendgoodsLogistics(tempList.get(i));

        }
        for (SgSendgoodsLogisticsDomain updateSgSendgoodsLogisticsDomain : updateList) {
            sgSendgoodsService.updateSgSendgoodsLogistics(updateSgSendgoodsLogisticsDomain);
        }

        return new HtmlJsonReBean("success");
    }

    /**
     * 发货单订单状态转换
     */
    private String sendgoodsStateName(Integer in) {
        // Maps a state to its label; a state not in the table gives null. The map is rebuilt on
        // each call.
        String inStr = String.valueOf(in);
        Map<String, String> stateNames = new HashMap<>(10);
        stateNames.put("-1", "已取消");
        stateNames.put("1", "处理中");
        stateNames.put("8", "待发货");
        stateNames.put("9", "已发货");
        stateNames.put("10", "待财务审核");
        stateNames.put("11", "待SAP处理");
        stateNames.put("100", "订单状态异常");

        return stateNames.get(inStr);
    }

    private String checkSgSendgoodsLogistics(SgSendgoodsLogisticsDomain sgSendgoodsLogisticsDomain) {
        // Returns "" for a valid row, otherwise one message per missing field, each ending with a
        // comma.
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
        // Each row is matched to a user through userOcode as the phone number, and the user's
        // apply record and user list are set to null before the row is returned.
        for(int i=0;i<supQueryResult.getList().size();i++){
            HashMap<String, Object> queryUserPage = new HashMap<>();
            String tenantCode = getTenantCode(request);
            queryUserPage.put("tenantCode",tenantCode);
            queryUserPage.put("userinfoPhone",supQueryResult.getList().get(i).getUserOcode());
            SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage = userService.queryUserinfoPage(queryUserPage);
            if (null == queryUserinfoPage || ListUtil.isEmpty(queryUserinfoPage.getList())) {
                continue;
            }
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
        // Resending needs a logged-in session and a document with this code in state "11";
        // otherwise it answers "无需要推送的订单".
        SupQueryResult<SgSendgoodsReDomain> supQueryResult = sgSendgoodsService.querySendgoodsPage(map);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".sendAgainSendgoods", "supQueryResult is null"+map);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无需要推送的订单");
        }
        return sgSendgoodsService.orderSendQuery(sendgoodsCode);
    }
    @RequestMapping(value = "sendSggoodsSend.json", name = "仓库锁定流水里发货")
    @ResponseBody
    public HtmlJsonReBean sendSggoodsSend(HttpServletRequest request, String sendgoodsCode) {
        if (StringUtils.isBlank(sendgoodsCode)) {
            logger.error(CODE + ".sendSggoodsSend.sendgoodsCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        SgSendgoodsReDomain sgSendgoodsReDomain = sgSendgoodsService.getSendgoodsByCode(getTenantCode(request),sendgoodsCode);
        // Release is allowed only for a document in state 1 or 8 that is not already marked with
        // RELEASE_FLAG.
        if (null == sgSendgoodsReDomain || !(sgSendgoodsReDomain.getDataState()==1 || sgSendgoodsReDomain.getDataState()==8) || RELEASE_FLAG.equals(sgSendgoodsReDomain.getMemberGname())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该发货单已手动释放过库存或状态不适用该操作！");
        }
        logger.error(CODE + ".sendSggoodsSend.sgSendgoodsReDomain", sendgoodsCode);
        // The release result is not checked; the document is then marked through memberGname so a
        // second release is refused.
        whStoreGoodsService.sendSaveSggoodsOlnyRelease(sgSendgoodsReDomain);
        sgSendgoodsReDomain.setMemberGname(RELEASE_FLAG);
        return    sgSendgoodsService.updateSendgoods(sgSendgoodsReDomain);
    }


}
