/*
 * Tests the Element tree on Android views under Robolectric. It covers id lookup as elements are
 * appended and removed, setters that keep updating views after they are shown, and image loading
 * from resources, local files and HTTP. It also covers tap dispatch among overlapping absolute
 * elements. Views are laid out with LayoutTest.show, and HTTP images come from StubServer and
 * finish only after Host.settle.
 */
package com.dalnera.xiaobao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.Host;
import com.dalnera.StubServer;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlMeMeHaveupdate;
import com.dalnera.xiaobao.page.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ElementTest {

	@Test
	public void idsFollowAppendAndSurviveRemoval() throws Exception {
		Div root = new Div();
		LayoutTest.show(root, 320, 480);
		// note is a grandchild of the generated dialog's root element.
		Element dialog = HtmlMeMeHaveupdate.generate();
		root.append(dialog);
		Span note = (Span) Element.getById("note");
		assertSame(dialog, note.getParentNode().getParentNode());
		Span again = new Span().setId("note");
		root.append(again);
		assertSame(again, Element.getById("note")); // newest wins
		// Removing the dialog clears its parent link and leaves again as root's only child view.
		root.removeChild(dialog);
		root.removeChild(null); // ignored
		root.removeChild(new Div()); // not a child: ignored
		assertSame(dialog, Element.getById("confirm")); // removed ones stay findable
		assertNull(dialog.getParentNode());
		assertEquals(1, ((ViewGroup) root.getView()).getChildCount());
	}

	@Test
	public void shownElementFollowsLaterCalls() {
		Div root = new Div();
		Span text = new Span().setText("a");
		Input input = new Input().setValue("v");
		root.append(text).append(input);
		LayoutTest.show(root, 320, 480);
		// Setters called after show write through to the shown TextView.
		text.setText("b").setColor(0xff112233);
		assertEquals("b", ((TextView) ((ViewGroup) text.getView()).getChildAt(0)).getText().toString());
		assertEquals(0xff112233, ((TextView) ((ViewGroup) text.getView()).getChildAt(0)).getCurrentTextColor());
		EditText field = (EditText) ((ViewGroup) input.getView()).getChildAt(0);
		field.setText("typed");
		// getValue reflects text typed into the view.
		assertEquals("typed", input.getValue());
		// The type "number" maps to TYPE_CLASS_NUMBER, and setDefaultText becomes the hint.
		input.setType("number").setDefaultText("请填写");
		assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
		assertEquals("请填写", field.getHint().toString());
		Image image = new Image().setSrc("res://news1.jpg?x");
		// appendAt(0, …) puts the image's view first among root's children.
		root.appendAt(0, image);
		assertSame(image.getView(), ((ViewGroup) root.getView()).getChildAt(0));
		assertEquals("res://news1.jpg?x", image.getSrc());
		assertEquals(com.dalnera.xiaobaoTwo.R.drawable.news1, org.robolectric.Shadows.shadowOf(
				((android.widget.ImageView) ((ViewGroup) image.getView()).getChildAt(0)).getDrawable()).getCreatedFromResId());
		// The display value "none" gives GONE, and show makes the view VISIBLE again.
		text.setDisplay("none");
		assertEquals(View.GONE, text.getView().getVisibility());
		text.show();
		assertEquals(View.VISIBLE, text.getView().getVisibility());
		root.removeChild(input);
		// Two child views remain: the image and the text.
		assertEquals(2, ((ViewGroup) root.getView()).getChildCount());
	}

	@Test
	public void httpImageLoadsOffTheMainThread() throws Exception {
		StubServer.start();
		java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// A local path with ?type=thumbnail still loads; both images are checked after settle.
		Image image = new Image().setSrc("http://img.example/head.png"), local = new Image().setSrc(file.getPath() + "?type=thumbnail");
		LayoutTest.show(new Div().append(image).append(local), 320, 480);
		ImageView view = (ImageView) ((ViewGroup) image.getView()).getChildAt(0);
		assertNull(view.getDrawable()); // not yet: the load runs in the background
		Host.settle();
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		assertTrue(((ImageView) ((ViewGroup) local.getView()).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void tapStopsAtAnOverlayAndReachesOnlyItsAncestors() {
		final StringBuilder got = new StringBuilder();
		// A width of 1f is the full width, and setTop places a Div absolutely: bar covers the top
		// 100 px of under, with a 20 px box at bar's top right.
		Div under = new Div().setWidth(1f).setHeight(200), bar = new Div().setWidth(1f).setHeight(100).setTop(0);
		bar.append(new Div().setWidth(50).setHeight(50)).append(new Div().setWidth(20).setHeight(20).setTop(0).setRight(0));
		Div root = new Div().append(under).append(bar).append(new Div().setWidth(1f).setHeight(30).setTop(150));
		// Only under and bar get click handlers; the inner boxes and the strip at top 150 have
		// none.
		for (final Div d : new Div[] { under, bar }) {
			d.onClick(new ClickEvent() {
				public void on(Page page, Element el) {
					got.append(el == bar ? "bar " : "under ");
				}
			});
		}
		// Attaching the root to an activity gives its views real bounds for touch dispatch.
		Robolectric.setupActivity(Activity.class).setContentView(root.getView(RuntimeEnvironment.getApplication()));
		shadowOf(Looper.getMainLooper()).idle();
		// The taps land on bar's left box and its corner box, which both bubble to bar, then on
		// the strip at 150, and then on under just below the strip.
		for (int[] at : new int[][] { { 10, 10 }, { 310, 10 }, { 100, 160 }, { 100, 190 } }) {
			long t = SystemClock.uptimeMillis();
			// A down and an up 50 ms apart at the same point make a tap.
			root.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
			root.getView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("bar bar under ", got.toString()); // the handler-less strip at 150 keeps its tap from what lies under it
	}
}
