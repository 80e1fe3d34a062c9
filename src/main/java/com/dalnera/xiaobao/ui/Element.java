/*
 * The base node of the UI tree. Each element stores layout and style values and its children, and
 * builds one Box lazily in getView, recursively for the children. After that, every setter calls
 * update to restyle and relayout, and every handler setter rebinds the listeners. Box reads these
 * fields directly during measure and layout. ids go into a per-page registry whose keys are held
 * weakly, and setters return T so calls chain on the concrete subclass.
 */
package com.dalnera.xiaobao.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.FocusEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A node of a page: it keeps its attributes and, once shown, a Box view that every later call updates.
 * Sizes: a float is a fraction of the parent's inner size, an int a fixed size in dp, -2 wraps the
 * content, -3 takes what the siblings leave. Box order (top, right, bottom, left).
 */
@SuppressWarnings("unchecked")
public class Element<T extends Element<T>> {
	/**
	 * Marks an edge offset as not set.
	 */
	static final int UNSET = Integer.MIN_VALUE;
	/**
	 * A top value that Box reads as "centre vertically".
	 */
	static final int CENTER = -100002;
	/**
	 * Weak keys let a page's id map go once nothing else holds the page; access is synchronized on
	 * this map.
	 */
	private static final Map<Page, Map<String, Element>> registries = new WeakHashMap<Page, Map<String, Element>>();

	String id;
	final Map<String, String> attributes = new LinkedHashMap<String, String>();
	Element parent;
	final List<Element> children = new ArrayList<Element>();
	/**
	 * NaN means unset: the element then fills or wraps according to fillsWidth.
	 */
	float width = Float.NaN, height = Float.NaN;
	boolean widthFraction, heightFraction;
	final int[] margin = new int[4], padding = new int[4], border = new int[4];
	int top = UNSET, left = UNSET, right = UNSET, bottom = UNSET;
	/**
	 * Defaults are left (4) and top (1); a rowAlign of 0 falls back to valign in Box.
	 */
	int halign = 4, valign = 1, rowAlign;
	/**
	 * -1 turns scrolling off; 0 is horizontal and 1 vertical.
	 */
	int scroll = -1;
	/**
	 * A background colour of 0 with no radius leaves the view with no background drawable.
	 */
	int backgroundColor, borderColor, radius;
	String backgroundImage;
	int backgroundWidth, backgroundHeight;
	boolean displayed = true;
	ClickEvent click;
	TouchEvent touch;
	FocusEvent focus;
	/**
	 * Null until getView(Context) builds it; setters before that only store values.
	 */
	Box view;

	/** The ids of the page on screen (or of no page); removed elements stay in it. */
	public static Map<String, Element> registry() {
		Page page = PageManager.getInstance().getCurrent();
		synchronized (registries) {
			Map<String, Element> ids = registries.get(page);
			// The first lookup for a page creates its empty map.
			if (ids == null) {
				ids = new HashMap<String, Element>();
				registries.put(page, ids);
			}
			return ids;
		}
	}

	public static Element getById(String id) {
		return registry().get(id);
	}

	/** The Android view, built for the context on first call. */
	public View getView(Context context) {
		if (view == null) {
			view = new Box(context, this);
			// The content is added before the children, so it is child 0 of the Box; insert relies
			// on this offset.
			View content = createContent(context);
			if (content != null) {
				view.content = content;
				view.addView(content);
			}
			for (Element child : children) {
				view.addView(child.getView(context));
			}
			// update and bindEvents both return early while view is null, so they run only once
			// the view exists.
			update();
			bindEvents();
		}
		return view;
	}

	/** The view once shown, else null. */
	public View getView() {
		return view;
	}

	/** The leaf widget inside the box (text, image, field), or null for a container. */
	View createContent(Context context) {
		return null;
	}

	/** Whether an unset width fills the parent (blocks) or wraps (text, images). */
	boolean fillsWidth() {
		return true;
	}

	void applyContent() {
	}

