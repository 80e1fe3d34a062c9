package com.dalnera.xiaobao.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dalnera.xiaobao.mission.JsonRequestor;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An image from "res://name.ext" (the app's drawables), an http(s) URL (loaded off the main thread
 * with the login cookie) or a local file path; "?type=thumbnail" on a path decodes it small.
 */
public class Image extends Element<Image> {
	/**
	 * Shared by every image, so at most three decodes run at once and further loads wait in the
	 * queue.
	 */
	private static final ExecutorService loader = Executors.newFixedThreadPool(3);
	/**
	 * Incremented before a load is queued and decremented only after its result task is posted.
	 */
	private static final AtomicInteger loading = new AtomicInteger();
	String src;
	/**
	 * The source whose load was last started, so repeated applyContent calls for the same src
	 * neither reload nor flicker.
	 */
	private String shown;
	boolean fitRect;

	/** Image loads whose result is not yet posted to the main thread. */
	public static int loading() {
		return loading.get();
	}

	/** The drawable named by "res://name.ext[?x]", or null. */
	static Drawable resource(Context context, String src) {
		int id = resourceId(src);
		return id == 0 ? null : context.getResources().getDrawable(id, null);
	}

	static int resourceId(String src) {
		String name = strip(src.substring("res://".length()));
		int dot = name.lastIndexOf('.');
		try {
			return Class.forName("com.dalnera.xiaobaoTwo.R$drawable").getField(dot < 0 ? name : name.substring(0, dot)).getInt(null);
		} catch (Exception e) {
			Log.w("Image", "no drawable " + src);
			return 0;
		}
	}

	private static String strip(String s) {
		int q = s.indexOf('?');
		return q < 0 ? s : s.substring(0, q);
	}

	@Override
	View createContent(Context context) {
		ImageView v = new ImageView(context);
		v.setAdjustViewBounds(true);
		return v;
	}

	@Override
	boolean fillsWidth() {
		return false;
	}

	@Override
	void applyContent() {
		final ImageView v = (ImageView) view.content;
		v.setScaleType(fitRect || "true".equals(attributes.get("fit-rect")) ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
		if (src == null || src.equals(shown)) {
			return;
		}
		final String want = src;
		shown = src;
		if (src.startsWith("res://")) {
			int id = resourceId(src);
			// shown is already set, so a missing drawable is not looked up again for the same src.
			if (id != 0) {
				v.setImageResource(id);
			}
			return;
		}
		loading.incrementAndGet();
		final Handler main = new Handler(Looper.getMainLooper());
		loader.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = decode(want);
				} catch (Exception e) {
					Log.w("Image", want, e);
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					public void run() {
						// Compared on the main thread, so a bitmap is discarded if setSrc changed
						// src while it was decoding.
						if (result != null && want.equals(src)) {
							v.setImageBitmap(result);
						}
					}
				});
				// Decremented after the post, so the result task is already on the main queue when
				// the count drops.
				loading.decrementAndGet();
			}
		});
	}

	static Bitmap decode(String src) throws Exception {
		if (src.startsWith("http://") || src.startsWith("https://")) {
			HttpURLConnection conn = JsonRequestor.connect(src);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (src.contains("type=thumbnail")) {
			// Decodes a quarter of the width and height, so a 4000x3000 photo becomes 1000x750.
			options.inSampleSize = 4;
		}
		// The query is stripped so that "?type=thumbnail" is not read as part of the file name.
		return BitmapFactory.decodeFile(strip(src), options);
	}

	public Image setSrc(String src) {
		this.src = src;
		update();
		return this;
	}

	/** Loaded once the image is shown. */
	public Image setSrcLazyLoad(String src) {
		return setSrc(src);
	}

	public String getSrc() {
		return src;
	}

	/** Scales and crops the image to fill its box. */
	public Image setFitRect(boolean fit) {
		fitRect = fit;
		update();
		return this;
	}
}
