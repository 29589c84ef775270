/*
 * Spring-managed facade for one paged query. The filter map rides under "map" to
 * ct.custrel.queryCustrelPage, and the inherited htmlIBaseService hands back the page typed as
 * CtCustrelReDomain rows.
 */
package cn.com.qj.bff.service.ct;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CtCustrelService extends SupperFacade {

	public SupQueryResult<CtCustrelReDomain> queryCustrelPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ct.custrel.queryCustrelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, CtCustrelReDomain.class);
	}
}
