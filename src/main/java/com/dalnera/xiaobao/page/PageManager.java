/*
 * A singleton that keeps Pages in the order they last came to the front. Page calls front on
 * create and resume and gone on destroy, so getCurrent finds the newest page that is not
 * finishing. redirect and request build intents by scheme or class, tag them with the opener's
 * class name, and start them from the current page. With no page, they start from the application
 * context in a new task. notification holds a push message until the next page built takes it.
 */
package com.dalnera.xiaobao.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalnera.xiaobao.common.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens pages and tracks the page on screen. page://pkg.Class?k=v opens that page with those
 * parameters; http(s) the browser; tel: the dialer; sms: messages.
 */
public class PageManager {
	private static final PageManager instance = new PageManager();
	/**
	 * Every read and write synchronizes on this list.
	 */
	private final List<Page> pages = new ArrayList<Page>();
	String notification;

	public static PageManager getInstance() {
		return instance;
	}

	/** The page in front (the newest one resumed and not finished), or null. */
	public Page getCurrent() {
		synchronized (pages) {
			for (int i = pages.size() - 1; i >= 0; i--) {
				// A page that has called finish() but is not yet destroyed is skipped, and the one
				// below it is returned.
				if (!pages.get(i).isFinishing()) {
					return pages.get(i);
				}
			}
			return null;
		}
	}

	void front(Page page) {
		synchronized (pages) {
			// Removing first moves a page that is already listed to the end instead of adding it
			// twice.
			pages.remove(page);
			pages.add(page);
		}
	}

	void gone(Page page) {
		synchronized (pages) {
			pages.remove(page);
		}
	}

	public void redirect(Schema.Uri uri) {
		redirect(uri, false);
	}

	public void redirect(Schema.Uri uri, boolean finishCurrent) {
		String scheme = uri.getScheme();
		Intent intent;
		if ("page".equals(scheme)) {
			Class<?> page;
			try {
				// For page: URIs the path is a fully qualified class name, and every parameter is
				// passed as a string extra.
				page = Class.forName(uri.getPath());
			} catch (ClassNotFoundException e) {
				Log.e("PageManager", "no page " + uri);
				return;
			}
			Bundle params = new Bundle();
			for (Map.Entry<String, String> p : uri.getParameters().entrySet()) {
				params.putString(p.getKey(), p.getValue());
			}
			redirect(page, params, finishCurrent);
			return;
		} else if ("http".equals(scheme) || "https".equals(scheme)) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
		} else if ("tel".equals(scheme)) {
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uri.getPath()));
		} else if ("sms".equals(scheme)) {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + uri.getPath()));
		} else {
			Log.e("PageManager", "cannot open " + uri);
			return;
		}
		// Browser, dialer and SMS intents also honour finishCurrent.
		start(getCurrent(), intent, finishCurrent, -1);
	}

	public void redirect(Class<?> page, boolean finishCurrent) {
		redirect(page, null, finishCurrent);
	}

	public void redirect(Class<?> page, Bundle params, boolean finishCurrent) {
		Page from = getCurrent();
		start(from, intent(from, page, params), finishCurrent, -1);
	}

	public void redirect(final Class<?> page, final boolean finishCurrent, int delayMillis) {
		final Page from = getCurrent();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				// The opener is captured now. If it finishes during the delay, whichever page is
				// current when the delay ends opens the target instead.
				Page by = from == null || from.isFinishing() ? getCurrent() : from;
				start(by, intent(by, page, null), finishCurrent, -1);
			}
		}, delayMillis);
	}

	public void request(Class<?> page, int requestCode, Bundle params) {
		Page from = getCurrent();
		Intent intent = intent(from, page, params);
		// The code goes in both as an extra and as the startActivityForResult code. The redirect
		// overloads pass -1, so they never ask for a result.
		intent.putExtra("__request_code__", requestCode);
		start(from, intent, false, requestCode);
	}

	private Intent intent(Page from, Class<?> page, Bundle params) {
		// With no current page, the application context creates the intent and no
		// "__request_page__" is added.
		Context context = from != null ? from : XiaobaoApplication.getInstance();
		Intent intent = new Intent(context, page);
		if (params != null) {
			intent.putExtras(params);
		}
		if (from != null) {
			intent.putExtra("__request_page__", from.getClass().getName());
		}
		return intent;
	}

	private void start(Page from, Intent intent, boolean finishCurrent, int requestCode) {
		try {
			if (from == null) {
				// NEW_TASK is set because the start comes from the application context rather than
				// an Activity; finishCurrent has nothing to close here.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				XiaobaoApplication.getInstance().startActivity(intent);
				return;
			}
			if (requestCode >= 0) {
				from.startActivityForResult(intent, requestCode);
			} else {
				from.startActivity(intent);
			}
			if (finishCurrent) {
				from.finish();
			}
		} catch (Exception e) {
			// Start failures are only logged; callers get no signal.
			Log.e("PageManager", "cannot start " + intent, e);
		}
	}
}
