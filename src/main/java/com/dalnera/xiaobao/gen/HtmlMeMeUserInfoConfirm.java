/*
 * Builds a small confirmation dialog as a tree of ui elements: a title line, one text input, and a
 * pair of buttons labelled 取消 and 修改. A single static method chains setters and append calls, so
 * the parentheses alone decide which node is whose child. Nothing is kept between calls, and every
 * call returns a new tree. Other code can reach the nodes only through the id strings confirm,
 * title, text_input, clear and ok.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Span;

/**
 * The class has no fields, and the annotation suppresses every warning across it.
 */
@SuppressWarnings({ "all"})
public class HtmlMeMeUserInfoConfirm {

    
    // Takes no input and reads no shared state. The throws clause passes on whatever the chained
    // ui calls raise.
    public static Element generate() throws Exception {
        
        // The 300-wide panel stacks three fixed-height rows, 45 + 50 + 50 = 145 in all. The title
        // span gets no text here, and the input's default text is empty, so both start blank. Only
        // the middle row has borders, set as (1, 0, 1, 0). The two buttons share the size 65 × 40
        // and mirror their margins, (10, 10, 0, 0) against (10, 0, 0, 10).
        Element confirm = new Div()
            .setHalign(5).setTop(-100002)      //顶状态栏
            .setId("confirm")
            .append(new Div()
                .setRadius(10)
                .setBackgroundColor(0xFFFFFFFF)
                .setWidth(300)
                .append( new Div()
                    .setWidth(1f).setHeight(45)
                    .setAlign(5, 2)
                    .append(new Span()
                            .setId("title")
                            .setColor(0xFF454545)
                            .setSize(18)
                        )
                )
                .append( new Div()
                    .setWidth(1f).setHeight(50)
                    .setAlign(5, 2)
                    .setBorderColor(0xFFD3D3D3)
                    .setBorderWidth(1, 0, 1, 0)
                    .append( new Div()
                        .setWidth(0.9f).setHeight(45)
                        .setAlign(5, 2)
                        .append( new Div()
                            .setWidth(1f).setHeight(1f)
                            .append(
                                new Input()
                                    .setId("text_input")
                                    .setWidth(1f).setMargin(4, 0, 1, -4)
                                    .setColor(0xFF454545)
                                    .setType("text")
                                    .setTextSize(18)
                                    .setDefaultText("")
                            )
                        )
                    )
                )
                .append( new Div()
                    .setAlign(5, 2)
                    .setWidth(1f).setHeight(50)
                    .append(
                        new Div()
                            .setId("clear")
                            .setRadius(5).setWidth(65).setHeight(40)
                            .setMargin(10, 10, 0, 0)
                            .setBorderWidth(1).setBorderColor(0xFF717171)
                            .setBackgroundColor(0xFFFFFFFF)
                            .setAlign(5, 2)
                            .append(new Span().setText("取消")
                                    .setColor(0xFF454545)
                                    .setSize(16)
                                )
                    )
                    .append(
                        new Div()
                            .setId("ok")
                            .setRadius(5).setWidth(65).setHeight(40)
                            .setMargin(10, 0, 0, 10)
                            .setBorderWidth(1).setBorderColor(0xFF717171)
                            .setBackgroundColor(0xFFFFFFFF)
                            .setAlign(5, 2)
                            .append(new Span().setText("修改")
                                    .setColor(0xFF454545)
                                    .setSize(16)
                                )
                    )
                )
            );

        return confirm;
    }

}
