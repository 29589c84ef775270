/*
 * Looks up an organisation user and a company code over two org.company routes, using the
 * inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.org.OrgUserBean;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OrgCompanyService extends SupperFacade {

	/**
	 * All three codes go as separate plain parameters, and the reply is mapped onto an
	 * OrgUserBean.
	 */
	public OrgUserBean getEmpByUserCode(String userCode, String companyCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("org.company.getEmpByUserCode");
		pmap.putParam("userCode", userCode);
		pmap.putParam("companyCode", companyCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReObject(pmap, OrgUserBean.class);
	}

	public String getCompanyCode(String userinfoCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("org.company.getCompanyByUserinfoCode");
		pmap.putParam("userinfoCode", userinfoCode);
		pmap.putParam("tenantCode", tenantCode);
		Map<?, ?> company = htmlIBaseService.sendMesReObject(pmap, Map.class);
		// A null reply yields null. Otherwise the value under "companyCode" is cast to String, so
		// a reply without that key also yields null.
		return null == company ? null : (String) company.get("companyCode");
	}
}
