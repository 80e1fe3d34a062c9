/*
 * Checks the flow layout of Element trees by measuring and laying out their views at fixed sizes,
 * then comparing each view's left, top, width and height. show, box and assertBox are shared
 * helpers, and ElementTest uses show as well. The cases are fractional, fixed and fill widths with
 * row wrapping, alignment codes, absolute placement next to hidden children, and generated screens
 * with bars and a scrolling body.
 */
package com.dalnera.xiaobao.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dalnera.xiaobao.gen.HtmlExpertExpertIndexBodyList;
import com.dalnera.xiaobao.gen.HtmlIndexBodyNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

	/** Lays the tree out in a w×h screen (density 1: dp = px). */
	static Element show(Element root, int w, int h) {
		View v = root.getView(RuntimeEnvironment.getApplication());
		// EXACTLY specs force the root to w×h, and layout then places it at the origin, so child
		// boxes can be read afterwards.
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
		return root;
	}

	/**
	 * The left, top, width and height of the element's view, relative to its parent.
	 */
	static int[] box(Element e) {
		View v = e.getView();
		return new int[] { v.getLeft(), v.getTop(), v.getWidth(), v.getHeight() };
	}

	static void assertBox(Element e, int x, int y, int w, int h) {
		// Compares one string so that a failure shows the whole box at once.
		assertEquals(x + "," + y + " " + w + "x" + h, box(e)[0] + "," + box(e)[1] + " " + box(e)[2] + "x" + box(e)[3]);
	}

	@Test
	public void sizesFlowAndWrap() {
		// 0.5f is half the row and 100 is fixed pixels, while -2 sizes to the content, as the last
		// assertion checks.
		Div half1 = new Div().setWidth(0.5f).setHeight(20), half2 = new Div().setWidth(0.5f).setHeight(30);
		Div fixed = new Div().setWidth(100).setHeight(40), rest = new Div().setWidth(-3).setHeight(10);
		Span wrap = new Span().setText("x").setWidth(-2);
		Div block = new Div().setHeight(5);
		Div margined = new Div().setWidth(50).setHeight(10).setMargin(1, 2, 3, 4);
		Div inner = new Div().setWidth(1f).setAttribute("height", "warp_content").append(new Div().setHeight(25));
		// Top padding 10 moves the first row down. half1 and half2 fill 300 at y 10 and the row
		// takes the taller 30, so fixed and rest start at 40. block starts at 40+40 = 80. margined
		// (margins 1, 2, 3, 4) gets left 4 and top 80+5+1 = 86, and inner starts at 86+10+3 = 99,
		// sized 25 by its child.
		show(new Div().setPadding(10, 0, 0, 0)
				.append(half1).append(half2).append(fixed).append(rest).append(block).append(margined).append(inner).append(wrap), 300, 400);
		assertBox(half1, 0, 10, 150, 20);
		assertBox(half2, 150, 10, 150, 30);
		assertBox(fixed, 0, 40, 100, 40);
		assertBox(rest, 100, 40, 200, 10); // -3: what the row leaves
		assertBox(block, 0, 80, 300, 5); // an unset width fills the row
		assertBox(margined, 4, 86, 50, 10);
		assertBox(inner, 0, 99, 300, 25);
		assertEquals(box(wrap)[2], wrap.getView().getMeasuredWidth());
	}

	@Test
	public void alignmentCodes() {
		Div a = new Div().setWidth(100).setHeight(50), b = new Div().setWidth(60).setHeight(30);
		// Side by side a and b are 160 wide, so x starts at (300-160)/2 = 70. The 50-high row gets
		// top (200-50)/2 = 75, and b, 30 high, sits at 75+10 = 85.
		Div box = new Div().setAlign(5, 2).append(a).append(b);
		show(box, 300, 200);
		assertBox(a, 70, 75, 100, 50); // the row of 160 centred; block of 50 in the middle; row items middle-aligned
		assertBox(b, 170, 85, 60, 30);
		// (6, 3) puts the row flush right at 300-160 = 140 and at the bottom, 200-50 = 150; b sits
		// at the bottom of the row, 150+20 = 170.
		box.setAlign(6, 3);
		show(box, 300, 200);
		assertBox(a, 140, 150, 100, 50);
		assertBox(b, 240, 170, 60, 30);
		// (4, 1) puts the row at the top left, and setRowAlign(3) drops b to the bottom of the
		// 50-high row: 50-30 = 20.
		box.setAlign(4, 1).setRowAlign(3);
		show(box, 300, 200);
		assertBox(a, 0, 0, 100, 50);
		assertBox(b, 100, 20, 60, 30);
		// Each setter changes one axis and the row alignment 3 stays, so b's top is 75+20 = 95.
		box.setHalign(5).setValign(2);
		show(box, 300, 200);
		assertBox(b, 170, 95, 60, 30);
	}

	@Test
	public void absoluteCentredAndHidden() {
		Div first = new Div().setHeight(40), gone = new Div().setHeight(30).setDisplay("none"), after = new Div().setHeight(20);
		// Placed absolutely from the right: left = 300-6-10 = 284.
		Div badge = new Div().setWidth(10).setHeight(10).setTop(14).setRight(6);
		// Bottom 0 with a height of 20 gives a top of 200-20 = 180.
		Div corner = new Div().setWidth(50).setHeight(20).setLeft(0).setBottom(0);
		Div dialog = new Div().setWidth(100).setHeight(60).setTop(-100002);
		Div box = new Div().append(first).append(gone).append(after).append(badge).append(corner).append(dialog);
		show(box, 300, 200);
		assertBox(after, 0, 40, 300, 20); // the hidden one takes no room
		assertBox(badge, 284, 14, 10, 10);
		assertBox(corner, 0, 180, 50, 20);
		assertBox(dialog, 0, 70, 100, 60);
		assertEquals(View.GONE, gone.getView().getVisibility());
		// "shows" makes gone visible again, so after moves down by its 30 to y 70.
		gone.setDisplay("shows");
		show(box, 300, 200);
		assertBox(after, 0, 70, 300, 20);
	}

	@Test
	public void genLayoutsPlaceBarsAndFillTheRest() throws Exception {
		Element index = HtmlIndexBodyNew.generate();
		// The 1000-high child makes the body's content taller than the 480 screen.
		Element.getById("row-one").append(new Div().setHeight(1000)); // goods taller than the screen
		show(index, 320, 480);
		assertEquals(1000 + 125, box(Element.getById("row-one").getParentNode().getParentNode())[3]); // the scrolling body lets its content grow past its height
		assertBox(Element.getById("title"), 0, 0, 320, 48); // setTop(0) over the body
		assertBox(Element.getById("navigator"), 0, 410, 320, 70); // setBottom(0)
		assertBox(Element.getById("nav-icon-5"), 256, 0, 64, 60); // five 0.2 cells in one row
		assertEquals(10, Element.getById("nav-icon-5").getParentNode().getView().getTop()); // bottom of the 70-high bar (5,3)
		assertBox(Element.getById("news-3"), 213, 0, 106, 100); // three 0.33 cells (106) centred in 320
		show(HtmlExpertExpertIndexBodyList.generate(), 320, 480);
		Element father = Element.getById("father");
		// father's top is where the header ends.
		int above = father.getView().getTop();
		assertEquals(480 - above, box(father)[3]); // -3: the height the header leaves
	}
}
