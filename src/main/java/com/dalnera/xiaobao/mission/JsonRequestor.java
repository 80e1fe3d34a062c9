/*
 * Runs each go() as one HTTP request on a shared cached thread pool. The reply is parsed as JSON,
 * and the result is posted to the main thread, where deliver hands it to whichever page is current
 * at that moment. Plain requests can be cached by URL for cacheMillis. Multipart uploads are
 * streamed at a fixed length and post "progress:"+mission Floats as they go. inFlight rises at
 * go() and at each progress post, and falls at each delivery, so it reaches zero only once every
 * queued callback has run.
 */
package com.dalnera.xiaobao.mission;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.User;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.page.XiaobaoApplication;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台请求 JSON；结果在主线程交给当前页面的 complete(mission, json) 或 error(mission, ex)。
 * 表单提交（multipart）时以 "progress:"+mission 报告上传进度（Float 0..1）。
 */
public class JsonRequestor {
	private static final String TAG = "JsonRequestor";
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Maps a URL to {expiry as an elapsedRealtime Long, raw body String}. All access is
	 * synchronized on this map.
	 */
	private static final Map<String, Object[]> cache = new HashMap<String, Object[]>();
	private static final AtomicInteger inFlight = new AtomicInteger();
	/**
	 * The application instance the cache was filled under. When getInstance() returns a different
	 * object, the cache is cleared before use.
	 */
	private static Object cacheOwner;

	private final String mission;
	private final String url;
	private final long cacheMillis;
	/**
	 * null marks a plain request without a body. The multipart constructor always sets it
	 * non-null, which is how request() decides to upload.
	 */
	private final Map<String, String> fields;
	private final Map<String, String> files;

	public JsonRequestor(String mission, String url) {
		this(mission, url, 0);
	}

	/**
	 * A cacheMillis of 0 or less skips both the cache lookup and the cache store.
	 */
	public JsonRequestor(String mission, String url, long cacheMillis) {
		this.mission = mission;
		this.url = url;
		this.cacheMillis = cacheMillis;
		this.fields = null;
		this.files = null;
	}

	/** multipart/form-data 提交；files 为 字段名 → 本地路径 */
	public JsonRequestor(String mission, String url, Map<String, String> fields, Map<String, String> files) {
		this.mission = mission;
		this.url = url;
		this.cacheMillis = 0;
		this.fields = fields == null ? new HashMap<String, String>() : fields;
		this.files = files == null ? new HashMap<String, String>() : files;
	}

	/** 已发出、回调尚未在主线程执行的请求数 */
	public static int inFlight() {
		return inFlight.get();
	}

	/** 带登录 Cookie 的连接（图片加载也用） */
	public static HttpURLConnection connect(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		User user = Global.getLoginUser();
		if (user != null && user.getToken() != null) {
			conn.setRequestProperty("Cookie", "token=" + user.getToken());
		}
		return conn;
	}

	public void go() {
		// Counted before either path; deliver's decrement balances it for a cache hit and for a
		// network result alike.
		inFlight.incrementAndGet();
		if (cacheMillis > 0) {
			String cached = null;
			synchronized (cache) {
				if (cacheOwner != XiaobaoApplication.getInstance()) { // 缓存只属于这一次运行的应用
					cache.clear();
					cacheOwner = XiaobaoApplication.getInstance();
				}
				Object[] entry = cache.get(url);
				// An expired entry is not removed; it stays until a later successful fetch
				// overwrites it.
				if (entry != null && SystemClock.elapsedRealtime() < (Long) entry[0]) {
					cached = (String) entry[1];
				}
			}
			if (cached != null) {
				final String body = cached;
				// Even a cache hit is delivered through the handler, so the callback runs after
				// go() returns. The stored body is parsed into a new JSONObject each time.
				handler.post(new Runnable() {
					public void run() {
						try {
							deliver(mission, new JSONObject(body), null);
						} catch (Exception e) {
							deliver(mission, null, e);
						}
					}
				});
				return;
			}
		}
		executor.execute(new Runnable() {
			public void run() {
				JSONObject json = null;
				Exception error = null;
				try {
					json = request();
				} catch (Exception e) {
					Log.w(TAG, mission + " " + url, e);
					error = e;
				}
				// Success and failure both go through post; an error arrives with null data.
				post(mission, json, error);
			}
		});
	}

