/*
 * Spring-managed facade for one paged query. The filter map goes under "map" to
 * pm.userCoupon.queryUserCouponPage, and the inherited htmlIBaseService returns the page typed as
 * PmUserCouponReDomain rows.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PmUserCouponService extends SupperFacade {

	public SupQueryResult<PmUserCouponReDomain> queryUserCouponPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.userCoupon.queryUserCouponPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, PmUserCouponReDomain.class);
	}
}
