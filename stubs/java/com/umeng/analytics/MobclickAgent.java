/* Stand-in for the Umeng analytics SDK (not available here): records each event in memory; nothing leaves the machine. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
	private static final List<Map<String, String>> events = new ArrayList<Map<String, String>>();

	public static synchronized void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
		Map<String, String> event = new HashMap<String, String>();
		if (map != null) event.putAll(map);
		event.put("__event__", eventId);
		event.put("__value__", Integer.toString(value));
		events.add(event);
	}
}
