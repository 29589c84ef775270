/*
 * Spring-managed facade for one paged query. The filter map goes under "map" to
 * sg.sendgoodsLog.querySendgoodsLogPage, and the inherited htmlIBaseService returns the page typed
 * as SgSendgoodsLogReDomain rows.
 */
package cn.com.qj.bff.service.sg;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.sg.SgSendgoodsLogReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class SgSendgoodsLogService extends SupperFacade {

	public SupQueryResult<SgSendgoodsLogReDomain> querySendgoodsLogPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sg.sendgoodsLog.querySendgoodsLogPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SgSendgoodsLogReDomain.class);
	}
}
