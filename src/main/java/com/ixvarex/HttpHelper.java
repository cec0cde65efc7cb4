/*
 * Sends a GET request for a base URL plus a query string and returns the whole response body, or
 * null on any failure.
 */
package com.ixvarex;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpHelper {
	public static String request(String baseUrl, String params) {
		String result = null;
		try {
			// Only spaces are escaped, as %20; other characters in params pass through unencoded.
			String requestUrl = (baseUrl + params).replaceAll(" ", "%20");
			Logger.log("QuMiURLConnection", "requestURL: " + requestUrl);
			URL url = new URL(requestUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// getResponseMessage already sends the request, so the later connect call adds
			// nothing. This value is overwritten by the body below.
			result = connection.getResponseMessage();
			connection.connect();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream()));
			StringBuilder response = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Every line gets a trailing newline, so a nonempty body always ends with '\n'.
				response.append(line).append('\n');
			}
			reader.close();
			connection.disconnect();
			result = response.toString();
			Logger.log("QuMiURLConnection", "--------------------");
			Logger.log("QuMiURLConnection", "response size: " + result.length());
			Logger.log("QuMiURLConnection", "response: ");
			Logger.log("QuMiURLConnection", result);
			Logger.log("QuMiURLConnection", "--------------------");

		} catch (Exception exception) {
			Logger.logError("QuMiURLConnection", "Exception: " + exception);
			result = null;
		}
		return result;
	}

}
