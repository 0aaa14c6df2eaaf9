/*
 * Builds request parameter maps for cargo listings, sends them through the shared HttpRequest
 * singleton, and turns the replies into callbacks on the caller's listeners. Publish, edit, price
 * and manage calls write fixed keys into the caller's HashMap. They then go through a few private
 * senders that hand back the raw response string. List calls parse a JSON array into GoodsSource
 * objects before calling onSuccess. The internetErrorListener field is shared by every callback:
 * when set, network and empty-data outcomes go to it, and several senders then skip the per-call
 * listener.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;

import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold one internet-error listener across all calls, so a listener set once applies to
 * every request made through the same object.
 */
public class GoodsSourceImpl implements IGoodsSourceModule {
    //货源列表
    @Override
    public void getGoodDiscData(String msg, String toUrl, OnGetGoodSourceDataListener onGetGoodSourceDataListener) {
    }

    @Override
    public void getPrimaryDataGoodSource(String type, HashMap<String, String> params, OnGetGoodSourceDataListener onGetGoodSourceDataListener) {

    }

    @Override
    public void getGoodSourceByCondition(String type, HashMap<String, String> params, OnGetGoodSourceDataListener onGetGoodSourceDataListener) {
    }

    @Override
    public void getNearByGoodSource(String province, String city, String distance, OnGetGoodSourceDataListener onGetGoodSourceDataListener) {
    }

