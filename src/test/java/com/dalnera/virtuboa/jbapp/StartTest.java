/*
 * Drives the launch activity under Robolectric against a StubServer reset to its seed data. A
 * first launch must pass through the guide pages to the home page, and a second launch must go
 * straight home. The installs helper both reports an install and reads the server's count, so
 * every call raises the count by one. The expected values therefore count the app's own reports
 * plus the helper's calls.
 */
package com.dalnera.virtuboa.jbapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalnera.Host;
import com.dalnera.StubServer;
import com.dalnera.xiaobao.ui.Image;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsGuideThenHomeAndNextStartGoesHome() throws Exception {
		// Resets the server so the install count and seed data start from the same point on every
		// run.
		StubServer.admin("reset=1");
		// Grants the phone-state permission before the launch, so Start runs with it already held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Host.start(Start.class);
		assertTrue(Host.current() instanceof Start);
		// Advances 3000 ms so Start can hand over to the next page before the class check.
		Host.wait(3000);
		assertTrue(Host.current() instanceof IndexGuide);
		// Each pass sends a down and an up at (10,10), 50 ms apart, then settles. After the fourth
		// pass the home page must be on top.
		for (int i = 0; i < 4; i++) {
			long t = SystemClock.uptimeMillis();
			Host.current().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
			Host.current().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
			Host.settle();
		}
		assertTrue(Host.current() instanceof Index);
		assertEquals("http://img.example/slide.png", ((Image) Host.el("slider-1")).getSrc());
		assertEquals("http://img.example/news.png", ((Image) Host.el("news-1-img")).getSrc());
		assertTrue(Host.texts().contains("老木箱"));
		assertEquals("2", installs()); // the app's install report, then this one

		Host.start(Start.class);
		Host.wait(3000);
		assertTrue(Host.current() instanceof Index);
		assertEquals("3", installs()); // no second report
	}

	/** Reports one more install to the server and answers how many it has now. */
	private static String installs() throws Exception {
		InputStream in = new URL("http://app-server.example/index.php?module=union&act=install").openStream();
		// The "\\A" delimiter matches only at the start of input, so next() returns the whole
		// reply. Its JSON "message" field holds the count.
		return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getString("message");
	}
}
