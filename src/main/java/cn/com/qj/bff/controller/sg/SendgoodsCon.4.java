package cn.com.qj.bff.controller.sg;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDataDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDataReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDatabakDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDatabakReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsPackageDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsPackageReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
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
    private SgSendgoodsService sgSendgoodsService;

    @Autowired
    private OcContractService ocContractService;

    @Autowired
    private UserService userService;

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
            sgSendgoodsPackageDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, SgSendgoodsPackageDomain.class);
            if (ListUtil.isEmpty(sgSendgoodsPackageDomainList)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "sgSendgoodsPackageDomainList转换异常");
            }
        } catch (Exception e) {
            this.logger.error(CODE + ".sgSendgoodsPackageDomainList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "sgSendgoodsPackageDomainList转换异常");
        }
        for (SgSendgoodsPackageDomain sgSendgoodsPackageDomain : sgSendgoodsPackageDomainList) {
            sgSendgoodsPackageDomain.setTenantCode(getTenantCode(request));
            htmlJsonReBean = sgSendgoodsService.sendSaveSendgoodsPackage(sgSendgoodsPackageDomain);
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
        SgSendgoodsPackageDomain sgSendgoodsPackageDomain = (SgSendgoodsPackageDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsPackageDomain.class);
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

        if (StringUtils.isEmpty(paramStr) || StringUtils.isEmpty(userinfoCode)) {
            this.logger.error(CODE + ".pushSubordinateSendgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 1、修改原发送商品服务
        SgSendgoodsDomain sgSendgoodsDomain = (SgSendgoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsDomain.class);
        sgSendgoodsDomain.setTenantCode(getTenantCode(request));
        sgSendgoodsDomain.setSendgoodsCode(null);
        sgSendgoodsService.updateSendgoods(sgSendgoodsDomain);
        // 更新状态
        sgSendgoodsService.updateSendgoodsState(sgSendgoodsDomain.getSendgoodsId(), 8, 0, null);

        // 2、为下级用户保存发送商品服务
        SgSendgoodsDomain sgSendgoodsDomain1 = (SgSendgoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, SgSendgoodsDomain.class);
        sgSendgoodsDomain1.setMemberCode(userinfoCode);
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
        return sgSendgoodsService.updateSendgoodsState(Integer.valueOf(sendgoodsId), 2, 1, null);
    }
}
