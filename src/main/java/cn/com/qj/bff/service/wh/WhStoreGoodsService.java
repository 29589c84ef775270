/*
 * Calls three store-goods routes: a paged SKU query, a check that returns its raw reply, and a
 * send that ignores its reply.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.domain.wh.WhStoreSkuReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class WhStoreGoodsService extends SupperFacade {

	public SupQueryResult<WhStoreSkuReDomain> queryStoreSkuPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.whStoreGoods.queryStoreSkuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, WhStoreSkuReDomain.class);
	}

	/**
	 * paramStr is passed as one string parameter without being parsed here, and the HtmlJsonReBean
	 * reply goes straight back to the caller.
	 */
	public HtmlJsonReBean checkStoreGoodsBySap(String paramStr) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.storeGoods.checkStoreGoodsBySap");
		pmap.putParam("paramStr", paramStr);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The whole domain object is sent as one "sgSendgoodsReDomain" parameter and the reply is
	 * discarded, so the caller learns nothing of the outcome from this method.
	 */
	public void sendSaveSggoodsOlnyRelease(SgSendgoodsReDomain sgSendgoodsReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.storeGoods.sendSaveSggoodsOlnyRelease");
		pmap.putParamToJson("sgSendgoodsReDomain", sgSendgoodsReDomain);
		htmlIBaseService.sendMesReBean(pmap);
	}
}
