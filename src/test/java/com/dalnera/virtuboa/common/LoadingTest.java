/*
 * Follows an upload from picked pictures to the payment page and checks the progress overlay while
 * the request is pending and after it ends. Four small PNG files are written and returned as the
 * picker's result, then the form is filled and submitted.
 */
package com.dalnera.virtuboa.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.dalnera.Host;
import com.dalnera.virtuboa.Steps;
import com.dalnera.virtuboa.jbapp.UploadTo;
import com.dalnera.virtuboa.jbapp.UploadToPay;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Span;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

	@Test
	public void uploadShowsItsProgressOverThePage() throws Exception {
		Steps.fresh();
		Steps.login("test");
		Host.start(UploadTo.class, Page.parameter("from", 2));
		String[] pictures = new String[4];
		for (int i = 0; i < 4; i++) {
			File f = new File(Host.current().getCacheDir(), "p" + i + ".png");
			FileOutputStream out = new FileOutputStream(f);
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			pictures[i] = f.getPath();
		}
		// Host.current() is the picker here; finishing it with RESULT_OK hands the four paths back
		// to the upload page.
		Host.current().setResult(Activity.RESULT_OK, new Intent().putExtra("selected-images", pictures)); // the picker
		Host.current().finish();
		Host.settle();
		Host.click("select-kind");
		Host.click("kind-1");
		Host.click("type-0");
		Host.type("tel", "13800000000");

		Element layer = Host.el("mask-layer");
		// performClick without settling leaves the upload pending, so the overlay can be checked
		// before it finishes.
		Host.el("submit").getView().performClick(); // the upload is under way
		assertEquals(View.VISIBLE, layer.getView().getVisibility());
		Span text = (Span) Host.el("progress-percent-text");
		assertEquals("0%", text.getText());
		// Settling completes the upload: the text changes, the overlay is gone, and the payment
		// page is open.
		Host.settle();
		assertEquals("上传成功，服务器处理中...", text.getText());
		assertEquals(View.GONE, layer.getView().getVisibility());
		assertTrue(Host.current() instanceof UploadToPay);
	}
}
