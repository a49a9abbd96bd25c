package com.tencent.qqlive.plugin.keepscreenon;

import flexbox.FlexboxStyleable;

public final class R {
	public static final class ViewIds {
		public static final int auto = 0x7f09006f;
		public static final int baseline = 0x7f090080;
		public static final int center = 0x7f09009b;
		public static final int column = 0x7f0900cb;
		public static final int column_reverse = 0x7f0900cc;
		public static final int flex_end = 0x7f090175;
		public static final int flex_start = 0x7f090176;
		public static final int iv_icon = 0x7f09021d;
		public static final int left = 0x7f090244;
		public static final int middle = 0x7f090290;
		public static final int nowrap = 0x7f0902e7;
		public static final int operate_text = 0x7f0902ff;
		public static final int operate_icon = 0x7f0902fe;
		public static final int player_view = 0x7f090329;
		public static final int progress_bar = 0x7f090354;
		public static final int right = 0x7f090385;
		public static final int row = 0x7f09038d;
		public static final int row_reverse = 0x7f09038f;
		public static final int seek_bar = 0x7f0903c9;
		public static final int space_around = 0x7f0903ea;
		public static final int space_between = 0x7f0903eb;
		public static final int stretch = 0x7f090434;
		public static final int vmt_view_identifier = 0x7f09056f;
		public static final int wrap = 0x7f090579;
		public static final int wrap_reverse = 0x7f09057c;
		public static final int statusbarutil_translucent_view = 0x7f090431;
		public static final int statusbarutil_fake_status_bar_view = 0x7f090430;
	}

	public static final class anim {
		public static final int fade_in = 0x7f010020;
		public static final int fade_out = 0x7f010022;
	}

	public static final class color {
		public static final int black = 0x7f060023;
		public static final int black222222 = 0x7f060024;
		public static final int black_0 = 0x7f060025;
		public static final int black_20 = 0x7f060026;
		public static final int black_30 = 0x7f060027;
		public static final int black_40 = 0x7f060028;
		public static final int black_45 = 0x7f060029;
		public static final int black_5 = 0x7f06002a;
		public static final int black_50 = 0x7f06002b;
		public static final int black_60 = 0x7f06002c;
		public static final int black_65 = 0x7f06002d;
		public static final int black_75 = 0x7f06002f;
		public static final int black_80 = 0x7f060030;
		public static final int black_85 = 0x7f060031;
		public static final int c1 = 0x7f06003a;
		public static final int c1_15 = 0x7f06003b;
		public static final int c1_30 = 0x7f06003c;
		public static final int c2_30 = 0x7f06003d;
		public static final int c5 = 0x7f06003e;
		public static final int cb1 = 0x7f060047;
		public static final int old_cd3 = 0x7f0603f5;
		public static final int old_c4 = 0x7f0603f3;
		public static final int old_c1 = 0x7f0603f2;
		public static final int old_cb1 = 0x7f0603f4;
		public static final int old_kc1_30 = 0x7f0603f6;
		public static final int old_kc3 = 0x7f0603f7;
		public static final int old_kc5_30 = 0x7f0603f8;
		public static final int qmt_old_c4 = 0x7f060416;
		public static final int fg_child_text = 0x7f0600ac;
		public static final int color_progress_ready = 0x7f06006e;
		public static final int color_subtitle = 0x7f06006f;
		public static final int gray_AA = 0x7f0600af;
		public static final int grey = 0x7f0600b0;
		public static final int orange = 0x7f0603f9;
		public static final int orange_focus_on = 0x7f0603fa;
		public static final int player_color_progress_bg = 0x7f060408;
		public static final int transparent_black = 0x7f060435;
		public static final int skin_cf1 = 0x7f060425;
		public static final int skin_cb = 0x7f060424;
		public static final int skin_c8 = 0x7f060423;
		public static final int skin_c7 = 0x7f060422;
		public static final int skin_c5 = 0x7f060421;
		public static final int skin_c2 = 0x7f060420;
		public static final int skin_c1 = 0x7f06041f;
		public static final int transparent = 0x7f060434;
		public static final int white_100 = 0x7f06043f;
		public static final int white_90 = 0x7f060451;
		public static final int white_85 = 0x7f060450;
		public static final int white_80 = 0x7f06044f;
		public static final int white_75 = 0x7f06044d;
		public static final int white_70 = 0x7f06044c;
		public static final int white_65 = 0x7f06044b;
		public static final int white_60 = 0x7f06044a;
		public static final int white_50 = 0x7f060449;
		public static final int white_40 = 0x7f060448;
		public static final int white_37 = 0x7f060447;
		public static final int white_35 = 0x7f060446;
		public static final int white_30 = 0x7f060445;
		public static final int white_25 = 0x7f060444;
		public static final int white_20 = 0x7f060443;
		public static final int white_15 = 0x7f060441;
		public static final int white_12 = 0x7f060440;
		public static final int white_10 = 0x7f06043e;
		public static final int white_8 = 0x7f06044e;
		public static final int white_2 = 0x7f060442;
		public static final int white_0 = 0x7f06043d;
		public static final int white = 0x7f06043c;
		public static final int peach_pink = 0x7f0603fe;
		public static final int dark_share_play_icon_text_color = 0x7f06007c;

	}

