/*
 * Serves the menu and personal-centre JSON endpoints under /web/mi/mindex. Menu endpoints read the
 * tenant and app codes from the request. Without a user session they load the public navigation
 * through AuthService: top entries come from navQuery and each entry's children from makeMenu.
 * With a session they load the user's permission menu tree, built from session data.
 * getTopPerMenuListFPc also regroups that tree by application code through getGroupRouter,
 * makeGroupRouter and makeRe, which share state only through maps passed as arguments. indexMem
 * collects wallet, gift and coupon figures from their services into one map.
 */
package cn.com.qj.bff.controller.mindex;

import cn.com.qj.bff.core.auth.AuthService;
import cn.com.qj.bff.core.auth.MenuInfoBean;
import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;
import cn.com.qj.bff.domain.mindex.IndexBean;
import cn.com.qj.bff.domain.mindex.MenuFPcBean;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.gt.GtGiftUserService;
import cn.com.qj.bff.service.pm.PmUserCouponService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/mi/mindex")
public class MindexCon extends SpringmvcController {
    /**
     * Every menu list returned by this controller comes from this service, directly or through the
     * private helpers below.
     */
    @Autowired
    private AuthService authService;
    @Autowired
    private UserService userService;
    /**
     * Used only by indexMem for the wallet lookup; the gift and coupon services below also feed
     * only indexMem.
     */
    @Autowired
    private VdFaccountService vdFaccountService;
    @Autowired
    private GtGiftUserService gtGiftUserService;
    @Autowired
    private PmUserCouponService pmUserCouponService;

    @Override
    protected String getContext() {
        return "mindex";
    }

