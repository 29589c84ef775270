/*
 * Adds no members; all state and accessors come from SgSendgoodsDataDomain.
 */
package cn.com.qj.bff.domain.sg;

public class SgSendgoodsDataReDomain extends SgSendgoodsDataDomain {
}