	private JSONObject request() throws Exception {
		HttpURLConnection conn;
		try {
			conn = connect(url);
			if (fields != null) {
				upload(conn);
			}
			int code = conn.getResponseCode();
			// From 400 upward the body comes from the error stream. That stream may be null, which
			// gives an empty body.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String body = in == null ? "" : read(in);
			// Any code other than 200 fails. A 500 with body {"message":"x"} throws "x"; a body
			// that is not JSON, or has no message, gives the generic text with the code.
			if (code != 200) {
				String text = null;
				try {
					text = new JSONObject(body).optString("message", null);
				} catch (Exception e) {
					// 不是 JSON
				}
				throw new Exception(text != null && text.length() > 0 ? text : "服务器错误（" + code + "），请稍后再试");
			}
			JSONObject json;
			try {
				json = new JSONObject(body);
			} catch (Exception e) {
				throw new Exception("服务器返回的数据有误");
			}
			// A missing "status" counts as 1, so only an explicit 0 is treated as failure.
			if (json.optInt("status", 1) == 0) {
				String text = json.optString("message", "");
				throw new Exception(text.length() > 0 ? text : "操作失败");
			}
			// Only bodies that passed both checks are cached.
			if (cacheMillis > 0) {
				synchronized (cache) {
					cache.put(url, new Object[] { SystemClock.elapsedRealtime() + cacheMillis, body });
				}
			}
			return json;
		} catch (IOException e) {
			throw new Exception("网络连接失败，请检查网络后重试", e);
		}
	}

	private void upload(HttpURLConnection conn) throws Exception {
		String boundary = "----xiaobao" + System.currentTimeMillis();
		List<byte[]> heads = new ArrayList<byte[]>();
		List<File> bodies = new ArrayList<File>();
		// This must equal the exact byte count, because setFixedLengthStreamingMode requires it.
		// Example: a 60-byte field part plus a 100-byte file head and a 1000-byte file gives 60 +
		// 100 + 1000 + 2, plus the closing boundary.
		long total = 0;
		for (Map.Entry<String, String> f : fields.entrySet()) {
			String value = f.getValue() == null ? "" : f.getValue();
			byte[] part = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"\r\n\r\n"
					+ value + "\r\n").getBytes("UTF-8");
			heads.add(part);
			// A null body marks a field part, so the write loop sends only its head.
			bodies.add(null);
			total += part.length;
		}
		for (Map.Entry<String, String> f : files.entrySet()) {
			File file = new File(f.getValue());
			if (!file.isFile()) {
				throw new Exception("文件不存在：" + f.getValue());
			}
			byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
			heads.add(head);
			bodies.add(file);
			// The + 2 is the CRLF written after the file's bytes.
			total += head.length + file.length() + 2;
		}
		byte[] end = ("--" + boundary + "--\r\n").getBytes("UTF-8");
		total += end.length;

		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setFixedLengthStreamingMode(total);
		OutputStream out = conn.getOutputStream();
		long sent = 0;
		// Starts at -1 so the first chunk always reports. After that a post happens only when the
		// whole percent changes, which gives at most 101 progress posts per upload.
		int reported = -1;
		byte[] buffer = new byte[8192];
		for (int i = 0; i < heads.size(); i++) {
			out.write(heads.get(i));
			sent += heads.get(i).length;
			File file = bodies.get(i);
			if (file != null) {
				InputStream in = new FileInputStream(file);
				try {
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						sent += n;
						// sent and total are longs, so sent * 100 does not overflow for large
						// files.
						int percent = (int) (sent * 100 / total);
						if (percent != reported) {
							reported = percent;
							post("progress:" + mission, (float) sent / total, null);
						}
					}
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
				sent += 2;
			}
		}
		out.write(end);
		out.close();
		// 1f is posted after the body is closed and before the response is read.
		post("progress:" + mission, 1f, null);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		// The response is decoded as UTF-8 regardless of any charset the server declares.
		return out.toString("UTF-8");
	}

	private static void post(final String mission, final Object data, final Exception error) {
		// Progress posts have no go() increment of their own, so they count themselves here;
		// deliver's decrement balances each one.
		boolean progress = mission.startsWith("progress:");
		if (progress) {
			inFlight.incrementAndGet();
		}
		handler.post(new Runnable() {
			public void run() {
				deliver(mission, data, error);
			}
		});
	}

	private static void deliver(String mission, Object data, Exception error) {
		try {
			// The page is looked up at delivery time. If the user has moved on, the newer page
			// gets the result; with no page, it is only logged.
			Page page = PageManager.getInstance().getCurrent();
			if (page == null) {
				Log.w(TAG, "no page for " + mission);
			} else if (error != null) {
				page.error(mission, error);
			} else {
				page.complete(mission, data);
			}
		} catch (Exception e) {
			Log.e(TAG, "callback of " + mission, e);
		} finally {
			// Runs even when the callback throws or no page exists, so inFlight always comes back
			// down.
			inFlight.decrementAndGet();
		}
	}
}
