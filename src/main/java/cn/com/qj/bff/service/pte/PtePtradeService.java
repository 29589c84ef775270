/*
 * Fetches pages of PtePtradeReDomain records from the route pte.ptrade.queryPtradePage.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PtePtradeService extends SupperFacade {

	/**
	 * Paging and filter keys travel inside the single "map" parameter, and the result comes back
	 * as a SupQueryResult.
	 */
	public SupQueryResult<PtePtradeReDomain> queryPtradePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pte.ptrade.queryPtradePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, PtePtradeReDomain.class);
	}
}