	public static final class dimen {
		public static final int H6_R = 0x7f070001;
		public static final int H5_R = 0x7f070000;
		public static final int app_login_layout_height = 0x7f070053;
		public static final int d0105 = 0x7f070061;
		public static final int d01 = 0x7f070060;
		public static final int d04 = 0x7f070064;
		public static final int d03 = 0x7f070063;
		public static final int d02 = 0x7f070062;

		public static final int d10 = 0x7f07006a;
		public static final int d06 = 0x7f070066;
		public static final int d05 = 0x7f070065;
		public static final int d09 = 0x7f070069;
		public static final int d08 = 0x7f070068;
		public static final int d07 = 0x7f070067;

		public static final int d11 = 0x7f07006b;
		public static final int w4 = 0x7f0704d8;

		public static final int d111 = 0x7f07006d;
		public static final int d110 = 0x7f07006c;
		public static final int minusw10 = 0x7f0703d2;
		public static final int w10 = 0x7f0704ca;
		public static final int minusw8 = 0x7f0703d7;
		public static final int w8 = 0x7f0704e1;
		public static final int minusw6 = 0x7f0703d6;
		public static final int w6 = 0x7f0704dc;
		public static final int minusw14 = 0x7f0703d4;
		public static final int w14 = 0x7f0704cd;
		public static final int minusw12 = 0x7f0703d3;
		public static final int w12 = 0x7f0704cb;
		public static final int minusw16 = 0x7f0703d5;
		public static final int w16 = 0x7f0704ce;

		public static final int w22 = 0x7f0704d3;
		public static final int w20 = 0x7f0704d2;
		public static final int w18 = 0x7f0704d1;

		public static final int w30 = 0x7f0704d5;
		public static final int w24 = 0x7f0704d4;

		public static final int w40 = 0x7f0704d9;
		public static final int w36 = 0x7f0704d7;
		public static final int w32 = 0x7f0704d6;

		public static final int w56 = 0x7f0704db;
		public static final int w48 = 0x7f0704da;

		public static final int w72 = 0x7f0704df;
		public static final int w64 = 0x7f0704de;
		public static final int w62 = 0x7f0704dd;

		public static final int d23 = 0x7f07008b;
		public static final int d22 = 0x7f070086;
		public static final int d21 = 0x7f070080;
		public static final int d20 = 0x7f070078;
		public static final int d19 = 0x7f070076;
		public static final int d18 = 0x7f070075;
		public static final int d17 = 0x7f070074;
		public static final int d16 = 0x7f070072;
		public static final int d15 = 0x7f070071;
		public static final int d14 = 0x7f070070;
		public static final int d13 = 0x7f07006f;
		public static final int d12 = 0x7f07006e;

		public static final int d27 = 0x7f07009f;
		public static final int d26 = 0x7f07009a;
		public static final int d25 = 0x7f070095;
		public static final int d24 = 0x7f07008f;

		public static final int d31 = 0x7f0700ab;
		public static final int d30 = 0x7f0700a9;
		public static final int d29 = 0x7f0700a4;
		public static final int d28 = 0x7f0700a1;

		public static final int d35 = 0x7f0700b3;
		public static final int d34 = 0x7f0700b1;
		public static final int d33 = 0x7f0700af;
		public static final int d32 = 0x7f0700ad;

