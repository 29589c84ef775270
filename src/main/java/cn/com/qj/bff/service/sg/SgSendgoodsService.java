/*
 * Spring-managed facade that turns each call into one request to a remote service code, sent
 * through the inherited htmlIBaseService. The calls cover send-goods records and their packages,
 * data, backup data, goods lines, logistics and process steps. Each method builds a fresh
 * PostParamMap, so calls share no state here. The htmlIBaseService method chosen fixes the result
 * shape. sendMesReBean gives the raw reply bean, sendMesReObject one record of the class passed,
 * sendMesReQuery a typed SupQueryResult page, and sendMesReString the reply as text. Scalar ids
 * and codes go through putParam; domain objects, lists and filter maps go through putParamToJson.
 */
package cn.com.qj.bff.service.sg;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sg.SgCflowPprocessReDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDataDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDataReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDatabakDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDatabakReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogisticsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogisticsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsPackageDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsPackageReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class SgSendgoodsService extends SupperFacade {

	/**
	 * Sends the whole domain under the key "sgSendgoodsDomain" to the sendSaveSendgoods code and
	 * returns the reply bean as is for the caller to inspect.
	 */
	public HtmlJsonReBean sendSaveSendgoods(SgSendgoodsDomain sgSendgoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.sendSaveSendgoods");
		pmap.putParamToJson("sgSendgoodsDomain", sgSendgoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Looks up by numeric id alone, with no tenant code, and returns one record typed as
	 * SgSendgoodsReDomain. Compare getSendgoodsByCode, which needs both tenant and send-goods
	 * codes.
	 */
	public SgSendgoodsReDomain getSendgoods(Integer sendgoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.getSendgoods");
		pmap.putParam("sendgoodsId", sendgoodsId);
		return htmlIBaseService.sendMesReObject(pmap, SgSendgoodsReDomain.class);
	}

	public HtmlJsonReBean updateSendgoods(SgSendgoodsDomain sgSendgoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSendgoods");
		pmap.putParamToJson("sgSendgoodsDomain", sgSendgoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Takes the same object and key as updateSendgoods; only the remote code differs, so passing
	 * the wrong method compiles and reaches a different action.
	 */
	public HtmlJsonReBean updateSendgoodsDate(SgSendgoodsDomain sgSendgoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSendgoodsDate");
		pmap.putParamToJson("sgSendgoodsDomain", sgSendgoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Removal is keyed by the Integer id alone, matching getSendgoods rather than the code-based
	 * lookups further down.
	 */
	public HtmlJsonReBean deleteSendgoods(Integer sendgoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.deleteSendgoods");
		pmap.putParam("sendgoodsId", sendgoodsId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Paged query over send-goods records. The map is the only argument, so every filter must
	 * already be in it.
	 */
	public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySendgoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgSendgoodsReDomain.class);
	}

	/**
	 * Returns goods lines rather than send-goods headers, typed as SgSendgoodsGoodsReDomain.
	 * querySgSendGoodsGoodsByWhareHouse yields the same row type from another code.
	 */
	public SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySendgoodsGoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgSendgoodsGoodsReDomain.class);
	}

	/**
	 * dataState and oldDataState are adjacent Integers, so a swapped call compiles but sends each
	 * value under the other's key. The map travels as one extra parameter beside them.
	 */
	public HtmlJsonReBean updateSendgoodsState(Integer sendgoodsId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSendgoodsState");
		pmap.putParam("sendgoodsId", sendgoodsId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<SgSendgoodsGoodsReDomain> querySgSendGoodsGoodsByWhareHouse(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySgSendGoodsGoodsByWhareHouse");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgSendgoodsGoodsReDomain.class);
	}

	/**
	 * Package calls send the domain under "sgSendgoodsPackageDomain". Packages are read back by
	 * tenant and package code only, because this class has no id-based package getter.
	 */
	public HtmlJsonReBean sendSaveSendgoodsPackage(SgSendgoodsPackageDomain sgSendgoodsPackageDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.sendSaveSendgoodsPackage");
		pmap.putParamToJson("sgSendgoodsPackageDomain", sgSendgoodsPackageDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateSendgoodsPackage(SgSendgoodsPackageDomain sgSendgoodsPackageDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSendgoodsPackage");
		pmap.putParamToJson("sgSendgoodsPackageDomain", sgSendgoodsPackageDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Both arguments are Strings with tenantCode first; swapping them compiles and sends each
	 * under the wrong key.
	 */
	public SgSendgoodsPackageReDomain getSendgoodsPackageByCode(String tenantCode, String sendgoodsPackageCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.getSendgoodsPackageByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("sendgoodsPackageCode", sendgoodsPackageCode);
		return htmlIBaseService.sendMesReObject(pmap, SgSendgoodsPackageReDomain.class);
	}

	/**
	 * Send-goods data calls follow the save, get, update, delete, page and state pattern, keyed by
	 * sendgoodsDataId or by the "sgSendgoodsDataDomain" key.
	 */
	public HtmlJsonReBean saveSendgoodsData(SgSendgoodsDataDomain sgSendgoodsDataDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.saveSendgoodsData");
		pmap.putParamToJson("sgSendgoodsDataDomain", sgSendgoodsDataDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SgSendgoodsDataReDomain getSendgoodsData(Integer sendgoodsDataId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.getSendgoodsData");
		pmap.putParam("sendgoodsDataId", sendgoodsDataId);
		return htmlIBaseService.sendMesReObject(pmap, SgSendgoodsDataReDomain.class);
	}

	public HtmlJsonReBean updateSendgoodsData(SgSendgoodsDataDomain sgSendgoodsDataDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSendgoodsData");
		pmap.putParamToJson("sgSendgoodsDataDomain", sgSendgoodsDataDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteSendgoodsData(Integer sendgoodsDataId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.deleteSendgoodsData");
		pmap.putParam("sendgoodsDataId", sendgoodsDataId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<SgSendgoodsDataReDomain> querySendgoodsDataPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySendgoodsDataPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgSendgoodsDataReDomain.class);
	}

	/**
	 * Same argument layout and swap risk as updateSendgoodsState, keyed by sendgoodsDataId.
	 */
	public HtmlJsonReBean updateSendgoodsDataState(Integer sendgoodsDataId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSendgoodsDataState");
		pmap.putParam("sendgoodsDataId", sendgoodsDataId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Backup-data calls repeat the same pattern with sendgoodsDatabakId, the
	 * "sgSendgoodsDatabakDomain" key and their own set of remote codes.
	 */
	public HtmlJsonReBean saveSendgoodsDatabak(SgSendgoodsDatabakDomain sgSendgoodsDatabakDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.saveSendgoodsDatabak");
		pmap.putParamToJson("sgSendgoodsDatabakDomain", sgSendgoodsDatabakDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SgSendgoodsDatabakReDomain getSendgoodsDatabak(Integer sendgoodsDatabakId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.getSendgoodsDatabak");
		pmap.putParam("sendgoodsDatabakId", sendgoodsDatabakId);
		return htmlIBaseService.sendMesReObject(pmap, SgSendgoodsDatabakReDomain.class);
	}

	public HtmlJsonReBean updateSendgoodsDatabak(SgSendgoodsDatabakDomain sgSendgoodsDatabakDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSendgoodsDatabak");
		pmap.putParamToJson("sgSendgoodsDatabakDomain", sgSendgoodsDatabakDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteSendgoodsDatabak(Integer sendgoodsDatabakId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.deleteSendgoodsDatabak");
		pmap.putParam("sendgoodsDatabakId", sendgoodsDatabakId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<SgSendgoodsDatabakReDomain> querySendgoodsDatabakPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySendgoodsDatabakPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgSendgoodsDatabakReDomain.class);
	}

	/**
	 * Same layout as the other state calls. Here the id is sendgoodsDatabakId, and dataState must
	 * still come before oldDataState.
	 */
	public HtmlJsonReBean updateSendgoodsDatabakState(Integer sendgoodsDatabakId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSendgoodsDatabakState");
		pmap.putParam("sendgoodsDatabakId", sendgoodsDatabakId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the whole list as one parameter in a single request, rather than one call per goods
	 * line. An empty list still produces a request, because nothing checks its size.
	 */
	public HtmlJsonReBean saveExSendgoodsGoods(List<SgSendgoodsGoodsDomain> sgSendgoodsGoodsDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.saveExSendgoodsGoods");
		pmap.putParamToJson("sgSendgoodsGoodsDomainList", sgSendgoodsGoodsDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Reuses the "sgSendgoodsDomain" key of the save and update calls, so the same domain shape
	 * feeds a separate contract-goods code.
	 */
	public HtmlJsonReBean updateContractgoodsInfo(SgSendgoodsDomain sgSendgoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateContractgoodsInfo");
		pmap.putParamToJson("sgSendgoodsDomain", sgSendgoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Everything this update needs must be in the map, because no other parameter is added.
	 */
	public HtmlJsonReBean updateSendgoodsPrintNumByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSendgoodsPrintNumByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * This and the three count queries that follow, plus querySendgoodsSum, return sendMesReString
	 * text rather than a number. A caller that needs arithmetic must parse the text itself.
	 */
	public String queryOcRefundCount(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.queryOcRefundCount");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReString(pmap);
	}

	public String querySgContractCount(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySgContractCount");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReString(pmap);
	}

	public String querySgSendgoodsCount(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySgSendgoodsCount");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReString(pmap);
	}

	public String queryDisContractCount(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.queryDisContractCount");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReString(pmap);
	}

	/**
	 * Sends the autoSend code with no parameters, so whatever it acts on is chosen by the remote
	 * side, not by this caller.
	 */
	public HtmlJsonReBean autoSend() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.autoSend");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Takes tenantCode then sendgoodsCode. sendSendgoodsNext below takes the same two Strings in
	 * the opposite order, and neither swap is caught at compile time.
	 */
	public SgSendgoodsReDomain getSendgoodsByCode(String tenantCode, String sendgoodsCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.getSendgoodsByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("sendgoodsCode", sendgoodsCode);
		return htmlIBaseService.sendMesReObject(pmap, SgSendgoodsReDomain.class);
	}

	/**
	 * sendgoodsCode comes first here, unlike getSendgoodsByCode. The map carries any further
	 * fields beside the two codes.
	 */
	public HtmlJsonReBean sendSendgoodsNext(String sendgoodsCode, String tenantCode, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.sendSendgoodsNext");
		pmap.putParam("sendgoodsCode", sendgoodsCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Process-step rows come back as SgCflowPprocessReDomain pages. Their state is changed by code
	 * through updateCflowPprocessStateByCode at the end of the class.
	 */
	public SupQueryResult<SgCflowPprocessReDomain> queryCflowPprocessPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.queryCflowPprocessPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgCflowPprocessReDomain.class);
	}

	/**
	 * Contract goods rows are typed as SgOccontractGoodsReDomain and use the same sg.sendgoods
	 * code prefix as most calls here.
	 */
	public SupQueryResult<SgOccontractGoodsReDomain> queryOccontractGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.queryOccontractGoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgOccontractGoodsReDomain.class);
	}

	public String querySendgoodsSum(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySendgoodsSum");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReString(pmap);
	}

	/**
	 * Same row type and argument as querySendgoodsPage, but sent to the querySendgoodsPageLite
	 * code; which fields get filled is decided remotely.
	 */
	public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPageLite(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySendgoodsPageLite");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgSendgoodsReDomain.class);
	}

	/**
	 * This is the only method here whose code uses the sg.sendgoodsLogistics prefix. The update
	 * and save logistics calls below use sg.sendgoods instead.
	 */
	public SupQueryResult<SgSendgoodsLogisticsReDomain> querysendgoodsLogisticsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoodsLogistics.querysendgoodsLogisticsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgSendgoodsLogisticsReDomain.class);
	}

	/**
	 * Returns void and drops the reply bean, as savesendgoodsLogistics also does, so neither call
	 * gives its caller a result to check.
	 */
	public void updateSgSendgoodsLogistics(SgSendgoodsLogisticsDomain sgSendgoodsLogisticsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateSgSendgoodsLogistics");
		pmap.putParamToJson("sgSendgoodsLogisticsDomain", sgSendgoodsLogisticsDomain);
		htmlIBaseService.sendMesReBean(pmap);
	}

	public void savesendgoodsLogistics(SgSendgoodsLogisticsDomain sgSendgoodsLogisticsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.savesendgoodsLogistics");
		pmap.putParamToJson("sgSendgoodsLogisticsDomain", sgSendgoodsLogisticsDomain);
		htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Report query that returns send-goods rows as a page, with the same shape as
	 * querySendgoodsPage under its own code.
	 */
	public SupQueryResult<SgSendgoodsReDomain> querySendgoodsReportFrom(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.querySendgoodsReportFrom");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgSendgoodsReDomain.class);
	}

	/**
	 * Keyed by sendgoodsCode alone, with no tenantCode, unlike every other code-based call in this
	 * class.
	 */
	public HtmlJsonReBean orderSendQuery(String sendgoodsCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.orderSendQuery");
		pmap.putParam("sendgoodsCode", sendgoodsCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Takes two Strings then two Integers: tenantCode before cflowPprocessCode, then dataState
	 * before oldDataState. Either adjacent pair can be swapped without a compile error.
	 */
	public HtmlJsonReBean updateCflowPprocessStateByCode(String tenantCode, String cflowPprocessCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoods.updateCflowPprocessStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("cflowPprocessCode", cflowPprocessCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
