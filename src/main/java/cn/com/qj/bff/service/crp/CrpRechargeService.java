/*
 * Each method sends one request to a remote route through the htmlIBaseService inherited from
 * SupperFacade.
 */
package cn.com.qj.bff.service.crp;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crp.CrpRechargeReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CrpRechargeService extends SupperFacade {

	/**
	 * The whole map travels as the single parameter "map", and the reply is returned as an
	 * HtmlJsonReBean rather than as a domain object.
	 */
	public HtmlJsonReBean updateBmoneyCrpTobeReturn(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("crp.recharge.updateBmoneyCrpTobeReturn");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the id as the plain parameter "rechargeId" and maps the reply onto a
	 * CrpRechargeReDomain.
	 */
	public CrpRechargeReDomain getCrpRecharge(Integer rechargeId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("crp.recharge.getCrpRecharge");
		pmap.putParam("rechargeId", rechargeId);
		return htmlIBaseService.sendMesReObject(pmap, CrpRechargeReDomain.class);
	}
}
