/*
 * Gives web controllers shared helpers for session-derived codes, query maps and Excel export. The
 * merchant code is the session's userPcode, and the query helpers stamp it into maps under the key
 * each back-end query expects; channel values fall back to configured properties. An export sends
 * one api call, turns the JSON reply into rows through makeExcelData or the generic record reader,
 * writes an xlsx to a temp file under exportDir and then renames it into place. Background export
 * runs that same path on a new thread and has no access to the request.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.org.OrgCompanyService;

import com.yqbsoft.laser.service.tool.util.JsonBinder;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public abstract class SpringmvnNewController extends SpringmvcController {
    /**
     * Used as the prefix of log keys and as the name of the export thread.
     */
    private static final String CODE = "springmvc.SpringmvnNewController";

    @Autowired
    private OrgCompanyService orgCompanyService;

    @Value("${bff.oauthEnvCode}")
    private String oauthEnvCode;

    @Value("${bff.channelCode}")
    private String channelCode;

    @Value("${bff.channelName}")
    private String channelName;

    @Value("${bff.tenantMemberCode}")
    private String tenantMemberCode;

    @Value("${bff.exportDir}")
    private String exportDir;

    protected String getOauthEnvCode(HttpServletRequest request) {
        return oauthEnvCode;
    }

    /**
     * 当前登录用户的商户编码(userPcode)
     */
    protected String getMerchantCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        // When there is no session the result is null. assemMap*Param then put null as the member
        // code, and getCompanyCode skips its remote lookup.
        return null == userSession ? null : userSession.getUserPcode();
    }

    protected String getTeananMemberCode(HttpServletRequest request) {
        return tenantMemberCode;
    }

    protected String getNowChannel(HttpServletRequest request) {
        String nowChannel = request.getParameter("channelCode");
        // A non-blank channelCode request parameter overrides the configured channel; a blank or
        // missing one falls back to bff.channelCode.
        return StringUtils.isBlank(nowChannel) ? channelCode : nowChannel;
    }

    protected String getChannelName(String channelCode, HttpServletRequest request) {
        String nowChannelName = request.getParameter("channelName");
        return StringUtils.isBlank(nowChannelName) ? channelName : nowChannelName;
    }

    protected String getCompanyCode(HttpServletRequest request) {
        return getCompanyCode(getMerchantCode(request), getTenantCode(request));
    }

    /**
     * 用户所属公司的公司代码
     */
    protected String getCompanyCode(String userinfoCode, String tenantCode) {
        // A blank or null user code returns null without calling orgCompanyService.
        if (StringUtils.isBlank(userinfoCode)) {
            return null;
        }
        return orgCompanyService.getCompanyCode(userinfoCode, tenantCode);
    }

    protected Map<String, Object> getPageQueryMapParams(HttpServletRequest request) {
        return assemMapParam(request);
    }

    /**
     * 买家查询: 加上当前用户的商户编码 memberBcode
     */
    protected Map<String, Object> assemMapBuyParam(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        // This is put after assemMapParam, so the session value replaces any memberBcode already
        // in the map.
        map.put("memberBcode", getMerchantCode(request));
        return map;
    }

    /**
     * 商户查询: 加上当前用户的商户编码 memberCode
     */
    protected Map<String, Object> assemMapMemberParam(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        map.put("memberCode", getMerchantCode(request));
        return map;
    }

    protected Map<String, Object> getMemberCodeQueryMapParams(HttpServletRequest request) {
        return assemMapMemberParam(request);
    }

    /**
     * 供应商查询: 加上当前用户的商户编码 goodsSupplierCode
     */
    protected Map<String, Object> getSupplierCodeQueryMapParams(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        map.put("goodsSupplierCode", getMerchantCode(request));
        return map;
    }

    /**
     * 后台导出: 取数据和写 excel 在后台线程进行, 模板取 param 中的 excelTemplate
     */
    protected void exportExcelAsy(final Map<String, Object> param, HttpServletRequest request, final String fileName, final String apiCode) {
        // A non-null excelTemplate in param is turned into the template name with String.valueOf;
        // otherwise the file name doubles as the template. E.g. fileName "orders" with no
        // excelTemplate passes "orders" as both.
        final String excelTemplate = null == param.get("excelTemplate") ? fileName : String.valueOf(param.get("excelTemplate"));
        // The thread is started but never joined, so the caller returns at once; failures are only
        // logged and never reach the request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                exportExcel(param, null, fileName, apiCode, excelTemplate);
            }
        }, CODE + ".exportExcelAsy").start();
    }

    /**
     * 即时导出: infoMap 中 fileName 为文件名, headMap 为列(属性 -> 标题)
     */
    @SuppressWarnings("unchecked")
    protected void exportComExcel(HttpServletRequest request, Map<String, Object> param, Map<String, Object> infoMap, String apiCode, String excelTemplate) {
        // headMap and fileName are cast out of infoMap. A null headMap makes exportExcel derive
        // the columns from the data, and a missing fileName gives a file named null.xlsx.
        exportExcel(param, (Map<String, String>) infoMap.get("headMap"), (String) infoMap.get("fileName"), apiCode, excelTemplate);
    }

    /**
     * 把后台返回的 json 转成 excel 的行
     */
    protected abstract List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate);

    /**
     * 后台返回的记录(列表, 或分页的 list), 一条记录一行
     */
    private static List<Map<String, Object>> records(String json) {
        // The reply is first read as a map. When the binder yields one, it is treated as a page
        // and its list entry holds the rows; otherwise the whole JSON is read as a list. A null
        // result becomes an empty list, so exportExcel can iterate without a check.
        JsonBinder binder = JsonUtil.buildNormalBinder();
        Map<String, Object> page = binder.getJsonToMap(json, String.class, Object.class);
        List<Map<String, Object>> list = binder.getJsonToListByMap(null == page ? json : binder.toJson(page.get("list")), Object.class);
        return null == list ? new ArrayList<Map<String, Object>>() : list;
    }

    private void exportExcel(Map<String, Object> param, Map<String, String> headMap, String fileName, String apiCode, String excelTemplate) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(apiCode);
        pmap.putParamToJson("map", param);
        HtmlJsonReBean htmlJsonReBean = htmlIBaseService.sendMesReBean(pmap);
        // A failed reply logs the api code with its message and writes no file, so any earlier
        // export of the same name stays in place.
        if (!htmlJsonReBean.isSuccess()) {
            logger.error(CODE + ".exportExcel", apiCode + ":" + htmlJsonReBean.getMsg());
            return;
        }
        // The subclass hook gets the first chance to shape the rows; if it returns null or an
        // empty list, records is used instead.
        List<Map<String, Object>> dataList = makeExcelData((String) htmlJsonReBean.getDataObj(), apiCode, excelTemplate);
        if (null == dataList || dataList.isEmpty()) {
            dataList = records((String) htmlJsonReBean.getDataObj());
        }
        // Without a headMap, every key of every row becomes a column titled by itself, in
        // first-seen order because of LinkedHashMap. E.g. rows {a,b} and {b,c} give the columns a,
        // b, c, and the first row's c cell is empty.
        if (null == headMap) {
            headMap = new LinkedHashMap<String, String>();
            for (Map<String, Object> data : dataList) {
                for (String key : data.keySet()) {
                    headMap.put(key, key);
                }
            }
        }
        File file = new File(exportDir, fileName + ".xlsx");
        file.getParentFile().mkdirs();
        // The temp name includes the thread id, so two exports of the same fileName running at
        // once write separate temp files instead of one shared file.
        File tempFile = new File(exportDir, fileName + "." + Thread.currentThread().getId() + ".tmp");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(tempFile)) {
            Sheet sheet = workbook.createSheet();
            Row row = sheet.createRow(0);
            List<String> keyList = new ArrayList<String>(headMap.keySet());
            for (int i = 0; i < keyList.size(); i++) {
                row.createCell(i).setCellValue(headMap.get(keyList.get(i)));
            }
            for (Map<String, Object> data : dataList) {
                // getLastRowNum()+1 appends below the last row, so data starts at row 1 under the
                // header. Every value is written as text, and null as an empty string.
                row = sheet.createRow(sheet.getLastRowNum() + 1);
                for (int i = 0; i < keyList.size(); i++) {
                    Object value = data.get(keyList.get(i));
                    row.createCell(i).setCellValue(null == value ? "" : String.valueOf(value));
                }
            }
            workbook.write(out);
        } catch (Exception e) {
            // Any failure while building or writing logs the file name, deletes the partial temp
            // file, and leaves the target file untouched.
            logger.error(CODE + ".exportExcel", fileName, e);
            tempFile.delete();
            return;
        }
        try {
            // ATOMIC_MOVE puts the finished file in place in one step, so the target never holds a
            // half-written workbook. If the move fails, the IOException is logged and the temp
            // file removed.
            Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            logger.error(CODE + ".exportExcel.move", fileName, e);
            tempFile.delete();
            return;
        }
        logger.info(CODE + ".exportExcel", file.getAbsolutePath());
    }
}
