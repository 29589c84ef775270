/*
 * Extends SgSendgoodsLogisticsDomain with one UmUserinfoReDomainBean property, which is stored and
 * returned as the same reference and is null until set.
 */
package cn.com.qj.bff.domain.sg;

import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;

public class SgSendgoodsLogisticsReDomain extends SgSendgoodsLogisticsDomain {
    private UmUserinfoReDomainBean umUserinfoReDomainBean;

    public UmUserinfoReDomainBean getUmUserinfoReDomainBean() {
        return umUserinfoReDomainBean;
    }

    public void setUmUserinfoReDomainBean(UmUserinfoReDomainBean umUserinfoReDomainBean) {
        this.umUserinfoReDomainBean = umUserinfoReDomainBean;
    }
}
