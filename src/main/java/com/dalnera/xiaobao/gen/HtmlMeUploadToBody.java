/*
 * Builds the upload form screen. A column holds a row of picked images starting with the addimg
 * tile, a note with a samples link, a category picker, four priced appraisal types with check
 * icons, a phone input, a remarks box, hidden values and a submit button, and a separate 48-high
 * title bar with a back button. One static method chains setters and appends, keeps no state, and
 * returns a new tree on every call. Form values live in the tree itself: six Hidden nodes carry
 * values such as jb_type and kind, and ids like tel, remark, type-0 to type-3 and their -img icons
 * are how other code reads or changes them.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

/**
 * The class has no fields, and all warnings are suppressed across it.
 */
@SuppressWarnings({ "all"})
public class HtmlMeUploadToBody {

    
    
    // The root gets exactly two children. The first is the column whose scroll direction,
    // background, id body and full size are set only at the end of its chain, after all its
    // children. The second is the title bar with id title and setTop(0). The column opens with an
    // empty 48-high placeholder, the same 48 as the title bar's height, so a change to one height
    // should be weighed against the other. Inside the title bar, the three cells take .33f, .34f
    // and .33f, which sum to 1f. The right cell is empty, and the left cell carries the id fanhui.
    public static Element generate() throws Exception {
        
        // The four type rows share one layout: an id type-N on a 50-high row, a 0.7f text cell
        // holding the name (0.4f) and a timing note (0.6f), and a 0.3f cell holding a price span
        // (pt_price, js_price, sp_price, yy_price) and the type-N-img icon. All four icons start
        // as check_0.png, while the hidden jb_type starts at 0. Only type-3 lacks a border. In the
        // phone row, the label and input take 0.18f and 0.82f. The remarks section is 150 high: 40
        // for its heading and 100 for the bordered textarea box, which leaves 10.
        Element body = new Div()
            .setBackgroundColor(0xFFF2F2F2)
            .setWidth(1f)
            .append(
                new Div()
                    .append(
                        new Div()               //占位
                            .setWidth(1f).setHeight(48)
                    )
                    .append(
                        new Div()
                            .setWidth(1f)
                            .setBackgroundColor(0xFFFFFFFF)
                            .setHalign(4) //靠左
                            .setId("imglist")
                            .append(
                                    new Div()
                                        .setHeight(55).setWidth(55)
                                        .setMargin(8)
                                        .setAlign(5, 2)
                                        .setId("addimg")
                                        .setBorderColor(0xFF434343)
                                        .setBorderWidth(1)
                                        .append(
                                            new Image()
                                                .setWidth(40).setHeight(40)
                                                .setSrc("res://tianjia.png")
                                        )
                                )
                            )
                    .append(
                            new Div()
                                .setBackgroundColor(0xFFF2F2F2)
                                .setPadding(8)
                                .append(
                                        new Span()
                                            .setText("为了更准确的鉴定宝贝，请上传整体图及多个角度细节图")
                                            .setSize(12)
                                            .setColor(0xFFBDBDBD)
                                            .setWidth(1f)
                                    )
                                .append(
                                        new Span()
                                            .setText("点击查看示例图")
                                            .setSize(12)
                                            .setColor(0xFFF16224)
                                            .setId("samples")
                                        )
                            )
                    .append(
                        new Div()
                            .setWidth(1f).setHeight(50).setMargin(0, 0 ,0 , 0)
                            .setBackgroundColor(0xFFFFFFFF)
                            .setId("select-kind")
                            .append(
                                new Div().setWidth(0.5f).setHeight(1f)
                                        .setAlign(4, 2)
                                        .setPadding(0, 0, 0, 10)
                                    .append(
                                        new Span().setText("分类")
                                            .setSize(16)
                                            .setColor(0xFF434343)
                                            .setId("kind-name")
                                    )
                            )
                            .append(
                                new Div().setWidth(0.5f).setHeight(1f)
                                    .setAlign(6, 2)
                                    .setPadding(0, 10, 0, 0)
                                    .append(
                                        new Image()
                                            .setWidth(20).setHeight(20)
                                            .setSrc("res://gengduo.png")
                                    )
                            )
                        
                    )
                    .append(
                        new Div()
                            .setWidth(1f).setMargin(10, 0, 0, 0)
                            .setBackgroundColor(0xFFFFFFFF)
                            .append(             //普通鉴定
                                new Div()
                                    .setWidth(1f).setHeight(50)
                                    .setBorderWidth(0, 0, 1, 0)
                                    .setBorderColor(0xFFBDBDBD)
                                    .setId("type-0")
                                    .append(
                                        new Div()
                                            .setAlign(4, 2)
                                            .setWidth(0.7f).setHeight(1f)
                                            .setPadding(0, 0, 0 , 10)
                                            .append(
                                                    new Span()
                                                        .setText("普通鉴定")
                                                        .setSize(16)
                                                        .setColor(0xFF434343)
                                                        .setWidth(0.4f)
                                                )
                                            .append(
                                                    new Span()
                                                        .setText("3-24小时出结果")
                                                        .setSize(14)
                                                        .setColor(0xFFBDBDBD)
                                                        .setWidth(0.6f)
                                                )
                                    )
                                    .append(
                                        new Div()
                                            .setAlign(6, 2)
                                            .setWidth(0.3f).setHeight(1f)
                                            .setPadding(0, 10, 0, 0)
                                            .append(
                                                new Span()
                                                    .setText("￥5")
                                                    .setSize(16)
                                                    .setColor(0xFF434343)
                                                    .setId("pt_price")
                                            )
                                            .append(
                                                new Image()
                                                    .setWidth(20).setHeight(20)
                                                    .setMargin(0, 0 ,0, 10)
                                                    .setSrc("res://check_0.png")
                                                    .setId("type-0-img")
                                            )
                                    )
                            )
                            .append(        //急速鉴定
                                new Div()
                                    .setWidth(1f).setHeight(50)
                                    .setBorderWidth(0, 0, 1, 0)
                                    .setBorderColor(0xFFBDBDBD)
                                    .setId("type-1")
                                    .append(
                                        new Div()
                                            .setAlign(4, 2)
                                            .setWidth(0.7f).setHeight(1f)
                                            .setPadding(0, 0, 0 , 10)
                                            .append(
                                                    new Span()
                                                        .setText("急速鉴定")
                                                        .setSize(16)
                                                        .setColor(0xFF434343)
                                                        .setWidth(0.4f)
                                                )
                                            .append(
                                                    new Span()
                                                        .setText("60分钟出结果")
                                                        .setSize(14)
                                                        .setColor(0xFFBDBDBD)
                                                        .setWidth(0.6f)
                                                )
                                    )
                                    .append(
                                        new Div()
                                            .setAlign(6, 2)
                                            .setWidth(0.3f).setHeight(1f)
                                            .setPadding(0, 10, 0, 0)
                                            .append(
                                                new Span()
                                                    .setText("￥20")
                                                    .setSize(16)
                                                    .setColor(0xFF434343)
                                                    .setId("js_price")
                                            )
                                            .append(
                                                new Image()
                                                    .setWidth(20).setHeight(20)
                                                    .setMargin(0, 0 ,0, 10)
                                                    .setSrc("res://check_0.png")
                                                    .setId("type-1-img")
                                            )
                                    )
                            )
                            .append(        //视频鉴定
                                new Div()
                                    .setWidth(1f).setHeight(50)
                                    .setBorderWidth(0, 0, 1, 0)
                                    .setBorderColor(0xFFBDBDBD)
                                    .setId("type-2")
                                    .append(
                                        new Div()
                                            .setAlign(4, 2)
                                            .setWidth(0.7f).setHeight(1f)
                                            .setPadding(0, 0, 0 , 10)
                                            .append(
                                                    new Span()
                                                        .setText("视频鉴定")
                                                        .setSize(16)
                                                        .setColor(0xFF434343)
                                                        .setWidth(0.4f)
                                                )
                                            .append(
                                                    new Span()
                                                        .setText("权威专家鉴定反馈视频")
                                                        .setSize(14)
                                                        .setColor(0xFFBDBDBD)
                                                        .setWidth(0.6f)
                                                )
                                    )
                                    .append(
                                        new Div()
                                            .setAlign(6, 2)
                                            .setWidth(0.3f).setHeight(1f)
                                            .setPadding(0, 10, 0, 0)
                                            .append(
                                                new Span()
                                                    .setText("￥800")
                                                    .setSize(16)
                                                    .setColor(0xFF434343)
                                                    .setId("sp_price")
                                            )
                                            .append(
                                                new Image()
                                                    .setWidth(20).setHeight(20)
                                                    .setMargin(0, 0 ,0, 10)
                                                    .setSrc("res://check_0.png")
                                                    .setId("type-2-img")
                                            )
                                    )
                            )
                            .append(        //预约鉴定
                                new Div()
                                    .setWidth(1f).setHeight(50)
                                    .setId("type-3")
                                    .append(
                                        new Div()
                                            .setAlign(4, 2)
                                            .setWidth(0.7f).setHeight(1f)
                                            .setPadding(0, 0, 0 , 10)
                                            .append(
                                                    new Span()
                                                        .setText("预约鉴定")
                                                        .setSize(16)
                                                        .setColor(0xFF434343)
                                                        .setWidth(0.4f)
                                                )
                                            .append(
                                                    new Span()
                                                        .setText("权威专家当面鉴定")
                                                        .setSize(14)
                                                        .setColor(0xFFBDBDBD)
                                                        .setWidth(0.6f)
                                                )
                                    )
                                    .append(
                                        new Div()
                                            .setAlign(6, 2)
                                            .setWidth(0.3f).setHeight(1f)
                                            .setPadding(0, 10, 0, 0)
                                            .append(
                                                new Span()
                                                    .setText("￥800起")
                                                    .setSize(16)
                                                    .setColor(0xFF434343)
                                                    .setId("yy_price")
                                            )
                                            .append(
                                                new Image()
                                                    .setWidth(20).setHeight(20)
                                                    .setMargin(0, 0 ,0, 10)
                                                    .setSrc("res://check_0.png")
                                                    .setId("type-3-img")
                                            )
                                    )
                            )
                            )
                    .append(             //手机
                        new Div()
                            .setWidth(1f)
                            .setHeight(50)
                            .setMargin(10, 0, 0, 0)
                            .setBackgroundColor(0xFFFFFFFF)
                            .setId("phone")
                            .append(
                                new Div()
                                    .setAlign(4, 2)
                                    .setWidth(0.18f).setHeight(1f)
                                    .setPadding(0, 0, 0 , 10)
                                    .append(
                                            new Span()
                                                .setText("手机：")
                                                .setSize(16)
                                                .setColor(0xFF434343)
                                        )
                                    
                            )
                            .append(
                                    new Div()
                                        .setAlign(4, 2)
                                        .setWidth(0.82f).setHeight(1f)
                                        .append(
                                                new Input()
                                                    .setType("phone")
                                                    .setTextSize(14)
                                                    .setColor(0xFF434343)
                                                    .setDefaultText("为了方便客服跟踪订单请填写您的手机号")
                                                    .setId("tel")
                                                    .setMargin(4, 0, 0, 0)
                                        )
                            )
                        )
                    .append(
                        new Div()
                            .setWidth(1f)
                            .setHeight(150)
                            .setBackgroundColor(0xFFFFFFFF)
                            .setAlign(5, 2)
                            .setMargin(10, 0, 0, 0)
                            .append(
                                new Div()
                                    .setHeight(40)
                                    .setWidth(1f)
                                    .setPadding(0, 0, 0, 10)
                                    .setAlign(4, 2)
                                    .append(
                                            new Span()
                                                .setText("鉴定要求")
                                                .setSize(16)
                                                .setColor(0xFF434343)
                                        )
                            )
                            .append(
                                new Div()
                                    .setMargin(0, 10, 10, 10)
                                    .setHeight(100)
                                    .setWidth(1f)
                                    .setBorderWidth(1)
                                    .setBorderColor(0xFFBDBDBD)
                                    .append(
                                        new Textarea()
                                            .setWidth(1f).setHeight(1f)
                                            .setId("remark")
                                            .setTextSize(14)
                                            .setColor(0xFF434343)
                                            .setDefaultText("在默认情况下，我们的鉴定结果主要是供藏品的真假及估价信息，如果您想知道关于藏品更多的的详细信息，请留言给我们。例如：这吊坠水头如何，差不多价值多少？")
                                    )
                            )
                    )
                    
                    .append(new Hidden() //图片ID
                            .setValue("")
                            .setId("id")
                        )
                    .append(new Hidden() //类别ID
                            .setValue("")
                            .setId("kind")
                            )
                    .append(new Hidden()
                            .setValue("1")
                            .setId("public")
                            )
                    .append(new Hidden()
                            .setValue("0")
                            .setId("jb_type") //鉴定类型
                            )
                    .append(new Hidden()
                            .setId("JbTheStarting")
                            .setValue("1")
                            )
                    .append(new Hidden()
                            .setValue("")
                            .setId("specify_expert_id")
                            )
                    .append(
                        new Div() //提交
                            .setMargin(10, 0, 0, 0)
                            .setWidth(1f).setHeight(50)
                            .setAlign(5, 2)
                            .append(
                                new Div()
                                    .setWidth(.6f).setHeight(40)
                                    .setRadius(4)
                                    .setBackgroundColor(0xFFFFFFFF)
                                    .setAlign(5, 2)
                                    .setId("submit")
                                    .append(
                                        new Span().setText("提交")
                                            .setSize(16)
                                            .setColor(0xFF434343)
                                    )
                            )
                    )
                    .setScrollDirection(1)
                    .setBackgroundColor(0xFFF2F2F2)
                    .setId("body")
                    .setWidth(1f).setHeight(1f)
            )
            .append(
                    new Div()
                        .setId("title")
                        .setWidth(1f).setHeight(48)
                        .setAlign(5, 1)
                        .setTop(0)
                        .append(
                                //顶部
                            new Div()
                                .setWidth(1f)
                                .setHeight(48)
                                .setBackgroundColor(0xFF323232)
                                .setAlign(5, 2)
                                .append(
                                        new Div()
                                        .setHeight(1f).setWidth(.33f)
                                        .setAlign(4, 2)
                                        .setId("fanhui")
                                        .setPadding(0, 0, 0, 10)
                                        .append(
                                                new Image()
                                                    .setSrc("res://fanhui.png")
                                                    .setWidth(20)
                                                )
                                    )
                                .append(
                                        new Div()
                                            .setHeight(1f).setWidth(.34f)
                                            .setAlign(5, 2)
                                            .append(
                                                    new Span()
                                                        .setText("淘宝助手")
                                                        .setSize(18)
                                                        .setColor(0xFFFFFFFF)
                                                )
                                    )
                                .append(
                                        new Div()
                                            .setHeight(1f).setWidth(.33f)
                                            .setAlign(5, 2)
                                    )
                        )
                    )
                ;

        // Returns the outer node, which has no id. The id body sits on the inner scrolling column,
        // so a lookup by body finds that column, not this root.
        return body;
    }

}
