/*
 * Reads user info through the htmlIBaseService inherited from SupperFacade. Each method names an
 * api code in a PostParamMap, adds its arguments, and lets the service map the reply onto
 * UmUserinfoReDomainBean, either as a page or as a single object.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserService extends SupperFacade {

	public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.queryUserinfoPage");
		// The filter map goes in as one JSON parameter named map, not as separate parameters, so
		// its keys reach um.user.queryUserinfoPage unchanged.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, UmUserinfoReDomainBean.class);
	}

	public UmUserinfoReDomainBean getUserInfoByUserinfoCode(String userinfoCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.getUserInfoByUserinfoCode");
		pmap.putParam("userinfoCode", userinfoCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReObject(pmap, UmUserinfoReDomainBean.class);
	}

	public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
		// Sends the same request and gets the same result as getUserInfoByUserinfoCode; both
		// arguments are passed through untouched.
		return getUserInfoByUserinfoCode(userinfoCode, tenantCode);
	}
}
