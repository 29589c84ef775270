/*
 * Fetches pages of RebUpointsReDomain records from the route reb.upoints.queryUpointsPage via the
 * inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.reb;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.reb.RebUpointsReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RebUpointsService extends SupperFacade {

	/**
	 * The caller's map, paging keys included, is sent whole as the one "map" parameter.
	 */
	public SupQueryResult<RebUpointsReDomain> queryUpointsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("reb.upoints.queryUpointsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, RebUpointsReDomain.class);
	}
}
