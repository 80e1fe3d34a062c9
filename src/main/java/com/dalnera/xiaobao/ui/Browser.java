/*
 * An element whose content is a JavaScript-enabled WebView. Navigation requests go to the redirect
 * handler, progress goes to the loading handler, and page calls go through a main-thread post to
 * the bridge. Each load of an http URL first sets a token cookie for it from the logged-in user.
 */
package com.dalnera.xiaobao.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.User;
import com.dalnera.xiaobao.event.JavascriptInterface;
import com.dalnera.xiaobao.event.ProgressChangedEvent;
import com.dalnera.xiaobao.event.RedirectEvent;

/**
 * A web view. Page script reaches setInterface's handler as window.xiaobao.handle(action).
 */
public class Browser extends Element<Browser> {
	/**
	 * The handler fields are read when events fire, so handlers set after the view exists still
	 * apply.
	 */
	String href;
	ProgressChangedEvent loading;
	RedirectEvent redirect;
	JavascriptInterface bridge;

	@Override
	View createContent(Context context) {
		WebView web = new WebView(context);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// With no handler this returns false, and the WebView loads the URL itself.
				return redirect != null && redirect.on(request.getUrl().toString());
			}
		});
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				if (loading != null) {
					loading.on(progress);
				}
			}
		});
		web.addJavascriptInterface(new Object() {
			@android.webkit.JavascriptInterface
			public void handle(final String action) {
				// JavaScript interface methods run off the UI thread, so the call is posted to the
				// main looper before the bridge sees it.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (bridge != null) {
							bridge.handle(action);
						}
					}
				});
			}
		}, "xiaobao");
		load(web);
		return web;
	}

	private void load(WebView web) {
		if (href != null && href.startsWith("http")) { // the login cookie of the JSON requests; an empty one after logout
			User user = Global.getLoginUser();
			// With no logged-in user or no token, the cookie is set to "token=".
			CookieManager.getInstance().setCookie(href, "token=" + (user != null && user.getToken() != null ? user.getToken() : ""));
		}
		// A null or empty href loads about:blank.
		web.loadUrl(href == null || href.length() == 0 ? "about:blank" : href);
	}

	/** "" or "about:blank" blanks the view. */
	public Browser setHref(String url) {
		href = url;
		// Once the view exists, a new href reloads it at once; before that, createContent does the
		// first load.
		if (view != null) {
			load((WebView) view.content);
		}
		return this;
	}

	public void onLoading(ProgressChangedEvent e) {
		loading = e;
	}

	/** The handler returns true when it dealt with the URL: the view then does not load it. */
	public void onRedirect(RedirectEvent e) {
		redirect = e;
	}

	public void setInterface(JavascriptInterface e) {
		bridge = e;
	}
}
