/*
 * Adds nothing to SpScontractDomain; SpScontractService returns single and paged contract reads as
 * this type.
 */
package cn.com.qj.bff.domain.sp;

public class SpScontractReDomain extends SpScontractDomain {
}
