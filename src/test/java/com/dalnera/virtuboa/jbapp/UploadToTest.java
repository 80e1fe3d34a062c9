/*
 * Tests the appraisal upload form. It covers adding pictures from the camera and the picker, the
 * order of the validation tips, the few-pictures confirmation, upload progress and the jump to
 * payment. It also covers recovery after a refused upload, the kinds offered for an expert, a
 * failed item load and editing an existing item. pictures() counts the image list's visible
 * children less one. photo() replays a camera result into whatever activity is on top, so call it
 * only while the upload form is there.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalnera.Host;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.User;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Span;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UploadToTest {
	@Before
	public void seed() {
		fresh();
	}

	private static int pictures() {
		ViewGroup list = (ViewGroup) Host.el("imglist").getView();
		// Starting at -1 leaves one visible child out of the count. Three visible children report
		// 2.
		int n = -1;
		for (int i = 0; i < list.getChildCount(); i++) {
			n += list.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	/** The camera hands back a photo. */
	private static void photo() {
		Intent data = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// Delivers request code 61441 with RESULT_OK and an 8x8 bitmap under "data". settle lets
		// the page finish handling it.
		shadowOf(Host.current()).callOnActivityResult(61441, Activity.RESULT_OK, data);
		Host.settle();
	}

	@Test
	public void picturesFromCameraAndPicker() throws Exception {
		// Writes three 4x4 PNG files into the public pictures directory, so the picker has images
		// to list.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		for (int i = 0; i < 3; i++) {
			FileOutputStream out = new FileOutputStream(new File(dir, i + ".png"));
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		// Grants the media-images permission, so the picker may read those files.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
		login("test");
		open(UploadTo.class, "from", 1);
		photo();
		assertEquals(1, pictures());
		Host.click("addimg");
		// Inside the picker's content root, child 1 is the grid: positions 0 and 2 pick two of the
		// three images. The second view of child 0 confirms. One camera photo plus two picked ones
		// gives 3.
		ViewGroup root = (ViewGroup) ((ViewGroup) Host.current().findViewById(android.R.id.content)).getChildAt(0);
		((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
		((GridView) root.getChildAt(1)).performItemClick(null, 2, 2);
		((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
		Host.settle();
		assertTrue(Host.current() instanceof UploadTo);
		assertEquals(3, pictures());
		assertTrue(((com.dalnera.xiaobao.ui.File) Host.el("file-2")).getSrc().endsWith(".png"));
	}

	@Test
	public void eachCheckHasItsTip() {
		// Without a login, submitting sends the user to the login page with a tip.
		open(UploadTo.class);
		Host.click("submit");
		assertEquals("请先登录或注册！", tip());
		assertTrue(Host.current() instanceof UserLogin);
		login("test");
		open(UploadTo.class);
		// Each tip is cleared by supplying that one item, which shows the order of the checks:
		// pictures, kind, service type, phone.
		Host.click("submit");
		assertEquals("请选择图片", tip());
		photo();
		Host.click("submit");
		assertEquals("请选择分类", tip());
		Host.click("select-kind");
		Host.click("mask-layer");
		assertNull(Host.el("fwid").getParentNode()); // dismissed, not left behind hidden
		Host.click("select-kind");
		Host.click("kind-3");
		assertEquals("书画", text("kind-name"));
		// Picking a kind closes the list, so fwid is no longer shown.
		assertFalse(shown("fwid"));
		Host.click("submit");
		assertEquals("请选择服务类型", tip());
		Host.click("type-1");
		assertEquals("res://check_1.png", src("type-1-img"));
		Host.click("submit");
		assertEquals("请填写手机号", tip());
	}

	@Test
	public void fewPicturesConfirmedThenUploadedWithProgressThenPay() {
		login("test");
		open(UploadIndex.class);
		Host.click("paizhao");
		// photo() feeds the camera result to the page that paizhao left on top.
		photo();
		Host.click("select-kind");
		Host.click("kind-1");
		Host.click("type-0");
		Host.type("tel", "13800000009");
		Host.type("remark", "看看年份");
		Host.click("submit");
		// A single picture brings up the few-pictures confirmation.
		assertEquals("图片数量过少，可能会影响鉴定结果，确认提交？", dialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs exactly one main-looper task, so the progress bar can be seen before the upload
		// finishes. settle then runs the rest.
		shadowOf(Looper.getMainLooper()).runOneTask();
		Span percent = (Span) Host.el("progress-percent-text");
		assertTrue(shown("progress-bar"));
		Host.settle();
		assertEquals("上传成功，服务器处理中...", percent.getText());
		assertEquals("提交成功！", tip());
		assertTrue(Host.current() instanceof UploadToPay);
		// The server gives the new item id 113, which is opened again later to check that the note
		// and kind were stored.
		assertEquals("113", ((Page) Host.current()).getString("id"));
		assertEquals("普通鉴定 1 件", text("fwname"));
		Host.back();
		// Back from payment lands on UploadIndex, so the upload form is not left between them.
		assertTrue(Host.current() instanceof UploadIndex);
		open(GoodsSun.class, "id", 113);
		assertEquals("看看年份", text("note"));
		assertEquals("分类：陶瓷", text("kind"));
	}

	@Test
	public void aRefusedUploadLeavesThePageUsable() {
		login("test");
		open(UploadTo.class, "gid", 101);
		Host.type("tel", "13800000001");
		Global.setLoginUser(new User(1, "test", "", "stale")); // the session has run out
		// The replaced token makes the server refuse the upload. After the tip the mask is gone
		// and submitting again reaches the dialog, so the form stays usable.
		Host.click("submit");
		answer(true);
		assertEquals("请先登录！", tip());
		assertFalse(shown("mask-layer"));
		Host.click("submit");
		assertEquals("图片数量过少，可能会影响鉴定结果，确认提交？", dialog());
	}

	@Test
	public void anExpertWithoutKindsOffersAllAndAFailedLoadHidesTheSpinner() {
		login("test");
		// Expert 14 has no kinds of its own, yet kind-2 can still be picked from the full list.
		open(UploadTo.class, "eid", 14);
		Host.click("select-kind");
		Host.click("kind-2");
		assertEquals("玉器", text("kind-name"));
		// Item 999 does not load: its tip shows and the loading mask is hidden.
		open(UploadTo.class, "gid", 999);
		assertEquals("藏品不存在！", tip());
		assertFalse(shown("mask-layer"));
	}

	@Test
	public void editingAnItemLoadsIt() {
		login("test");
		open(UserGoodsNew.class, "type", 1);
		// Editing item 101 fills in its kind, its two pictures and service type 0.
		Host.click("no-charge-edit-101");
		assertTrue(Host.current() instanceof UploadTo);
		assertEquals("陶瓷", text("kind-name"));
		assertEquals(2, pictures());
		assertEquals("res://check_1.png", src("type-0-img"));
		Host.type("tel", "13800000001");
		Host.click("submit");
		answer(true);
		assertEquals("提交成功！", tip());
		// After submitting, the page holds id 101, so the edit updated that item.
		assertEquals("101", ((Page) Host.current()).getString("id"));
	}
}
