/*
 * The ViewGroup behind each Element: it turns the element's sizes, margins, padding, borders,
 * alignment and scroll setting into Android measure and layout. onMeasure measures an optional
 * content view, then the children in up to three passes: other sizes first, then -3 widths per
 * row, then -3 heights. Each pass calls flow to rebuild the rows. onLayout places the content,
 * lays out the in-flow children in rows, puts absolutely placed children by their edge offsets and
 * clamps the scroll. The rows list and the contentW, contentH, innerW and innerH fields are shared
 * state, so layout uses what the last measure left. Touch handling drags along the element's
 * scroll axis and snaps a Slideshow to whole pages.
 */
package com.dalnera.xiaobao.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of an Element: places its children by the element rules (flow in rows, alignment,
 * absolute placement), draws borders and the background image, and scrolls when asked.
 */
class Box extends ViewGroup {
	final Element el;
	View content;
	private final float density;
	/**
	 * innerW and innerH are the size inside padding and border; -1 during measure means unbounded.
	 * contentW and contentH are the widest row and the summed row heights from the last flow.
	 */
	private int contentW, contentH, innerW, innerH;
	private float lastX, lastY;
	private boolean dragging;
	private final Paint paint = new Paint();
	/**
	 * The last index may cover trailing children that are not in flow; width is the sum of outer
	 * widths and height the tallest outer height.
	 */
	private final List<int[]> rows = new ArrayList<int[]>(); // {first, last, width, height}

	Box(Context context, Element el) {
		super(context);
		this.el = el;
		density = context.getResources().getDisplayMetrics().density;
		setWillNotDraw(false);
	}

	/**
	 * Rounds to pixels, e.g. 10 dp at density 2.75 gives 27.5, which rounds to 28.
	 */
	int dp(int v) {
		return Math.round(v * density);
	}

	/**
	 * The content view is not a Box, so it yields null and stays out of the flow.
	 */
	private static Element of(View v) {
		return v instanceof Box ? ((Box) v).el : null;
	}

	/** A child's measure spec on one axis; inner < 0 = unknown. */
	private int spec(float v, boolean fraction, boolean fill, int inner, int margins, int remaining) {
		// An unset size fills the inner size minus margins when fill is true and inner is known;
		// otherwise it is treated as wrap (-2).
		if (Float.isNaN(v)) {
			if (fill && inner >= 0) {
				return MeasureSpec.makeMeasureSpec(Math.max(0, inner - margins), MeasureSpec.EXACTLY);
			}
			v = -2;
			fraction = false;
		}
		if (fraction) {
			if (inner < 0) {
				return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			}
			// For example, v = 0.5, inner 300 and margins 20 give 150 - 20 = 130, exact. A
			// fraction of 1 or more ignores margins, so 1.0 gives 300.
			return MeasureSpec.makeMeasureSpec(Math.max(0, Math.round(v * inner) - (v < 1 ? margins : 0)), MeasureSpec.EXACTLY);
		}
		// A -3 size with a known remainder gets exactly that remainder minus margins; with
		// remaining -1 it falls through to wrap.
		if (v == -3 && remaining >= 0) {
			return MeasureSpec.makeMeasureSpec(Math.max(0, remaining - margins), MeasureSpec.EXACTLY);
		}
		if (v == -2 || v == -3) {
			return inner < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(Math.max(0, inner - margins), MeasureSpec.AT_MOST);
		}
		// Any other number is a fixed size in dp; negative results become 0.
		return MeasureSpec.makeMeasureSpec(Math.max(0, dp((int) v)), MeasureSpec.EXACTLY);
	}

	private void measureElement(View v, int remainingW, int remainingH) {
		Element c = of(v);
		int mw = dp(c.margin[1] + c.margin[3]), mh = dp(c.margin[0] + c.margin[2]);
		// In a horizontal scroller (scroll 0) an unset width measures unbounded, so the content
		// can be wider than the box.
		int ws = spec(c.width, c.widthFraction, c.fillsWidth(), el.scroll == 0 && Float.isNaN(c.width) ? -1 : innerW, mw, remainingW);
		// The "height" attribute check forces wrap and cancels any fraction.
		float h = c.wrapsHeight() ? -2 : c.height;
		// In a vertical scroller, wrap and unset heights measure unbounded.
		int hs = spec(h, c.heightFraction && !c.wrapsHeight(), false, el.scroll == 1 && (h == -2 || Float.isNaN(h)) ? -1 : innerH, mh, remainingH);
		v.measure(ws, hs);
	}

