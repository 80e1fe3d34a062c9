/*
 * Assembles the sign-up screen as one tree: a scrolling "body" holding a 48 spacer, the info rows,
 * the form and a submit button, followed by a "title" block set at top 0. Values shown later, such
 * as the info spans, "kind-name" and the hidden fields, are created with no content beyond their
 * ids. The kind list is built in full but hidden, so nothing here shows it.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the special event sign-up screen: the event's info rows, the form (name, phone, kind)
 * with its hidden fields province, uid and uname, and a title bar with a back button.
 */
public class HtmlMeTeyaoBody {

	/**
	 * Returns a new tree on each call. The info spans start empty, "kind-option" and the kinds
	 * kind-1 to kind-7 start hidden.
	 */
	public static Element generate() throws Exception {
		// Each info row splits 0.28 label to 0.72 value.
		Element info = new Div().setBackgroundColor(0xFFFFFFFF).setPadding(5, 10, 5, 10).setWidth(1F);
		// Each pair is the label text and the id of its empty value span, laid out in this order
		// as 36-high rows, so a new row needs both entries; the id "kind" here is the info value,
		// separate from kind-name and kind-1 to kind-7 in the form.
		String[][] rows = {{"报名人数：", "apply_num"}, {"活动时间：", "time"}, {"鉴定专家：", "expert"},
				{"活动地点：", "location"}, {"鉴定类别：", "kind"}, {"鉴定费用：", "price"}};
		for (String[] row : rows) {
			info.append(new Div().append(
					new Span().setText(row[0]).setColor(0xFF434343).setSize(14)
			).setWidth(0.28F).setHeight(36).setAlign(4, 2)).append(new Div().append(
					new Span().setColor(0xFF434343).setSize(14).setWidth(1F).setId(row[1])
			).setWidth(0.72F).setHeight(36).setAlign(4, 2));
		}
		// kind-option sits in the form right after kind-select, ahead of the three hidden fields.
		Element option = new Div().setBackgroundColor(0xFFFFFFFF).setWidth(1F).setId("kind-option").setDisplay("none");
		// Same seven names in the same order as in HtmlMeSelectKind, so kind-N stands for the same
		// kind on both screens.
		String[] names = {"陶瓷", "玉器", "书画", "铜器", "钱币", "木器", "杂项"};
		// i runs from 1 to 7 so that names[i - 1] lines up; for example, i = 3 gives id kind-3
		// with text 书画. Each row is hidden on its own as well as through kind-option.
		for (int i = 1; i < 8; i++) {
			option.append(new Div().append(
					new Span().setText(names[i - 1]).setColor(0xFF434343).setSize(16)
			).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setHeight(40).setWidth(1F)
					.setId("kind-" + i).setDisplay("none").setAlign(5, 2));
		}
		// Label cells of 0.28 and field cells of 0.72 fill each 50-high line; the kind line
		// instead nests 0.28 + 0.62 + 0.1 = 1.0 inside the Div kind-select.
		Element form = new Div().append(
				new Div().append(new Span().setText("姓名：").setColor(0xFF434343).setSize(16)).setWidth(0.28F).setHeight(50).setAlign(4, 2)
		).append(
				new Div().append(new Input().setTextSize(14).setColor(0xFF434343).setDefaultText("请填写真实姓名").setId("name").setWidth(1F))
						.setWidth(0.72F).setHeight(50).setAlign(4, 2)
		).append(
				new Div().append(new Span().setText("手机：").setColor(0xFF434343).setSize(16)).setWidth(0.28F).setHeight(50).setAlign(4, 2)
		).append(
				new Div().append(new Input().setType("phone").setTextSize(14).setColor(0xFF434343).setDefaultText("请填写手机号").setId("phone").setWidth(1F))
						.setWidth(0.72F).setHeight(50).setAlign(4, 2)
		).append(
				new Div().append(
						new Div().append(new Span().setText("藏品类别：").setColor(0xFF434343).setSize(16)).setWidth(0.28F).setHeight(1F).setAlign(4, 2)
				).append(
						new Div().append(new Span().setColor(0xFF434343).setSize(16).setId("kind-name")).setWidth(0.62F).setHeight(1F).setAlign(4, 2)
				).append(
						new Div().append(new Image().setSrc("res://gengduo.png").setWidth(20).setHeight(20)).setWidth(0.1F).setHeight(1F).setAlign(5, 2)
				).setHeight(50).setWidth(1F).setId("kind-select")
		).append(option)
				.append(new Hidden().setId("province"))
				.append(new Hidden().setId("uid"))
				.append(new Hidden().setId("uname"))
				.setBackgroundColor(0xFFFFFFFF).setMargin(10, 0, 0, 0).setPadding(0, 10, 0, 10).setWidth(1F);

		// The 48 spacer at the top of the body matches the title bar.
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
						.append(info).append(form)
						.append(new Div().append(
								new Div().append(
										new Span().setText("立即报名").setColor(0xFFFFFFFF).setSize(16).setId("submit-name")
								).setBackgroundColor(0xFFFF5B3B).setHeight(44).setRadius(4).setWidth(0.8F).setId("submit").setAlign(5, 2)
						).setMargin(20, 0, 20, 0).setWidth(1F).setHalign(5))
						.setBackgroundColor(0xFFF2F2F2).setHeight(1F).setScrollDirection(1).setWidth(1F).setId("body")
		).append(
				new Div().append(
						new Div().append(
								new Div().append(new Image().setSrc("res://fanhui.png").setWidth(20)).setHeight(1F)
										.setPadding(0, 0, 0, 10).setWidth(0.33F).setId("fanhui").setAlign(4, 2)
						).append(
								new Div().append(new Span().setText("特邀鉴定").setColor(0xFFFFFFFF).setSize(18))
										.setHeight(1F).setWidth(0.34F).setAlign(5, 2)
						).append(
								new Div().setHeight(1F).setWidth(0.33F).setAlign(5, 2)
						).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1F).setAlign(5, 2)
				).setHeight(48).setWidth(1F).setTop(0).setId("title").setAlign(5, 1)
		).setBackgroundColor(0xFFF2F2F2).setWidth(1F);
	}
}
