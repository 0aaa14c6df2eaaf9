/*
 * Screen contract for international logistics, through which a presenter sets origin and
 * destination areas, a banner and a home summary. It also fills one list and one detail view per
 * transport mode: air, sea LCL, sea FCL, sea bulk, road and rail. Each mode has its own bean
 * types, so a new mode needs both a list setter and a detail setter here and in every implementer.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterAirDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterAirListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRailDeTailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRailListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRoadDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRoadListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaBulkDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaFCLBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaFCLDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaLCLBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaLCLDetailBean;

import java.util.List;

public interface IInterLogisView extends IBaseView {

    void dismissHeaderFooter();

    /**
     * Areas arrive as a display name plus an int id, unlike the name-only area setters of
     * IFindLogisView, so callers must supply both.
     */
    void setFromArea(String area,int areaId);

    void setToArea(String area,int areaId);

    void setBanner(List<BannerNewBean> bannerBeanList);

    void setListHome(InterListHomeBean interListHomeBean);

    /**
     * Each mode's list setter takes only its own bean type; the lazy flag is passed through for
     * the implementer to interpret.
     */
    void setListAir(List<InterAirListBean> list, boolean lazy);

    void setListSeaLCL(List<InterSeaLCLBean> list, boolean lazy);

    void setListSeaFCL(List<InterSeaFCLBean> list, boolean lazy);

    void setListSeaBulk(List<InterSeaBulkBean> list, boolean lazy);

    void setListRoad(List<InterRoadListBean> list, boolean lazy);

    void setListRail(List<InterRailListBean> list, boolean lazy);

    /**
     * Detail setters pair one-to-one with the six list setters above, each taking a single detail
     * bean rather than a list.
     */
    void setListAirDetail(InterAirDetailBean interAirDetailBean);

    void setListSeaLCLDetial(InterSeaLCLDetailBean interAirDetailBean);

    void setListSeaFCLDetial(InterSeaFCLDetailBean interSeaFCLDetailBean);

    void setListSeaBulkDetail(InterSeaBulkDetailBean interSeaBulkDetailBean);

    void setListRoadDetail(InterRoadDetailBean interRoadDetailBean);

    void setListRailDetail(InterRailDeTailBean interRailDetailBean);

}
