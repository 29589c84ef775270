/*
 * A menu node as read from the backend, linked into a tree by AuthService through its code and
 * parent code. AuthService fills children but never routechildren, and every setter stores its
 * argument as given.
 */
package cn.com.qj.bff.core.auth;

import java.util.List;

public class MenuInfoBean {
    /**
     * The key that other menus' proappMenuPcode refers to.
     */
    private String proappMenuCode;
    /**
     * Null for leaves built by getUserPerMenuTree; makeMenu stores whatever its child query
     * returned.
     */
    private List<MenuInfoBean> children;
    /**
     * The parent's proappMenuCode, or -1 for a top-level menu.
     */
    private String proappMenuPcode;
    private String appmanageIcode;
    private String menuCode;
    private String menuName;
    private List<MenuInfoBean> routechildren;
    private String proappModelCode;
    private String menuJspath;

    public String getProappMenuCode() {
        return proappMenuCode;
    }

    public void setProappMenuCode(String proappMenuCode) {
        this.proappMenuCode = proappMenuCode;
    }

    public List<MenuInfoBean> getChildren() {
        return children;
    }

    public void setChildren(List<MenuInfoBean> children) {
        this.children = children;
    }

    public String getProappMenuPcode() {
        return proappMenuPcode;
    }

    public void setProappMenuPcode(String proappMenuPcode) {
        this.proappMenuPcode = proappMenuPcode;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public List<MenuInfoBean> getRoutechildren() {
        return routechildren;
    }

    public void setRoutechildren(List<MenuInfoBean> routechildren) {
        this.routechildren = routechildren;
    }

    public String getProappModelCode() {
        return proappModelCode;
    }

    public void setProappModelCode(String proappModelCode) {
        this.proappModelCode = proappModelCode;
    }

    public String getMenuJspath() {
        return menuJspath;
    }

    public void setMenuJspath(String menuJspath) {
        this.menuJspath = menuJspath;
    }

    @Override
    public String toString() {
        // Prints the code and then the children, recursively; A with an ArrayList holding the leaf
        // B prints A[B].
        return proappMenuCode + (null == children ? "" : children.toString());
    }
}
