/*
 * Spring-managed facade for one paged query. The filter map goes under "map" to
 * sg.occontract.queryOccontractReDomainPage, and the inherited htmlIBaseService returns the page
 * typed as SgOccontractReDomain rows.
 */
package cn.com.qj.bff.service.sg;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.sg.SgOccontractReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class SgOccontractService extends SupperFacade {

	public SupQueryResult<SgOccontractReDomain> queryOccontractReDomainPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.occontract.queryOccontractReDomainPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgOccontractReDomain.class);
	}
}
