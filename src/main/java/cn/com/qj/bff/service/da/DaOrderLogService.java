/*
 * Spring-managed facade over two remote calls on order logs. One is a paged query whose filters
 * travel in one map; the other is a state change addressed by tenant code plus log code. Both go
 * through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.da;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.da.DaOrderLogReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DaOrderLogService extends SupperFacade {

	public SupQueryResult<DaOrderLogReDomain> queryOrderLogPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.orderLog.queryOrderLogPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, DaOrderLogReDomain.class);
	}

	/**
	 * Both state values are Integers in adjacent positions, so swapping them compiles but sends
	 * each under the wrong key. The reply bean is dropped, so this method gives its caller nothing
	 * to check.
	 */
	public void updateOrderLogStateByCode(String tenantCode, String logCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.orderLog.updateOrderLogStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("logCode", logCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		htmlIBaseService.sendMesReBean(pmap);
	}
}
