/*
 * Reads SKU records over three rs.sku routes: a paged query, a lookup by criteria held in a map,
 * and a lookup by numeric id.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsSkuService extends SupperFacade {

	public SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.querySkuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, RsSkuReDomain.class);
	}

	/**
	 * Unlike getSku, the criteria travel inside the "map" parameter; the reply is mapped onto one
	 * RsSkuReDomain.
	 */
	public RsSkuReDomain getSkuByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.getSkuByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReObject(pmap, RsSkuReDomain.class);
	}

	/**
	 * Sends only the Integer id as "skuId", even when it is null, and returns the single mapped
	 * record.
	 */
	public RsSkuReDomain getSku(Integer skuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.getSku");
		pmap.putParam("skuId", skuId);
		return htmlIBaseService.sendMesReObject(pmap, RsSkuReDomain.class);
	}
}
