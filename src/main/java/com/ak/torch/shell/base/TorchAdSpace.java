/*
 * Value holder for one ad space id, turned into a JSON object for the request.
 */
package com.ak.torch.shell.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad space the host asks ads for: its id. The loader passes it to
 * the core as JSON.
 */
public class TorchAdSpace {

    private final String adSpaceId;

    public TorchAdSpace(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A null id leaves the object empty, because org.json's put removes the key for a null
            // value; a failure is only printed.
            json.put("adSpaceId", adSpaceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
