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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsGuideThenHomeAndNextStartGoesHome() {
		StubServer.admin("reset=1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Host.start(Start.class);
		assertTrue(Host.current() instanceof Start);
		Host.wait(3000);
		assertTrue(Host.current() instanceof IndexGuide);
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

		Host.start(Start.class);
		Host.wait(3000);
		assertTrue(Host.current() instanceof Index);
	}
}
