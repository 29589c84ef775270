/*
 * Spring-managed facade for one paged query. The filter map is attached under "map" to a
 * PostParamMap for crp.urechargelist.queryCrpUrechargelistPage, and the inherited htmlIBaseService
 * sends it and returns a SupQueryResult of CrpUrechargelistReDomain rows.
 */
package cn.com.qj.bff.service.crp;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.crp.CrpUrechargelistReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CrpUrechargelistService extends SupperFacade {

	public SupQueryResult<CrpUrechargelistReDomain> queryCrpUrechargelistPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("crp.urechargelist.queryCrpUrechargelistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, CrpUrechargelistReDomain.class);
	}
}