		public static final int d39 = 0x7f0700ba;
		public static final int d38 = 0x7f0700b9;
		public static final int d37 = 0x7f0700b7;
		public static final int d36 = 0x7f0700b5;

		public static final int d260 = 0x7f07009b;

		public static final int d212 = 0x7f070082;

		public static final int d43 = 0x7f0700bf;
		public static final int d41 = 0x7f0700bd;
		public static final int d40 = 0x7f0700bb;
		public static final int h120 = 0x7f070122;
		public static final int h112 = 0x7f070120;
		public static final int h96 = 0x7f07013b;
		public static final int h88 = 0x7f07013a;
		public static final int h80 = 0x7f070139;
		public static final int h74 = 0x7f070137;
		public static final int h72 = 0x7f070136;
		public static final int h70 = 0x7f070135;
		public static final int h66 = 0x7f070134;
		public static final int h64 = 0x7f070133;
		public static final int h60 = 0x7f070132;
		public static final int h56 = 0x7f070131;
		public static final int h50 = 0x7f070130;
		public static final int h48 = 0x7f07012f;

		public static final int d47 = 0x7f0700c5;
		public static final int d46 = 0x7f0700c3;
		public static final int d45 = 0x7f0700c2;
		public static final int d44 = 0x7f0700c0;
		public static final int h40 = 0x7f07012e;
		public static final int h38 = 0x7f07012d;
		public static final int h36 = 0x7f07012c;
		public static final int h32 = 0x7f07012b;
		public static final int h30 = 0x7f07012a;
		public static final int h26 = 0x7f070129;
		public static final int h25 = 0x7f070128;
		public static final int h24 = 0x7f070127;
		public static final int h20 = 0x7f070126;
		public static final int h18 = 0x7f070125;
		public static final int h16 = 0x7f070124;
		public static final int h14 = 0x7f070123;
		public static final int h12 = 0x7f070121;
		public static final int h10 = 0x7f07011f;
		public static final int h8 = 0x7f070138;

		public static final int d49 = 0x7f0700c8;
		public static final int d48 = 0x7f0700c6;

		public static final int d208 = 0x7f07007e;
		public static final int d57 = 0x7f0700d0;
		public static final int d56 = 0x7f0700cf;
		public static final int d55 = 0x7f0700ce;
		public static final int d54 = 0x7f0700cd;
		public static final int d53 = 0x7f0700cc;
		public static final int d52 = 0x7f0700cb;
		public static final int d51 = 0x7f0700ca;
		public static final int d50 = 0x7f0700c9;
		public static final int d200 = 0x7f070079;
		public static final int d325 = 0x7f0700ae;
		public static final int d66 = 0x7f0700da;
		public static final int d65 = 0x7f0700d8;
		public static final int d64 = 0x7f0700d7;
		public static final int d63 = 0x7f0700d6;
		public static final int d62 = 0x7f0700d5;
		public static final int d61 = 0x7f0700d4;
		public static final int d60 = 0x7f0700d3;
		public static final int d59 = 0x7f0700d2;
		public static final int d58 = 0x7f0700d1;

		public static final int d375 = 0x7f0700b8;
		public static final int d339 = 0x7f0700b0;
		public static final int d258 = 0x7f070099;
		public static final int d224 = 0x7f070088;
		public static final int d76 = 0x7f0700dc;
		public static final int w170 = 0x7f0704d0;
		public static final int w124 = 0x7f0704cc;

		public static final int d312 = 0x7f0700ac;
		public static final int d297 = 0x7f0700a8;
		public static final int d291 = 0x7f0700a6;
		public static final int d283 = 0x7f0700a3;
		public static final int d268 = 0x7f07009e;
		public static final int d267 = 0x7f07009d;

		public static final int d360 = 0x7f0700b6;
		public static final int d264 = 0x7f07009c;
		public static final int d294 = 0x7f0700a7;

		public static final int d444 = 0x7f0700c1;
		public static final int d400 = 0x7f0700bc;
		public static final int d420 = 0x7f0700be;
		public static final int d480 = 0x7f0700c7;

		public static final int d467 = 0x7f0700c4;
		public static final int d656 = 0x7f0700d9;
		public static final int title_bar_height = 0x7f0704c0;

