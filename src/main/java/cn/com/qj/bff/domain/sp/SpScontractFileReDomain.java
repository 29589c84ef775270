/*
 * Adds nothing to SpScontractFileDomain; SpScontractService returns contract-file reads as this
 * type.
 */
package cn.com.qj.bff.domain.sp;

public class SpScontractFileReDomain extends SpScontractFileDomain {
}
