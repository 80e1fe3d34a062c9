package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dalnera.virtuboa.jbapp.Start;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Element;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * The start: runs the manifest's launcher activity in Robolectric against the stub server and plays
 * the device's part, with typed commands in place of the screen and finger. Not a test (its name
 * keeps it out of the test run); README.md gives the command that starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	private PrintStream out;
	private String toast;
	private int outside;

	@Test
	public void run() throws Exception {
		out = new PrintStream(new FileOutputStream(java.io.FileDescriptor.out), true, "UTF-8");
		StubServer.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
				Manifest.permission.CALL_PHONE);
		String push = System.getProperty("push"); // a push message, as the push service would hand it over
		Host.start(Start.class, push == null ? null : Page.parameter("customContent", push));
		show();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split(" ", 3);
			try {
				if ("click".equals(w[0])) {
					click(w[1]);
				} else if ("type".equals(w[0])) {
					Host.type(w[1], w.length > 2 ? w[2] : "");
					Host.settle();
				} else if ("back".equals(w[0])) {
					Host.back();
				} else if ("wait".equals(w[0])) {
					Host.wait(Integer.parseInt(w[1]));
				} else if ("shot".equals(w[0])) {
					shot(w[1]);
				} else if ("quit".equals(w[0])) {
					return;
				} else {
					out.println("commands: click ID, type ID TEXT, back, wait MS, shot FILE, quit");
				}
			} catch (Exception e) {
				out.println("! " + e);
			}
			show();
		}
	}

	/** An element by id, or else a button of the dialog on screen by its text. */
	private void click(String id) {
		AlertDialog d = dialog();
		if (Host.el(id) == null && d != null) {
			for (int b = -3; b <= -1; b++) {
				Button button = d.getButton(b);
				if (button != null && id.equals(String.valueOf(button.getText()))) {
					button.performClick();
					Host.settle();
					return;
				}
			}
		}
		Element e = Host.el(id);
		if (e == null || e.getView() == null) {
			out.println("! no element " + id + " on this page");
			return;
		}
		if (!e.getView().hasOnClickListeners()) { // a finger on the screen where it shows
			View v = e.getView();
			int[] xy = new int[2];
			v.getLocationInWindow(xy);
			float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
			long t = SystemClock.uptimeMillis();
			Host.current().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			Host.current().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			Host.settle();
			return;
		}
		Host.click(id);
	}

	private AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private void shot(String file) throws Exception {
		View v = Host.current().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		FileOutputStream f = new FileOutputStream(file);
		b.compress(Bitmap.CompressFormat.PNG, 100, f);
		f.close();
		out.println("saved " + file);
	}

	private void show() {
		out.println("== " + (Host.current() == null ? "(no page)" : Host.current().getClass().getName()));
		for (String t : Host.texts()) {
			out.println("  " + t.replace('\n', ' '));
		}
		AlertDialog d = dialog();
		if (d != null) {
			out.println("  [dialog] " + shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage());
			for (int b = -3; b <= -1; b++) {
				if (d.getButton(b) != null && d.getButton(b).getVisibility() == View.VISIBLE) {
					out.println("  [button] " + d.getButton(b).getText());
				}
			}
		}
		String t = ShadowToast.getTextOfLatestToast();
		if (t != null && !t.equals(toast)) {
			out.println("  [tip] " + t);
		}
		toast = t;
		while (outside < Host.external.size()) {
			Intent i = Host.external.get(outside++);
			out.println("  [outside the app] " + i.getAction() + " " + (i.getData() == null ? "" : i.getData()));
		}
	}
}
