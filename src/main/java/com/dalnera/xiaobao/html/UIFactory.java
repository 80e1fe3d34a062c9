/*
 * Turns a layout URI into a generated class name and loads that class by reflection. A plain
 * layout calls the static generate() of the "Html" class. A list layout creates the "Snippet"
 * class, and its foreach appends one copy per JSON item to a container, which is a new Div unless
 * one is given.
 */
package com.dalnera.xiaobao.html;

import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;

import org.json.JSONArray;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds "assets://dir/a.b.c.html" layouts: without data the gen class HtmlDirABC (generate()),
 * with data SnippetDirABC (one copy per item).
 */
public class UIFactory {

	/**
	 * Example: "dir/a.b.c.html" loses ".html", splits on '/' and '.' into dir, a, b, c, and
	 * becomes "com.dalnera.xiaobao.gen.HtmlDirABC". Empty parts, such as those from a leading
	 * slash, are skipped.
	 */
	static String className(String prefix, Schema.Uri uri) {
		String path = uri.getPath();
		if (path.endsWith(".html")) {
			path = path.substring(0, path.length() - 5);
		}
		StringBuilder name = new StringBuilder("com.dalnera.xiaobao.gen.").append(prefix);
		for (String part : path.split("[/.]")) {
			if (part.length() > 0) {
				name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
			}
		}
		return name.toString();
	}

	public static Element build(Schema.Uri layout) throws Exception {
		try {
			return (Element) Class.forName(className("Html", layout)).getMethod("generate").invoke(null);
		} catch (InvocationTargetException e) {
			// The cause is unwrapped, so callers see the exception that generate() itself threw. A
			// cause that is not an Exception stays wrapped.
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public static Element build(Schema.Uri snippet, JSONArray items) throws Exception {
		return build(snippet, items, new Div());
	}

	public static Element build(Schema.Uri snippet, JSONArray items, Element container) throws Exception {
		return build((Snippet) Class.forName(className("Snippet", snippet)).newInstance(), items, container);
	}

	public static Element build(Snippet snippet, JSONArray items, Element container) throws Exception {
		return snippet.foreach(container, snippet, items);
	}
}
