/*
 * Reads menu records from the backend and links them into trees by parent code. navQuery and
 * makeMenu query one parent level per call, and makeMenu recurses down each branch.
 * getUserPerMenuTree fetches all permitted menus in one call and groups them locally.
 */
package cn.com.qj.bff.core.auth;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import com.yqbsoft.laser.service.tool.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 菜单: 应用的菜单和用户有权限的菜单
 */
@Repository
public class AuthService extends SupperFacade {
    /**
     * Parent code of top-level menus, used both as the query key and as the tree root.
     */
    private static final String TOP_MENU_PCODE = "-1";

    /**
     * 一级菜单
     */
    public List<MenuInfoBean> navQuery(String proappCode, String tenantCode) {
        return queryProappMenu(TOP_MENU_PCODE, proappCode, tenantCode);
    }

    /**
     * 父菜单下的菜单, 每个菜单带上它的子菜单
     */
    public List<MenuInfoBean> makeMenu(String menuParentCode, String proappCode, String tenantCode) {
        // One backend call per node: a tree of 20 menus under the parent costs 21 calls, one for
        // the parent and one for each menu.
        List<MenuInfoBean> menuList = queryProappMenu(menuParentCode, proappCode, tenantCode);
        if (ListUtil.isNotEmpty(menuList)) {
            for (MenuInfoBean menuInfoBean : menuList) {
                menuInfoBean.setChildren(makeMenu(menuInfoBean.getProappMenuCode(), proappCode, tenantCode));
            }
        }
        return menuList;
    }

    /**
     * 用户有权限的菜单树
     */
    public List<MenuInfoBean> getUserPerMenuTree(Map<String, String> userperMap, String proappCode, String tenantCode) {
        // A copy, so the caller's map is left unchanged; proappCode and tenantCode overwrite any
        // keys of those names.
        Map<String, Object> map = new HashMap<String, Object>(userperMap);
        map.put("proappCode", proappCode);
        map.put("tenantCode", tenantCode);
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userPerMenu.queryUserPerMenuPage");
        pmap.putParamToJson("map", map);
        List<MenuInfoBean> menuList = htmlIBaseService.sendMesReList(pmap, MenuInfoBean.class);
        if (null == menuList) {
            return null;
        }
        // Groups menus by parent code. For A with parent -1, and B and C with parent A, this gives
        // {-1:[A], A:[B, C]}, so A gets children [B, C] and B and C get null.
        Map<String, List<MenuInfoBean>> childMap = new HashMap<String, List<MenuInfoBean>>();
        for (MenuInfoBean menuInfoBean : menuList) {
            List<MenuInfoBean> childList = childMap.get(menuInfoBean.getProappMenuPcode());
            if (null == childList) {
                childList = new ArrayList<MenuInfoBean>();
                childMap.put(menuInfoBean.getProappMenuPcode(), childList);
            }
            childList.add(menuInfoBean);
        }
        for (MenuInfoBean menuInfoBean : menuList) {
            menuInfoBean.setChildren(childMap.get(menuInfoBean.getProappMenuCode()));
        }
        // Null if no menu has parent -1; list order follows the backend's order.
        return childMap.get(TOP_MENU_PCODE);
    }

    private List<MenuInfoBean> queryProappMenu(String proappMenuPcode, String proappCode, String tenantCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("proappMenuPcode", proappMenuPcode);
        map.put("proappCode", proappCode);
        map.put("tenantCode", tenantCode);
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.proappMenu.queryProappMenuPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReList(pmap, MenuInfoBean.class);
    }
}
