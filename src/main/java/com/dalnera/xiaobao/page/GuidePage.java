/*
 * Shows full-screen pictures one at a time in a single Image. createBody shows the first entry of
 * guidePages(), onLoad installs a gesture detector, and dispatchTouchEvent routes every touch to
 * it. show() either swaps the image source or, one step past the last picture, redirects to
 * indexPage() and finishes this page.
 */
package com.dalnera.xiaobao.page;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;

import java.util.List;

/**
 * 引导页：guidePages() 的图片每屏一张，左右滑动；最后一张之后（再滑或点击）打开 indexPage() 并关闭引导页
 */
public abstract class GuidePage extends Page {
	/**
	 * The position of the shown picture. It equals pages.size() once the redirect has been issued.
	 */
	private List<String> pages;
	private int index;
	private Image image;
	private GestureDetector detector;

	public abstract List<String> guidePages();

	public abstract Schema.Uri indexPage();

	/** -1 为默认尺寸（铺满屏幕） */
	public int dimension() {
		return -1;
	}

	public int backgroundColor() {
		return 0xff000000;
	}

	@Override
	protected Element createBody() throws Exception {
		pages = guidePages();
		// An empty list makes get(0) throw. Page.build catches and logs that exception, so the
		// screen has no body.
		image = new Image().setWidth(1f).setHeight(1f).setSrc(pages.get(0)).setFitRect(true).setId("guide");
		return new Div().setWidth(1f).setHeight(1f).setBackgroundColor(backgroundColor()).append(image);
	}

	@Override
	protected Element createTitle() throws Exception {
		return null;
	}

	@Override
	protected Element createNavigator() throws Exception {
		return null;
	}

	@Override
	protected void onLoad() throws Exception {
		detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true here lets the detector follow the gesture on to taps and flings.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				show(index + 1);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// Only mostly horizontal flings count; a negative vx (leftward) moves forward.
				if (Math.abs(vx) > Math.abs(vy)) {
					show(vx < 0 ? index + 1 : index - 1);
				}
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Once onLoad has run, touches go only to the detector, so child views never receive them.
		return detector == null ? super.dispatchTouchEvent(ev) : detector.onTouchEvent(ev);
	}

	private void show(int i) {
		// With three pages, show(3) sets index to 3 and redirects. Any later show returns here, so
		// the redirect happens only once; i < 0 ignores a back swipe on the first picture.
		if (i < 0 || index >= pages.size()) {
			return;
		}
		index = i;
		if (i < pages.size()) {
			image.setSrc(pages.get(i));
		} else {
			PageManager.getInstance().redirect(indexPage(), true);
		}
	}
}