    /**
     * 查询一级菜单及其子菜单
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "getTopMenuList.json")
    @ResponseBody
    public List<MenuInfoBean> getTopMenuList(HttpServletRequest request) {
        // Top entries come from navQuery. The loop then gives each entry its children through one
        // makeMenu call, so the same list is changed in place and returned.
        List<MenuInfoBean> menuList = getMenu(request);
        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);
        // A null or empty top list is returned as it is, with no makeMenu calls.
        if (null != menuList && !menuList.isEmpty()) {
            List<MenuInfoBean> childList = null;
            //循环查找所有的子菜单
            for (MenuInfoBean menuBean : menuList) {
                childList = makeMenu(menuBean.getProappMenuCode(), proappCode, tenantCode);
                menuBean.setChildren(childList);
            }
        }
        return menuList;
    }
    /**
     * 权限查询
     * @param request
     * @return
     */
    @RequestMapping(value = "getTopPerMenuList.json")
    @ResponseBody
    public List<MenuInfoBean> getTopPerMenuList(HttpServletRequest request) {
        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);
        UserSession userSession = getUserSession(request);
        List<MenuInfoBean> menulist;
        // A session alone is not enough here: only a session whose ticket token is not blank gets
        // the permission tree. Otherwise the public menu is returned, exactly as getTopMenuList
        // builds it.
        if (null != userSession && !StringUtils.isBlank(userSession.getTicketTokenid())) {
            // 查询后台用户权限
            menulist = getMenuPer(request,tenantCode,proappCode);
        } else {
            menulist = getTopMenuList(request);
        }
        return menulist;
    }
    
	@RequestMapping(value = "getTopPerMenuListFPc.json")
	@ResponseBody
	public MenuFPcBean getTopPerMenuListFPc(HttpServletRequest request) {
		String tenantCode = getTenantCode(request);
		String proappCode = getProappCode(request);
		UserSession userSession = getUserSession(request);
		// Without a session the client gets an empty bean, with no menu list and no router map,
		// rather than the public menu.
		if (null == userSession) {
			return new MenuFPcBean();
		}
		MenuFPcBean menuFPcBean = new MenuFPcBean();
		List<MenuInfoBean> menulist;
		if (null != userSession && !StringUtils.isBlank(userSession.getTicketTokenid())) {
			// 查询后台用户权限
			menulist = getMenuPer(request, tenantCode, proappCode);
		} else {
			menulist = getTopMenuList(request);
		}
		menuFPcBean.setMenuList(menulist);
		// The router map is built from the list just set, so both views describe the same menus.
		// It is null when the list is empty or when no node carries both a menu code and an app
		// code.
		menuFPcBean.setRouterMap(getGroupRouter(menulist));
		return menuFPcBean;
	}

	/**
	 * Builds a sample tree and prints its regrouping. Traced through: 001, 001001, 002 and 002001
	 * have no app code; 001001001 and 002002001 are inv; 001002 and 002002 are goods. The result
	 * maps inv to copies of 001 (holding 001001, which holds 001001001) and 002 (holding 002001,
	 * which holds 002002001). It maps goods to copies of 001 holding 001002 and 002 holding
	 * 002002. List order follows HashMap iteration.
	 */
	public static void main(String[] args) {
		List<MenuInfoBean> list = new ArrayList<MenuInfoBean>();
		MenuInfoBean menuInfoBean = new MenuInfoBean();
		list.add(menuInfoBean);
		menuInfoBean.setProappMenuCode("001");
		menuInfoBean.setProappMenuPcode("-1");
		List<MenuInfoBean> childlist = new ArrayList<MenuInfoBean>();
		menuInfoBean.setChildren(childlist);
		MenuInfoBean menuInfoBean2 = new MenuInfoBean();
		childlist.add(menuInfoBean2);
		menuInfoBean2.setProappMenuCode("001001");
		menuInfoBean2.setProappMenuPcode("001");
		List<MenuInfoBean> childlist1 = new ArrayList<MenuInfoBean>();
		menuInfoBean2.setChildren(childlist1);
		MenuInfoBean menuInfoBean4 = new MenuInfoBean();
		childlist1.add(menuInfoBean4);
		menuInfoBean4.setProappMenuCode("001001001");
		menuInfoBean4.setProappMenuPcode("001001");
		menuInfoBean4.setAppmanageIcode("inv");
		menuInfoBean4.setMenuCode("u002");

		MenuInfoBean menuInfoBean3 = new MenuInfoBean();
		childlist.add(menuInfoBean3);
		menuInfoBean3.setAppmanageIcode("goods");
		menuInfoBean3.setMenuCode("u001");
		menuInfoBean3.setProappMenuCode("001002");
		menuInfoBean3.setProappMenuPcode("001");

		MenuInfoBean menuInfoBean1 = new MenuInfoBean();
		list.add(menuInfoBean1);
		menuInfoBean1.setProappMenuCode("002");
		menuInfoBean1.setProappMenuPcode("-1");
		List<MenuInfoBean> childlist21 = new ArrayList<MenuInfoBean>();
		menuInfoBean1.setChildren(childlist21);
		MenuInfoBean menuInfoBean22 = new MenuInfoBean();
		childlist21.add(menuInfoBean22);
		menuInfoBean22.setProappMenuCode("002001");
		menuInfoBean22.setProappMenuPcode("002");
		List<MenuInfoBean> childlist22 = new ArrayList<MenuInfoBean>();
		menuInfoBean22.setChildren(childlist22);
		MenuInfoBean menuInfoBean41 = new MenuInfoBean();
		childlist22.add(menuInfoBean41);
		menuInfoBean41.setProappMenuCode("002002001");
		menuInfoBean41.setProappMenuPcode("002001");
		menuInfoBean41.setAppmanageIcode("inv");
		menuInfoBean41.setMenuCode("u022");

		MenuInfoBean menuInfoBean31 = new MenuInfoBean();
		childlist21.add(menuInfoBean31);
		menuInfoBean31.setAppmanageIcode("goods");
		menuInfoBean31.setMenuCode("u021");
		menuInfoBean31.setProappMenuCode("002002");
		menuInfoBean31.setProappMenuPcode("002");
		// getGroupRouter touches no injected service, so a bare instance is enough for this run.
		MindexCon mindexCon = new MindexCon();
		Map<String, List<MenuInfoBean>> map = mindexCon.getGroupRouter(list);
		System.out.println(map);
	}

	/**
	 * Regroups the tree by application code in two passes. The first pass classifies every node
	 * into the maps. The second pass climbs from each routable menu up to its top entry, building
	 * pruned copies. The returned nodes are new beans filled by BeanUtils.copyAllPropertys.
	 */
	private Map<String, List<MenuInfoBean>> getGroupRouter(List<MenuInfoBean> menulist) {
		if (ListUtil.isEmpty(menulist)) {
			return null;
		}
		// partMap holds nodes that can act as parents: groups without both codes, and coded menus
		// that have children. menuMap holds nodes with both a menu code and an app code.
		// partCodeMap maps code to parent code for both kinds.
		Map<String, MenuInfoBean> partMap = new HashMap<String, MenuInfoBean>();
		Map<String, MenuInfoBean> menuMap = new HashMap<String, MenuInfoBean>();
		Map<String, String> partCodeMap = new HashMap<String, String>();
		for (MenuInfoBean menuInfoBean : menulist) {
			// Each top entry passes its own code down, so every node below it is stamped with that
			// code as proappModelCode.
			makeGroupRouter(menuInfoBean, partCodeMap, partMap, menuMap, menuInfoBean.getProappMenuCode());
		}
		if (null != menuMap && !menuMap.isEmpty()) {
			Map<String, List<MenuInfoBean>> returnmenuMap = new HashMap<String, List<MenuInfoBean>>();
			// Shared by all leaves, so leaves under the same parent and app reuse one parent copy
			// instead of creating duplicate siblings.
			Map<String, MenuInfoBean> partListMap = new HashMap<String, MenuInfoBean>();
			for (String key : menuMap.keySet()) {
				MenuInfoBean menuInfoBean = menuMap.get(key);
				MenuInfoBean menuInfoBeanRouter = new MenuInfoBean();
				try {
					// The leaf is copied so the returned tree does not reuse the input bean. A
					// copy failure is swallowed, and processing continues with whatever the new
					// bean holds.
					BeanUtils.copyAllPropertys(menuInfoBeanRouter, menuInfoBean);
				} catch (Exception e) {

				}
				String appIcode = menuInfoBeanRouter.getAppmanageIcode();
				// The leaf's own app code decides which result list its branch joins.
				makeRe(returnmenuMap, partListMap, menuInfoBeanRouter, partCodeMap, partMap, appIcode);
			}
			return returnmenuMap;
		}
		return null;
	}

	/**
	 * Hangs one node under a copy of its parent, then recurses with that parent copy as the child.
	 * The climb ends at a blank or -1 parent code, or at a parent code missing from partMap, so
	 * recursion depth matches the node's depth.
	 */
	private void makeRe(Map<String, List<MenuInfoBean>> returnmenuMap, Map<String, MenuInfoBean> partListMap,
			MenuInfoBean menuInfoBeanRouterChild, Map<String, String> partCodeMap, Map<String, MenuInfoBean> partMap,
			String appIcode) {
		if (null == returnmenuMap || null == partListMap || null == partCodeMap || null == partMap
				|| null == menuInfoBeanRouterChild) {
			return;
		}
		String proappMenuPcode = menuInfoBeanRouterChild.getProappMenuPcode();
		if (StringUtils.isBlank(proappMenuPcode)) {
			return;
		}
		// -1 marks a top entry, which has no parent, so the climb stops here.
		if ("-1".equals(proappMenuPcode)) {
			return;
		}
		MenuInfoBean menuInfoBean = partMap.get(proappMenuPcode);
		// A parent code not recorded during the walk stops the climb. Such a branch never reaches
		// returnmenuMap, although copies already made stay in partListMap.
		if (null == menuInfoBean) {
			return;
		}

		// The key joins the parent code and the app code, so one group gets a separate copy per
		// app, e.g. 001-inv and 001-goods in the sample.
		MenuInfoBean menuInfoBeanRouter = partListMap.get(proappMenuPcode + "-" + appIcode);
		List<MenuInfoBean> childList;
		if (null == menuInfoBeanRouter) {
			menuInfoBeanRouter = new MenuInfoBean();
			try {
				BeanUtils.copyAllPropertys(menuInfoBeanRouter, menuInfoBean);
			} catch (Exception e) {
			}
			partListMap.put(proappMenuPcode + "-" + appIcode, menuInfoBeanRouter);
			childList = new ArrayList<MenuInfoBean>();
			// The copy keeps the group's other properties but starts with no routechildren and an
			// empty children list. Only branches that lead to menus of this app are added back.
			menuInfoBeanRouter.setRoutechildren(null);
			menuInfoBeanRouter.setChildren(childList);
			// A copied top entry enters the result list once, when its copy is first created, and
			// is never added again on later visits.
			if ("-1".equals(menuInfoBeanRouter.getProappMenuPcode())) {
				List<MenuInfoBean> plist = returnmenuMap.get(appIcode);
				if (null == plist) {
					plist = new ArrayList<MenuInfoBean>();
					returnmenuMap.put(appIcode, plist);
				}
				plist.add(menuInfoBeanRouter);
			}
		} else {
			childList = menuInfoBeanRouter.getChildren();
			if (null == childList) {
				childList = new ArrayList<MenuInfoBean>();
				menuInfoBeanRouter.setChildren(childList);
			}
		}
		// When a second leaf under an already-linked group climbs further, its parent copy is
		// already in the grandparent copy's children; this check keeps it from being added twice.
		if (!childList.contains(menuInfoBeanRouterChild)) {
			childList.add(menuInfoBeanRouterChild);
		}
		makeRe(returnmenuMap, partListMap, menuInfoBeanRouter, partCodeMap, partMap, appIcode);
	}

	/**
	 * Depth-first walk that classifies each node into the shared maps. It descends through
	 * children only, not routechildren. Nodes are keyed by proappMenuCode, so a repeated code
	 * overwrites the node recorded earlier.
	 */
	private void makeGroupRouter(MenuInfoBean menuInfoBean, Map<String, String> partCodeMap,
			Map<String, MenuInfoBean> partMap, Map<String, MenuInfoBean> menuMap, String proappMenuCode) {
		if (null == menuInfoBean || null == partMap || null == menuMap || null == partCodeMap) {
			return;
		}
		// Writes the top entry's code onto the input bean itself, not onto a copy.
		menuInfoBean.setProappModelCode(proappMenuCode);
		if (StringUtils.isNotBlank(menuInfoBean.getMenuCode()) && StringUtils.isNotBlank(menuInfoBean.getAppmanageIcode())) {
			partCodeMap.put(menuInfoBean.getProappMenuCode(), menuInfoBean.getProappMenuPcode());
			menuMap.put(menuInfoBean.getProappMenuCode(), menuInfoBean);
			// A coded menu that also has children is both a leaf to route and a possible parent
			// for others.
			if (ListUtil.isNotEmpty(menuInfoBean.getChildren()) || ListUtil.isNotEmpty(menuInfoBean.getRoutechildren())) {
				partMap.put(menuInfoBean.getProappMenuCode(), menuInfoBean);
			}
		} else {
			partMap.put(menuInfoBean.getProappMenuCode(), menuInfoBean);
			partCodeMap.put(menuInfoBean.getProappMenuCode(), menuInfoBean.getProappMenuPcode());
		}
		if (ListUtil.isNotEmpty(menuInfoBean.getChildren())) {
			for (MenuInfoBean menuInfoBean1 : menuInfoBean.getChildren()) {
				makeGroupRouter(menuInfoBean1, partCodeMap, partMap, menuMap, proappMenuCode);
			}
		}
	}

    /**
     * 根据参数 查询某个模块的菜单列表
     *
     * @param request
     * @param appPath    模块 某个jsp 的地址
     * @param menuParentCode    模块菜单编号  大分组 如果是大分组 直接返回right列表
     * @return
     */
    @RequestMapping(value = "menuComQuery.json")
    @ResponseBody
    public List<MenuInfoBean> menuComQuery(HttpServletRequest request,String appPath, String menuParentCode) {
        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);
        UserSession userSession = getUserSession(request);
        List<MenuInfoBean> menulist = null;
        // Without a session the public menu is searched, and the matching top entry's children are
        // loaded fresh through makeMenu. With a session the permission tree is searched instead,
        // and the children already attached there are returned.
        if (null == userSession) {
            List<MenuInfoBean> menuList = getMenu(request);
            if (null != menuList && !menuList.isEmpty()) {
                List<MenuInfoBean> childList = null;
                //循环查找所有的子菜单
                for (MenuInfoBean menuBean : menuList) {
                    // For each entry the jsp path match is tried before the code match, and the
                    // first entry matching either one wins. If none matches, menulist is still
                    // null and the method returns null.
                    if(StringUtils.isNotBlank(appPath) && appPath.equals(menuBean.getMenuJspath())){
                        childList = makeMenu(menuBean.getProappMenuCode(), proappCode, tenantCode);
                        return childList;
                    }
                    if(StringUtils.isNotBlank(menuParentCode) && menuBean.getProappMenuCode().equals(menuParentCode)){
                        childList = makeMenu(menuBean.getProappMenuCode(), proappCode, tenantCode);
                        return childList;
                    }
                }
            }
        } else {
            // 查询后台用户权限
            menulist = getMenuPer(request,tenantCode,proappCode);
        }
        if (null != menulist && !menulist.isEmpty()) {
            for (MenuInfoBean menuInfoBean:menulist){
                // In the permission tree the order is reversed: the code match comes before the
                // path match.
                if(StringUtils.isNotBlank(menuParentCode) && menuInfoBean.getProappMenuCode().equals(menuParentCode)){
                    return  menuInfoBean.getChildren();
                }
                if(StringUtils.isNotBlank(appPath) && appPath.equals(menuInfoBean.getMenuJspath())){
                    return  menuInfoBean.getChildren();
                }
            }
            return null;
        }
        return null;
    }


    /**
     * 根据参数 查询某个模块的权限菜单列表
     *
     * @param request
     * @param appPath    模块 某个jsp 的地址
     * @param menuParentCode    模块菜单编号  大分组 如果是大分组 直接返回right列表
     * @return
     */
    @RequestMapping(value = "menuPerQuery.json")
    @ResponseBody
    public List<MenuInfoBean> menuPerQuery(HttpServletRequest request,String appPath, String menuParentCode) {
        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);
        List<MenuInfoBean> menulist = null;
        // getMenuPer returns null when there is no session, so this endpoint then returns null
        // instead of falling back to the public menu.
        menulist = getMenuPer(request,tenantCode,proappCode);
        if (null != menulist && !menulist.isEmpty()) {
            for (MenuInfoBean menuInfoBean:menulist){
                if(StringUtils.isNotBlank(menuParentCode) && menuInfoBean.getProappMenuCode().equals(menuParentCode)){
                    return  menuInfoBean.getChildren();
                }
                if(StringUtils.isNotBlank(appPath) && appPath.equals(menuInfoBean.getMenuJspath())){
                    return  menuInfoBean.getChildren();
                }
            }
            return null;
        }
        return null;
    }




    /**
     * 获取一级菜单 （后面所有的子菜单会根据一级菜单查找）
     *
     * @param request
     * @return
     */
    private List<MenuInfoBean> getMenu(HttpServletRequest request) {
        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);
        return navQuery(proappCode, tenantCode);
    }


    /**
     * 获取用户的基本信息
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "index.json")
    @ResponseBody
    public IndexBean index(HttpServletRequest request) {
        IndexBean indexBean = new IndexBean();
        // getUserInfo is inherited; a null result is stored as it is, giving an IndexBean without
        // a user.
        UserInfo userInfo = getUserInfo(request);
        indexBean.setUserInfo(userInfo);
        return indexBean;
    }

    /**
     * 获取用户的基本信息和个人中心所需要的所有数据
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "indexMem.json", name = "用户端个人中心")
    @ResponseBody
    public IndexBean indexMem(HttpServletRequest request) {
        IndexBean indexBean = new IndexBean();
        UserInfo userInfo = getUserInfo(request);
        // Without user info the bean comes back with its flags and dataMap left unset.
        if (null == userInfo) {
            return indexBean;
        }
        userInfo.setFlag(false);
        indexBean.setUserInfo(userInfo);
        indexBean.setFlag(false);
        Map<String, Object> dataMap = new HashMap<>();
        indexBean.setDataMap(dataMap);

        //  我的钱包
        UserSession session = getUserSession(request);

        // Relies on a session being present and on its user pcode being non-empty, since substring
        // throws on an empty string. The account type is the first character plus 01: fundType is
        // always blank at the check, so e.g. A100 gives A01.
        String merchantCode = session.getUserPcode();//商户外部编码
        String type = merchantCode.substring(0, 1);
        String fundType = "";//分类
        if (StringUtils.isBlank(fundType)) {
            fundType = "01";
        }
        String faccountType = type + fundType;
        //租户编码
        String tenantCode = getTenantCode(request);
        List<VdFaccountInfo> vdFaccountInfos = vdFaccountService.queryOuterFaccount(merchantCode, faccountType, tenantCode);
        if (ListUtil.isNotEmpty(vdFaccountInfos)) {
            // Only the first returned account's amount is shown. With no account the myWalletEmp
            // key is simply absent.
            VdFaccountInfo vdFaccountInfo = vdFaccountInfos.get(0);
            dataMap.put("myWalletEmp", vdFaccountInfo.getFaccountAmount());
        }
        //  礼品（员工礼品）
        Map<String, Object> param = assemMapParam(request);
        param.put("fuzzy", false);
        param.put("memberBcode", session.getUserPcode());
        param.put("tenantCode", tenantCode);
        param.put("dataState", 0);
        param.put("validState", 0);
        //gt_gift_user查询
        SupQueryResult<GtGiftUserReDomain> gtGiftUserReDomainQuery = gtGiftUserService.queryGiftUserPage(param);
        if (null != gtGiftUserReDomainQuery && null != gtGiftUserReDomainQuery.getList()) {
            // The value stored is the size of the returned list.
            dataMap.put("staGift", gtGiftUserReDomainQuery.getList().size());
        }
        //员工优惠券
        SupQueryResult<PmUserCouponReDomain> pmUserCouponReDomainQuery = pmUserCouponService.queryUserCouponPage(param);
        if (null != pmUserCouponReDomainQuery && null != pmUserCouponReDomainQuery.getList()) {
            dataMap.put("couponList", pmUserCouponReDomainQuery.getList().size());
        }

        //   礼品（公司礼品 gt_gift_user）
        Map<String, Object> params = assemMapParam(request);
        params.put("fuzzy", false);
        UserSession userSession = getUserSession(request);
        params.put("giftUserType", "2");
        params.put("sendState", 1);
        params.put("dataState", 0);
        params.put("memberBcode", userSession.getUserPcode());
        params.put("validState", 0);
        SupQueryResult<GtGiftUserReDomain> gtGiftUserrelReDomainList = gtGiftUserService.queryGiftUserPage(params);
        if (null != gtGiftUserrelReDomainList && null != gtGiftUserrelReDomainList.getList()) {
            dataMap.put("vcompGift", gtGiftUserrelReDomainList.getList().size());
        }
        return indexBean;
    }

    /**
     * 查询用户菜单
     * @param request
     * @param tenantCode
     * @param proappCode
     * @return
     */
    private List<MenuInfoBean> getMenuPer(HttpServletRequest request, String tenantCode, String proappCode) {
        // Permission parameters come from the session's map, or a new map when that is null. The
        // user code and the user type as text are added before the tree is requested from
        // AuthService.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        Map<String, String> userperMap = userSession.getMap();
        if (null == userperMap) {
            userperMap = new HashMap<>();
        }
        userperMap.put("userinfoCode", userSession.getUserPcode());
        userperMap.put("userType", String.valueOf(userSession.getUserType()));
        return authService.getUserPerMenuTree(userperMap, proappCode, tenantCode);
    }


    /**
     * 查询一级菜单列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "listQuery.json")
    @ResponseBody
    public List<MenuInfoBean> listQuery(HttpServletRequest request) {
        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);
        // Returns top entries only, without the children that getTopMenuList attaches.
        return navQuery(proappCode, tenantCode);
    }

    @RequestMapping(value = "menuQuery.json")
    @ResponseBody
    public List<MenuInfoBean> menuQuery(HttpServletRequest request, String menuParentCode) {
        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);
        // Children of one given parent code, loaded directly from AuthService with no session
        // check.
        return makeMenu(menuParentCode, proappCode, tenantCode);
    }

    /**
     * Thin delegate, like makeMenu below, so every menu lookup in this controller goes through
     * AuthService.
     */
    private List<MenuInfoBean> navQuery(String proappCode, String tenantCode) {
        return authService.navQuery(proappCode, tenantCode);
    }

    private List<MenuInfoBean> makeMenu(String menuParentCode, String proappCode, String tenantCode) {
        return authService.makeMenu(menuParentCode, proappCode, tenantCode);
    }

    @RequestMapping(value = "defaultAccess.json", name = "默认访问")
    @ResponseBody
    public HtmlJsonReBean defaultAccess(HttpServletRequest request) {
        // Returns a new default bean without reading the request.
        return new HtmlJsonReBean();
    }
}
