package com.dalnera.xiaobao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.Host;
import com.dalnera.StubServer;
import com.dalnera.xiaobao.gen.HtmlMeMeHaveupdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ElementTest {

	@Test
	public void idsFollowAppendAndSurviveRemoval() throws Exception {
		Div root = new Div();
		LayoutTest.show(root, 320, 480);
		Element dialog = HtmlMeMeHaveupdate.generate();
		root.append(dialog);
		Span note = (Span) Element.getById("note");
		assertSame(dialog, note.getParentNode().getParentNode());
		Span again = new Span().setId("note");
		root.append(again);
		assertSame(again, Element.getById("note")); // newest wins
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
		text.setText("b").setColor(0xff112233);
		assertEquals("b", ((TextView) ((ViewGroup) text.getView()).getChildAt(0)).getText().toString());
		assertEquals(0xff112233, ((TextView) ((ViewGroup) text.getView()).getChildAt(0)).getCurrentTextColor());
		EditText field = (EditText) ((ViewGroup) input.getView()).getChildAt(0);
		field.setText("typed");
		assertEquals("typed", input.getValue());
		input.setType("number").setDefaultText("请填写");
		assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
		assertEquals("请填写", field.getHint().toString());
		Image image = new Image().setSrc("res://news1.jpg?x");
		root.appendAt(0, image);
		assertSame(image.getView(), ((ViewGroup) root.getView()).getChildAt(0));
		assertEquals("res://news1.jpg?x", image.getSrc());
		assertEquals(com.dalnera.xiaobaoTwo.R.drawable.news1, org.robolectric.Shadows.shadowOf(
				((android.widget.ImageView) ((ViewGroup) image.getView()).getChildAt(0)).getDrawable()).getCreatedFromResId());
		text.setDisplay("none");
		assertEquals(View.GONE, text.getView().getVisibility());
		text.show();
		assertEquals(View.VISIBLE, text.getView().getVisibility());
		root.removeChild(input);
		assertEquals(2, ((ViewGroup) root.getView()).getChildCount());
	}

	@Test
	public void httpImageLoadsOffTheMainThread() throws Exception {
		StubServer.start();
		java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Image image = new Image().setSrc("http://img.example/head.png"), local = new Image().setSrc(file.getPath() + "?type=thumbnail");
		LayoutTest.show(new Div().append(image).append(local), 320, 480);
		ImageView view = (ImageView) ((ViewGroup) image.getView()).getChildAt(0);
		assertNull(view.getDrawable()); // not yet: the load runs in the background
		Host.settle();
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		assertTrue(((ImageView) ((ViewGroup) local.getView()).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
	}
}
