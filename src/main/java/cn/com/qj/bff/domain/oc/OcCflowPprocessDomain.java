/*
 * Declares no fields or methods, so an instance carries no state at all.
 */
package cn.com.qj.bff.domain.oc;

public class OcCflowPprocessDomain {
}
