/*
 * Manages one full-size "mask-layer" div under "page-root". Each call looks it up by id rather
 * than keeping it, so every Loading on a page shares it. spinner fills it with "mask-son" and
 * shows it, uprepareProgressBar fills it with a bar and a percent text instead, and hide clears
 * both and hides it.
 */
package com.dalnera.virtuboa.common;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.ProgressBar;
import com.dalnera.xiaobao.ui.Span;

/**
 * 加载遮罩：当前页面上铺满全屏的 "mask-layer"（每页一个），里面是转圈 "mask-son" 或上传进度
 */
public class Loading {
	/** mask-son 是否已建 */
	public boolean lodingcreated = false;

	public Loading() {
		// Constructing a Loading creates the layer, as long as the page root already exists.
		layer();
	}

	/** 显示转圈 */
	public void JLoad() {
		spinner(0x00000000);
	}

	/** 显示转圈并挡住页面 */
	public void MLoad() {
		// Differs from JLoad only in the background value that it hands to spinner.
		spinner(0x66000000);
	}

	public void Jhide() {
		hide();
	}

	/** 隐藏遮罩，去掉转圈和进度；没有显示时无事 */
	public void hide() {
		Element layer = layer();
		if (layer == null) {
			return;
		}
		layer.setDisplay("none");
		layer.removeChild(Element.getById("mask-son"));
		Element bar = Element.getById("progress-bar");
		if (bar != null) {
			// The bar's parent is the wrapper that also holds the percent text, so one removal
			// takes both off the layer.
			layer.removeChild(bar.getParentNode());
		}
		lodingcreated = false;
	}

	/** 上传进度：进度条 "progress-bar" 与文字 "progress-percent-text"，由调用者显示遮罩 */
	public void uprepareProgressBar() {
		// Clearing first leaves at most one "progress-bar" on the layer, and hide has already left
		// the layer hidden.
		hide();
		Element layer = layer();
		if (layer == null) {
			return;
		}
		layer.setBackgroundColor(0x66000000).append(new Div().append(
				new ProgressBar().setWidth(0.8f).setHeight(10).setId("progress-bar")
		).append(new Div().append(
				new Span().setText("0%").setColor(0xFFFFFFFF).setSize(16).setId("progress-percent-text")
		).setWidth(1f).setMargin(10, 0, 0, 0).setHalign(5)).setTop(-100002).setHalign(5));
	}

	private void spinner(int background) {
		Element layer = layer();
		if (layer == null) {
			return;
		}
		Element son = Element.getById("mask-son");
		// The spinner is added again when it is absent or sits under another parent; otherwise the
		// existing one is reused.
		if (son == null || son.getParentNode() != layer) {
			layer.append(new Div().append(
					new Image().setSrc("res://wait.png").setWidth(40).setHeight(40)
			).setWidth(1f).setHeight(1f).setAlign(5, 2).setId("mask-son"));
		}
		lodingcreated = true;
		layer.setBackgroundColor(background).show();
	}

	/** 当前页面的 mask-layer，没有就建一个（隐藏）；页面还没有内容时为 null */
	static Element layer() {
		// Package-private, and called directly by Assistive.bind. Returns null only when neither
		// the layer nor page-root exists.
		Element layer = Element.getById("mask-layer");
		Element root = Element.getById("page-root");
		if (layer == null && root != null) {
			layer = new Div().setWidth(1f).setHeight(1f).setTop(0).setLeft(0).setDisplay("none").setId("mask-layer");
			root.append(layer);
		}
		return layer;
	}
}
