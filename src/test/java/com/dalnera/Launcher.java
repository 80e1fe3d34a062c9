package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalnera.virtuboa.Steps;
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
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * The start: runs the manifest's launcher activity in Robolectric against the stub server and plays
 * the device's part, with typed commands in place of the screen and finger. Not a test (its name
 * keeps it out of the test run); README.md gives the command that starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	private PrintStream out;
	private int toasts;
	private int outside;

	@Test
	public void run() throws Exception {
		out = new PrintStream(new FileOutputStream(java.io.FileDescriptor.out), true, "UTF-8");
		StubServer.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
				Manifest.permission.CALL_PHONE);
		Steps.shareApp(); // a phone has an app that takes shared text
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
				} else if ("start".equals(w[0])) { // the icon tapped again: the app's data stays
					Host.start(Start.class);
					outside = 0;
				} else if ("camera".equals(w[0])) { // the camera app returns its photo
					if (!new File(w[1]).isFile()) {
						throw new FileNotFoundException(w[1]);
					}
					Host.answer(new Intent().putExtra("data", BitmapFactory.decodeFile(w[1])));
				} else if ("picture".equals(w[0])) { // into the device's pictures
					File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					dir.mkdirs();
					Files.copy(new File(w[1]).toPath(), new File(dir, new File(w[1]).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				} else if ("tick".equals(w[0])) {
					tick(Integer.parseInt(w[1]));
				} else if ("back".equals(w[0])) {
					Host.back();
				} else if ("wait".equals(w[0])) {
					Host.wait(Integer.parseInt(w[1]));
				} else if ("shot".equals(w[0])) {
					shot(w[1]);
				} else if ("quit".equals(w[0])) {
					return;
				} else {
					out.println("commands: click ID, type ID TEXT, back, wait MS, start, camera FILE, picture FILE, tick N, shot FILE, quit");
				}
			} catch (Exception e) {
				out.println("! " + e);
			}
			show();
		}
	}

	/** An element by id, or else a button of the dialog (or of the page) on screen by its text. */
	private void click(String id) {
		Element e = Host.el(id);
		if (e == null) {
			AlertDialog d = dialog();
			for (View v : Host.views((d == null ? Host.current().getWindow() : d.getWindow()).getDecorView(), new ArrayList<View>())) {
				if (v instanceof TextView && v.hasOnClickListeners() && id.equals(String.valueOf(((TextView) v).getText()))) {
					v.performClick();
					Host.settle();
					return;
				}
			}
		}
		if (e == null || e.getView() == null) {
			out.println("! no element " + id + " on this page");
			return;
		}
		if (!e.getView().hasOnClickListeners()) { // a finger on the screen where it shows, dragging it to the middle first
			View v = e.getView();
			int h = Host.current().getWindow().getDecorView().getHeight();
			int[] xy = new int[2];
			for (int last = -1; ; last = xy[1]) {
				v.getLocationInWindow(xy);
				int d = xy[1] + v.getHeight() / 2 - h / 2;
				if (Math.abs(d) < h / 4 || xy[1] == last) {
					break;
				}
				d = Math.max(-h / 3, Math.min(h / 3, d));
				Host.finger(xy[0] + v.getWidth() / 2f, h / 2 + d / 2, h / 2 - d / 2);
			}
			float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
			Host.finger(x, y, y);
			return;
		}
		Host.click(id);
	}

	/** Taps the n-th cell of the list on screen (the picker's pictures). */
	private void tick(int n) {
		for (View v : Host.views(Host.current().getWindow().getDecorView(), new ArrayList<View>())) {
			if (v instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v;
				int p = list.getFirstVisiblePosition() + n - 1;
				list.performItemClick(list.getChildAt(n - 1), p, list.getItemIdAtPosition(p));
				Host.settle();
				return;
			}
		}
		out.println("! no list on this page");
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
		out.println("== " + (Host.current() == null ? "(no page: the app is closed; start opens it again)" : Host.current().getClass().getName()));
		if (Host.current() == null) {
			return;
		}
		for (String t : Host.texts()) {
			out.println("  " + t.replace('\n', ' '));
		}
		int n = 0;
		for (View v : Host.views(Host.current().getWindow().getDecorView(), new ArrayList<View>())) {
			if (v instanceof CompoundButton && ((CompoundButton) v).getText().length() == 0) { // a tick without words: a cell's
				out.println("  [" + (((CompoundButton) v).isChecked() ? "x" : " ") + "] " + ++n);
			}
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
		if (ShadowToast.shownToastCount() > toasts) {
			out.println("  [tip] " + ShadowToast.getTextOfLatestToast());
		}
		toasts = ShadowToast.shownToastCount();
		while (outside < Host.external.size()) {
			Intent i = Host.external.get(outside++);
			out.println("  [outside the app] " + i.getAction() + " " + (i.getData() == null ? "" : i.getData()));
			Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT); // what the share sheet hands on
			if (send != null) {
				out.println("  [shared] " + send.getStringExtra(Intent.EXTRA_TEXT));
			}
		}
	}
}
