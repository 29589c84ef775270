/*
 * Wraps eight routes under the oc.contract prefix. Each method builds a PostParamMap naming its
 * route, adds parameters and sends it through the inherited htmlIBaseService. The query methods
 * return SupQueryResult pages typed to the matching domain class, the single lookup returns one
 * OcContractReDomain, and the two update methods send their request and discard the reply.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcContractGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcPackageReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcContractService extends SupperFacade {

	/**
	 * The lookup criteria go inside the map, and the reply is mapped onto a single
	 * OcContractReDomain.
	 */
	public OcContractReDomain getContractByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.getContractByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReObject(pmap, OcContractReDomain.class);
	}

	/**
	 * Returns the same element type as queryContractPage but calls a different route, so the two
	 * are not interchangeable just because their signatures match.
	 */
	public SupQueryResult<OcContractReDomain> queryContractPageReDomain(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractPageReDomain");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, OcContractReDomain.class);
	}

	public SupQueryResult<OcContractSettlDomain> queryContractSettlPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractSettlPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, OcContractSettlDomain.class);
	}

	public SupQueryResult<OcContractReDomain> queryContractPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, OcContractReDomain.class);
	}

	public SupQueryResult<OcPackageReDomain> queryPackagePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryPackagePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, OcPackageReDomain.class);
	}


	/**
	 * The whole list of maps is sent as one "list" parameter in a single request, and the reply is
	 * dropped, so the caller gets no result back.
	 */
	public void updateContractBatch(List<Map<String, Object>> list) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractBatch");
		pmap.putParamToJson("list", list);
		htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<OcContractGoodsReDomain> queryContractGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractGoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, OcContractGoodsReDomain.class);
	}

	/**
	 * Sends contractId, the new dataState and oldDataState as three separate parameters; the reply
	 * is ignored, so nothing the route reports reaches the caller.
	 */
	public void updateContractStateExtend(Integer contractId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractStateExtend");
		pmap.putParam("contractId", contractId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		htmlIBaseService.sendMesReBean(pmap);
	}
}
