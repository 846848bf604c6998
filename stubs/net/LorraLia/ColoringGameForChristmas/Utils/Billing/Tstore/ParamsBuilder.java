// Stand-in for the T store IAP sample's ParamsBuilder: collects request parameters, sends nothing.
package net.LorraLia.ColoringGameForChristmas.Utils.Billing.Tstore;

import java.util.LinkedHashMap;

public class ParamsBuilder {

	private final LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();

	public ParamsBuilder put(String key, String value) {
		mParams.put(key, value);
		return this;
	}
}
