/*
 * Adds no members; all state and accessors come from SgSendgoodsPackageDomain.
 */
package cn.com.qj.bff.domain.sg;

public class SgSendgoodsPackageReDomain extends SgSendgoodsPackageDomain {
}
