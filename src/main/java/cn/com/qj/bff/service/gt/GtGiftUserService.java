/*
 * Fetches pages of GtGiftUserReDomain records through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class GtGiftUserService extends SupperFacade {

	/**
	 * Paging and filter keys ride inside the one "map" parameter, and the reply is wrapped as a
	 * SupQueryResult.
	 */
	public SupQueryResult<GtGiftUserReDomain> queryGiftUserPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("gt.giftUser.queryGiftUserPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, GtGiftUserReDomain.class);
	}
}
