/*
 * Assembles query URLs. buildSearchUrl gathers the search filters into a map and goes through
 * buildDefaultUrl, which passes no API key. buildUrl writes the base, the api name, api_key, and
 * then each non-empty map entry with its value URI-encoded.
 */
package com.obdazo.airplayer;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

/**
 * Builds request URLs for the Sohu TV API as BASE_URL + api + ".json" with query parameters. The
 * system property sohu.api can point BASE_URL at another server.
 */
public class SohuApi {

	/**
	 * Read once at class initialisation. The api name is appended directly after it, so a value
	 * without a trailing slash runs into the name.
	 */
	static final String BASE_URL = System.getProperty("sohu.api", "http://api.tv.sohu.com/");

	public static final String buildSearchUrl(String key, String cid,
			String tvType, String o, int pn, int pageSize, String area,
			String year, String cat) {
		HashMap<String, String> params = new HashMap<String, String>();
		putIfNotEmpty(params, "key", key);
		putIfNotEmpty(params, "tvType", tvType);
		putIfNotEmpty(params, "o", o);
		// String.valueOf of an int is never empty, so page and pageSize are always sent, even when
		// they are 0 or negative.
		putIfNotEmpty(params, "page", String.valueOf(pn));
		putIfNotEmpty(params, "pageSize", String.valueOf(pageSize));
		putIfNotEmpty(params, "c", cid);
		putIfNotEmpty(params, "area", area);
		putIfNotEmpty(params, "year", year);
		putIfNotEmpty(params, "cat", cat);

		return buildDefaultUrl("search", params);
	}

	public static final String buildUrl(String apiKey, String api,
			HashMap<String, String> params) {
		StringBuilder builder = new StringBuilder(BASE_URL);
		builder.append(api).append(".json");
		builder.append("?");
		// api_key always comes first, so every later parameter can start with &. A null or empty
		// apiKey falls back to the fixed key string.
		if (!TextUtils.isEmpty(apiKey)) {
			builder.append("api_key=").append(apiKey);
		} else {
			builder.append("api_key=").append("YOUR_SOHU_API_KEY");
		}

		// With a null map the URL ends right after api_key.
		if (params == null) {
			return builder.toString();
		}

		// HashMap iteration order is unspecified, so parameter order in the URL can vary between
		// maps. Empty values are skipped here too, and only values are encoded, not keys.
		for (String key : params.keySet()) {
			String value = params.get(key);
			if (!TextUtils.isEmpty(value)) {
				// Example: the search api with key "a b" yields search.json?api_key=...&key=a%20b,
				// because Uri.encode turns the space into %20.
				builder.append("&").append(key).append("=").append(Uri.encode(value));
			}
		}
		return builder.toString();
	}
	
	public static final String buildDefaultUrl(String api,
			HashMap<String, String> params) {
		return buildUrl(null, api, params);
	}

	private static final void putIfNotEmpty(HashMap<String, String> params,
			String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			params.put(key, value);
		}
	}

}