		public static final int d169 = 0x7f070073;
		public static final int d194 = 0x7f070077;
		public static final int d202 = 0x7f07007a;
		public static final int d204 = 0x7f07007b;
		public static final int d205 = 0x7f07007c;
		public static final int d207 = 0x7f07007d;
		public static final int d209 = 0x7f07007f;
		public static final int d210 = 0x7f070081;
		public static final int d214 = 0x7f070083;
		public static final int d217 = 0x7f070084;
		public static final int d219 = 0x7f070085;
		public static final int d220 = 0x7f070087;
		public static final int d226 = 0x7f070089;
		public static final int d228 = 0x7f07008a;
		public static final int d232 = 0x7f07008c;
		public static final int d233 = 0x7f07008d;
		public static final int d236 = 0x7f07008e;
		public static final int d240 = 0x7f070090;
		public static final int d241 = 0x7f070091;
		public static final int d244 = 0x7f070092;
		public static final int d245 = 0x7f070093;
		public static final int d247 = 0x7f070094;
		public static final int d250 = 0x7f070096;
		public static final int d251 = 0x7f070097;
		public static final int d255 = 0x7f070098;
		public static final int d272 = 0x7f0700a0;
		public static final int d280 = 0x7f0700a2;
		public static final int d290 = 0x7f0700a5;
		public static final int d308 = 0x7f0700aa;
		public static final int d343 = 0x7f0700b2;
		public static final int d350 = 0x7f0700b4;
		public static final int d68 = 0x7f0700db;
		public static final int d80 = 0x7f0700dd;
		public static final int d85 = 0x7f0700de;
		public static final int d94 = 0x7f0700df;
		public static final int d98 = 0x7f0700e0;
		public static final int t32 = 0x7f0704be;
		public static final int t34 = 0x7f0704bf;
		public static final int w164 = 0x7f0704cf;
		public static final int w78 = 0x7f0704e0;
		public static final int w80 = 0x7f0704e2;
		public static final int w94 = 0x7f0704e3;

	}

	public static final class string {
		public static final int cancel = 0x7f1100a9;
		public static final int control_btn_play_speed = 0x7f1100e7;
		public static final int definition_4k = 0x7f1100f2;
		public static final int definition_8k = 0x7f1100f3;
		public static final int definition_audio = 0x7f1100f4;
		public static final int definition_audio_abbr = 0x7f1100f5;
		public static final int definition_bd = 0x7f1100f6;
		public static final int definition_bd_10m = 0x7f1100f7;
		public static final int definition_bd_abbr = 0x7f1100f8;
		public static final int definition_dolby_abbr = 0x7f1100f9;
		public static final int definition_hd = 0x7f1100fb;
		public static final int definition_hd_abbr = 0x7f1100fc;
		public static final int definition_hdr = 0x7f1100fd;
		public static final int definition_hdr_abbr = 0x7f1100fe;
		public static final int definition_hdr_plus_abbr = 0x7f1100ff;
		public static final int definition_msd = 0x7f110100;
		public static final int definition_msd_abbr = 0x7f110101;
		public static final int definition_sd = 0x7f110102;
		public static final int definition_sd_abbr = 0x7f110103;
		public static final int definition_shd = 0x7f110104;
		public static final int definition_shd_abbr = 0x7f110105;
		public static final int hdr_plus_audio_disable = 0x7f11014c;
		public static final int speed_play_0p5x = 0x7f1102e5;
		public static final int speed_play_0p75x = 0x7f1102e6;
		public static final int speed_play_2x = 0x7f1102ea;
		public static final int speed_play_1_2_5x = 0x7f1102e7;
		public static final int speed_play_1_5x = 0x7f1102e8;
		public static final int speed_play_3x = 0x7f1102eb;
		public static final int speed_play_1x = 0x7f1102e9;
		public static final int app_name = 0x7f110092;
		public static final int loading_video = 0x7f11017e;
	}

	public static final class style {
		public static final int t29 = 0x7f120512;
		public static final int t30 = 0x7f120513;
		public static final int t28 = 0x7f120511;
		public static final int t24 = 0x7f12050f;
		public static final int t26 = 0x7f120510;
		public static final int icon50 = 0x7f1204f6;
		public static final int icon56 = 0x7f1204f7;
		public static final int icon49 = 0x7f1204f5;
		public static final int icon112 = 0x7f1204f3;
		public static final int kicon40 = 0x7f1204f9;
		public static final int icon57 = 0x7f1204f8;
		public static final int icon48 = 0x7f1204f4;
		public static final int qmt_TransparentDialog = 0x7f120506;
		public static final int player_fullscreen_seekbar = 0x7f120503;
		public static final int playerTextShadow = 0x7f120502;
	}

