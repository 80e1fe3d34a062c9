/*
 * Checks that PickerActivity lists the picture files found in the public Pictures folder and in
 * DCIM/Camera, refuses picks beyond the max-pictures extra, and returns the ticked paths. The test
 * writes three PNG images and one .txt file with staggered modification times, then grants the
 * media permission and builds the activity. It clicks grid items, then the second view of the
 * header row, and reads the result intent.
 */
package com.dalnera.xiaobao.page.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {

	@Test
	public void returnsTickedPictures() throws Exception {
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		File a = picture(new File(pictures, "a.png"), 1000);
		File b = picture(new File(camera, "b.jpg"), 2000);
		picture(new File(camera, "c.jpg"), 3000);
		picture(new File(pictures, "notes.txt"), 4000);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");

		// max-pictures is passed as a string; "2" caps the selection at two pictures.
		Intent intent = new Intent(app, PickerActivity.class).putExtra("max-pictures", "2");
		PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		GridView grid = (GridView) root.getChildAt(1);
		// notes.txt holds PNG data yet is not listed, so the grid shows 3 items.
		assertEquals(3, grid.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			grid.performItemClick(null, i, i);
		}
		// The third click would pass the cap, so a toast appears instead of a tick.
		assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
		((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// Items 0 and 1 come back as a and b, the two newest files at 1000 s and 2000 s old.
		assertArrayEquals(new String[] { a.getPath(), b.getPath() },
				shadowOf(picker).getResultIntent().getStringArrayExtra("selected-images"));
	}

	/**
	 * Writes a 4×4 PNG to the file, creating its folders, and sets its modification time back by
	 * age seconds.
	 */
	private static File picture(File file, long age) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		file.setLastModified(System.currentTimeMillis() - age * 1000);
		return file;
	}
}
