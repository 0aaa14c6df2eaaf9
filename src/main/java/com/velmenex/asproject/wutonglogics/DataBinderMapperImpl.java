/*
 * Maps layout resource ids and root-view tags to binding classes for the app's twenty-three
 * data-bound layouts, and maps binding-variable ids back to their names. A lookup starts in
 * getDataBinder, which turns an R.layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the single tag expected for that
 * layout, and constructs the matching BindingImpl. getLayoutId runs the other way, from a tag
 * string to an R.layout id, through InnerLayoutIdLookup, while convertBrIdToString reads names
 * from InnerBrLookup. All three tables are static, filled once in static initializers and only
 * read afterwards. collectDependencies names one further mapper, the base-adapters mapper from the
 * data binding library.
 */
package com.velmenex.asproject.wutonglogics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.databinding.ActivityCompanySearchBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.ActivityDeliveryBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.ActivityInformationDetailsLayoutBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.ActivityInterDetailBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.ActivityInterListBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.ActivityNewLoginLayoutBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.ActivityNewSearchFactoryBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.ActivitySelectAreaNewBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.DialogCommon2BindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.DialogCommon3BindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.DialogCommonBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.DialogSingleButtonBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.FragmentHomeLogisParkBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.FragmentInfomationLayoutBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.FragmentInterLogisLayoutBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.FragmentInterSeaListBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.FragmentLineListLayoutBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.FragmentRecommendLayoutBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.FragmentSelectAreaBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.ItemDeliveryBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.ItemInterLogisBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.LayoutNewNavigationBindingImpl;
import com.velmenex.asproject.wutonglogics.databinding.PopupwindowInterSeaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper; each override answers only for the layouts
 * and ids listed in this class and returns null or 0 for anything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 23 with no gaps, and 0 is left free because SparseIntArray.get
   * returns 0 for a missing key while getDataBinder treats any value above 0 as a hit. Adding a
   * layout means a new unused number here, a put in the static block, a case in the switch and a
   * tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCOMPANYSEARCH = 1;

  private static final int LAYOUT_ACTIVITYDELIVERY = 2;

  private static final int LAYOUT_ACTIVITYINFORMATIONDETAILSLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYINTERDETAIL = 4;

  private static final int LAYOUT_ACTIVITYINTERLIST = 5;

  private static final int LAYOUT_ACTIVITYNEWLOGINLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYNEWSEARCHFACTORY = 7;

  private static final int LAYOUT_ACTIVITYSELECTAREANEW = 8;

  private static final int LAYOUT_DIALOGCOMMON = 9;

  private static final int LAYOUT_DIALOGCOMMON2 = 10;

  private static final int LAYOUT_DIALOGCOMMON3 = 11;

  private static final int LAYOUT_DIALOGSINGLEBUTTON = 12;

  private static final int LAYOUT_FRAGMENTHOMELOGISPARK = 13;

  private static final int LAYOUT_FRAGMENTINFOMATIONLAYOUT = 14;

  private static final int LAYOUT_FRAGMENTINTERLOGISLAYOUT = 15;

  private static final int LAYOUT_FRAGMENTINTERSEALIST = 16;

  private static final int LAYOUT_FRAGMENTLINELISTLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTRECOMMENDLAYOUT = 18;

  private static final int LAYOUT_FRAGMENTSELECTAREA = 19;

  private static final int LAYOUT_ITEMDELIVERY = 20;

  private static final int LAYOUT_ITEMINTERLOGIS = 21;

  private static final int LAYOUT_LAYOUTNEWNAVIGATION = 22;

  /**
   * Highest local number, equal to the initial capacity of 23 given to both layout tables.
   */
  private static final int LAYOUT_POPUPWINDOWINTERSEA = 23;

  /**
   * Keyed by R.layout id and valued by the local numbers above; the initial capacity of 23 equals
   * the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each put pairs one layout resource with its local number; if two puts used the same resource
    // id, SparseIntArray.put would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_search, LAYOUT_ACTIVITYCOMPANYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery, LAYOUT_ACTIVITYDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_details_layout, LAYOUT_ACTIVITYINFORMATIONDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inter_detail, LAYOUT_ACTIVITYINTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inter_list, LAYOUT_ACTIVITYINTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_login_layout, LAYOUT_ACTIVITYNEWLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_search_factory, LAYOUT_ACTIVITYNEWSEARCHFACTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_area_new, LAYOUT_ACTIVITYSELECTAREANEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common2, LAYOUT_DIALOGCOMMON2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common3, LAYOUT_DIALOGCOMMON3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_button, LAYOUT_DIALOGSINGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_logis_park, LAYOUT_FRAGMENTHOMELOGISPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infomation_layout, LAYOUT_FRAGMENTINFOMATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inter_logis_layout, LAYOUT_FRAGMENTINTERLOGISLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inter_sea_list, LAYOUT_FRAGMENTINTERSEALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_list_layout, LAYOUT_FRAGMENTLINELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_layout, LAYOUT_FRAGMENTRECOMMENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_area, LAYOUT_FRAGMENTSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delivery, LAYOUT_ITEMDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inter_logis, LAYOUT_ITEMINTERLOGIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_navigation, LAYOUT_LAYOUTNEWNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_inter_sea, LAYOUT_POPUPWINDOWINTERSEA);
  }

  /**
   * Returns the binding for a single-root layout. For example, layoutId R.layout.dialog_common
   * looks up 9, the tag must equal "layout/dialog_common_0", and a new DialogCommonBindingImpl
   * wrapping view is returned. A layout id missing from the table yields 0 from the lookup, and
   * the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for known layouts, so a view from a layout not listed here gives null
    // even when it has no tag.
    if(localizedLayoutId > 0) {
      // view must be non-null at this point; a null view throws NullPointerException from getTag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag throws instead of returning null, which keeps this
        // case apart from an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: a single accepted tag of the form "layout/<name>_0",
      // compared with equals, so a tag that is not a String also fails. Any mismatch throws
      // IllegalArgumentException naming the layout and the tag received. Each case ends in return
      // or throw, so none falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPANYSEARCH: {
          // A root carrying another layout's tag, such as "layout/activity_delivery_0", reaches
          // the throw below even though that tag is accepted in its own case.
          if("layout/activity_company_search_0".equals(tag)) {
            return new ActivityCompanySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERY: {
          if("layout/activity_delivery_0".equals(tag)) {
            return new ActivityDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONDETAILSLAYOUT: {
          if("layout/activity_information_details_layout_0".equals(tag)) {
            return new ActivityInformationDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERDETAIL: {
          if("layout/activity_inter_detail_0".equals(tag)) {
            return new ActivityInterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inter_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERLIST: {
          if("layout/activity_inter_list_0".equals(tag)) {
            return new ActivityInterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWLOGINLAYOUT: {
          if("layout/activity_new_login_layout_0".equals(tag)) {
            return new ActivityNewLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_login_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSEARCHFACTORY: {
          if("layout/activity_new_search_factory_0".equals(tag)) {
            return new ActivityNewSearchFactoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_search_factory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTAREANEW: {
          if("layout/activity_select_area_new_0".equals(tag)) {
            return new ActivitySelectAreaNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_area_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON2: {
          if("layout/dialog_common2_0".equals(tag)) {
            return new DialogCommon2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON3: {
          if("layout/dialog_common3_0".equals(tag)) {
            return new DialogCommon3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common3 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSINGLEBUTTON: {
          if("layout/dialog_single_button_0".equals(tag)) {
            return new DialogSingleButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_single_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELOGISPARK: {
          if("layout/fragment_home_logis_park_0".equals(tag)) {
            return new FragmentHomeLogisParkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_logis_park is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOMATIONLAYOUT: {
          if("layout/fragment_infomation_layout_0".equals(tag)) {
            return new FragmentInfomationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infomation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERLOGISLAYOUT: {
          if("layout/fragment_inter_logis_layout_0".equals(tag)) {
            return new FragmentInterLogisLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inter_logis_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERSEALIST: {
          if("layout/fragment_inter_sea_list_0".equals(tag)) {
            return new FragmentInterSeaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inter_sea_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINELISTLAYOUT: {
          if("layout/fragment_line_list_layout_0".equals(tag)) {
            return new FragmentLineListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDLAYOUT: {
          if("layout/fragment_recommend_layout_0".equals(tag)) {
            return new FragmentRecommendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTAREA: {
          if("layout/fragment_select_area_0".equals(tag)) {
            return new FragmentSelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELIVERY: {
          if("layout/item_delivery_0".equals(tag)) {
            return new ItemDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERLOGIS: {
          if("layout/item_inter_logis_0".equals(tag)) {
            return new ItemInterLogisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inter_logis is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWNAVIGATION: {
          if("layout/layout_new_navigation_0".equals(tag)) {
            return new LayoutNewNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWINTERSEA: {
          if("layout/popupwindow_inter_sea_0".equals(tag)) {
            return new PopupwindowInterSeaBindingImpl(component, view);
          }
          // Last case. A local number with no case would drop out of the switch and end in the
          // null return below.
          throw new IllegalArgumentException("The tag for popupwindow_inter_sea is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known local
    // number has a case that returns or throws.
    return null;
  }

  /**
   * Variant that receives the root views of one layout. It returns null for a null or empty array
   * and for unknown layouts. For a known layout it requires views[0] to carry a tag and throws
   * otherwise; after that check it still returns null, because no case here builds a binding from
   * several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, which would otherwise throw on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id: "layout/item_delivery_0" gives
   * R.layout.item_delivery. 0 is the not-found answer, both for a null tag and for a tag missing
   * from the map, which HashMap.get reports as null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so null is tested before the value
    // is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-variable id from InnerBrLookup: 29 gives "mViewModel" and 0 gives "_all". An
   * id with no entry, such as 106 or -1, returns null, because SparseArray.get yields null for
   * absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call. Its only entry is a new instance of the
   * base-adapters mapper from the androidx.databinding library, not a shared one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names indexed by ids 0 through 105. A static nested class is
   * initialized on first use, so this table is filled only when convertBrIdToString first reads
   * sKeys.
   */
  private static class InnerBrLookup {
    /**
     * 107 is only an initial size; the array holds 106 entries and would grow if more were put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(107);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "moneyShow");
      sKeys.put(2, "yundi");
      sKeys.put(3, "yunzai");
      sKeys.put(4, "hangban");
      sKeys.put(5, "showType");
      sKeys.put(6, "hangchengshow");
      sKeys.put(7, "shuoming");
      // Keys are compared case-sensitively, so "onclick" here and "onClick" at id 43 are separate
      // variables with separate ids.
      sKeys.put(8, "onclick");
      sKeys.put(9, "xiangxingshow");
      sKeys.put(10, "zhongzhuan");
      sKeys.put(11, "chepi");
      sKeys.put(12, "comName");
      sKeys.put(13, "yunshufangshiShow");
      sKeys.put(14, "topButton");
      sKeys.put(15, "lineName");
      sKeys.put(16, "countTimeShow");
      sKeys.put(17, "logis");
      sKeys.put(18, "hangkonggongsishow");
      sKeys.put(19, "isLogin");
      sKeys.put(20, "ligang");
      sKeys.put(21, "isRealState");
      sKeys.put(22, "top");
      sKeys.put(23, "hangcheng");
      sKeys.put(24, "shuomingshow");
      sKeys.put(25, "firstStr");
      sKeys.put(26, "secondStr");
      sKeys.put(27, "vipYear");
      sKeys.put(28, "tujingdi");
      sKeys.put(29, "mViewModel");
      sKeys.put(30, "address");
      sKeys.put(31, "moneyColor");
      sKeys.put(32, "moneyAppend");
      sKeys.put(33, "goodsShow");
      sKeys.put(34, "weekDaysShow");
      sKeys.put(35, "isVip");
      sKeys.put(36, "tidan");
      sKeys.put(37, "areaInfo");
      sKeys.put(38, "hangbanshow");
      sKeys.put(39, "ligangshow");
      sKeys.put(40, "readNum");
      sKeys.put(41, "xiangxing");
      sKeys.put(42, "priceCount");
      sKeys.put(43, "onClick");
      sKeys.put(44, "cheliang");
      sKeys.put(45, "toArea");
      sKeys.put(46, "yundishow");
      sKeys.put(47, "jiezai");
      sKeys.put(48, "goods");
      sKeys.put(49, "phoneNum");
      sKeys.put(50, "yunshufangshi");
      sKeys.put(51, "fromArea");
      sKeys.put(52, "zhongzhuangang");
      sKeys.put(53, "price5");
      sKeys.put(54, "price6");
      sKeys.put(55, "price3");
      sKeys.put(56, "price4");
      sKeys.put(57, "price1");
      sKeys.put(58, "price2");
      sKeys.put(59, "ground_type");
      sKeys.put(60, "bottom");
      sKeys.put(61, "cheliangShow");
      sKeys.put(62, "goodsType");
      sKeys.put(63, "yunshu");
      sKeys.put(64, "mobileNum");
      sKeys.put(65, "transType");
      sKeys.put(66, "chosed");
      sKeys.put(67, "weekDays");
      sKeys.put(68, "chuanboshow");
      sKeys.put(69, "qinghuoliang");
      // "from_area" and "fromArea" (id 51) are separate entries, as are "to_area" (100) and
      // "toArea" (45).
      sKeys.put(70, "from_area");
      sKeys.put(71, "fukuanshow");
      sKeys.put(72, "mModel");
      sKeys.put(73, "listType");
      sKeys.put(74, "showBottomLL");
      sKeys.put(75, "isLoadAll");
      sKeys.put(76, "jiezaishow");
      sKeys.put(77, "fukuan");
      sKeys.put(78, "sea_type");
      sKeys.put(79, "dataBean");
      sKeys.put(80, "chepiShow");
      sKeys.put(81, "lineTxtStyle");
      sKeys.put(82, "zhonghuoliang");
      sKeys.put(83, "zhongzhuanshow");
      sKeys.put(84, "priceInfo1");
      sKeys.put(85, "chengyunren");
      sKeys.put(86, "hangkonggongsi");
      sKeys.put(87, "priceInfo2");
      sKeys.put(88, "userName");
      sKeys.put(89, "priceInfo3");
      sKeys.put(90, "countTime");
      sKeys.put(91, "priceInfo4");
      sKeys.put(92, "priceInfo5");
      sKeys.put(93, "yunjia");
      sKeys.put(94, "tujingdiShow");
      sKeys.put(95, "priceInfo6");
      sKeys.put(96, "zhongzhuangangShow");
      sKeys.put(97, "tidanshow");
      sKeys.put(98, "yunshuShow");
      sKeys.put(99, "money");
      sKeys.put(100, "to_area");
      sKeys.put(101, "chuanbo");
      sKeys.put(102, "yunzaishow");
      sKeys.put(103, "isLocation");
      sKeys.put(104, "chengyunrenshow");
      sKeys.put(105, "pricebottom");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId, filled on first use in the same way as InnerBrLookup.
   * Its keys are the same strings that the switch in getDataBinder compares against, so a tag
   * changed in one place must be changed in both for the two lookups to agree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested capacity of 23 rounds up to 32 buckets, which gives a resize threshold of 24
     * at the default load factor of 0.75, so the 23 entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_company_search_0", R.layout.activity_company_search);
      sKeys.put("layout/activity_delivery_0", R.layout.activity_delivery);
      sKeys.put("layout/activity_information_details_layout_0", R.layout.activity_information_details_layout);
      sKeys.put("layout/activity_inter_detail_0", R.layout.activity_inter_detail);
      sKeys.put("layout/activity_inter_list_0", R.layout.activity_inter_list);
      sKeys.put("layout/activity_new_login_layout_0", R.layout.activity_new_login_layout);
      sKeys.put("layout/activity_new_search_factory_0", R.layout.activity_new_search_factory);
      sKeys.put("layout/activity_select_area_new_0", R.layout.activity_select_area_new);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_common2_0", R.layout.dialog_common2);
      sKeys.put("layout/dialog_common3_0", R.layout.dialog_common3);
      sKeys.put("layout/dialog_single_button_0", R.layout.dialog_single_button);
      sKeys.put("layout/fragment_home_logis_park_0", R.layout.fragment_home_logis_park);
      sKeys.put("layout/fragment_infomation_layout_0", R.layout.fragment_infomation_layout);
      sKeys.put("layout/fragment_inter_logis_layout_0", R.layout.fragment_inter_logis_layout);
      sKeys.put("layout/fragment_inter_sea_list_0", R.layout.fragment_inter_sea_list);
      sKeys.put("layout/fragment_line_list_layout_0", R.layout.fragment_line_list_layout);
      sKeys.put("layout/fragment_recommend_layout_0", R.layout.fragment_recommend_layout);
      sKeys.put("layout/fragment_select_area_0", R.layout.fragment_select_area);
      sKeys.put("layout/item_delivery_0", R.layout.item_delivery);
      sKeys.put("layout/item_inter_logis_0", R.layout.item_inter_logis);
      sKeys.put("layout/layout_new_navigation_0", R.layout.layout_new_navigation);
      sKeys.put("layout/popupwindow_inter_sea_0", R.layout.popupwindow_inter_sea);
    }
  }
}
