/*
 * Lists the outer fund accounts of one merchant. merchantCode, faccountType and tenantCode go as
 * separate plain parameters to vd.faccountOuter.queryOuterFaccount, and the reply is read as a
 * plain list of VdFaccountInfo, not a page.
 */
package cn.com.qj.bff.service.vd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class VdFaccountService extends SupperFacade {

	public List<VdFaccountInfo> queryOuterFaccount(String merchantCode, String faccountType, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("vd.faccountOuter.queryOuterFaccount");
		pmap.putParam("merchantCode", merchantCode);
		pmap.putParam("faccountType", faccountType);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReList(pmap, VdFaccountInfo.class);
	}
}
