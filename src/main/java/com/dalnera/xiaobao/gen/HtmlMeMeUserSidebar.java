/*
 * Builds the slide-out user sidebar: a full-screen layer holding a 220-wide column. The column
 * contains the user's avatar and name, four menu rows (update check, about, points rules, help), a
 * logout button, and a caption above the image under the rcode id. Like the other layouts, it is
 * one static method of chained setters and append calls that keeps no state, so every call yields
 * a new tree. The ids, from sidebar and SidebarHead to newApp and rcode, are the names other code
 * must use to reach these nodes.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * The class has no fields, and every warning is suppressed across it.
 */
@SuppressWarnings({ "all"})
public class HtmlMeMeUserSidebar {

    
    // Appends the children in on-screen order. The user block is 120 high, followed by four
    // 45-high menu rows, the 40-high logout button with margin (10, 0, 0, 0), and a 40-high
    // caption row. That gives 120 + 4 × 45 + 40 + 40 = 380 of fixed height before margins and the
    // rcode image. The outer node is the one returned. Its single child is the white column, and
    // the column's single child is the 0.95f-wide Div that holds everything listed above.
    public static Element generate() throws Exception {
        
        // Each menu row repeats one pattern: an id on a 45-high row, a border of (0, 0, 1, 0), a
        // 0.2f icon cell and a 0.8f label cell, whose two floats sum to 1f. A new entry should
        // copy the block with its own id and icon. The update row alone also carries the newApp
        // dot. The avatar's radius of 30 is half its 60 × 60 size. The user block's two bands take
        // 0.65f and 0.35f, which also sum to 1f. The logout hover colour is passed as a string
        // attribute, not an int colour.
        Element sidebar = new Div()
            .setId("sidebar")
            .setTop(-100002)      //顶状态栏
            .setHalign(6).setWidth(1f).setHeight(1f)     //全屏
            .setBackgroundColor(0x66000000)
            .append(new Div()
                .setHeight(1f)
                .setWidth(220).setAlign(5, 1) //无margin，无padding
                .setBackgroundColor(0xFFFFFFFF)
                .append(new Div()
                    .setHeight(1f)
                    .setWidth(0.95f)
                    .append(new Div()
                        .setId("SidebarUser")
                        .setBorderWidth(0, 0, 1, 0)
                        .setBorderColor(0xFF717171)
                        .setBackgroundColor(0xFFFFFFFF)
                        .setHeight(120)
                        .setWidth(1f)
                        .append(new Div()
                            .setWidth(1f).setHeight(0.65f)
                            .setAlign(5, 3)
                            .append(new Image()
                                .setId("SidebarHead")
                                .setRadius(30)
                                .setWidth(60).setHeight(60)
                                .setSrc("res://avatar_none.png")
                            )
                        )
                        .append(new Div()
                            .setWidth(1f).setHeight(0.35f)
                            .setAlign(5, 1)
                            .append(new Span()
                                .setId("SidebarName")
                                .setMargin(5, 0, 0, 0)
                                .setSize(16)
                                .setColor(0xFF454545)
                            )
                        )
                    )
                    //版本更新
                    .append(new Div()
                        .setId("SidebarUpApp")
                        .setHeight(45)
                        .setWidth(1f)
                        .setBorderColor(0xFF717171)
                        .setBorderWidth(0, 0, 1, 0)
                        .append(new Div()
                            .setHeight(1f).setWidth(0.2f)
                            .setAlign(5, 2)
                            .append(new Image()
                                .setWidth(25).setHeight(25)
                                .setSrc("res://sidebarupapp.png")
                            )
                        )
                        .append(new Div()
                            .setHeight(1f).setWidth(0.8f)
                            .setAlign(4, 2)
                            .append(new Span().setText("检测更新")
                                .setSize(16)
                                .setColor(0xFF454545)
                            )
                            .append(new Image()
                                .setWidth(10).setHeight(10)
                                .setSrc("res://flag_dot.png")
                                .setMargin(0, 0, 0, 5)
                                .setId("newApp")
                                .setDisplay("none") //初始状态为隐藏
                            )
                        )
                    )
                    //关于我们
                    .append(new Div()
                        .setId("SidebarAbout")
                        .setHeight(45)
                        .setWidth(1f)
                        .setBorderColor(0xFF717171)
                        .setBorderWidth(0, 0, 1, 0)
                        .append(new Div()
                            .setHeight(1f).setWidth(0.2f)
                            .setAlign(5, 2)
                            .append(new Image()
                                .setWidth(25).setHeight(25)
                                .setSrc("res://sidebarabout.png")
                            )
                        )
                        .append(new Div()
                            .setHeight(1f).setWidth(0.8f)
                            .setAlign(4, 2)
                            .append(new Span().setText("关于我们")
                                .setSize(16)
                                .setColor(0xFF454545)
                            )
                        )
                    )
                    //积分规则
                    .append(new Div()
                        .setId("SidebarIntegral")
                        .setHeight(45)
                        .setWidth(1f)
                        .setBorderColor(0xFF717171)
                        .setBorderWidth(0, 0, 1, 0)
                        .append(new Div()
                            .setHeight(1f).setWidth(0.2f)
                            .setAlign(5, 2)
                            .append(new Image()
                                .setWidth(25).setHeight(25)
                                .setSrc("res://sidebarintegral.png")
                            )
                        )
                        .append(new Div()
                            .setHeight(1f).setWidth(0.8f)
                            .setAlign(4, 2)
                            .append(new Span().setText("积分使用规则")
                                .setSize(16)
                                .setColor(0xFF454545)
                            )
                        )
                    )
                    //帮助
                    .append(new Div()
                        .setId("SidebarHelp")
                        .setHeight(45)
                        .setWidth(1f)
                        .setBorderColor(0xFF717171)
                        .setBorderWidth(0, 0, 1, 0)
                        .append(new Div()
                            .setHeight(1f).setWidth(0.2f)
                            .setAlign(5, 2)
                            .append(new Image()
                                .setWidth(25).setHeight(25)
                                .setSrc("res://sidebarhelp.png")
                            )
                        )
                        .append(new Div()
                            .setHeight(1f).setWidth(0.8f)
                            .setAlign(4, 2)
                            .append(new Span().setText("帮助")
                                .setSize(16)
                                .setColor(0xFF454545)
                            )
                        )
                    )
                    //退出登录
                    .append(new Div()
                        .setId("SidebarOut")
                        .setHeight(40)
                        .setMargin(10, 0, 0, 0)
                        .setRadius(10)
                        .setWidth(1f)
                        .setBackgroundColor(0xFFF15054)
                        .setAlign(5, 2)
                        .setAttribute("hover:background-color", "#bc0b0e")
                        .append(new Span().setText("退出登录")
                            .setColor(0xFFFFFFFF)
                            .setSize(16)
                        )
                    )
                    
                    .append(new Div()
                        .setHeight(40)
                        .setWidth(1f)
                        .setAlign(5, 2)
                        .append(new Span().setText("扫一扫下载淘宝助手")
                            .setColor(0xFF454545)
                            .setSize(16)
                        )
                    )
                    .append(
                        new Div()
                            .setWidth(1f)
                            .setId("rcode")
                            .setHalign(5)
                            .append(
                                    new Div()
                                        .setWidth(0.8f)
                                        .setHalign(5)
                                        .append(new Image()
                                            .setWidth(100)
                                            .setSrc("res://downapp.jpg")
                                        )
                                )
                        )
                )
            );

        // Returns the outer full-screen node with id sidebar, not the white column inside it.
        return sidebar;
    }

}
