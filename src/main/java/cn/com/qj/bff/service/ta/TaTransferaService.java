/*
 * Sends a TaTransferaBean to the back end under api code ta.transfera.saveTransferaBeanOne, passed
 * with putParamToJson under the key taTransferaBean, and returns the HtmlJsonReBean reply from the
 * inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.ta;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sh.TaTransferaBean;

import org.springframework.stereotype.Repository;

@Repository
public class TaTransferaService extends SupperFacade {

	public HtmlJsonReBean saveTransferaBeanOne(TaTransferaBean taTransferaBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ta.transfera.saveTransferaBeanOne");
		pmap.putParamToJson("taTransferaBean", taTransferaBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
