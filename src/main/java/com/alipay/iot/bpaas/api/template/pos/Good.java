package com.alipay.iot.bpaas.api.template.pos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of the POS template's goods list.
 */
public class Good {
    public String name;
    public String attribute;
    public String number;
    public String price;
    public String finPrice;
    public String actualPrice;
    public String finActualPrice;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("attribute", attribute);
            json.put("number", number);
            json.put("price", price);
            json.put("finPrice", finPrice);
            json.put("actualPrice", actualPrice);
            json.put("finActualPrice", finActualPrice);
        } catch (JSONException ignored) {
            // keys are never null
        }
        return json.toString();
    }
}
