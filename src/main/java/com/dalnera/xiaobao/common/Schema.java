/*
 * Splits an address into a lower-cased scheme, the path after an optional "//", and a decoded
 * query map. parse wraps uri so a bad address never throws: it logs the error and returns a Uri
 * with an empty scheme and the whole text as its path. Query keys keep their first-seen order, and
 * a repeated key keeps its last value.
 */
package com.dalnera.xiaobao.common;

import android.util.Log;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 地址解析：scheme://path?k=v&..，page://包名.类名 打开页面
 */
public class Schema {

	public static Uri parse(String uri) {
		try {
			return uri(uri);
		} catch (Exception e) {
			Log.e("Schema", "bad uri " + uri, e);
			return new Uri(uri, "", uri == null ? "" : uri, new LinkedHashMap<String, String>());
		}
	}

	public static Uri uri(String uri) throws Exception {
		int colon = uri.indexOf(':');
		// No colon, or a colon at index 0 as in ":x", throws, so a Uri from uri() always has a
		// nonempty scheme.
		if (colon <= 0) {
			throw new IllegalArgumentException("no scheme: " + uri);
		}
		String scheme = uri.substring(0, colon).toLowerCase();
		String rest = uri.substring(colon + 1);
		if (rest.startsWith("//")) {
			rest = rest.substring(2);
		}
		Map<String, String> query = new LinkedHashMap<String, String>();
		int q = rest.indexOf('?');
		if (q >= 0) {
			for (String pair : rest.substring(q + 1).split("&")) {
				// Empty pairs, from "&&" or a trailing "&", are skipped; keys are left undecoded.
				if (pair.length() == 0) {
					continue;
				}
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
			rest = rest.substring(0, q);
		}
		return new Uri(uri, scheme, rest, query);
	}

	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	public static class Uri {
		private final String text;
		private final String scheme;
		private final String path;
		private final Map<String, String> parameters;

		Uri(String text, String scheme, String path, Map<String, String> parameters) {
			this.text = text;
			this.scheme = scheme;
			this.path = path;
			this.parameters = parameters;
		}

		/** page、http、https、tel、sms、res、assets…（小写） */
		public String getScheme() {
			return scheme;
		}

		/** "//" 之后、"?" 之前的部分：page:// 的类名、tel: 的号码、assets:// 的路径 */
		public String getPath() {
			return path;
		}

		/** 已解码的查询参数 */
		public Map<String, String> getParameters() {
			return parameters;
		}

		/** 原始地址 */
		@Override
		public String toString() {
			return text;
		}
	}
}
