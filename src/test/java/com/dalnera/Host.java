package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Textarea;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the system's part for tests: starts the activities that the app asks for, pauses the
 * covered ones, hands results back when the top one finishes, presses back, waits for HTTP.
 */
public class Host {
	private static class Entry {
		ActivityController<? extends Activity> controller;
		Activity requester;
		int requestCode;
		boolean covered;
	}

	private static final List<Entry> stack = new ArrayList<Entry>();
	private static Object app;
	private static int lost; // requests of an earlier test whose replies died with its main looper
	/** Intents for activities outside the app (browser, dialer, camera, share sheet), in order. */
	public static final List<Intent> external = new ArrayList<Intent>();
	private static Activity asker; // asked the last outside activity for a result, with askCode
	private static int askCode;

	public static Activity start(Class<? extends Activity> page) {
		return start(page, null);
	}

	private static void newTest() {
		if (app != RuntimeEnvironment.getApplication()) { // what the last test left is gone
			app = RuntimeEnvironment.getApplication();
			stack.clear();
			lost = JsonRequestor.inFlight();
		}
	}

	public static Activity start(Class<? extends Activity> page, Bundle params) {
		newTest();
		for (Entry e : stack) {
			e.controller.get().finish();
		}
		settle();
		stack.clear();
		external.clear();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
		if (params != null) {
			intent.putExtras(params);
		}
		launch(intent, null, -1);
		settle();
		return current();
	}

	private static void launch(Intent intent, Activity requester, int requestCode) {
		Class<? extends Activity> cls;
		try {
			cls = intent.getComponent() == null ? null
					: Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			cls = null;
		}
		if (cls == null) {
			external.add(intent);
			asker = requester;
			askCode = requestCode;
			return;
		}
		Activity top = current();
		Entry below = top(stack);
		if (below != null && !below.covered) {
			below.covered = true;
			below.controller.pause().stop();
		}
		Entry e = new Entry();
		e.requester = requester;
		e.requestCode = requestCode;
		stack.add(e);
		e.controller = Robolectric.buildActivity(cls, intent).setup();
	}

	private static Entry top(List<Entry> s) {
		return s.isEmpty() ? null : s.get(s.size() - 1);
	}

	/** The outside activity last asked for a result (the camera) answers OK with data. */
	public static void answer(Intent data) {
		if (asker == null || askCode < 0 || asker.isFinishing()) {
			throw new IllegalStateException("no outside activity was asked for a result");
		}
		shadowOf(asker).callOnActivityResult(askCode, Activity.RESULT_OK, data);
		asker = null;
		settle();
	}

	/** Runs the app until nothing is left to do now: tasks, started activities, results, HTTP. */
	public static void settle() {
		newTest();
		long deadline = System.currentTimeMillis() + 20000;
		while (true) {
			int busy = JsonRequestor.inFlight() - lost + Image.loading(); // read before idling: what was posted by then runs now
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			List<Intent> started = new ArrayList<Intent>();
			List<Integer> codes = new ArrayList<Integer>();
			Entry t = top(stack);
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				ShadowActivity.IntentForResult next = t == null ? null : shadowOf(t.controller.get()).getNextStartedActivityForResult();
				started.add(0, intent); // newest come first
				codes.add(0, next == null ? -1 : next.requestCode);
			}
			for (int i = 0; i < started.size(); i++) {
				launch(started.get(i), t == null ? null : t.controller.get(), codes.get(i));
				changed = true;
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				Entry e = stack.get(i);
				Activity a = e.controller.get();
				if (!a.isFinishing()) {
					continue;
				}
				boolean wasTop = i == stack.size() - 1;
				stack.remove(i);
				if (!e.covered) {
					e.controller.pause().stop();
				}
				e.controller.destroy();
				if (e.requester != null && e.requestCode >= 0 && !e.requester.isFinishing()) {
					shadowOf(e.requester).callOnActivityResult(e.requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
				}
				Entry under = top(stack);
				if (wasTop && under != null && under.covered && !under.controller.get().isFinishing()) {
					under.covered = false;
					under.controller.restart().resume();
				}
				changed = true;
			}
			if (changed) {
				continue;
			}
			if ((busy > 0 || JsonRequestor.inFlight() - lost + Image.loading() > 0) && System.currentTimeMillis() < deadline) { // and what the idle started
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				continue;
			}
			return;
		}
	}

	/** A finger down at (x, y), moved to (x, to), lifted. */
	public static void finger(float x, float y, float to) {
		long t = SystemClock.uptimeMillis();
		current().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; y != to && i <= 10; i++) {
			current().dispatchTouchEvent(MotionEvent.obtain(t, t + 4 * i, MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 10, 0));
		}
		current().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, to, 0));
		settle();
	}

	/** Advances the app's clock by ms (delayed tasks run), then settles. */
	public static void wait(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		settle();
	}

	public static void back() {
		current().onBackPressed();
		settle();
	}

	/** Taps the element with that id: its click handler, or a touch down and up. */
	public static void click(String id) {
		View v = el(id).getView();
		if (v.hasOnClickListeners()) {
			v.performClick();
		} else {
			long t = SystemClock.uptimeMillis();
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		}
		settle();
	}

	public static void type(String id, String text) {
		Element e = el(id);
		if (e instanceof Input) {
			((Input) e).setValue(text);
		} else {
			((Textarea) e).setText(text);
		}
	}

	public static Activity current() {
		Entry t = top(stack);
		return t == null ? null : t.controller.get();
	}

	public static Element el(String id) {
		return Element.getById(id);
	}

	/** The texts shown on the top screen, in tree order. */
	public static List<String> texts() {
		List<String> out = new ArrayList<String>();
		for (View v : views(current().getWindow().getDecorView(), new ArrayList<View>())) {
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				out.add(((TextView) v).getText().toString());
			}
		}
		return out;
	}

	/** The views shown under v, v first, in tree order. */
	public static List<View> views(View v, List<View> out) {
		if (v.getVisibility() == View.VISIBLE) {
			out.add(v);
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				views(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}
}
