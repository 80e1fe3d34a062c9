package com.dalnera.xiaobaoTwo;

public final class R
{
	public static final class anim
	{
		public static final int picker_slide_in = 2130968576;
		public static final int picker_slide_out = 2130968577;
		public static final int slide_in_from_bottom = 2130968578;
		public static final int slide_in_from_top = 2130968579;
		public static final int slide_out_to_bottom = 2130968580;
		public static final int slide_out_to_top = 2130968581;
		public static final int umeng_socialize_fade_in = 2130968582;
		public static final int umeng_socialize_fade_out = 2130968583;
		public static final int umeng_socialize_shareboard_animation_in = 2130968584;
		public static final int umeng_socialize_shareboard_animation_out = 2130968585;
		public static final int umeng_socialize_slide_in_from_bottom = 2130968586;
		public static final int umeng_socialize_slide_out_from_bottom = 2130968587;
	}

	public static final class animator
	{
		public static final int slide_in_bottom = 2131034112;
		public static final int slide_in_right = 2131034113;
		public static final int slide_in_top = 2131034114;
		public static final int slide_out_bottom = 2131034115;
		public static final int slide_out_left = 2131034116;
		public static final int slide_out_top = 2131034117;
		public static final int xiaobao_fade_in = 2131034118;
		public static final int zoom_in = 2131034119;
		public static final int zoom_out = 2131034120;
	}

	public static final class attr
	{
		public static final int ptrAdapterViewBackground = 2130771984;
		public static final int ptrAnimationStyle = 2130771980;
		public static final int ptrDrawable = 2130771974;
		public static final int ptrDrawableBottom = 2130771986;
		public static final int ptrDrawableEnd = 2130771976;
		public static final int ptrDrawableStart = 2130771975;
		public static final int ptrDrawableTop = 2130771985;
		public static final int ptrHeaderBackground = 2130771969;
		public static final int ptrHeaderSubTextColor = 2130771971;
		public static final int ptrHeaderTextAppearance = 2130771978;
		public static final int ptrHeaderTextColor = 2130771970;
		public static final int ptrListViewExtrasEnabled = 2130771982;
		public static final int ptrMode = 2130771972;
		public static final int ptrOverScroll = 2130771977;
		public static final int ptrRefreshableViewBackground = 2130771968;
		public static final int ptrRotateDrawableWhilePulling = 2130771983;
		public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;
		public static final int ptrShowIndicator = 2130771973;
		public static final int ptrSubHeaderTextAppearance = 2130771979;
	}

	public static final class color
	{
		public static final int umeng_socialize_color_group = 2131361793;
		public static final int umeng_socialize_comments_bg = 2131361792;
		public static final int umeng_socialize_divider = 2131361796;
		public static final int umeng_socialize_edit_bg = 2131361803;
		public static final int umeng_socialize_grid_divider_line = 2131361804;
		public static final int umeng_socialize_list_item_bgcolor = 2131361795;
		public static final int umeng_socialize_list_item_textcolor = 2131361794;
		public static final int umeng_socialize_text_friends_list = 2131361799;
		public static final int umeng_socialize_text_share_content = 2131361800;
		public static final int umeng_socialize_text_time = 2131361797;
		public static final int umeng_socialize_text_title = 2131361798;
		public static final int umeng_socialize_text_ucenter = 2131361802;
		public static final int umeng_socialize_ucenter_bg = 2131361801;
	}

	public static final class dimen
	{
		public static final int alphabet_size = 2131230725;
		/**  Default background padding 
         Can be overridden with a custom padding in a custom Style 
     */
		public static final int header_footer_left_right_padding = 2131230723;
		public static final int header_footer_top_bottom_padding = 2131230724;
		public static final int indicator_corner_radius = 2131230721;
		public static final int indicator_internal_padding = 2131230722;
		public static final int indicator_right_padding = 2131230720;
		public static final int umeng_socialize_pad_window_height = 2131230726;
		public static final int umeng_socialize_pad_window_width = 2131230727;
	}

