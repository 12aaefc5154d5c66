/*
 * Holds one store product's listing, parsed once from its JSON in the constructor. Malformed JSON
 * throws JSONException, while a missing key becomes an empty string through optString. The sku
 * argument is stored apart from the parsed productId, and toString returns the raw JSON with a
 * prefix.
 */
package com.evvivan.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
* Represents an in-app product's listing details.
*/
public final class SkuDetails {
  String productId;
  String type;
  String price;
  String title;
  String description;
  /**
   * json keeps the unparsed input, so toString shows it exactly as received.
   */
  String json;
  String sku;

  public SkuDetails(String sku, String jsonSkuDetails)
      throws JSONException {
    this.sku = sku;
    this.json = jsonSkuDetails;
    JSONObject o = new JSONObject(json);
    productId = o.optString("productId");
    type = o.optString("type");
    price = o.optString("price");
    title = o.optString("title");
    description = o.optString("description");
  }

  @Override
  public final String toString() {
    return "SkuDetails:" + json;
  }
}
