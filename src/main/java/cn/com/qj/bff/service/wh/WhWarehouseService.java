/*
 * Pages warehouses: the filter map goes as the JSON parameter map to
 * wh.warehouse.queryWarehousePage, and the reply is read into a SupQueryResult whose rows are
 * WhWarehouseReDomain.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class WhWarehouseService extends SupperFacade {

	public SupQueryResult<WhWarehouseReDomain> queryWarehousePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.queryWarehousePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, WhWarehouseReDomain.class);
	}
}