	public static final class drawable
	{
		public static final int _1_10 = 2130837504;
		public static final int add_more = 2130837505;
		public static final int album_bg = 2130837506;
		public static final int album_check = 2130837507;
		public static final int anniu = 2130837508;
		public static final int assistive = 2130837509;
		public static final int assistives = 2130837510;
		public static final int avatar_none = 2130837511;
		public static final int beida = 2130837512;
		public static final int browser_back = 2130837513;
		public static final int browser_close = 2130837514;
		public static final int browser_forward = 2130837515;
		public static final int browser_refresh = 2130837516;
		public static final int button = 2130837517;
		public static final int check = 2130837518;
		public static final int check_0 = 2130837519;
		public static final int check_1 = 2130837520;
		public static final int checknull = 2130837521;
		public static final int chongzhi = 2130837522;
		public static final int daijianding = 2130837523;
		public static final int daxiao = 2130837524;
		public static final int default_ptr_flip = 2130837525;
		public static final int default_ptr_rotate = 2130837526;
		public static final int demoindex = 2130837527;
		public static final int dir_choose = 2130837528;
		public static final int downapp = 2130837529;
		public static final int duihao = 2130837530;
		public static final int ekind1 = 2130837531;
		public static final int ekind2 = 2130837532;
		public static final int ekind3 = 2130837533;
		public static final int ekind4 = 2130837534;
		public static final int ekind5 = 2130837535;
		public static final int ekind6 = 2130837536;
		public static final int ekind7 = 2130837537;
		public static final int emot_1 = 2130837538;
		public static final int emot_10 = 2130837539;
		public static final int emot_11 = 2130837540;
		public static final int emot_12 = 2130837541;
		public static final int emot_13 = 2130837542;
		public static final int emot_14 = 2130837543;
		public static final int emot_15 = 2130837544;
		public static final int emot_16 = 2130837545;
		public static final int emot_17 = 2130837546;
		public static final int emot_18 = 2130837547;
		public static final int emot_19 = 2130837548;
		public static final int emot_2 = 2130837549;
		public static final int emot_20 = 2130837550;
		public static final int emot_21 = 2130837551;
		public static final int emot_22 = 2130837552;
		public static final int emot_23 = 2130837553;
		public static final int emot_24 = 2130837554;
		public static final int emot_25 = 2130837555;
		public static final int emot_26 = 2130837556;
		public static final int emot_27 = 2130837557;
		public static final int emot_28 = 2130837558;
		public static final int emot_29 = 2130837559;
		public static final int emot_3 = 2130837560;
		public static final int emot_30 = 2130837561;
		public static final int emot_31 = 2130837562;
		public static final int emot_32 = 2130837563;
		public static final int emot_33 = 2130837564;
		public static final int emot_34 = 2130837565;
		public static final int emot_35 = 2130837566;
		public static final int emot_36 = 2130837567;
		public static final int emot_37 = 2130837568;
		public static final int emot_38 = 2130837569;
		public static final int emot_39 = 2130837570;
		public static final int emot_4 = 2130837571;
		public static final int emot_40 = 2130837572;
		public static final int emot_41 = 2130837573;
		public static final int emot_42 = 2130837574;
		public static final int emot_43 = 2130837575;
		public static final int emot_44 = 2130837576;
		public static final int emot_45 = 2130837577;
		public static final int emot_46 = 2130837578;
		public static final int emot_47 = 2130837579;
		public static final int emot_48 = 2130837580;
		public static final int emot_49 = 2130837581;
		public static final int emot_5 = 2130837582;
		public static final int emot_50 = 2130837583;
		public static final int emot_6 = 2130837584;
		public static final int emot_7 = 2130837585;
		public static final int emot_8 = 2130837586;
		public static final int emot_9 = 2130837587;
		public static final int empty_photo = 2130837588;
		public static final int expert_1 = 2130837589;
		public static final int expert_10 = 2130837590;
		public static final int expert_11 = 2130837591;
		public static final int expert_12 = 2130837592;
		public static final int expert_13 = 2130837593;
		public static final int expert_14 = 2130837594;
		public static final int expert_15 = 2130837595;
		public static final int expert_16 = 2130837596;
		public static final int expert_17 = 2130837597;
		public static final int expert_18 = 2130837598;
		public static final int expert_19 = 2130837599;
		public static final int expert_2 = 2130837600;
		public static final int expert_20 = 2130837601;
		public static final int expert_21 = 2130837602;
		public static final int expert_22 = 2130837603;
		public static final int expert_23 = 2130837604;
		public static final int expert_24 = 2130837605;
		public static final int expert_25 = 2130837606;
		public static final int expert_26 = 2130837607;
		public static final int expert_27 = 2130837608;
		public static final int expert_28 = 2130837609;
		public static final int expert_29 = 2130837610;
		public static final int expert_3 = 2130837611;
		public static final int expert_30 = 2130837612;
		public static final int expert_31 = 2130837613;
		public static final int expert_32 = 2130837614;
		public static final int expert_33 = 2130837615;
		public static final int expert_34 = 2130837616;
		public static final int expert_35 = 2130837617;
		public static final int expert_36 = 2130837618;
		public static final int expert_37 = 2130837619;
		public static final int expert_38 = 2130837620;
		public static final int expert_39 = 2130837621;
		public static final int expert_4 = 2130837622;
		public static final int expert_40 = 2130837623;
		public static final int expert_41 = 2130837624;
		public static final int expert_42 = 2130837625;
		public static final int expert_43 = 2130837626;
		public static final int expert_44 = 2130837627;
		public static final int expert_45 = 2130837628;
		public static final int expert_46 = 2130837629;
		public static final int expert_47 = 2130837630;
		public static final int expert_48 = 2130837631;
		public static final int expert_49 = 2130837632;
		public static final int expert_5 = 2130837633;
		public static final int expert_50 = 2130837634;
		public static final int expert_51 = 2130837635;
		public static final int expert_52 = 2130837636;
		public static final int expert_53 = 2130837637;
		public static final int expert_54 = 2130837638;
		public static final int expert_55 = 2130837639;
		public static final int expert_56 = 2130837640;
		public static final int expert_57 = 2130837641;
		public static final int expert_58 = 2130837642;
		public static final int expert_59 = 2130837643;
		public static final int expert_6 = 2130837644;
		public static final int expert_7 = 2130837645;
		public static final int expert_8 = 2130837646;
		public static final int expert_9 = 2130837647;
		public static final int fanhui = 2130837648;
		public static final int faxian = 2130837649;
		public static final int fenxiang = 2130837650;
		public static final int fingerprint_small = 2130837651;
		public static final int flag_dot = 2130837652;
		public static final int gallery_comment = 2130837653;
		public static final int gallery_share = 2130837654;
		public static final int gallery_zan = 2130837655;
		public static final int gengduo = 2130837656;
		public static final int gsuibian = 2130837657;
		public static final int gtucao = 2130837658;
		public static final int guanzhu = 2130837659;
		public static final int guanzhus = 2130837660;
		public static final int gugong = 2130837661;
		public static final int gugongs = 2130837662;
		public static final int guobo = 2130837663;
		public static final int gxihuan = 2130837664;
		public static final int help = 2130837665;
		public static final int i_10 = 2130837666;
		public static final int i_11 = 2130837667;
		public static final int i_15 = 2130837668;
		public static final int i_18 = 2130837669;
		public static final int i_19 = 2130837670;
		public static final int i_20 = 2130837671;
		public static final int i_3 = 2130837672;
		public static final int i_4 = 2130837673;
		public static final int i_5 = 2130837674;
		public static final int ic_launcher = 2130837675;
		public static final int ic_launchers = 2130837676;
		public static final int indicator_arrow = 2130837677;
		public static final int indicator_bg_bottom = 2130837678;
		public static final int indicator_bg_top = 2130837679;
		public static final int j1 = 2130837680;
		public static final int j2 = 2130837681;
		public static final int j3 = 2130837682;
		public static final int j4 = 2130837683;
		public static final int jiantou = 2130837684;
		public static final int jifen = 2130837685;
		public static final int jifentequan = 2130837686;
		public static final int jingpin = 2130837687;
		public static final int jisu = 2130837688;
		public static final int kef = 2130837689;
		public static final int kefu = 2130837690;
		public static final int kefutel = 2130837691;
		public static final int kind1 = 2130837692;
		public static final int kind2 = 2130837693;
		public static final int kind3 = 2130837694;
		public static final int kind4 = 2130837695;
		public static final int kind5 = 2130837696;
		public static final int kind6 = 2130837697;
		public static final int kind7 = 2130837698;
		public static final int leve = 2130837699;
		public static final int m0 = 2130837700;
		public static final int m1 = 2130837701;
		public static final int m2 = 2130837702;
		public static final int m3 = 2130837703;
		public static final int me = 2130837704;
		public static final int mechongzhi = 2130837705;
		public static final int mepinglun = 2130837706;
		public static final int mes = 2130837707;
		public static final int nbxx = 2130837708;
		public static final int news1 = 2130837709;
		public static final int news2 = 2130837710;
		public static final int news3 = 2130837711;
		public static final int nopublic = 2130837712;
		public static final int nva1 = 2130837713;
		public static final int nva2 = 2130837714;
		public static final int nva4 = 2130837715;
		public static final int nva5 = 2130837716;
		public static final int nvas1 = 2130837717;
		public static final int nvas2 = 2130837718;
		public static final int nvas4 = 2130837719;
		public static final int nvas5 = 2130837720;
		public static final int pay_0 = 2130837721;
		public static final int pay_1 = 2130837722;
		public static final int pay_2 = 2130837723;
		public static final int pay_3 = 2130837724;
		public static final int pic_appraisal = 2130837725;
		public static final int pic_dir = 2130837726;
		public static final int picture_unselected = 2130837727;
		public static final int pictures_no = 2130837728;
		public static final int pictures_selected = 2130837729;
		public static final int pinglun = 2130837730;
		public static final int placeholder = 2130837731;
		public static final int putongs = 2130837732;
		public static final int qianbi = 2130837733;
		public static final int qq_login_icon = 2130837734;
		public static final int redair = 2130837735;
		public static final int senderror = 2130837736;
		public static final int shipin = 2130837737;
		public static final int shoubo = 2130837738;
		public static final int shoucang = 2130837739;
		public static final int shoucangs = 2130837740;
		public static final int sidebarabout = 2130837741;
		public static final int sidebarhelp = 2130837742;
		public static final int sidebarintegral = 2130837743;
		public static final int sidebarupapp = 2130837744;
		public static final int sixin = 2130837745;
		public static final int slder3 = 2130837746;
		public static final int sorg1 = 2130837747;
		public static final int sorg2 = 2130837748;
		public static final int sorg3 = 2130837749;
		public static final int sorg4 = 2130837750;
		public static final int sorg5 = 2130837751;
		public static final int sorg6 = 2130837752;
		public static final int sorg7 = 2130837753;
		public static final int sorg8 = 2130837754;
		public static final int sorg9 = 2130837755;
		public static final int start = 2130837756;
		public static final int state0 = 2130837757;
		public static final int state1 = 2130837758;
		public static final int state2 = 2130837759;
		public static final int state3 = 2130837760;
		public static final int state4 = 2130837761;
		public static final int talk1 = 2130837762;
		public static final int talk2 = 2130837763;
		public static final int thumbnail_400_400 = 2130837764;
		public static final int tianjia = 2130837765;
		public static final int tianxiashoucang = 2130837766;
		public static final int tuijian = 2130837767;
		public static final int umeng_socialize_action_back = 2130837768;
		public static final int umeng_socialize_action_back_normal = 2130837769;
		public static final int umeng_socialize_action_back_selected = 2130837770;
		public static final int umeng_socialize_at_button = 2130837771;
		public static final int umeng_socialize_at_normal = 2130837772;
		public static final int umeng_socialize_at_selected = 2130837773;
		public static final int umeng_socialize_bind_bg = 2130837774;
		public static final int umeng_socialize_button_blue = 2130837775;
		public static final int umeng_socialize_button_grey = 2130837776;
		public static final int umeng_socialize_button_grey_blue = 2130837777;
		public static final int umeng_socialize_button_login = 2130837778;
		public static final int umeng_socialize_button_login_normal = 2130837779;
		public static final int umeng_socialize_button_login_pressed = 2130837780;
		public static final int umeng_socialize_button_red = 2130837781;
		public static final int umeng_socialize_button_red_blue = 2130837782;
		public static final int umeng_socialize_button_white = 2130837783;
		public static final int umeng_socialize_button_white_blue = 2130837784;
		public static final int umeng_socialize_default_avatar = 2130837785;
		public static final int umeng_socialize_douban_off = 2130837786;
		public static final int umeng_socialize_douban_on = 2130837787;
		public static final int umeng_socialize_facebook = 2130837788;
		public static final int umeng_socialize_fetch_image = 2130837789;
		public static final int umeng_socialize_follow_check = 2130837790;
		public static final int umeng_socialize_follow_off = 2130837791;
		public static final int umeng_socialize_follow_on = 2130837792;
		public static final int umeng_socialize_google = 2130837793;
		public static final int umeng_socialize_light_bar_bg = 2130837794;
		public static final int umeng_socialize_light_bar_bg_pad = 2130837795;
		public static final int umeng_socialize_location_ic = 2130837796;
		public static final int umeng_socialize_location_off = 2130837797;
		public static final int umeng_socialize_location_on = 2130837798;
		public static final int umeng_socialize_nav_bar_bg = 2130837799;
		public static final int umeng_socialize_nav_bar_bg_pad = 2130837800;
		public static final int umeng_socialize_oauth_check = 2130837801;
		public static final int umeng_socialize_oauth_check_off = 2130837802;
		public static final int umeng_socialize_oauth_check_on = 2130837803;
		public static final int umeng_socialize_qq_off = 2130837804;
		public static final int umeng_socialize_qq_on = 2130837805;
		public static final int umeng_socialize_qzone_off = 2130837806;
		public static final int umeng_socialize_qzone_on = 2130837807;
		public static final int umeng_socialize_refersh = 2130837808;
		public static final int umeng_socialize_renren_off = 2130837809;
		public static final int umeng_socialize_renren_on = 2130837810;
		public static final int umeng_socialize_search_icon = 2130837811;
		public static final int umeng_socialize_shape_solid_black = 2130837812;
		public static final int umeng_socialize_shape_solid_grey = 2130837813;
		public static final int umeng_socialize_share_music = 2130837814;
		public static final int umeng_socialize_share_pic = 2130837815;
		public static final int umeng_socialize_share_to_button = 2130837816;
		public static final int umeng_socialize_share_transparent_corner = 2130837817;
		public static final int umeng_socialize_share_video = 2130837818;
		public static final int umeng_socialize_shareboard_item_background = 2130837819;
		public static final int umeng_socialize_sidebar_normal = 2130837820;
		public static final int umeng_socialize_sidebar_selected = 2130837821;
		public static final int umeng_socialize_sidebar_selector = 2130837822;
		public static final int umeng_socialize_sina_off = 2130837823;
		public static final int umeng_socialize_sina_on = 2130837824;
		public static final int umeng_socialize_title_back_bt = 2130837825;
		public static final int umeng_socialize_title_back_bt_normal = 2130837826;
		public static final int umeng_socialize_title_back_bt_selected = 2130837827;
		public static final int umeng_socialize_title_right_bt = 2130837828;
		public static final int umeng_socialize_title_right_bt_normal = 2130837829;
		public static final int umeng_socialize_title_right_bt_selected = 2130837830;
		public static final int umeng_socialize_title_tab_button_left = 2130837831;
		public static final int umeng_socialize_title_tab_button_right = 2130837832;
		public static final int umeng_socialize_title_tab_left_normal = 2130837833;
		public static final int umeng_socialize_title_tab_left_pressed = 2130837834;
		public static final int umeng_socialize_title_tab_right_normal = 2130837835;
		public static final int umeng_socialize_title_tab_right_pressed = 2130837836;
		public static final int umeng_socialize_twitter = 2130837837;
		public static final int umeng_socialize_tx_off = 2130837838;
		public static final int umeng_socialize_tx_on = 2130837839;
		public static final int umeng_socialize_wechat = 2130837840;
		public static final int umeng_socialize_wechat_gray = 2130837841;
		public static final int umeng_socialize_window_shadow_pad = 2130837842;
		public static final int umeng_socialize_wxcircle = 2130837843;
		public static final int umeng_socialize_wxcircle_gray = 2130837844;
		public static final int umeng_socialize_x_button = 2130837845;
		public static final int up_help_1 = 2130837846;
		public static final int up_help_2 = 2130837847;
		public static final int up_help_3 = 2130837848;
		public static final int up_help_4 = 2130837849;
		public static final int update_dot = 2130837850;
		public static final int uploadclose = 2130837851;
		public static final int uploadnote = 2130837852;
		public static final int uploadpaizhao = 2130837853;
		public static final int uploadxiangce = 2130837854;
		public static final int w1 = 2130837855;
		public static final int w2 = 2130837856;
		public static final int w3 = 2130837857;
		public static final int w4 = 2130837858;
		public static final int w5 = 2130837859;
		public static final int w6 = 2130837860;
		public static final int w7 = 2130837861;
		public static final int wait = 2130837862;
		public static final int weibo_login_icon = 2130837863;
		public static final int weiwancheng = 2130837864;
		public static final int wenwuju = 2130837865;
		public static final int wodejianding = 2130837866;
		public static final int wx_login_icon = 2130837867;
		public static final int wxpay = 2130837868;
		public static final int xiangce = 2130837869;
		public static final int xiangji = 2130837870;
		public static final int yichuidingyin = 2130837871;
		public static final int yijianfankuui = 2130837872;
		public static final int yinlian = 2130837873;
		public static final int yiwancheng = 2130837874;
		public static final int yue = 2130837875;
		public static final int yuyue = 2130837876;
		public static final int zaixian = 2130837877;
		public static final int zan = 2130837878;
		public static final int zans = 2130837879;
		public static final int zhuanjia = 2130837880;
	}

