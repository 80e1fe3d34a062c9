/*
 * Tests the upload entry page. The camera and album buttons leave a "from" parameter of 1 or 2 and
 * open the image-capture intent or the picker. Each of the help overlay's four links opens an
 * in-app browser page whose URL ends in the matching api query.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import android.provider.MediaStore;

import com.dalnera.Host;
import com.dalnera.virtuboa.common.JbappNoNavigatorExplorer;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.picker.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadIndexTest {
	@Before
	public void seed() {
		fresh();
	}

	@Test
	public void cameraAndAlbumOpenUploadTo() {
		open(Index.class);
		Host.click("nav-icon-3");
		assertTrue(Host.current() instanceof UploadIndex);
		Host.click("paizhao");
		assertEquals("1", ((Page) Host.current()).getString("from"));
		// The capture intent is recorded in Host.external, not started. Index 0 relies on it being
		// this test's first external intent.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, Host.external.get(0).getAction());
		Host.back();
		Host.click("xiangce");
		assertTrue(Host.current() instanceof PickerActivity);
		Host.back();
		// After leaving the picker, "from" reads 2, so the album click replaced the camera's 1.
		assertEquals("2", ((Page) Host.current()).getString("from"));
	}

	@Test
	public void helpOverlayAndItsFourPages() {
		open(UploadIndex.class);
		Host.click("help");
		assertTrue(shown("help-btn"));
		// pages[i] belongs to link help-(i+1). Each link is checked, then left with back, so the
		// overlay is reused for the next one.
		String[] pages = { "api=goods&op=sample", "api=new&op=help", "api=new&op=problem", "api=new&op=needknow" };
		for (int i = 0; i < 4; i++) {
			Host.click("help-" + (i + 1));
			assertTrue(Host.current() instanceof JbappNoNavigatorExplorer);
			assertTrue(url("browser").endsWith(pages[i]));
			Host.back();
		}
		// Closing the tip hides the overlay's buttons.
		Host.click("tip-close");
		assertFalse(shown("help-btn"));
	}
}
