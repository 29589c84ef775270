/*
 * Pages member accounts: the caller's filter map is sent as one JSON parameter named map to
 * vd.memberAccount.queryMemberAccountPage, and the reply comes back as a SupQueryResult of
 * VdMemberAccountReDomain rows.
 */
package cn.com.qj.bff.service.vd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.vd.VdMemberAccountReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class VdMemberAccountService extends SupperFacade {

	public SupQueryResult<VdMemberAccountReDomain> queryMemberAccountPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("vd.memberAccount.queryMemberAccountPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, VdMemberAccountReDomain.class);
	}
}