	public static final class id
	{
		public static final int actions = 2131165211;
		public static final int both = 2131165187;
		public static final int btn_finish = 2131165199;
		public static final int comment = 2131165214;
		public static final int description = 2131165210;
		public static final int disabled = 2131165184;
		public static final int fav = 2131165213;
		public static final int fl_inner = 2131165219;
		public static final int flip = 2131165192;
		public static final int gridview = 2131165193;
		public static final int header = 2131165256;
		public static final int id_bottom_ly = 2131165201;
		public static final int id_choose_dir = 2131165202;
		public static final int id_dir_item_count = 2131165218;
		public static final int id_dir_item_image = 2131165216;
		public static final int id_dir_item_name = 2131165217;
		public static final int id_gridView = 2131165200;
		public static final int id_item_image = 2131165204;
		public static final int id_item_select = 2131165205;
		public static final int id_list_dir = 2131165215;
		public static final int id_total_count = 2131165203;
		public static final int image = 2131165206;
		public static final int indicator = 2131165209;
		public static final int listView = 2131165242;
		public static final int loading = 2131165207;
		public static final int mSurfaceView1 = 2131165196;
		public static final int manualOnly = 2131165188;
		public static final int pager = 2131165208;
		public static final int play1 = 2131165198;
		public static final int progress_bar_parent = 2131165267;
		public static final int pullDownFromTop = 2131165189;
		public static final int pullFromEnd = 2131165186;
		public static final int pullFromStart = 2131165185;
		public static final int pullUpFromBottom = 2131165190;
		public static final int pull_to_refresh_image = 2131165220;
		public static final int pull_to_refresh_progress = 2131165221;
		public static final int pull_to_refresh_sub_text = 2131165223;
		public static final int pull_to_refresh_text = 2131165222;
		public static final int rotate = 2131165191;
		public static final int scrollview = 2131165195;
		public static final int search_text = 2131165241;
		public static final int section = 2131165238;
		public static final int slideBar = 2131165243;
		public static final int title = 2131165239;
		public static final int umeng_socialize_alert_body = 2131165246;
		public static final int umeng_socialize_alert_button = 2131165248;
		public static final int umeng_socialize_alert_footer = 2131165247;
		public static final int umeng_socialize_avatar_imv = 2131165229;
		public static final int umeng_socialize_bind_cancel = 2131165255;
		public static final int umeng_socialize_bind_douban = 2131165253;
		public static final int umeng_socialize_bind_no_tip = 2131165254;
		public static final int umeng_socialize_bind_qzone = 2131165249;
		public static final int umeng_socialize_bind_renren = 2131165252;
		public static final int umeng_socialize_bind_sina = 2131165251;
		public static final int umeng_socialize_bind_tel = 2131165250;
		public static final int umeng_socialize_first_area = 2131165259;
		public static final int umeng_socialize_first_area_title = 2131165258;
		public static final int umeng_socialize_follow = 2131165264;
		public static final int umeng_socialize_follow_check = 2131165265;
		public static final int umeng_socialize_follow_layout = 2131165271;
		public static final int umeng_socialize_full_alert_dialog_divider = 2131165262;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 2131165231;
		public static final int umeng_socialize_full_alert_dialog_item_status = 2131165233;
		public static final int umeng_socialize_full_alert_dialog_item_text = 2131165232;
		public static final int umeng_socialize_line_serach = 2131165240;
		public static final int umeng_socialize_list_fds = 2131165226;
		public static final int umeng_socialize_list_fds_root = 2131165228;
		public static final int umeng_socialize_list_progress = 2131165227;
		public static final int umeng_socialize_list_recently_fds_root = 2131165225;
		public static final int umeng_socialize_location_ic = 2131165273;
		public static final int umeng_socialize_location_progressbar = 2131165274;
		public static final int umeng_socialize_platforms_lv = 2131165236;
		public static final int umeng_socialize_platforms_lv_second = 2131165237;
		public static final int umeng_socialize_post_fetch_image = 2131165281;
		public static final int umeng_socialize_progress = 2131165244;
		public static final int umeng_socialize_second_area = 2131165261;
		public static final int umeng_socialize_second_area_title = 2131165260;
		public static final int umeng_socialize_share_at = 2131165275;
		public static final int umeng_socialize_share_bottom_area = 2131165270;
		public static final int umeng_socialize_share_edittext = 2131165279;
		public static final int umeng_socialize_share_info = 2131165235;
		public static final int umeng_socialize_share_location = 2131165272;
		public static final int umeng_socialize_share_previewImg = 2131165276;
		public static final int umeng_socialize_share_previewImg_progressbar = 2131165278;
		public static final int umeng_socialize_share_previewImg_remove = 2131165277;
		public static final int umeng_socialize_share_root = 2131165268;
		public static final int umeng_socialize_share_titlebar = 2131165269;
		public static final int umeng_socialize_share_word_num = 2131165280;
		public static final int umeng_socialize_shareboard_image = 2131165282;
		public static final int umeng_socialize_shareboard_pltform_name = 2131165283;
		public static final int umeng_socialize_spinner_img = 2131165284;
		public static final int umeng_socialize_spinner_txt = 2131165285;
		public static final int umeng_socialize_switcher = 2131165224;
		public static final int umeng_socialize_text_view = 2131165230;
		public static final int umeng_socialize_tipinfo = 2131165245;
		public static final int umeng_socialize_title = 2131165234;
		public static final int umeng_socialize_title_bar_leftBt = 2131165286;
		public static final int umeng_socialize_title_bar_middleTv = 2131165287;
		public static final int umeng_socialize_title_bar_middle_tab = 2131165288;
		public static final int umeng_socialize_title_bar_rightBt = 2131165291;
		public static final int umeng_socialize_title_bar_rightBt_progress = 2131165292;
		public static final int umeng_socialize_title_middle_left = 2131165289;
		public static final int umeng_socialize_title_middle_right = 2131165290;
		public static final int umeng_socialize_titlebar = 2131165263;
		public static final int umeng_xp_ScrollView = 2131165257;
		public static final int videoView1 = 2131165197;
		public static final int webView = 2131165266;
		public static final int webview = 2131165194;
		public static final int zan = 2131165212;
	}

