/*
 * Describes a warehouse by name, code, area name and phone, all plain strings stored as set with
 * no format checks.
 */
package cn.com.qj.bff.domain.wh;

public class WhWarehouseReDomain {
    private String warehouseName;
    private String warehouseCode;
    private String areaName;
    /**
     * Any string is accepted here, including blank or null, and nothing normalises or validates
     * the phone format.
     */
    private String warehousePhone;

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getWarehousePhone() {
        return warehousePhone;
    }

    public void setWarehousePhone(String warehousePhone) {
        this.warehousePhone = warehousePhone;
    }
}
