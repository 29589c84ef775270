/*
 * Adds no members; every field and accessor comes from OcContractGoodsDomain.
 */
package cn.com.qj.bff.domain.oc;

public class OcContractGoodsReDomain extends OcContractGoodsDomain {
}
