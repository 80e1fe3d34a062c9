package com.dalnera.xiaobao.html;

import com.dalnera.xiaobao.ui.Element;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One row of a list, built per JSON item.
 */
public abstract class Snippet {
	private static final Pattern KEY = Pattern.compile("\\{\\$([^}]*)\\}");

	public abstract Element copy(int index, Object item) throws Exception;

	/** Replaces each {$key} with the item's value ("" when absent). */
	public String format(int index, Object item, String template) throws Exception {
		Matcher m = KEY.matcher(template);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			Object value;
			if (item instanceof JSONObject) {
				value = ((JSONObject) item).opt(m.group(1));
			} else {
				value = item;
			}
			String text = value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
			m.appendReplacement(out, Matcher.quoteReplacement(text));
		}
		m.appendTail(out);
		return out.toString();
	}

	/** Appends snippet.copy(i, items[i]) for each item of a JSONArray to container; returns container. */
	public Element foreach(Element container, Snippet snippet, Object items) throws Exception {
		if (items instanceof String) {
			items = new JSONArray((String) items);
		}
		if (items instanceof JSONArray) {
			JSONArray array = (JSONArray) items;
			for (int i = 0; i < array.length(); i++) {
				container.append(snippet.copy(i, array.get(i)));
			}
		}
		return container;
	}
}
