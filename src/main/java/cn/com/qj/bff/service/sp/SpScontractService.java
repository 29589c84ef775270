/*
 * Spring-managed facade for scontract records and their file and goods records. Each method turns
 * one call into a request to an sp.scontract remote code sent through the inherited
 * htmlIBaseService. Each of the three record kinds gets the same set of calls: save and update
 * send a Domain object, get and delete send an Integer id, a page query sends a filter map, and a
 * state call sends the id, new and old dataState, and a map. SpScontractReDomain and
 * SpScontractFileReDomain extend their Domain types, so a record read by get can be edited and
 * passed straight back to update.
 */
package cn.com.qj.bff.service.sp;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sp.SpScontractDomain;
import cn.com.qj.bff.domain.sp.SpScontractFileDomain;
import cn.com.qj.bff.domain.sp.SpScontractFileReDomain;
import cn.com.qj.bff.domain.sp.SpScontractGoodsDomain;
import cn.com.qj.bff.domain.sp.SpScontractGoodsReDomain;
import cn.com.qj.bff.domain.sp.SpScontractReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class SpScontractService extends SupperFacade {

	/**
	 * The goods page query sits first but belongs with the goods calls at the end; its rows are
	 * typed as SpScontractGoodsReDomain.
	 */
	public SupQueryResult<SpScontractGoodsReDomain> queryScontractGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.queryScontractGoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SpScontractGoodsReDomain.class);
	}

	/**
	 * The contract travels under "spScontractDomain". updateScontract sends the same key to a
	 * different code, so only the code string separates save from update.
	 */
	public HtmlJsonReBean saveScontract(SpScontractDomain spScontractDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.saveScontract");
		pmap.putParamToJson("spScontractDomain", spScontractDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Returns one SpScontractReDomain. Because that type is also a SpScontractDomain, it can go to
	 * updateScontract after edits without conversion.
	 */
	public SpScontractReDomain getScontract(Integer scontractId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.getScontract");
		pmap.putParam("scontractId", scontractId);
		return htmlIBaseService.sendMesReObject(pmap, SpScontractReDomain.class);
	}

	public HtmlJsonReBean updateScontract(SpScontractDomain spScontractDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.updateScontract");
		pmap.putParamToJson("spScontractDomain", spScontractDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Delete calls send only the Integer id and return the reply bean for the caller to check; the
	 * file and goods deletes work the same way.
	 */
	public HtmlJsonReBean deleteScontract(Integer scontractId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.deleteScontract");
		pmap.putParam("scontractId", scontractId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<SpScontractReDomain> queryScontractPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.queryScontractPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SpScontractReDomain.class);
	}

	/**
	 * dataState comes before oldDataState, and both are Integers, so a swapped call compiles and
	 * sends each under the other's key. The file and goods state calls share this layout.
	 */
	public HtmlJsonReBean updateScontractState(Integer scontractId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.updateScontractState");
		pmap.putParam("scontractId", scontractId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveScontractFile(SpScontractFileDomain spScontractFileDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.saveScontractFile");
		pmap.putParamToJson("spScontractFileDomain", spScontractFileDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Reads one file record by id. The result extends SpScontractFileDomain, so it fits
	 * updateScontractFile directly.
	 */
	public SpScontractFileReDomain getScontractFile(Integer scontractFileId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.getScontractFile");
		pmap.putParam("scontractFileId", scontractFileId);
		return htmlIBaseService.sendMesReObject(pmap, SpScontractFileReDomain.class);
	}

	public HtmlJsonReBean updateScontractFile(SpScontractFileDomain spScontractFileDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.updateScontractFile");
		pmap.putParamToJson("spScontractFileDomain", spScontractFileDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteScontractFile(Integer scontractFileId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.deleteScontractFile");
		pmap.putParam("scontractFileId", scontractFileId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * File rows come back as a page of SpScontractFileReDomain, and every filter must already be
	 * in the map.
	 */
	public SupQueryResult<SpScontractFileReDomain> queryScontractFilePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.queryScontractFilePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReQuery(pmap, SpScontractFileReDomain.class);
	}

	public HtmlJsonReBean updateScontractFileState(Integer scontractFileId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.updateScontractFileState");
		pmap.putParam("scontractFileId", scontractFileId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Goods records travel under "spScontractGoodsDomain" for both save and update; only the code
	 * string tells the two calls apart.
	 */
	public HtmlJsonReBean saveScontractGoods(SpScontractGoodsDomain spScontractGoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.saveScontractGoods");
		pmap.putParamToJson("spScontractGoodsDomain", spScontractGoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Returns one goods record by id, typed as SpScontractGoodsReDomain.
	 */
	public SpScontractGoodsReDomain getScontractGoods(Integer scontractGoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.getScontractGoods");
		pmap.putParam("scontractGoodsId", scontractGoodsId);
		return htmlIBaseService.sendMesReObject(pmap, SpScontractGoodsReDomain.class);
	}

	public HtmlJsonReBean updateScontractGoods(SpScontractGoodsDomain spScontractGoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.updateScontractGoods");
		pmap.putParamToJson("spScontractGoodsDomain", spScontractGoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteScontractGoods(Integer scontractGoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.deleteScontractGoods");
		pmap.putParam("scontractGoodsId", scontractGoodsId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateScontractGoodsState(Integer scontractGoodsId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sp.scontract.updateScontractGoodsState");
		pmap.putParam("scontractGoodsId", scontractGoodsId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
