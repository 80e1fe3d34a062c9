/*
 * Guide that shows four bundled images in order, then opens Index on a fixed opaque grey
 * background; its exit transition reuses the base class's enter transition value.
 */
package com.dalnera.virtuboa.jbapp;

import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.page.GuidePage;

import java.util.ArrayList;

public class IndexGuide extends GuidePage {

	@Override
	public ArrayList<String> guidePages() {
		ArrayList<String> pages = new ArrayList<String>();
		pages.add("res://j1.png");
		pages.add("res://j2.png");
		pages.add("res://j3.png");
		pages.add("res://j4.png");
		return pages;
	}

	@Override
	public int dimension() {
		return -1;
	}

	@Override
	public Schema.Uri indexPage() {
		return Schema.parse("page://com.dalnera.virtuboa.jbapp.Index");
	}

	@Override
	public int exitTransition() {
		return super.enterTransition();
	}

	@Override
	public int backgroundColor() {
		return 0xff615a61;
	}

}
