/*
 * Single-constant enum: CON is built with the string "CON", which getCode returns unchanged.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 合同类型
 */
public enum ContractType {
    CON("CON");

    private final String code;

    ContractType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
