/*
 * Exposes contract-engine operations as remote calls. Each method builds a PostParamMap named by a
 * route string and adds its arguments, either as plain params or serialized with putParamToJson.
 * It then passes the map to sendMesReBean on the inherited htmlIBaseService and returns the
 * resulting HtmlJsonReBean as is. No state is kept between calls, and no call order is enforced
 * here.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcCflowPprocessDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcContractEngineService extends SupperFacade {

	/**
	 * The contract code and tenant go as plain params, while the whole map is serialized into a
	 * single JSON param named "map" rather than spread into separate entries.
	 */
	public HtmlJsonReBean sendContractNext(String contractBillcode,String tenantCode,Map<String, Object> map){
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("oc.contractEngine.sendContractNext");
		pmap.putParam("contractBillcode",contractBillcode);
		pmap.putParam("tenantCode",tenantCode);
		pmap.putParamToJson("map",map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The contract is sent as JSON, and nextflag travels beside it as a plain boolean param.
	 */
	public HtmlJsonReBean sendUpdateContract(OcContractDomain ocContractDomain,boolean nextflag){
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("oc.contractEngine.sendUpdateContract");
		pmap.putParamToJson("ocContractDomain",ocContractDomain);
		pmap.putParam("nextflag",nextflag);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	


	public HtmlJsonReBean sendSaveOffPayOk(OcContractSettlDomain ocContractSettlDomain) {
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("oc.contractEngine.sendSaveOffPayOk");
		pmap.putParamToJson("ocContractSettlDomain",ocContractSettlDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean sendCflowPprocess(OcCflowPprocessDomain ocCflowPprocessDomain) {
		// The route is sendFlowNode, not sendCflowPprocess, so the method name does not match the
		// remote call it makes.
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("oc.contractEngine.sendFlowNode");
		pmap.putParamToJson("ocCflowPprocessDomain",ocCflowPprocessDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendSaveOffPayOkBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("oc.contractEngine.sendSaveOffPayOkBatch");
		pmap.putParamToJson("ocContractSettlDomainList",ocContractSettlDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * Unlike the other methods, dataState is stored with the map's own put instead of putParam or
	 * putParamToJson.
	 */
	public HtmlJsonReBean sendSavePayBack(Object dataState) {
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("oc.contractEngine.sendSavePayBack");
		pmap.put("dataState",dataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Only the route is sent; the map carries no arguments.
	 */
	public HtmlJsonReBean queryPprocessLoadDb() {
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("oc.contractEngine.queryPprocessLoadDb");
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean sendsaveContractRe(OcContractDomain ocContractDomain) {
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("oc.contractEngine.sendsaveContractRe");
		pmap.putParamToJson("ocContractDomain",ocContractDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean orderSalesQuery(String contractBillcode) {
		// The route is outside the oc.contractEngine namespace that every other method here uses.
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("yankon.sap.orderSalesQuery");
		pmap.putParam("contractBillcode",contractBillcode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean preContractMoneyCheck(String contractBillcode,String tenantCode) {
		PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("oc.contractEngine.preContractMoneyCheck");
		pmap.putParam("contractBillcode",contractBillcode);
		pmap.putParam("tenantCode",tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

 
	
}
