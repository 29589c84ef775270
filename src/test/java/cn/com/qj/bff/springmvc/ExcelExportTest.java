/*
 * Checks that the spreadsheet exports for contract goods and deliveries write the expected headers
 * and cell text. Each test first stores records through the save helper, then calls a web endpoint
 * with the export flag, template name or order-export path. It then polls the export folder for an
 * .xlsx whose name starts with a given prefix and turns its first sheet into rows of display
 * strings. Row 0 is the header row, so cell() can look values up by column name. The folder is
 * emptied before each test, so a file left by an earlier test is never read as the new one.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.BffTestSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** the Excel exports of sales contract goods (S6) and deliveries (D16, and the default delivery export) */
public class ExcelExportTest extends BffTestSupport {
    /**
     * A relative path, so it resolves against the process's working directory; every test reads
     * exports from here.
     */
    private static final File EXPORT_DIR = new File("target/test-exports");

    @Before
    public void emptyExportDir() {
        // listFiles gives null when the folder does not exist yet, and the loop guard treats that
        // as nothing to delete.
        File[] files = EXPORT_DIR.listFiles();
        for (int i = 0; null != files && i < files.length; i++) {
            files[i].delete();
        }
    }

    /** the rows of the first .xlsx whose name starts with prefix, waiting for a background export */
    private static List<List<String>> rows(String prefix) throws Exception {
        // Up to 100 tries with 100 ms sleeps, so a test waits about 10 seconds for the file before
        // failing.
        for (int wait = 0; wait < 100; wait++) {
            // Only the first match is read, which relies on the folder having been emptied so one
            // export per prefix is present.
            File[] files = EXPORT_DIR.listFiles((dir, name) -> name.startsWith(prefix) && name.endsWith(".xlsx"));
            if (null != files && files.length > 0) {
                try (Workbook workbook = WorkbookFactory.create(files[0])) {
                    List<List<String>> rows = new ArrayList<List<String>>();
                    for (Row row : workbook.getSheetAt(0)) {
                        List<String> cells = new ArrayList<String>();
                        for (Cell cell : row) {
                            // DataFormatter gives the text as displayed, so a numeric cell holding
                            // 6 reads "6" rather than "6.0".
                            cells.add(new DataFormatter().formatCellValue(cell));
                        }
                        rows.add(cells);
                    }
                    return rows;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no export " + prefix);
    }

    private static String cell(List<List<String>> rows, int row, String column) {
        // The header row gives the column index, so a name that is not in row 0 gives index -1 and
        // the get throws. POI's row iterator skips cells that were never created, so values line
        // up with the header only when every cell in the row exists.
        return rows.get(row).get(rows.get(0).indexOf(column));
    }

    @Test
    public void contractGoodsExport() throws Exception {
        // The assertions below expect the sheet rows in this save order: G1 in row 1 and G2 in row
        // 2.
        save("sp.scontract.saveScontractGoods", "{'goodsNo':'G1','goodsNum':5,'scontractGoodsRemark':'3','tenantCode':'" + TENANT + "'}");
        save("sp.scontract.saveScontractGoods", "{'goodsNo':'G2','goodsNum':6,'tenantCode':'" + TENANT + "'}");
        call("/web/sp/scontract/queryScontractPage.json", null, "exportFlag", "true");
        List<List<String>> rows = rows("SpScontractGoods-");
        // One header row plus the two saved goods.
        assertEquals(3, rows.size());
        assertEquals("地址流程", cell(rows, 1, "scontractGoodsRemark"));
        assertEquals("", cell(rows, 1, "goodsNum"));
        assertEquals("价格流程", cell(rows, 2, "scontractGoodsRemark"));
        assertEquals("6", cell(rows, 2, "goodsNum"));
    }

    @Test
    public void deliveryReportAndAuditExports() throws Exception {
        save("sg.sendgoods.saveSendgoods", "{'sendgoodsCode':'S1','roadName':'华南/广东/深圳','pricesetCurrency':'1','contractInvamt':2,'goodsNum':5,"
                + "'dataBnum':3,'dataBweight':1,'dataState':2,'tenantCode':'" + TENANT + "'}");
        // The excelTemplate value is also the file-name prefix that is waited for below.
        call("/web/sg/sendgoods/querySendgoodsReportFrom.json", null, "excelTemplate", "FinanceReportFrom");
        List<List<String>> rows = rows("FinanceReportFrom");
        assertEquals("7", cell(rows, 1, "cxPrice"));
        assertEquals("2", cell(rows, 1, "flMoney"));
        assertEquals("广东", cell(rows, 1, "roadName2"));
        assertEquals("是", cell(rows, 1, "pricesetCurrency"));

        call("/web/sg/sendgoods/querySendgoodsAudiPage.json", signIn("M001"), "exportFlag", "true");
        rows = rows("SendgoodsAudiPage");
        // This export's headers are Chinese labels, so the lookups below use the labels as column
        // names.
        assertEquals("发货单号", rows.get(0).get(0));
        assertEquals("S1", cell(rows, 1, "发货单号"));
        assertEquals("已发货", cell(rows, 1, "状态"));
        assertTrue(cell(rows, 1, "门店类型").startsWith("unknow"));
    }

    @Test
    public void defaultDeliveryExport() throws Exception {
        save("sg.sendgoods.saveSendgoods", "{'sendgoodsCode':'S1','dataState':1,'tenantCode':'" + TENANT + "'}");
        save("sg.sendgoods.saveSendgoods", "{'sendgoodsCode':'S2','dataState':2,'tenantCode':'" + TENANT + "'}");
        // Asserting success first makes a failed call fail at once instead of after the ten-second
        // wait in rows().
        assertSuccess(call("/web/sg/sendgoods/sgOrderExcel.json", signIn("M001")));
        List<List<String>> rows = rows("SendOutGoodsOrderExcel");
        // Header plus both deliveries, so the one with dataState 1 and the one with dataState 2
        // are both exported.
        assertEquals(3, rows.size());
        assertEquals("S1", cell(rows, 1, "sendgoodsCode"));
        assertEquals("S2", cell(rows, 2, "sendgoodsCode"));
    }
}