	public static final class layout
	{
		public static final int aa = 2130903040;
		public static final int activity_main = 2130903041;
		public static final int grid_item = 2130903042;
		public static final int image_detail_fragment = 2130903043;
		public static final int image_detail_pager = 2130903044;
		public static final int list_dir = 2130903045;
		public static final int list_dir_item = 2130903046;
		public static final int pull_to_refresh_header_horizontal = 2130903047;
		public static final int pull_to_refresh_header_vertical = 2130903048;
		public static final int umeng_bak_at_list = 2130903049;
		public static final int umeng_bak_at_list_item = 2130903050;
		public static final int umeng_bak_platform_item_simple = 2130903051;
		public static final int umeng_bak_platform_selector_dialog = 2130903052;
		public static final int umeng_socialize_at_item = 2130903053;
		public static final int umeng_socialize_at_overlay = 2130903054;
		public static final int umeng_socialize_at_view = 2130903055;
		public static final int umeng_socialize_base_alert_dialog = 2130903056;
		public static final int umeng_socialize_base_alert_dialog_button = 2130903057;
		public static final int umeng_socialize_bind_select_dialog = 2130903058;
		public static final int umeng_socialize_composer_header = 2130903059;
		public static final int umeng_socialize_failed_load_page = 2130903060;
		public static final int umeng_socialize_full_alert_dialog = 2130903061;
		public static final int umeng_socialize_full_alert_dialog_item = 2130903062;
		public static final int umeng_socialize_full_curtain = 2130903063;
		public static final int umeng_socialize_oauth_dialog = 2130903064;
		public static final int umeng_socialize_post_share = 2130903065;
		public static final int umeng_socialize_shareboard_item = 2130903066;
		public static final int umeng_socialize_simple_spinner_item = 2130903067;
		public static final int umeng_socialize_titile_bar = 2130903068;
		public static final int vedio = 2130903069;
	}