    /**
     * Posts params unchanged to addData.ashx; each of the three outcomes is only written to the
     * log under the tag calltrace.
     */
    @Override
    public void getCall(HashMap<String, String> params, CallRequest callRequest) {
        //呼叫接口
        HttpRequest.instance().sendPost("https://api.freight-portal.example/addData.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.LogEInfo("calltrace", errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo("calltrace", e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                LogUtils.LogEInfo("calltrace", result);
            }
        });
    }

    private Context context;
    /**
     * Read when a callback fires, not when the request is sent, so replacing or clearing it
     * through setInternetErrorListener changes which listener hears about requests still pending;
     * while null, errors go only to the per-call listener, or to no one in some paths.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public GoodsSourceImpl(Context ctx) {
        context = ctx;
    }

    private int method = 0;

    @Override
    public void setMethod(int method) {
        this.method = method;
    }

    private int fromArea = 0;

    @Override
    public void setFromArea(int areaId) {
        fromArea = areaId;
    }

    private int toArea;

    @Override
    public void setToArea(int toArea) {
        this.toArea = toArea;
    }

    /**
     * Adds type=GetGoodsList1 to the caller's map, overwriting any type already there, and sends
     * the map as GET query parameters to ManageData.ashx. Server errors reach both onFailed and,
     * if set, noData; network errors go only to the internet-error listener.
     */
    @Override
    public void getManagerList(HashMap<String, String> hashMap, final OnGetGoodSourceDataListener onGetGoodSourceDataListener) {
        /***获得管理货源列表--------------------------------------------- */
        hashMap.put("type", "GetGoodsList1");
        HttpRequest.instance().sendGet("https://api.freight-portal.example/ManageData.ashx?", hashMap, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetGoodSourceDataListener.onFailed(errorMsg);
                if (internetErrorListener != null){
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }

            @Override
            public void onResponse(String result) {
                ArrayList<GoodsSource> goodsSources = new ArrayList<>();
                // An empty body is flagged here and still falls into the parse below, where new
                // JSONArray("") throws and the catch reports onFailed.
                if (result.equals("") && internetErrorListener != null) {
                    internetErrorListener.noData();
                }
                // Any entry that is not an object makes getJSONObject throw, so one bad entry
                // fails the whole list instead of being skipped.
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GoodsSource source = GoodsSource.parseGoodSource(jsonObject);
                        // The object AreaUtils.getArea returns is the one kept in the list,
                        // replacing the freshly parsed instance.
                        source = AreaUtils.getArea(source);
                        goodsSources.add(source);
                    }
                    // Reached only with a parsed array; an empty array such as "[]" raises noData
                    // here and still goes on to onSuccess with an empty list.
                    if (goodsSources.size() <= 0 && internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                } catch (JSONException e) {
                    onGetGoodSourceDataListener.onFailed("json解析错误");
                    e.printStackTrace();
                    // As after a server error, no-data follows the failure (an empty body has
                    // shown it above already).
                    if (!result.equals("") && internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    return;
                }
                // This runs on every response that parses. A parse error returns above after
                // onFailed.
                onGetGoodSourceDataListener.onSuccess(goodsSources);
            }
        });
    }

    /**
     * Each publish and edit method below writes its fixed keys into the caller's map with put. The
     * fixed keys override same-named entries the caller set, and the map stays changed after the
     * call returns.
     */
    @Override
    public void publishGoodSourceFreeBear(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        /*** 发布免费熊货源*******************************************8 */
        hashMap.put("type", "addGoods");
        hashMap.put("Operating", "1");
        hashMap.put("trans_mode", "1");
        hashMap.put("ChengYunType", "2");
        publishAndEditGoodSource(hashMap, onGetResponseDataListener);
    }

    /**
     * Differs from the method above only by adding android=android and leaving out ChengYunType;
     * the response reaches the listener unparsed.
     */
    @Override
    public void publishGoodSourceByCompany(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        /****发布托运货源******************************************************/
        hashMap.put("type", "addGoods");
        hashMap.put("trans_mode", "1");
        hashMap.put("android", "android");
        hashMap.put("Operating", "1");
        publishAndEditGoodSource(hashMap, onGetResponseDataListener);
    }

    /**
     * Uses trans_mode 3 with msgType tcps, the same pair sameTownPriceTrail sends for its price
     * request.
     */
    @Override
    public void publishGoodSourceSameTown(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "addGoods");
        hashMap.put("trans_mode", "3");
        hashMap.put("Operating", "1");
        hashMap.put("msgType", "tcps");
        publishAndEditGoodSource(hashMap, onGetResponseDataListener);
    }

    /**
     * Unlike the earlier publish methods, this one also fills member fields from the current user,
     * read once into user; getCurrentUser must return a non-null user here, since its methods are
     * called directly.
     */
    @Override
    public void publishLongDistanceGood(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "addGoods");
        hashMap.put("Operating", "1");
        hashMap.put("trans_mode", "2");

        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // The user name passes through StringUtils.TextDeal here, whereas editLongDistanceGood
        // sends getUserName() unchanged.
        hashMap.put("huiyuan_name", StringUtils.TextDeal(user.getUserName()));
        hashMap.put("UserType", user.getUserType() + "");
        hashMap.put("huiyuan_id", user.userId+"");
        hashMap.put("source", "android");
        hashMap.put("goods_type","0");
        hashMap.put("shuliang","1");
        // yxq is sent as a key with an empty value instead of being left out.
        hashMap.put("yxq","");
        hashMap.put("isChangqi","0");
        hashMap.put("isNewCarType","2");

        publishAndEditGoodSource(hashMap, onGetResponseDataListener);
    }


    /**
     * Differs from publishLongDistanceGood by Operating=2 instead of 1 and goods_type 2 instead of
     * 0, on the same endpoint; it reads the current user three times, once for each field.
     */
    @Override
    public void editLongDistanceGood(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "addGoods");
        hashMap.put("Operating", "2");
        hashMap.put("trans_mode", "2");
        hashMap.put("android", "android");
        hashMap.put("isChangqi", "0");
        hashMap.put("shuliang", "1");
        hashMap.put("yxq", "");
        hashMap.put("goods_type", "2");
        hashMap.put("UserType", "" + WTUserManager.INSTANCE.getCurrentUser().getUserType());
        hashMap.put("huiyuan_id", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
        hashMap.put("huiyuan_name", WTUserManager.INSTANCE.getCurrentUser().getUserName());
        publishAndEditGoodSource(hashMap, onGetResponseDataListener);
    }

    /**
     * Sends type=TongCheng with msgType tongcheng_addGoods instead of addGoods, but through the
     * same AddData2.ashx sender as the other publish calls.
     */
    @Override
    public void publishCallCarGood(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "TongCheng");
        hashMap.put("msgType", "tongcheng_addGoods");
        hashMap.put("Operating", "1");

        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        hashMap.put("huiyuan_name", user.getUserName());
        hashMap.put("UserType", user.getUserType() + "");
        hashMap.put("huiyuan_id", user.userId + "");
        hashMap.put("source", "android");

        publishAndEditGoodSource(hashMap, onGetResponseDataListener);
    }


    /**
     * Edit counterpart using type=addGoods, Operating=2 and trans_mode 0; unlike
     * publishCallCarGood it adds no user fields.
     */
    @Override
    public void editCallCarGood(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "addGoods");
        hashMap.put("Operating", "2");
        hashMap.put("trans_mode", "0");
        publishAndEditGoodSource(hashMap, onGetResponseDataListener);
    }

    /**
     * Price requests set type=Goods and go through priceTrail, which treats an empty reply as a
     * failure.
     */
    @Override
    public void zeroLinePriceTrail(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "Goods");
        hashMap.put("msgType", "zxzd_price_1");
        priceTrail(hashMap, onGetResponseDataListener);
    }

    @Override
    public void sameTownPriceTrail(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "Goods");
        hashMap.put("Operating", "1");
        hashMap.put("trans_mode", "3");
        hashMap.put("msgType", "tcps");
        priceTrail(hashMap, onGetResponseDataListener);
    }

    /**
     * Posts to AddData2.ashx without the trailing question mark that publishAndEditGoodSource
     * uses. A network error while no internet-error listener is set reaches no callback.
     */
    private void priceTrail(HashMap<String, String> hashMap, final OnGetResponseDataListener onGetResponseDataListener) {
        HttpRequest.instance().sendPost("https://api.freight-portal.example/AddData2.ashx", hashMap, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetResponseDataListener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }

            @Override
            public void onResponse(String result) {
                // A non-empty body, for example "12.5", goes to Success untouched; an empty body
                // calls Failed with the empty string itself as the message.
                if (result.length() > 0) {
                    onGetResponseDataListener.Success(result);
                } else {
                    onGetResponseDataListener.Failed(result);
                }
            }
        });
    }

    /**
     * Builds a fresh map, so callers cannot add keys; it differs from confirmGoodWasSent only by
     * operType 2 instead of 3 and by having no state key.
     */
    @Override
    public void rePublishGood(String goodId, OnGetResponseDataListener onGetResponseDataListener) {
        /***货源刷新，重新发布，确认送达********************************************************* */
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Id", goodId);
        hashMap.put("operType", "2");
        hashMap.put("operObj", "1");
        operateGoodSource(hashMap, onGetResponseDataListener);
    }

    @Override
    public void confirmGoodWasSent(String goodId, OnGetResponseDataListener onGetResponseDataListener) {
        /***货源刷新，重新发布，确认送达********************************************************* */
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Id", goodId);
        hashMap.put("operType", "3");
        hashMap.put("operObj", "1");
        hashMap.put("state", "0");
        operateGoodSource(hashMap, onGetResponseDataListener);
    }

    /**
     * operObj is put again here, so every request through this helper carries operObj=1 even when
     * a caller left it out; the earlier put in the callers just gets overwritten with the same
     * value.
     */
    private void operateGoodSource(HashMap<String, String> hashMap, final OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("operObj", "1");
        String url = "https://api.freight-portal.example/Manage.ashx";
        sendGet(url, hashMap, onGetResponseDataListener);
    }

    /**
     * Shared by all publish and edit calls. On a network error exactly one party is told: the
     * internet-error listener if set, otherwise Failed with a fixed message. Any body, including
     * an empty one, goes to Success unchecked.
     */
    private void publishAndEditGoodSource(HashMap<String, String> hashMap, final OnGetResponseDataListener onGetResponseDataListener) {
        HttpRequest.instance().sendPost("https://api.freight-portal.example/AddData2.ashx?", hashMap, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetResponseDataListener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                } else {
                    onGetResponseDataListener.Failed("网络错误");
                }
            }

            @Override
            public void onResponse(String result) {
                onGetResponseDataListener.Success(result);
            }
        });
    }

    /**
     * Passes this instance, not the class, as the request tag. Network errors are dropped when no
     * internet-error listener is set.
     */
    private void sendGet(String url, HashMap<String, String> hashMap, final OnGetResponseDataListener onGetResponseDataListener) {
        HttpRequest.instance().sendGet(url, hashMap, this, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetResponseDataListener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }

            @Override
            public void onResponse(String result) {
                onGetResponseDataListener.Success(result);
            }
        });
    }

    /**
     * Returns without any callback when no user is logged in, so the caller's listener may never
     * fire. The pid and the user id are sent as decimal text; for example pid 7 becomes "7".
     */
    @Override
    public void getGoodsListNew(int pid, final OnGetResponseDataListener onGetResponseDataListener) {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null) {
            return;
        }
        String userId = String.valueOf(user.userId);
        String pidCode = String.valueOf(pid);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetGoodsListNew");
        map.put("huiyuan_id", userId);
        map.put("pid", pidCode);
        // This call ignores the internet-error listener: every outcome goes to the per-call
        // listener, and a server error is reported only by its numeric code as text, so 500
        // becomes "500".
        HttpRequest.instance().sendGet("https://api.freight-portal.example/ManageData.ashx", map, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.LogEInfo("goodList",errorCode+"");
                onGetResponseDataListener.Failed(errorCode + "");
            }

            @Override
            public void onResponse(String result) {
                LogUtils.LogEInfo("goodList",result);
                onGetResponseDataListener.Success(result);
            }

            @Override
            public void onNetError(Exception e) {
                onGetResponseDataListener.Failed(e.toString());
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {
        this.internetErrorListener = internetErrorListener;
    }

    //国际
    @Override
    public void getInterAreaList(HashMap<String, String> params, OnGetGoodSourceDataListener onGetGoodSourceDataListener) {
        // Posts the caller's params unchanged, with no type key added, to InterHuopan.ashx.
        HttpRequest.instance().sendPost("https://api.freight-portal.example/InterHuopan.ashx", params, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetGoodSourceDataListener.onFailed(errorMsg);
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                } else {
                    onGetGoodSourceDataListener.onFailed("网络错误");
                }
            }

            @Override
            public void onResponse(String result) {
                LogUtils.LogEInfo("trace", "返回地址 = " + result);
                ArrayList<GoodsSource> goodsSources = new ArrayList<>();
                try {
                    // An empty array signals noData and then goes on to onSuccess with an empty
                    // list, as getManagerList does.
                    JSONArray jsonArray = new JSONArray(result);
                    int size = jsonArray.length();
                    if (size == 0 && internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GoodsSource source = GoodsSource.parseGoodSource(jsonObject);
                        // Nation and City overwrite the from fields set by parseGoodSource.
                        // getString throws if either key is absent, so if one entry of three lacks
                        // City, the whole list is dropped and onFailed is called instead.
                        source.setFrom_sheng(jsonObject.getString("Nation"));
                        source.setFrom_shi(jsonObject.getString("City"));
                        goodsSources.add(source);
                        if (goodsSources.size() <= 0 && internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }
                } catch (JSONException e) {
                    onGetGoodSourceDataListener.onFailed("json解析错误");
                    e.printStackTrace();
                    return;
                }
                // This is called only when parsing completes, with all entries gathered.
                onGetGoodSourceDataListener.onSuccess(goodsSources);
            }
        });
    }

    /**
     * International publishing goes to InterHuopan.ashx with type=Submit and Source=Android, not
     * to AddData2.ashx.
     */
    @Override
    public void publishInterGood(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "Submit");
        hashMap.put("Source", "Android");
        publishAndEditInterGoodSource(hashMap, onGetResponseDataListener);
    }

    /**
     * Follows the pattern of publishAndEditGoodSource: a network error goes to the internet-error
     * listener if set, otherwise to Failed, and every body goes to Success raw.
     */
    private void publishAndEditInterGoodSource(HashMap<String, String> hashMap, final OnGetResponseDataListener onGetResponseDataListener) {
        HttpRequest.instance().sendPost("https://api.freight-portal.example/InterHuopan.ashx", hashMap, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetResponseDataListener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                } else {
                    onGetResponseDataListener.Failed("网络错误");
                }
            }

            @Override
            public void onResponse(String result) {
                onGetResponseDataListener.Success(result);
            }
        });
    }

    /**
     * Sets type=HuoPanList and posts to InterHuopan.ashx. As in getManagerList, network errors
     * reach only the internet-error listener, and never onFailed.
     */
    @Override
    public void getManagerAbroadList(HashMap<String, String> hashMap, final OnGetGoodSourceDataListener onGetGoodSourceDataListener) {
        hashMap.put("type", "HuoPanList");
        HttpRequest.instance().sendPost("https://api.freight-portal.example/InterHuopan.ashx?", hashMap, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetGoodSourceDataListener.onFailed(errorMsg);
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }

            @Override
            public void onResponse(String result) {
                LogUtils.LogEInfo("trace", "inter manager response = " + result);
                ArrayList<GoodsSource> goodsSources = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    int size = jsonArray.length();
                    if (size == 0 && internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GoodsSource source = GoodsSource.parseGoodSource(jsonObject);
                        // orderid and ID arrive as strings and must hold decimal integers, for
                        // example "42" becomes 42; only JSONException is caught below.
                        source.setOrderId(Integer.parseInt(jsonObject.getString("orderid")));
                        source.setGoodsId(Integer.parseInt(jsonObject.getString("ID")));
                        // These keys replace what parseGoodSource set; each getString throws
                        // JSONException when its key is missing, which fails the whole list.
                        source.setFrom_sheng(jsonObject.getString("FromNation"));
                        source.setFrom_shi(jsonObject.getString("FromCity"));
                        source.setTo_sheng(jsonObject.getString("ToNation"));
                        source.setTo_shi(jsonObject.getString("ToCity"));
                        source.setGoods_name(jsonObject.getString("GoodsName"));
                        source.setCarType(jsonObject.getString("Trantype"));
                        source.setTrans_mode_str(jsonObject.getString("Type"));
                        source.setTiji(jsonObject.getString("TiJi"));
                        source.setZaizhong(jsonObject.getString("Weight"));
                        source.setHuounit(jsonObject.getString("WeightUnit"));
                        source.setState(jsonObject.getString("State"));
                        source.setTjTime(jsonObject.getString("Updatetime"));
                        goodsSources.add(source);
                        if (goodsSources.size() <= 0 && internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }
                } catch (JSONException e) {
                    onGetGoodSourceDataListener.onFailed("json解析错误");
                    e.printStackTrace();
                    return;
                }
                // Like the other list calls, this reports success only when parsing completes. It
                // carries the full list.
                onGetGoodSourceDataListener.onSuccess(goodsSources);
            }
        });
    }

    /**
     * This method and refreshGoodInter only set type, to SendGoods or RefreshGoods, and reuse the
     * international sender; the caller's map supplies every other key.
     */
    @Override
    public void sendAcceptGoodsInter(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "SendGoods");
        publishAndEditInterGoodSource(hashMap, onGetResponseDataListener);
    }

    @Override
    public void refreshGoodInter(HashMap<String, String> hashMap, OnGetResponseDataListener onGetResponseDataListener) {
        hashMap.put("type", "RefreshGoods");
        publishAndEditInterGoodSource(hashMap, onGetResponseDataListener);
    }
}
