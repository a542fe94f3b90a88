/*
 * Stand-in for Google Play billing's purchase (Purchase): the SKU, its JSON and a signature,
 * which is empty since the stand-in signs nothing.
 */
package com.example.android.trivialdrivesample.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    final String sku;
    final String originalJson;
    final String signature = "";

    /**
     * Builds its own JSON, where the library's constructor parses the JSON it is given.
     */
    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        try {
            originalJson = new JSONObject().put("productId", sku)
                    .put("developerPayload", developerPayload).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