	public static final class raw
	{
		public static final int shake = 2131099648;
	}

	public static final class string
	{
		public static final int com_facebook_loading = 2131427387;
		public static final int pull_to_refresh_pull_label = 2131427328;
		public static final int pull_to_refresh_refreshing_label = 2131427330;
		public static final int pull_to_refresh_release_label = 2131427329;
		public static final int pull_to_refresh_tap_label = 2131427331;
		public static final int umeng_example_home_btn_plus = 2131427380;
		public static final int umeng_socialize_back = 2131427335;
		public static final int umeng_socialize_cancel_btn_str = 2131427383;
		public static final int umeng_socialize_comment = 2131427333;
		public static final int umeng_socialize_comment_detail = 2131427334;
		public static final int umeng_socialize_content_hint = 2131427382;
		public static final int umeng_socialize_friends = 2131427337;
		public static final int umeng_socialize_img_des = 2131427385;
		public static final int umeng_socialize_login = 2131427348;
		public static final int umeng_socialize_login_qq = 2131427347;
		public static final int umeng_socialize_msg_hor = 2131427343;
		public static final int umeng_socialize_msg_min = 2131427342;
		public static final int umeng_socialize_msg_sec = 2131427341;
		public static final int umeng_socialize_near_At = 2131427336;
		public static final int umeng_socialize_network_break_alert = 2131427332;
		public static final int umeng_socialize_send = 2131427338;
		public static final int umeng_socialize_send_btn_str = 2131427384;
		public static final int umeng_socialize_share = 2131427386;
		public static final int umeng_socialize_share_content = 2131427346;
		public static final int umeng_socialize_text_add_custom_platform = 2131427379;
		public static final int umeng_socialize_text_authorize = 2131427350;
		public static final int umeng_socialize_text_choose_account = 2131427349;
		public static final int umeng_socialize_text_comment_hint = 2131427354;
		public static final int umeng_socialize_text_douban_key = 2131427376;
		public static final int umeng_socialize_text_friend_list = 2131427355;
		public static final int umeng_socialize_text_loading_message = 2131427370;
		public static final int umeng_socialize_text_login_fail = 2131427353;
		public static final int umeng_socialize_text_qq_key = 2131427373;
		public static final int umeng_socialize_text_qq_zone_key = 2131427374;
		public static final int umeng_socialize_text_renren_key = 2131427375;
		public static final int umeng_socialize_text_sina_key = 2131427372;
		public static final int umeng_socialize_text_tencent_key = 2131427371;
		public static final int umeng_socialize_text_tencent_no_connection = 2131427357;
		public static final int umeng_socialize_text_tencent_no_install = 2131427360;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131427358;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131427359;
		public static final int umeng_socialize_text_ucenter = 2131427352;
		public static final int umeng_socialize_text_unauthorize = 2131427351;
		public static final int umeng_socialize_text_visitor = 2131427356;
		public static final int umeng_socialize_text_waitting = 2131427361;
		public static final int umeng_socialize_text_waitting_message = 2131427369;
		public static final int umeng_socialize_text_waitting_qq = 2131427366;
		public static final int umeng_socialize_text_waitting_qzone = 2131427367;
		public static final int umeng_socialize_text_waitting_redirect = 2131427368;
		public static final int umeng_socialize_text_waitting_share = 2131427381;
		public static final int umeng_socialize_text_waitting_weixin = 2131427362;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131427363;
		public static final int umeng_socialize_text_waitting_yixin = 2131427364;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131427365;
		public static final int umeng_socialize_text_weixin_circle_key = 2131427378;
		public static final int umeng_socialize_text_weixin_key = 2131427377;
		public static final int umeng_socialize_tip_blacklist = 2131427339;
		public static final int umeng_socialize_tip_loginfailed = 2131427340;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131427344;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131427345;
	}

