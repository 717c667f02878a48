package com.alipay.iot.bpaas.api.template.pos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member shown by the POS template.
 */
public class Member {
    public String name;
    public String no;
    public String balance;
    public String point;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("no", no);
            json.put("balance", balance);
            json.put("point", point);
        } catch (JSONException ignored) {
            // keys are never null
        }
        return json.toString();
    }
}
