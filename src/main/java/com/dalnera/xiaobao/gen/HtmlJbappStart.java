package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

public class HtmlJbappStart {

    /**
     * Returns the root Div; each call allocates a new tree rather than reusing one.
     */
    public static Element generate() throws Exception {
        return new Div()
                        .setAlign(5, 2)
                        .setBackgroundColor(0xffffffff)
                        .append(new Image().setWidth(1.0f).setHeight(1.0f).setSrc("res://start.png"))
                        .append(new Div()
                        				.setHalign(5)
                        				.setBottom(30)
                        				.setDisplay("none")
                        				.append(new Div()
                        								.setMargin(3, 0)
                        								.setHalign(5)
                        								.append(new Span().setColor(0xff48be48).setSize(12).setId("version"))
                        						)
                        				.append(new Div()
                        								.setMargin(3, 0)
                        								.setHalign(5)
                        								.append(new Span().setText("©appsite.example - 2014").setColor(0xff48be48).setSize(12))));

    }
}
