/*
 * The result shape returned to the front end, and also what HtmlIBaseService.sendMesReBean gives
 * back.
 */
package cn.com.qj.bff.core.bean;

/**
 * 返回前端的结果: sysRecode 为 success 或 error, msg 为提示, dataObj 为数据
 */
public class HtmlJsonReBean {
    /**
     * Not final: isSuccess compares against whatever SUCCESSCODE holds at call time.
     */
    public static String ERRORCODE = "error";
    public static String SUCCESSCODE = "success";

    /**
     * Starts as success, so the no-argument and dataObj-only constructors build successful
     * results.
     */
    private String sysRecode = SUCCESSCODE;
    private String msg;
    private Object dataObj;

    public HtmlJsonReBean() {
    }

    public HtmlJsonReBean(Object dataObj) {
        this.dataObj = dataObj;
    }

    public HtmlJsonReBean(String sysRecode, String msg) {
        this.sysRecode = sysRecode;
        this.msg = msg;
    }

    public HtmlJsonReBean(String sysRecode, String msg, Object dataObj) {
        this(sysRecode, msg);
        this.dataObj = dataObj;
    }

    public boolean isSuccess() {
        // Called on the constant, so a null sysRecode gives false rather than an exception.
        return SUCCESSCODE.equals(sysRecode);
    }

    public String getSysRecode() {
        return sysRecode;
    }

    public void setSysRecode(String sysRecode) {
        this.sysRecode = sysRecode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getDataObj() {
        return dataObj;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
    }
}
