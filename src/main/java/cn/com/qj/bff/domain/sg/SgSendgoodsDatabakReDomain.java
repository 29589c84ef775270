/*
 * Adds no members; everything it has comes from SgSendgoodsDatabakDomain.
 */
package cn.com.qj.bff.domain.sg;

public class SgSendgoodsDatabakReDomain extends SgSendgoodsDatabakDomain {
}
