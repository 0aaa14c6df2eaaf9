/*
 * Keeps a user's saved contacts on one HTTP endpoint: it fetches a contact list, adds or edits a
 * contact, and deletes one by id, with two separate lists picked by Contacts_Type "0" (the From
 * methods) or "1" (the To methods). The request kind is set by Operating: "0" lists, "1" edits,
 * "2" adds and "3" deletes. Add, edit and list methods fill only the keys that differ, then pass
 * the map to operateLinkMan or getList, which add the shared keys and post it. The delete methods
 * build and post their full map themselves. Replies arrive asynchronously through the caller's
 * listener, and list requests also report empty or failed results to the optional internet-error
 * listener.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IFrequentLinkManModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class FrequentLinkManImpl implements IFrequentLinkManModule
{
    /**
     * Optional and null until setInternetErrorListener is called; only getList notifies it, so
     * add, edit and delete results reach the caller's listener alone.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    /**
     * Read once when the object is built, so the user id sent by getList and operateLinkMan is the
     * one current at construction. The dereference means construction throws if getCurrentUser
     * returns null.
     */
    private String userId = ""+WTUserManager.INSTANCE.getCurrentUser().userId;
    private String url = "https://android.freight.example/AddData2.ashx";

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener listener) {
        this.internetErrorListener = listener;
    }

    @Override
    public void getLinkManListFrom(String skey, String p,OnGetLinkManListListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("skey",skey);
        params.put("p",p);
        params.put("Contacts_Type","0");

        getList(params, listener);
    }

    @Override
    public void getLinkManListTo(String skey, String p,OnGetLinkManListListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("skey",skey);
        params.put("p",p);
        params.put("Contacts_Type","1");
        getList(params,listener);
    }

    @Override
    public void addLinkManFrom(FrequentLinkMan linkMan, OnOperateLinkManListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Contacts_Type","0");
        params.put("Operating","2");
        operateLinkMan(params,linkMan,listener);
    }

    @Override
    public void addLinkManTo(FrequentLinkMan linkMan, OnOperateLinkManListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Contacts_Type","1");
        params.put("Operating","2");
        operateLinkMan(params,linkMan,listener);
    }

    @Override
    public void editLinkManTo(FrequentLinkMan linkMan, OnOperateLinkManListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Contacts_Type","1");
        params.put("Operating","1");
        params.put("id",linkMan.getId());
        operateLinkMan(params,linkMan,listener);
    }

    @Override
    public void editLinkManFrom(FrequentLinkMan linkMan, OnOperateLinkManListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Contacts_Type","0");
        params.put("Operating","1");
        params.put("id",linkMan.getId());
        operateLinkMan(params,linkMan,listener);
    }

    /**
     * Callers must already have put Contacts_Type and Operating (and id for edits). This method
     * adds the owner and every contact field, posts, and hands the raw reply string to Success.
     * HTTP errors pass their message to Failed, and network exceptions pass their toString.
     */
    private void operateLinkMan(HashMap<String, String> params,FrequentLinkMan linkMan,final OnOperateLinkManListener listener)
    {
        params.put("type","Contacts");
        params.put("huiyuan_id",userId);
        params.put("area",linkMan.getArea());
        params.put("name",linkMan.getName());
        params.put("phone",linkMan.getPhone());
        params.put("address",linkMan.getAddress());
        params.put("addressRemark",linkMan.getAddressRemark());
        params.put("lng",linkMan.getLng());
        params.put("lat",linkMan.getLat());
        // The server key "default" carries the value of getIsDefault.
        params.put("default",linkMan.getIsDefault());
        HttpRequest.instance().sendPost(url, params, FrequentLinkManImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                listener.Success(response);
            }

            @Override
            public void onError(int code,String msg) {
                listener.Failed(msg);
            }

            @Override
            public void onNetError(Exception e) {
                listener.Failed(e.toString());
            }
        });
    }

    /**
     * Callers supply skey, p and Contacts_Type; this adds the shared keys with Operating "0" and
     * expects a JSON array of contacts in reply.
     */
    private void getList(HashMap<String, String> params, final OnGetLinkManListListener listener) {
        params.put("type","Contacts");
        params.put("Operating","0");
        params.put("huiyuan_id",userId);
        HttpRequest.instance().sendPost(url, params, FrequentLinkManImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                ArrayList<FrequentLinkMan> linkMen = new ArrayList<>();
                // An empty body counts as "no contacts", not a failure: noData fires, then Success
                // receives an empty list.
                if (response.equals("")) {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    listener.Success(linkMen);
                    return;
                }
                try {
                    // Each element goes through FrequentLinkMan.parser. If any element throws, the
                    // partly filled list is dropped and control jumps to the catch. For example,
                    // "[]" yields an empty list, which fires noData and still calls Success.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0,size = array.length(); i < size; i++) {
                        linkMen.add(FrequentLinkMan.parser(array.getJSONObject(i)));
                    }
                    if (linkMen.isEmpty() && internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    listener.Success(linkMen);
                } catch (JSONException e) {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    listener.Failed(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code,String msg) {
                // Failed runs before noData, so a caller reacting in Failed sees that state first.
                listener.Failed(msg);
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onNetError(Exception e) {
                // On a network exception only the internet-error listener hears about it; the
                // caller's list listener gets no callback on this path.
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }
        });
    }

    @Override
    public void deleteLinkManFrom(String id, final OnOperateLinkManListener onOperateLinkManListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type","Contacts");
        params.put("Operating","3");
        params.put("id",id+";");
        params.put("Contacts_Type","0");
        params.put("huiyuan_id",""+WTUserManager.INSTANCE.getCurrentUser().userId);
        String url = "https://android.freight.example/AddData2.ashx";
        HttpRequest.instance().sendPost(url, params, FrequentLinkManImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                onOperateLinkManListener.Success(response);
            }

            @Override
            public void onNetError(Exception e) {
                onOperateLinkManListener.Failed(e.toString());
            }

            @Override
            public void onError(int code,String msg) {
                onOperateLinkManListener.Failed(msg);
            }
        });
    }

    @Override
    public void deleteLinkManTo(String id, final OnOperateLinkManListener onOperateLinkManListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type","Contacts");
        params.put("Operating","3");
        params.put("id",id+";");
        params.put("Contacts_Type","1");
        params.put("huiyuan_id",""+WTUserManager.INSTANCE.getCurrentUser().userId);
        String url = "https://android.freight.example/AddData2.ashx";
        HttpRequest.instance().sendPost(url, params, FrequentLinkManImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                onOperateLinkManListener.Success(response);
            }

            @Override
            public void onNetError(Exception e) {
                onOperateLinkManListener.Failed(e.toString());
            }

            @Override
            public void onError(int code,String msg) {
                onOperateLinkManListener.Failed(msg);
            }
        });
    }
}
