/*
 * Adds no members; all state and accessors come from SgOccontractGoodsDomain.
 */
package cn.com.qj.bff.domain.sg;

public class SgOccontractGoodsReDomain extends SgOccontractGoodsDomain {
}
