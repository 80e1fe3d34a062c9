/*
 * Builds the body of the upload start screen. It is a page whose upper part shows the uploadnote
 * image and whose lower part holds two tiles, paizhao with the 拍照 label and xiangce with the 相册
 * label, followed by a help row and a close bar. One static method chains setters and append calls
 * without stored state, so every call returns a new tree. paizhao, xiangce, help and close are the
 * only ids set here, so they are the only handles other code has on these nodes.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * The class has no fields, and all warnings are suppressed across it.
 */
@SuppressWarnings({ "all"})
public class HtmlMeUploadIndexBody {

    
    
    // Takes no input. The parentheses, not the indentation, decide each node's parent, which
    // matters most in the lower part.
    public static Element generate() throws Exception {
        
        // The help and close rows are not children of the 150-high tile row. They are later
        // siblings of it, appended to the 0.6f lower part, which therefore stacks 150 + 70 + 50 =
        // 270 of fixed height. The upper and lower parts take heights .4f and 0.6f, which sum to
        // 1f. Each tile splits into a 0.65f icon area and a 0.35f label area, and the two tiles
        // mirror their padding, (0, 5, 0, 0) against (0, 0, 0, 5).
        Element body = new Div()
            .setBackgroundColor(0xFFEEEEEE)         //浅灰色
            .setWidth(1f)
            .append(
                new Div()
                    .setWidth(1f).setHeight(.4f)
                    .setAlign(5, 2)
                    .append(
                        new Image()
                            .setWidth(1f).setHeight(1f)
                            .setSrc("res://uploadnote.png")
                    )
            )
            .append(
                new Div()
                    .setWidth(1f).setHeight(0.6f)
                    .setAlign(5, 3)
                    .append(
                        new Div()
                            .setWidth(1f).setHeight(150)
                            .setPadding(10)
                            .append(
                                new Div()
                                    .setWidth(0.5f).setHeight(1f)
                                    .setId("paizhao")
                                    .setPadding(0, 5, 0, 0)
                                    .append(
                                            new Div()
                                                .setBackgroundColor(0xFFFFFFFF)
                                                .setWidth(1f).setHeight(0.65f)
                                                .setAlign(5, 2)
                                                .append(
                                                    new Image()
                                                        .setSrc("res://xiangji.png")
                                                        .setMargin(8, 0, 0, 0)
                                                        .setWidth(60).setHeight(60)
                                                )
                                            )
                                        .append(
                                            new Div()
                                                .setBackgroundColor(0xFFFFFFFF)
                                                .setWidth(1f).setHeight(0.35f).setAlign(5, 1)
                                                .setBorderColor(0xFFD3D3D3)
                                                .setBorderWidth(0, 0, 1, 0)
                                                .append(
                                                    new Span()
                                                        .setText("拍照")
                                                        .setSize(18)
                                                        .setColor(0xFF434343)
                                                )
                                        )
                                )
                            .append(
                                new Div()
                                    .setWidth(0.5f).setHeight(1f)
                                    .setId("xiangce")
                                    .setPadding(0, 0, 0, 5)
                                    .append(
                                        new Div()
                                        .setBackgroundColor(0xFFFFFFFF)
                                        .setWidth(1f).setHeight(0.65f)
                                        .setAlign(5, 2)
                                        .append(
                                            new Image()
                                                .setSrc("res://xiangce.png")
                                                .setMargin(8, 0, 0, 0)
                                                .setWidth(60).setHeight(60)
                                        )
                                )
                                .append(
                                    new Div()
                                        .setBackgroundColor(0xFFFFFFFF)
                                        .setWidth(1f).setHeight(0.35f).setAlign(5, 1)
                                        .setBorderColor(0xFFD3D3D3)
                                        .setBorderWidth(0, 0, 1, 0)
                                        .append(
                                            new Span()
                                                .setText("相册")
                                                .setSize(18)
                                                .setColor(0xFF434343)
                                        )
                                )
                                )
                        )
                        .append(
                            new Div()
                                .setId("help")
                                .setWidth(1f).setHeight(70)
                                .setPadding(0, 10, 0, 10)
                                .append(
                                       new Div()
                                        .setBackgroundColor(0xFFFFFFFF)
                                        .setBorderWidth(0, 0, 1, 0)
                                        .setBorderColor(0xFFD3D3D3)
                                        .setWidth(1f).setHeight(1f).setAlign(5, 2)
                                        .append(new Image()
                                                .setSrc("res://help.png")
                                                .setWidth(40).setHeight(40)
                                                )
                                        .append(new Span()
                                                .setText("鉴定帮助")
                                                .setSize(18)
                                                .setColor(0xFF434343)
                                                .setMargin(0, 0, 0, 5)
                                        )
                                   )
                            )
                            .append(
                                new Div()
                                    .setId("close")                     //关闭
                                    .setWidth(1f).setHeight(50)
                                    .setBackgroundColor(0xFFDADADA)
                                    .setAlign(5, 2)
                                    .append(new Image()
                                            .setWidth(20).setHeight(20)
                                            .setSrc("res://uploadclose.png")
                                            )
                            )
            );

        // Returns the outer grey node, which has no id of its own.
        return body;
    }

}