	public static final class attr {
		public static final int alignItems = 0x7f04002f;
		public static final int alignContent = 0x7f04002e;
		public static final int flexDirection = 0x7f040233;
		public static final int justifyContent = 0x7f0402ef;
		public static final int showDivider = 0x7f0404b6;
		public static final int showDividerHorizontal = 0x7f0404b7;
		public static final int showDividerVertical = 0x7f0404b8;
		public static final int layout_maxWidth = 0x7f04034d;
		public static final int layout_maxHeight = 0x7f04034c;
		public static final int layout_minWidth = 0x7f04034f;
		public static final int layout_minHeight = 0x7f04034e;
		public static final int layout_flexGrow = 0x7f040340;
		public static final int layout_flexShrink = 0x7f040341;
		public static final int flexWrap = 0x7f040234;
		public static final int dividerDrawableHorizontal = 0x7f0401c2;
		public static final int dividerDrawableVertical = 0x7f0401c3;
		public static final int dividerDrawable = 0x7f0401c1;
		public static final int layout_alignSelf = 0x7f040308;
		public static final int layout_flexBasisPercent = 0x7f04033f;
		public static final int layout_order = 0x7f040351;
		public static final int layout_wrapBefore = 0x7f040357;
	}

	public static final class drawable {
		public static final int icon32_arrowback_2x = 0x7f08019e;
		public static final int qqlive_toast_bg = 0x7f080251;
		public static final int seekbar_style_drawable = 0x7f08025a;
		public static final int vod_more_operate_bottom_circle_point = 0x7f080324;
		public static final int transparent = 0x7f08030e;
		public static final int vod_more_bottom_selected_line = 0x7f080323;
		public static final int only_see_he_selected_line_img = 0x7f080215;
		public static final int skin_share_icon_bg2 = 0x7f0802a6;
		public static final int share_dialog_ling_background = 0x7f08029d;
		public static final int player_ctrl_top_hdr_plus_on = 0x7f08021d;
		public static final int player_ctrl_top_hdr_plus_off = 0x7f08021c;
		public static final int player_ctrl_top_hdr_plus_disable = 0x7f08021b;
		public static final int ic_player_controller_bg_new = 0x7f080158;
		public static final int player_ctrl_icon_play = 0x7f080219;
		public static final int player_ctrl_icon_pause = 0x7f080218;
	}

	public static final class layout {
		public static final int qmt_component_morepanel_operateicon = 0x7f0c0107;
		public static final int qmt_operate_button = 0x7f0c0116;

	}

	public static final class styleable {
		public static final int FlexboxLayout_showDivider = 8;
		public static final int FlexboxLayout_showDividerVertical = 10;
		public static final int FlexboxLayout_showDividerHorizontal = 9;
		public static final int[] FlexboxLayout_Layout = FlexboxStyleable.FlexboxLayout_Layout;
		public static final int FlexboxLayout_Layout_layout_minWidth = 7;
		public static final int FlexboxLayout_Layout_layout_minHeight = 6;
		public static final int FlexboxLayout_dividerDrawableVertical = 4;
		public static final int FlexboxLayout_Layout_layout_flexGrow = 2;
		public static final int FlexboxLayout_justifyContent = 7;
		public static final int FlexboxLayout_flexDirection = 5;
		public static final int FlexboxLayout_Layout_layout_order = 8;
		public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;
		public static final int FlexboxLayout_Layout_layout_maxHeight = 4;
		public static final int[] FlexboxLayout = FlexboxStyleable.FlexboxLayout;
		public static final int FlexboxLayout_dividerDrawableHorizontal = 3;
		public static final int FlexboxLayout_alignContent = 0;
		public static final int FlexboxLayout_Layout_layout_alignSelf = 0;
		public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 1;
		public static final int FlexboxLayout_flexWrap = 6;
		public static final int FlexboxLayout_alignItems = 1;
		public static final int FlexboxLayout_dividerDrawable = 2;
		public static final int FlexboxLayout_Layout_layout_maxWidth = 5;
		public static final int FlexboxLayout_Layout_layout_flexShrink = 3;
	}
}
