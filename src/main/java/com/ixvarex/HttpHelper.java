package com.ixvarex;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpHelper {
	public static String request(String baseUrl, String params) {
		String result = null;
		try {
			String requestUrl = (new StringBuilder(
					String.valueOf(baseUrl))).append(params)
					.toString().replaceAll(" ", "%20");
			Logger.log("QuMiURLConnection", (new StringBuilder("requestURL: "))
					.append(requestUrl).toString());
			URL url = new URL(requestUrl);
			HttpURLConnection httpurlconnection = (HttpURLConnection) url
					.openConnection();
			httpurlconnection.setConnectTimeout(15000);
			httpurlconnection.setReadTimeout(30000);
			result = httpurlconnection.getResponseMessage();
			httpurlconnection.connect();
			BufferedReader bufferedreader = new BufferedReader(
					new InputStreamReader(httpurlconnection.getInputStream()));
			StringBuilder stringbuilder = new StringBuilder();
			String line;
			while ((line = bufferedreader.readLine()) != null) {
				stringbuilder.append((new StringBuilder(String.valueOf(line)))
						.append('\n').toString());
			}
			bufferedreader.close();
			httpurlconnection.disconnect();
			result = stringbuilder.toString();
			Logger.log("QuMiURLConnection", "--------------------");
			Logger.log("QuMiURLConnection", (new StringBuilder(
					"response size: ")).append(result.length()).toString());
			Logger.log("QuMiURLConnection", "response: ");
			Logger.log("QuMiURLConnection", result);
			Logger.log("QuMiURLConnection", "--------------------");

		} catch (Exception exception) {
			Logger.logError("QuMiURLConnection", (new StringBuilder(
					"Exception: ")).append(exception.toString()).toString());
			result = null;
		}
		return result;
	}

}
