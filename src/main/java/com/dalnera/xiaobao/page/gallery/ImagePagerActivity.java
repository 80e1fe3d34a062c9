/*
 * A full-screen image pager built in code. It reads the image URLs, the captions, the start index
 * and the title from the launching intent. It shows one image at a time under a "title i/n"
 * header, with the caption below. A horizontal fling moves one step forward or back. Each call to
 * show clears the current picture and starts a new thread that decodes a local file or fetches the
 * image through JsonRequestor.connect. The thread posts the bitmap back to the UI thread, which
 * sets it only if that URL is still the current one.
 */
package com.dalnera.xiaobao.page.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.xiaobao.mission.JsonRequestor;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 大图浏览：每屏一张图和它的说明，左右滑动切换
 */
public class ImagePagerActivity extends Activity {
	private String[] urls;
	private String[] texts;
	private int index;
	private String title;
	private TextView head;
	private ImageView image;
	private TextView text;
	private GestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		urls = getIntent().getStringArrayExtra("image_urls");
		texts = getIntent().getStringArrayExtra("image_txts");
		index = getIntent().getIntExtra("image_index", 0);
		title = getIntent().getStringExtra("title");
		// A missing URL array becomes empty, so show rejects every index and nothing loads.
		if (urls == null) {
			urls = new String[0];
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xff000000);
		head = new TextView(this);
		head.setTextColor(0xffffffff);
		head.setTextSize(18);
		head.setGravity(Gravity.CENTER);
		head.setPadding(0, 20, 0, 20);
		root.addView(head);
		image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Full width, zero height and weight 1: the image takes all the height left between the
		// header and the caption.
		root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
		text = new TextView(this);
		text.setTextColor(0xffffffff);
		text.setPadding(20, 20, 20, 40);
		root.addView(text);
		setContentView(root);
		detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// e1 can be null; dx is then 0, which is not negative, so such a fling steps back.
				float dx = e2.getX() - (e1 == null ? e2.getX() : e1.getX());
				// Only flings that are faster horizontally than vertically turn the page. A
				// leftward swipe (dx < 0) goes to the next image, a rightward one to the previous;
				// show ignores indexes past either end.
				if (Math.abs(vx) > Math.abs(vy)) {
					show(dx < 0 ? index + 1 : index - 1);
				}
				return true;
			}
		});
		show(index);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every touch before the views do, and the event is still dispatched as
		// usual.
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void show(int i) {
		// This also covers an intent index out of range: then nothing is shown and the header
		// stays empty.
		if (i < 0 || i >= urls.length) {
			return;
		}
		index = i;
		// For example, title "Trip" at i = 2 of 5 gives "Trip 3/5"; a null title gives " 3/5".
		head.setText((title == null ? "" : title) + " " + (i + 1) + "/" + urls.length);
		text.setText(texts != null && i < texts.length ? texts[i] : "");
		// Clears the old picture so it does not stay beside the new caption while the new one
		// loads.
		image.setImageBitmap(null);
		final String url = urls[i];
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(url);
				runOnUiThread(new Runnable() {
					public void run() {
						// Drops a late result when the user has since moved to an index with a
						// different URL. A failed load gives null, which leaves the view blank.
						if (url.equals(urls[index])) {
							image.setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	private Bitmap load(String url) {
		try {
			// Anything that does not start with "http" is treated as a local file path.
			if (!url.startsWith("http")) {
				return BitmapFactory.decodeFile(url);
			}
			HttpURLConnection conn = JsonRequestor.connect(url);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