	/**
	 * Only -3 set through the int setter is flexible; -3 as a fraction is not.
	 */
	private static boolean flexW(Element c) {
		return c.width == -3 && !c.widthFraction;
	}

	private static boolean flexH(Element c) {
		return c.height == -3 && !c.heightFraction;
	}

	private int outerW(View v) {
		Element c = of(v);
		return v.getMeasuredWidth() + dp(c.margin[1] + c.margin[3]);
	}

	private int outerH(View v) {
		Element c = of(v);
		return v.getMeasuredHeight() + dp(c.margin[0] + c.margin[2]);
	}

	/**
	 * A child is in the flow when it is an element, not GONE, and has none of the four edge
	 * offsets.
	 */
	private boolean inFlow(View v) {
		Element c = of(v);
		return c != null && v.getVisibility() != GONE && !c.absolute();
	}

	/**
	 * Padding and border both inset the children; e.g. padding 8 plus border 1 at density 2 gives
	 * 18 px.
	 */
	private int padL() {
		return dp(el.padding[3] + el.border[3]);
	}

	private int padR() {
		return dp(el.padding[1] + el.border[1]);
	}

	private int padT() {
		return dp(el.padding[0] + el.border[0]);
	}

	private int padB() {
		return dp(el.padding[2] + el.border[2]);
	}

