package com.dalnera.virtuboa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnera.Host;
import com.dalnera.StubServer;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Span;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Short steps for the job tests: seed data, a user, a page, what it shows. */
public final class Steps {
	private Steps() {
	}

	/** The server's seed data again and nobody logged in. */
	public static void fresh() {
		StubServer.admin("reset=1");
		Global.setLoginUser(null);
	}

	/** Logs in through the login page ("test" or "demo"). */
	public static void login(String name) {
		Host.start(UserLogin.class);
		Host.type("username", name);
		Host.type("password", "123456");
		Host.click("submit");
	}

	/** Installs an app that takes shared text, so that the share sheet opens. */
	public static void shareApp() {
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			send.addDataType("text/plain");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new RuntimeException(e);
		}
		ComponentName chat = new ComponentName("chat.example", "chat.example.Share");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chat);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chat, send);
	}

	/** Does the step with the network down: every http request fails to connect. */
	public static void offline(Runnable step) {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			step.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	public static Activity open(Class<? extends Activity> page, Object... params) {
		return Host.start(page, Page.parameter(params));
	}

	/** Taps the element, or the nearest one around it that takes taps (a link, a row). */
	public static void tap(String id) {
		Element e = Host.el(id);
		while (!e.getView().hasOnClickListeners()) {
			e = e.getParentNode();
		}
		e.getView().performClick();
		Host.settle();
	}

	/** A finger tap in the middle of the element, where it shows on the screen. */
	public static void touch(String id) {
		View v = Host.el(id).getView();
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		float y = xy[1] + v.getHeight() / 2f;
		Host.finger(xy[0] + v.getWidth() / 2f, y, y);
	}

	public static String text(String id) {
		Element e = Host.el(id);
		return e instanceof Input ? ((Input) e).getValue() : ((Span) e).getText();
	}

	public static String src(String id) {
		return ((Image) Host.el(id)).getSrc();
	}

	public static boolean shown(String id) {
		Element e = Host.el(id);
		return e != null && e.getView() != null && e.getView().isShown();
	}

	public static String tip() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The message of the dialog on screen. */
	public static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
	}

	/** Answers the dialog on screen: 确定 or 取消. */
	public static void answer(boolean yes) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
	}

	/** The address the browser element (or the first web view inside it) shows. */
	public static String url(String id) {
		return shadowOf(web(Host.el(id).getView())).getLastLoadedUrl();
	}

	/** The page that the browser element shows, fetched with the cookies that the web view holds for it. */
	public static String webPage(String id) throws Exception {
		String address = url(id);
		HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
		c.setRequestProperty("Cookie", String.valueOf(CookieManager.getInstance().getCookie(address)));
		return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	public static WebView web(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = web(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}

	/** The texts shown inside the element. */
	public static String textsIn(String id) {
		StringBuilder out = new StringBuilder();
		collect(Host.el(id).getView(), out);
		return out.toString();
	}

	private static void collect(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('|');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
