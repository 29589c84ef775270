/*
 * Adds no members; every field and accessor comes from SgSendgoodsLogDomain.
 */
package cn.com.qj.bff.domain.sg;

public class SgSendgoodsLogReDomain extends SgSendgoodsLogDomain {
}
