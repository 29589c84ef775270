/*
 * Spring-managed facade for a single lookup. sendMesReObject returns one RsResourceGoodsReDomain
 * rather than a page. Every lookup value must be placed in the caller's map, because no other
 * argument is sent.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsResourceGoodsService extends SupperFacade {

	public RsResourceGoodsReDomain getResourceGoodsByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resourceGoods.getResourceGoodsByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReObject(pmap, RsResourceGoodsReDomain.class);
	}
}