	void update() {
		if (view == null) {
			return;
		}
		view.setVisibility(displayed ? View.VISIBLE : View.GONE);
		float d = view.getResources().getDisplayMetrics().density;
		// A colour or a radius gives a GradientDrawable; e.g. radius 8 at density 2 gives 16 px
		// corners.
		if (backgroundColor != 0 || radius > 0) {
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(backgroundColor);
			bg.setCornerRadius(radius * d);
			view.setBackground(bg);
		} else {
			view.setBackground(null);
		}
		// Clipping to the rounded outline keeps children from drawing over the corners.
		view.setClipToOutline(radius > 0);
		applyContent();
		// Box reads these fields in onMeasure, so a relayout is needed as well as a redraw.
		view.requestLayout();
		view.invalidate();
	}

	Page page() {
		// Prefers the page hosting the view, and otherwise PageManager's current page.
		if (view != null && view.getContext() instanceof Page) {
			return (Page) view.getContext();
		}
		return PageManager.getInstance().getCurrent();
	}

	void bindEvents() {
		if (view == null) {
			return;
		}
		if (click != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					click.on(page(), Element.this);
				}
			});
		}
		if (touch != null) {
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent e) {
					switch (e.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						touch.down(page(), Element.this);
						break;
					case MotionEvent.ACTION_UP:
						touch.up(page(), Element.this);
						break;
					case MotionEvent.ACTION_MOVE:
						touch.move(page(), Element.this);
						break;
					case MotionEvent.ACTION_CANCEL:
						touch.cancel(page(), Element.this);
						break;
					}
					// Consuming every event means the view's own touch handling, including the
					// click listener, does not run while a touch handler is set.
					return true;
				}
			});
		}
		if (focus != null) {
			(view.content != null ? view.content : view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean has) {
					if (has) {
						focus.focus(page(), Element.this);
					} else {
						focus.blur(page(), Element.this);
					}
				}
			});
		}
	}

	public T append(Element child) {
		return insert(children.size(), child);
	}

	public void appendAt(int index, Element child) {
		// The index is clamped into range: 10 with three children gives 3, and -1 gives 0.
		insert(Math.max(0, Math.min(index, children.size())), child);
	}

	T insert(int index, Element child) {
		// A child is always detached first, even from this same element; the index then refers to
		// the list after that removal.
		if (child.parent != null) {
			child.parent.removeChild(child);
		}
		child.parent = this;
		children.add(index, child);
		if (view != null) {
			// Shifts by one past the content view, which sits at Box index 0.
			view.addView(child.getView(view.getContext()), index + (view.content == null ? 0 : 1));
		}
		return (T) this;
	}

	public void removeChild(Element child) {
		// Not a child, or null, means nothing happens.
		if (child == null || !children.remove(child)) {
			return;
		}
		child.parent = null;
		if (view != null && child.view != null) {
			// The child keeps its built view, so inserting it again reuses that view.
			view.removeView(child.view);
		}
	}

	public Element getParentNode() {
		return parent;
	}

	public T show() {
		return setDisplay("shown");
	}

	public void vanish() {
		setDisplay("none");
	}

	public T setDisplay(String value) {
		// Any value other than "none", including null, makes the element displayed.
		displayed = !"none".equals(value);
		update();
		return (T) this;
	}

	public T setId(String id) {
		this.id = id;
		// Goes into the registry of the page current at call time; a second id adds a new key
		// without removing the first.
		registry().put(id, this);
		return (T) this;
	}

	public T setAttribute(String name, String value) {
		attributes.put(name, value);
		update();
		return (T) this;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public T setWidth(int w) {
		width = w;
		widthFraction = false;
		update();
		return (T) this;
	}

	/**
	 * The float overload marks a fraction: setWidth(0.5f) is half the parent's inner width, while
	 * setWidth(50) is 50 dp.
	 */
	public T setWidth(float w) {
		width = w;
		widthFraction = true;
		update();
		return (T) this;
	}

	public T setHeight(int h) {
		height = h;
		heightFraction = false;
		update();
		return (T) this;
	}

	public T setHeight(float h) {
		height = h;
		heightFraction = true;
		update();
		return (T) this;
	}

	/**
	 * Margin, padding and border all use the top, right, bottom, left order.
	 */
	private T box(int[] box, int t, int r, int b, int l) {
		box[0] = t;
		box[1] = r;
		box[2] = b;
		box[3] = l;
		update();
		return (T) this;
	}

	public T setMargin(int all) {
		return box(margin, all, all, all, all);
	}

	public T setMargin(int vertical, int horizontal) {
		return box(margin, vertical, horizontal, vertical, horizontal);
	}

	public T setMargin(int t, int r, int b, int l) {
		return box(margin, t, r, b, l);
	}

	public T setMarginTop(int m) {
		return box(margin, m, margin[1], margin[2], margin[3]);
	}

	public T setMarginRight(int m) {
		return box(margin, margin[0], m, margin[2], margin[3]);
	}

	public T setMarginBottom(int m) {
		return box(margin, margin[0], margin[1], m, margin[3]);
	}

	public T setMarginLeft(int m) {
		return box(margin, margin[0], margin[1], margin[2], m);
	}

	public T setPadding(int all) {
		return box(padding, all, all, all, all);
	}

	public T setPadding(int t, int r, int b, int l) {
		return box(padding, t, r, b, l);
	}

	public T setPaddingRight(int p) {
		return box(padding, padding[0], p, padding[2], padding[3]);
	}

	public T setBorderWidth(int all) {
		return box(border, all, all, all, all);
	}

	public T setBorderWidth(int t, int r, int b, int l) {
		return box(border, t, r, b, l);
	}

	public T setBorderColor(int argb) {
		borderColor = argb;
		update();
		return (T) this;
	}

	public T setRadius(int r) {
		radius = r;
		update();
		return (T) this;
	}

	public T setBackgroundColor(int argb) {
		backgroundColor = argb;
		update();
		return (T) this;
	}

	public T setBackgroundImage(String src) {
		backgroundImage = src;
		update();
		return (T) this;
	}

	public T setBackgroundRepeat(boolean x, boolean y) {
		return (T) this;
	}

	public T setBackgroundSize(int w, int h) {
		backgroundWidth = w;
		backgroundHeight = h;
		update();
		return (T) this;
	}

	public T setTop(int v) {
		top = v;
		update();
		return (T) this;
	}

	public T setLeft(int v) {
		left = v;
		update();
		return (T) this;
	}

	public T setRight(int v) {
		right = v;
		update();
		return (T) this;
	}

	public T setBottom(int v) {
		bottom = v;
		update();
		return (T) this;
	}

	/** h: 4/5/6 left/centre/right; v: 1/2/3 top/middle/bottom. */
	public T setAlign(int h, int v) {
		halign = h;
		valign = v;
		update();
		return (T) this;
	}

	public T setHalign(int h) {
		halign = h;
		update();
		return (T) this;
	}

	public T setValign(int v) {
		valign = v;
		update();
		return (T) this;
	}

	/** Children aligned to the top (1), middle (2) or bottom (3) of their row. */
	public T setRowAlign(int v) {
		rowAlign = v;
		update();
		return (T) this;
	}

	/** 1 scrolls vertically, 0 horizontally. */
	public T setScrollDirection(int direction) {
		scroll = direction;
		update();
		return (T) this;
	}

	/** Replaces the earlier handler. */
	public T onClick(ClickEvent e) {
		click = e;
		bindEvents();
		return (T) this;
	}

	public void onTouch(TouchEvent e) {
		touch = e;
		bindEvents();
	}

	public void onFocus(FocusEvent e) {
		focus = e;
		bindEvents();
	}

	boolean absolute() {
		// Setting any of the four offsets takes the element out of the row flow.
		return top != UNSET || left != UNSET || right != UNSET || bottom != UNSET;
	}

	boolean wrapsHeight() {
		String h = attributes.get("height");
		// The value is compared case-insensitively; a missing or other value gives false.
		return h != null && "warp_content".equalsIgnoreCase(h);
	}
}
