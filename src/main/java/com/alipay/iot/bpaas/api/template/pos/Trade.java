package com.alipay.iot.bpaas.api.template.pos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Totals shown by the POS template.
 */
public class Trade {
    public String actualAmount;
    public String totalAmount;
    public String totalDiscount;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("actualAmount", actualAmount);
            json.put("totalAmount", totalAmount);
            json.put("totalDiscount", totalDiscount);
        } catch (JSONException ignored) {
            // keys are never null
        }
        return json.toString();
    }
}
