/*
 * Turns a JSON object into a Group: the "s" string becomes the title and each object in the "fq"
 * array becomes an Item, with keys "a" to "e" filling code, name, category, market and value, each
 * defaulting to "0".
 */
package com.drateto.quote.parse;

import com.drateto.model.Group;
import com.drateto.model.Item;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdjustFactorParser {

	public static Group parseAdjustFactors(String json) {
		Group group = new Group();
		CopyOnWriteArrayList<Item> factorItems = new CopyOnWriteArrayList<Item>();
		
		try {
			JSONObject obj = new JSONObject(json);
			group.title = obj.getString("s");
			JSONArray fqArray = obj.getJSONArray("fq");

			for (int i = 0; i < fqArray.length(); ++i) {
				Item factor = new Item();
				JSONObject fq = fqArray.getJSONObject(i);
				factor.code = fq.optString("a", "0");
				factor.name = fq.optString("b", "0");
				factor.category = fq.optString("c", "0");
				factor.market = fq.optString("d", "0");
				factor.value = fq.optString("e", "0");
				factorItems.add(factor);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// This is set after the try, so a JSONException, including a missing "s" or "fq", still
		// returns the items read before it.
		group.entries = factorItems;
		return group;
	}

}