	public static final class style
	{
		public static final int AppBaseTheme = 2131296256;
		public static final int AppTheme = 2131296257;
		public static final int Theme_UMDefault = 2131296268;
		public static final int Theme_UMDialog = 2131296267;
		public static final int anim_popup_dir = 2131296258;
		public static final int umeng_socialize_action_bar_item_im = 2131296260;
		public static final int umeng_socialize_action_bar_item_tv = 2131296261;
		public static final int umeng_socialize_action_bar_itemlayout = 2131296259;
		public static final int umeng_socialize_dialog_anim_fade = 2131296265;
		public static final int umeng_socialize_dialog_animations = 2131296264;
		public static final int umeng_socialize_divider = 2131296269;
		public static final int umeng_socialize_edit_padding = 2131296271;
		public static final int umeng_socialize_list_item = 2131296270;
		public static final int umeng_socialize_popup_dialog = 2131296263;
		public static final int umeng_socialize_popup_dialog_anim = 2131296262;
		public static final int umeng_socialize_shareboard_animation = 2131296266;
	}

	public static final class styleable
	{
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;

		public static final int PullToRefresh_ptrAnimationStyle = 12;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableTop = 17;

		/**  The drawable to use as the background of the Header and Footer Loading Views 
 **/
		public static final int PullToRefresh_ptrHeaderBackground = 1;

		/**  Text Color of header and footer 
 **/
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		/**  The Style to apply to the Up/Down and Refresh Text 
 **/
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		/**  Text Color of header and footer 
 **/
		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrOverScroll = 9;

		/**  The drawable to use as the background of the Refreshable View 
 **/
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

		/**  Whether Drawables should be be rotated when Pull Distance changes 
 **/
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		public static final int PullToRefresh_ptrShowIndicator = 5;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int[] PullToRefresh = new int[] {
			2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 
			2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 
			2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 
			2130771983, 2130771984, 2130771985, 2130771986
		};
	}
}
