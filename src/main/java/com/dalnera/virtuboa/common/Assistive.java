/*
 * Page helper: JB returns the body unchanged, and bind makes sure the current page has a mask
 * layer.
 */
package com.dalnera.virtuboa.common;

import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Element;

/**
 * 标签页与上传入口的页面辅助：页面内容原样保留，bind 给页面配上 mask-layer
 */
public class Assistive {

	public Element JB(Element body) {
		return body;
	}

	/** 可重复调用 */
	public void bind(Page page) {
		Loading.layer();
	}
}
