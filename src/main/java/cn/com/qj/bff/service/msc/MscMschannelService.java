/*
 * Spring-managed facade for one paged query. The filter map goes under "map" to
 * msc.mschannel.queryMschannelPage, and the inherited htmlIBaseService returns the page typed as
 * MscMschannelReDomain rows.
 */
package cn.com.qj.bff.service.msc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.msc.MscMschannelReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class MscMschannelService extends SupperFacade {

	public SupQueryResult<MscMschannelReDomain> queryMschannelPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("msc.mschannel.queryMschannelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, MscMschannelReDomain.class);
	}
}