	@Override
	protected void onMeasure(int wSpec, int hSpec) {
		int wMode = MeasureSpec.getMode(wSpec), hMode = MeasureSpec.getMode(hSpec);
		int hp = padL() + padR(), vp = padT() + padB();
		// Width is unknown only when unspecified. Height counts as known only when EXACTLY, so
		// under AT_MOST the children still measure as wrap.
		innerW = wMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(wSpec) - hp);
		innerH = hMode == MeasureSpec.EXACTLY ? Math.max(0, MeasureSpec.getSize(hSpec) - vp) : -1;
		int w = 0, h = 0;
		if (content != null) {
			// The content gets the whole inner area; an exact width stays exact, and any other
			// known width becomes an upper bound.
			content.measure(innerW < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(innerW, wMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST),
					innerH < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
			w = content.getMeasuredWidth();
			h = content.getMeasuredHeight();
		}
		// other sizes first (-3 widths as 0); then -3 widths get what their row leaves, -3 heights what the other rows leave
		boolean anyFlex = false;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			Element c = of(v);
			if (c != null && v.getVisibility() != GONE) {
				// First pass: with a known width, -3 widths are measured against a remainder of 0,
				// so they take no room and flow sees only what the others use. -3 heights measure
				// as wrap here.
				measureElement(v, flexW(c) && innerW >= 0 ? 0 : -1, -1);
				anyFlex |= flexW(c) || flexH(c);
			}
		}
		if (anyFlex && innerW >= 0) {
			flow(false);
			for (int[] r : rows) {
				int count = 0;
				for (int i = r[0]; i <= r[1]; i++) {
					count += inFlow(getChildAt(i)) && flexW(of(getChildAt(i))) ? 1 : 0;
				}
				for (int i = r[0]; i <= r[1]; i++) {
					View v = getChildAt(i);
					if (inFlow(v) && flexW(of(v))) {
						// Each -3 item in a row gets an equal share of the row's spare width, plus
						// its current outer width, which is just its margins. For example, innerW
						// 300, a row width of 100 and two such items with 10 dp margins each: 200
						// / 2 + 10 = 110, which spec turns into an exact width of 100.
						measureElement(v, Math.max(0, innerW - r[2]) / count + outerW(v), -1);
					}
				}
			}
		}
		if (anyFlex && innerH >= 0) {
			// Widths just changed, so the rows are rebuilt before the heights are shared out.
			flow(false);
			int rest = innerH, count = 0;
			for (int[] r : rows) {
				boolean flex = false;
				for (int i = r[0]; i <= r[1]; i++) {
					if (inFlow(getChildAt(i)) && flexH(of(getChildAt(i)))) {
						flex = true;
						count++;
					}
				}
				// Rows with no -3 height keep their height; what is left is split evenly per -3
				// child, not per row. For example, innerH 600 with 200 used by other rows and two
				// such children gives 200 each.
				rest -= flex ? 0 : r[3];
			}
			for (int i = 0; i < getChildCount(); i++) {
				View v = getChildAt(i);
				if (inFlow(v) && flexH(of(v))) {
					// Passing its outer width as the remainder keeps a -3 width at the size it was
					// just given.
					measureElement(v, flexW(of(v)) ? outerW(v) : -1, Math.max(0, rest) / count);
				}
			}
		}
		// The final flow sets contentW and contentH from the final child sizes.
		flow(false);
		w = Math.max(w, contentW);
		h = Math.max(h, contentH);
		// EXACTLY keeps the given size; AT_MOST caps content plus insets at that size; UNSPECIFIED
		// uses content plus insets.
		int mw = wMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(wSpec)
				: wMode == MeasureSpec.AT_MOST ? Math.min(MeasureSpec.getSize(wSpec), w + hp) : w + hp;
		int mh = hMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(hSpec)
				: hMode == MeasureSpec.AT_MOST ? Math.min(MeasureSpec.getSize(hSpec), h + vp) : h + vp;
		setMeasuredDimension(mw, mh);
		// Layout and clampScroll use these final inner sizes.
		innerW = mw - hp;
		innerH = mh - vp;
	}

	/**
	 * Lays the in-flow children out in rows (left to right, wrapping when a row is full), sets
	 * rows and contentW/contentH, and places them when place is true.
	 */
	private void flow(boolean place) {
		int n = getChildCount();
		// Wrapping applies only outside horizontal scrollers and when the width is known. It
		// allows 2 px beyond the inner width, so children summing to 302 still fit in 300.
		int limit = el.scroll == 0 || innerW < 0 ? Integer.MAX_VALUE : innerW + 2;
		rows.clear();
		int x = 0, rowH = 0, first = -1;
		for (int i = 0; i < n; i++) {
			View v = getChildAt(i);
			if (!inFlow(v)) {
				continue;
			}
			int ow = outerW(v), oh = outerH(v);
			// A new row starts only when the current one already has width, so a child wider than
			// the limit still gets a row of its own.
			if (first >= 0 && x > 0 && x + ow > limit) {
				rows.add(new int[] { first, i - 1, x, rowH });
				x = 0;
				rowH = 0;
				first = -1;
			}
			if (first < 0) {
				first = i;
			}
			x += ow;
			rowH = Math.max(rowH, oh);
		}
		if (first >= 0) {
			rows.add(new int[] { first, n - 1, x, rowH });
		}
		int total = 0, widest = 0;
		for (int[] r : rows) {
			total += r[3];
			widest = Math.max(widest, r[2]);
		}
		contentW = widest;
		contentH = total;
		if (!place) {
			return;
		}
		int y = 0;
		// The whole block of rows is aligned vertically only when there is spare height and the
		// box is not a vertical scroller.
		if (innerH > total && el.scroll != 1) {
			y = el.valign == 2 ? (innerH - total) / 2 : el.valign == 3 ? innerH - total : 0;
		}
		// A rowAlign of 0 falls back to valign.
		int rowAlign = el.rowAlign != 0 ? el.rowAlign : el.valign;
		for (int[] r : rows) {
			// A row is aligned horizontally only when it is narrower than the box and the box is
			// not a horizontal scroller; e.g. innerW 300, row 200 and halign 5 give an offset of
			// 50.
			int rx = innerW > r[2] && el.scroll != 0 ? (el.halign == 5 ? (innerW - r[2]) / 2 : el.halign == 6 ? innerW - r[2] : 0) : 0;
			for (int i = r[0]; i <= r[1]; i++) {
				View v = getChildAt(i);
				if (!inFlow(v)) {
					continue;
				}
				Element c = of(v);
				int oh = outerH(v);
				// A shorter item shifts within its row: a row of 40 and an item of 20, aligned to
				// the middle, give dy 10.
				int dy = rowAlign == 2 ? (r[3] - oh) / 2 : rowAlign == 3 ? r[3] - oh : 0;
				int cx = padL() + rx + dp(c.margin[3]), cy = padT() + y + dy + dp(c.margin[0]);
				v.layout(cx, cy, cx + v.getMeasuredWidth(), cy + v.getMeasuredHeight());
				rx += outerW(v);
			}
			y += r[3];
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (content != null) {
			// The content view covers the inner box, inside padding and border.
			content.layout(padL(), padT(), padL() + innerW, padT() + innerH);
		}
		flow(true);
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			Element c = of(v);
			if (c == null || v.getVisibility() == GONE || !c.absolute()) {
				continue;
			}
			int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
			// left wins over right, and right counts from the inner right edge; with neither set,
			// x is 0. CENTER in top centres the item vertically, and top wins over bottom.
			int x = c.left != Element.UNSET ? dp(c.left) : c.right != Element.UNSET ? innerW - dp(c.right) - w : 0;
			int y = c.top == Element.CENTER ? (innerH - h) / 2
					: c.top != Element.UNSET ? dp(c.top) : c.bottom != Element.UNSET ? innerH - dp(c.bottom) - h : 0;
			// Offsets are taken from the inner box, and the margins are added on top.
			x += padL() + dp(c.margin[3]);
			y += padT() + dp(c.margin[0]);
			v.layout(x, y, x + w, y + h);
		}
		// Keeps the scroll in range after the size or content changes.
		clampScroll();
	}

	private void clampScroll() {
		// Only the scroll axis can move; e.g. contentH 900 and innerH 600 allow scrollY from 0 to
		// 300.
		int maxX = el.scroll == 0 ? Math.max(0, contentW - innerW) : 0;
		int maxY = el.scroll == 1 ? Math.max(0, contentH - innerH) : 0;
		scrollTo(Math.max(0, Math.min(getScrollX(), maxX)), Math.max(0, Math.min(getScrollY(), maxY)));
	}

	/** A tap that lands on a later, absolutely placed sibling is that sibling's: this view and those under it don't get it. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() instanceof Box) {
			Box p = (Box) getParent();
			// Converts the touch to the parent's coordinates, where the siblings' bounds are
			// given.
			float x = e.getX() + getLeft(), y = e.getY() + getTop();
			for (int i = p.indexOfChild(this) + 1; i < p.getChildCount(); i++) {
				View v = p.getChildAt(i);
				if (v.getVisibility() == VISIBLE && of(v) != null && of(v).absolute()
						&& x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) {
					// Refusing the down means this view and its children get none of the gesture,
					// even when the sibling on top does not consume it.
					return false;
				}
			}
		}
		return super.dispatchTouchEvent(e);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// A negative scroll means the box is not scrollable: it never intercepts, so the children
		// get every touch.
		if (el.scroll < 0) {
			return false;
		}
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastX = e.getX();
			lastY = e.getY();
			dragging = false;
		} else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float d = el.scroll == 1 ? e.getY() - lastY : e.getX() - lastX;
			// Once movement along the scroll axis passes the system touch slop, the box takes the
			// gesture from its children.
			dragging = Math.abs(d) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (el.scroll < 0) {
			return super.onTouchEvent(e);
		}
		if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Scrolls by the finger's movement since the last event; the last position is updated
			// below on every event this method gets.
			scrollBy(el.scroll == 0 ? (int) (lastX - e.getX()) : 0, el.scroll == 1 ? (int) (lastY - e.getY()) : 0);
			clampScroll();
		}
		lastX = e.getX();
		lastY = e.getY();
		int action = e.getActionMasked();
		if (el instanceof Slideshow && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
			// A Slideshow snaps to the nearest page on release: width 400 and scrollX 250 give
			// round(0.625) = 1, so it scrolls to 400.
			scrollTo(Math.round((float) getScrollX() / getWidth()) * getWidth(), 0);
		}
		// Always consumes, so the move events keep coming.
		return super.onTouchEvent(e) || true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The background image is drawn once at the top-left, at the set size in dp or else its
		// own size. It is looked up again on every draw.
		if (el.backgroundImage != null) {
			Drawable d = Image.resource(getContext(), el.backgroundImage);
			if (d != null) {
				int w = el.backgroundWidth > 0 ? dp(el.backgroundWidth) : d.getIntrinsicWidth();
				int h = el.backgroundHeight > 0 ? dp(el.backgroundHeight) : d.getIntrinsicHeight();
				d.setBounds(0, 0, w, h);
				d.draw(canvas);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Borders are drawn after the children so they stay on top. Offsetting by the scroll keeps
		// them on the visible frame while the content moves.
		super.dispatchDraw(canvas);
		int[] b = el.border;
		if (b[0] + b[1] + b[2] + b[3] == 0) {
			return;
		}
		paint.setColor(el.borderColor);
		int w = getWidth(), h = getHeight(), sx = getScrollX(), sy = getScrollY();
		canvas.drawRect(sx, sy, sx + w, sy + dp(b[0]), paint);
		canvas.drawRect(sx + w - dp(b[1]), sy, sx + w, sy + h, paint);
		canvas.drawRect(sx, sy + h - dp(b[2]), sx + w, sy + h, paint);
		canvas.drawRect(sx, sy, sx + dp(b[3]), sy + h, paint);
	}
}
