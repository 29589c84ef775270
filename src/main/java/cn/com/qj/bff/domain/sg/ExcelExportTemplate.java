/*
 * Builds ordered key-to-title maps for delivery-note spreadsheet exports. Each static method
 * returns a fresh map, so a caller may change it without affecting later calls.
 */
package cn.com.qj.bff.domain.sg;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 发货单导出的列: 属性 -> 标题
 */
public class ExcelExportTemplate {

    public static Map<String, String> SendgoodsAudiPageExcelParam() {
        // LinkedHashMap keeps insertion order, so the put order below is the column order; a
        // HashMap would not keep it.
        Map<String, String> headMap = new LinkedHashMap<String, String>();
        headMap.put("sendgoodsCode", "发货单号");
        headMap.put("contractBillcode", "订单号");
        headMap.put("memberName", "商家名称");
        headMap.put("contractType", "门店类型");
        headMap.put("tranType", "配送方式");
        headMap.put("goodsNum", "数量");
        headMap.put("contractMoney", "金额");
        headMap.put("dataState", "状态");
        return headMap;
    }

    public static Map<String, String> supplierSengGoodsHeadExcelParam() {
        // The same ordering rule applies here; a repeated key would replace its title but keep its
        // first position.
        Map<String, String> headMap = new LinkedHashMap<String, String>();
        headMap.put("sendgoodsCode", "发货单号");
        headMap.put("contractBillcode", "订单号");
        headMap.put("appmanageIcode", "门店类型");
        headMap.put("goodsName", "商品名称");
        headMap.put("goodsNum", "数量");
        headMap.put("sendgoodsGoodsCamount", "发货数量");
        headMap.put("contractGoodsPrice", "单价");
        headMap.put("sendTime", "发货时间");
        headMap.put("dataState", "状态");
        return headMap;
    }
}
