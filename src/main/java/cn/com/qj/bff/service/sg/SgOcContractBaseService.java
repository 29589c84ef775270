/*
 * Spring-managed facade that forwards send-goods and contract actions to sg.ocContractBase remote
 * codes. Each method wraps one domain object in a PostParamMap under a parameter name matching its
 * type. It sends the map through the inherited htmlIBaseService and returns the reply
 * HtmlJsonReBean unchanged. The class declares no fields of its own, so nothing carries over
 * between calls.
 */
package cn.com.qj.bff.service.sg;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.sg.SgOccontractReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogDomain;

import org.springframework.stereotype.Repository;

@Repository
public class SgOcContractBaseService extends SupperFacade {

	public HtmlJsonReBean sendSaveSplitSendgoods(SgSendgoodsDomain sgSendgoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.ocContractBase.sendSaveSplitSendgoods");
		pmap.putParamToJson("sgSendgoodsDomain", sgSendgoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendSendgoodsGoods(SgSendgoodsLogDomain sgSendgoodsLogDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.ocContractBase.sendSendgoodsGoods");
		pmap.putParamToJson("sgSendgoodsLogDomain", sgSendgoodsLogDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The key "ocContractReDomain" and the code string are what the remote side receives; renaming
	 * either changes what is sent.
	 */
	public HtmlJsonReBean sendSgOccontractPoolSendgoods(OcContractReDomain ocContractReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.ocContractBase.sendSgOccontractPoolSendgoods");
		pmap.putParamToJson("ocContractReDomain", ocContractReDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * This method and sendSaveManyPoolSendgoods take the same SgOccontractReDomain under the same
	 * key. Only the code string decides which remote action runs, so calling the wrong one still
	 * compiles.
	 */
	public HtmlJsonReBean orderSalesGoodsPriceUpdate(SgOccontractReDomain sgOccontractReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.ocContractBase.orderSalesGoodsPriceUpdate");
		pmap.putParamToJson("sgOccontractReDomain", sgOccontractReDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendSaveManyPoolSendgoods(SgOccontractReDomain sgOccontractReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.ocContractBase.sendSaveManyPoolSendgoods");
		pmap.putParamToJson("sgOccontractReDomain", sgOccontractReDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
