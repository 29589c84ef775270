/*
 * Pairs a list of MenuInfoBean with a map from string keys to menu lists; both start null and are
 * stored and returned as the same references.
 */
package cn.com.qj.bff.domain.mindex;

import cn.com.qj.bff.core.auth.MenuInfoBean;

import java.util.List;
import java.util.Map;

public class MenuFPcBean {
    private List<MenuInfoBean> menuList;
    private Map<String, List<MenuInfoBean>> routerMap;

    public List<MenuInfoBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuInfoBean> menuList) {
        this.menuList = menuList;
    }

    public Map<String, List<MenuInfoBean>> getRouterMap() {
        return routerMap;
    }

    public void setRouterMap(Map<String, List<MenuInfoBean>> routerMap) {
        this.routerMap = routerMap;
    }
}
