package com.tencent.qqlive.plugin.gesture;

import flexbox.FlexboxStyleable;

public final class R {

    public static final class anim {
        public static final int fade_in = 2130772000;
        public static final int fade_out = 2130772002;
    }

    public static final class attr {
        public static final int alignContent = 2130968622;
        public static final int alignItems = 2130968623;
        public static final int dividerDrawable = 2130969025;
        public static final int dividerDrawableHorizontal = 2130969026;
        public static final int dividerDrawableVertical = 2130969027;
        public static final int flexDirection = 2130969139;
        public static final int flexWrap = 2130969140;
        public static final int justifyContent = 2130969327;
        public static final int layout_alignSelf = 2130969352;
        public static final int layout_flexBasisPercent = 2130969407;
        public static final int layout_flexGrow = 2130969408;
        public static final int layout_flexShrink = 2130969409;
        public static final int layout_maxHeight = 2130969420;
        public static final int layout_maxWidth = 2130969421;
        public static final int layout_minHeight = 2130969422;
        public static final int layout_minWidth = 2130969423;
        public static final int layout_order = 2130969425;
        public static final int layout_wrapBefore = 2130969431;
        public static final int showDivider = 2130969782;
        public static final int showDividerHorizontal = 2130969783;
        public static final int showDividerVertical = 2130969784;
    }

    public static final class color {
        public static final int black = 2131099683;
        public static final int black222222 = 2131099684;
        public static final int black_0 = 2131099685;
        public static final int black_20 = 2131099686;
        public static final int black_30 = 2131099687;
        public static final int black_40 = 2131099688;
        public static final int black_45 = 2131099689;
        public static final int black_5 = 2131099690;
        public static final int black_50 = 2131099691;
        public static final int black_60 = 2131099692;
        public static final int black_65 = 2131099693;
        public static final int black_75 = 2131099695;
        public static final int black_80 = 2131099696;
        public static final int black_85 = 2131099697;
        public static final int c1 = 2131099706;
        public static final int c1_15 = 2131099707;
        public static final int c1_30 = 2131099708;
        public static final int c2_30 = 2131099709;
        public static final int c5 = 2131099710;
        public static final int cb1 = 2131099719;
        public static final int color_progress_ready = 2131099758;
        public static final int color_subtitle = 2131099759;
        public static final int dark_share_play_icon_text_color = 2131099772;
        public static final int fg_child_text = 2131099820;
        public static final int gray_AA = 2131099823;
        public static final int grey = 2131099824;
        public static final int old_c1 = 2131100658;
        public static final int old_c4 = 2131100659;
        public static final int old_cb1 = 2131100660;
        public static final int old_cd3 = 2131100661;
        public static final int old_kc1_30 = 2131100662;
        public static final int old_kc3 = 2131100663;
        public static final int old_kc5_30 = 2131100664;
        public static final int orange = 2131100665;
        public static final int orange_focus_on = 2131100666;
        public static final int peach_pink = 2131100670;
        public static final int player_color_progress_bg = 2131100680;
        public static final int qmt_old_c4 = 2131100694;
        public static final int skin_c1 = 2131100703;
        public static final int skin_c2 = 2131100704;
        public static final int skin_c5 = 2131100705;
        public static final int skin_c7 = 2131100706;
        public static final int skin_c8 = 2131100707;
        public static final int skin_cb = 2131100708;
        public static final int skin_cf1 = 2131100709;
        public static final int transparent = 2131100724;
        public static final int transparent_black = 2131100725;
        public static final int white = 2131100732;
        public static final int white_0 = 2131100733;
        public static final int white_10 = 2131100734;
        public static final int white_100 = 2131100735;
        public static final int white_12 = 2131100736;
        public static final int white_15 = 2131100737;
        public static final int white_2 = 2131100738;
        public static final int white_20 = 2131100739;
        public static final int white_25 = 2131100740;
        public static final int white_30 = 2131100741;
        public static final int white_35 = 2131100742;
        public static final int white_37 = 2131100743;
        public static final int white_40 = 2131100744;
        public static final int white_50 = 2131100745;
        public static final int white_60 = 2131100746;
        public static final int white_65 = 2131100747;
        public static final int white_70 = 2131100748;
        public static final int white_75 = 2131100749;
        public static final int white_8 = 2131100750;
        public static final int white_80 = 2131100751;
        public static final int white_85 = 2131100752;
        public static final int white_90 = 2131100753;
    }

    public static final class dimen {
        public static final int H5_R = 2131165184;
        public static final int H6_R = 2131165185;
        public static final int app_login_layout_height = 2131165267;
        public static final int d01 = 2131165280;
        public static final int d0105 = 2131165281;
        public static final int d02 = 2131165282;
        public static final int d03 = 2131165283;
        public static final int d04 = 2131165284;
        public static final int d05 = 2131165285;
        public static final int d06 = 2131165286;
        public static final int d07 = 2131165287;
        public static final int d08 = 2131165288;
        public static final int d09 = 2131165289;
        public static final int d10 = 2131165290;
        public static final int d11 = 2131165291;
        public static final int d110 = 2131165292;
        public static final int d111 = 2131165293;
        public static final int d12 = 2131165294;
        public static final int d13 = 2131165295;
        public static final int d14 = 2131165296;
        public static final int d15 = 2131165297;
        public static final int d16 = 2131165298;
        public static final int d169 = 2131165299;
        public static final int d17 = 2131165300;
        public static final int d18 = 2131165301;
        public static final int d19 = 2131165302;
        public static final int d194 = 2131165303;
        public static final int d20 = 2131165304;
        public static final int d200 = 2131165305;
        public static final int d202 = 2131165306;
        public static final int d204 = 2131165307;
        public static final int d205 = 2131165308;
        public static final int d207 = 2131165309;
        public static final int d208 = 2131165310;
        public static final int d209 = 2131165311;
        public static final int d21 = 2131165312;
        public static final int d210 = 2131165313;
        public static final int d212 = 2131165314;
        public static final int d214 = 2131165315;
        public static final int d217 = 2131165316;
        public static final int d219 = 2131165317;
        public static final int d22 = 2131165318;
        public static final int d220 = 2131165319;
        public static final int d224 = 2131165320;
        public static final int d226 = 2131165321;
        public static final int d228 = 2131165322;
        public static final int d23 = 2131165323;
        public static final int d232 = 2131165324;
        public static final int d233 = 2131165325;
        public static final int d236 = 2131165326;
        public static final int d24 = 2131165327;
        public static final int d240 = 2131165328;
        public static final int d241 = 2131165329;
        public static final int d244 = 2131165330;
        public static final int d245 = 2131165331;
        public static final int d247 = 2131165332;
        public static final int d25 = 2131165333;
        public static final int d250 = 2131165334;
        public static final int d251 = 2131165335;
        public static final int d255 = 2131165336;
        public static final int d258 = 2131165337;
        public static final int d26 = 2131165338;
        public static final int d260 = 2131165339;
        public static final int d264 = 2131165340;
        public static final int d267 = 2131165341;
        public static final int d268 = 2131165342;
        public static final int d27 = 2131165343;
        public static final int d272 = 2131165344;
        public static final int d28 = 2131165345;
        public static final int d280 = 2131165346;
        public static final int d283 = 2131165347;
        public static final int d29 = 2131165348;
        public static final int d290 = 2131165349;
        public static final int d291 = 2131165350;
        public static final int d294 = 2131165351;
        public static final int d297 = 2131165352;
        public static final int d30 = 2131165353;
        public static final int d308 = 2131165354;
        public static final int d31 = 2131165355;
        public static final int d312 = 2131165356;
        public static final int d32 = 2131165357;
        public static final int d325 = 2131165358;
        public static final int d33 = 2131165359;
        public static final int d339 = 2131165360;
        public static final int d34 = 2131165361;
        public static final int d343 = 2131165362;
        public static final int d35 = 2131165363;
        public static final int d350 = 2131165364;
        public static final int d36 = 2131165365;
        public static final int d360 = 2131165366;
        public static final int d37 = 2131165367;
        public static final int d375 = 2131165368;
        public static final int d38 = 2131165369;
        public static final int d39 = 2131165370;
        public static final int d40 = 2131165371;
        public static final int d400 = 2131165372;
        public static final int d41 = 2131165373;
        public static final int d420 = 2131165374;
        public static final int d43 = 2131165375;
        public static final int d44 = 2131165376;
        public static final int d444 = 2131165377;
        public static final int d45 = 2131165378;
        public static final int d46 = 2131165379;
        public static final int d467 = 2131165380;
        public static final int d47 = 2131165381;
        public static final int d48 = 2131165382;
        public static final int d480 = 2131165383;
        public static final int d49 = 2131165384;
        public static final int d50 = 2131165385;
        public static final int d51 = 2131165386;
        public static final int d52 = 2131165387;
        public static final int d53 = 2131165388;
        public static final int d54 = 2131165389;
        public static final int d55 = 2131165390;
        public static final int d56 = 2131165391;
        public static final int d57 = 2131165392;
        public static final int d58 = 2131165393;
        public static final int d59 = 2131165394;
        public static final int d60 = 2131165395;
        public static final int d61 = 2131165396;
        public static final int d62 = 2131165397;
        public static final int d63 = 2131165398;
        public static final int d64 = 2131165399;
        public static final int d65 = 2131165400;
        public static final int d656 = 2131165401;
        public static final int d66 = 2131165402;
        public static final int d68 = 2131165403;
        public static final int d76 = 2131165404;
        public static final int d80 = 2131165405;
        public static final int d85 = 2131165406;
        public static final int d94 = 2131165407;
        public static final int d98 = 2131165408;
        public static final int h10 = 2131165471;
        public static final int h112 = 2131165472;
        public static final int h12 = 2131165473;
        public static final int h120 = 2131165474;
        public static final int h14 = 2131165475;
        public static final int h16 = 2131165476;
        public static final int h18 = 2131165477;
        public static final int h20 = 2131165478;
        public static final int h24 = 2131165479;
        public static final int h25 = 2131165480;
        public static final int h26 = 2131165481;
        public static final int h30 = 2131165482;
        public static final int h32 = 2131165483;
        public static final int h36 = 2131165484;
        public static final int h38 = 2131165485;
        public static final int h40 = 2131165486;
        public static final int h48 = 2131165487;
        public static final int h50 = 2131165488;
        public static final int h56 = 2131165489;
        public static final int h60 = 2131165490;
        public static final int h64 = 2131165491;
        public static final int h66 = 2131165492;
        public static final int h70 = 2131165493;
        public static final int h72 = 2131165494;
        public static final int h74 = 2131165495;
        public static final int h8 = 2131165496;
        public static final int h80 = 2131165497;
        public static final int h88 = 2131165498;
        public static final int h96 = 2131165499;
        public static final int minusw10 = 2131166162;
        public static final int minusw12 = 2131166163;
        public static final int minusw14 = 2131166164;
        public static final int minusw16 = 2131166165;
        public static final int minusw6 = 2131166166;
        public static final int minusw8 = 2131166167;
        public static final int t32 = 2131166398;
        public static final int t34 = 2131166399;
        public static final int title_bar_height = 2131166400;
        public static final int w10 = 2131166410;
        public static final int w12 = 2131166411;
        public static final int w124 = 2131166412;
        public static final int w14 = 2131166413;
        public static final int w16 = 2131166414;
        public static final int w164 = 2131166415;
        public static final int w170 = 2131166416;
        public static final int w18 = 2131166417;
        public static final int w20 = 2131166418;
        public static final int w22 = 2131166419;
        public static final int w24 = 2131166420;
        public static final int w30 = 2131166421;
        public static final int w32 = 2131166422;
        public static final int w36 = 2131166423;
        public static final int w4 = 2131166424;
        public static final int w40 = 2131166425;
        public static final int w48 = 2131166426;
        public static final int w56 = 2131166427;
        public static final int w6 = 2131166428;
        public static final int w62 = 2131166429;
        public static final int w64 = 2131166430;
        public static final int w72 = 2131166431;
        public static final int w78 = 2131166432;
        public static final int w8 = 2131166433;
        public static final int w80 = 2131166434;
        public static final int w94 = 2131166435;
    }

    public static final class drawable {
        public static final int ic_player_controller_bg_new = 2131231064;
        public static final int icon32_arrowback_2x = 2131231134;
        public static final int only_see_he_selected_line_img = 2131231253;
        public static final int player_ctrl_icon_pause = 2131231256;
        public static final int player_ctrl_icon_play = 2131231257;
        public static final int player_ctrl_top_hdr_plus_disable = 2131231259;
        public static final int player_ctrl_top_hdr_plus_off = 2131231260;
        public static final int player_ctrl_top_hdr_plus_on = 2131231261;
        public static final int qqlive_toast_bg = 2131231313;
        public static final int seekbar_style_drawable = 2131231322;
        public static final int share_dialog_ling_background = 2131231389;
        public static final int skin_share_icon_bg2 = 2131231398;
        public static final int transparent = 2131231502;
        public static final int vod_more_bottom_selected_line = 2131231523;
        public static final int vod_more_operate_bottom_circle_point = 2131231524;
    }

    public static final class id {
        public static final int auto = 2131296367;
        public static final int baseline = 2131296384;
        public static final int center = 2131296411;
        public static final int column = 2131296459;
        public static final int column_reverse = 2131296460;
        public static final int flex_end = 2131296629;
        public static final int flex_start = 2131296630;
        public static final int iv_icon = 2131296797;
        public static final int left = 2131296836;
        public static final int middle = 2131296912;
        public static final int nowrap = 2131296999;
        public static final int operate_icon = 2131297022;
        public static final int operate_text = 2131297023;
        public static final int player_view = 2131297065;
        public static final int progress_bar = 2131297108;
        public static final int right = 2131297157;
        public static final int row = 2131297165;
        public static final int row_reverse = 2131297167;
        public static final int seek_bar = 2131297225;
        public static final int space_around = 2131297258;
        public static final int space_between = 2131297259;
        public static final int statusbarutil_fake_status_bar_view = 2131297328;
        public static final int statusbarutil_translucent_view = 2131297329;
        public static final int stretch = 2131297332;
        public static final int vmt_view_identifier = 2131297647;
        public static final int wrap = 2131297657;
        public static final int wrap_reverse = 2131297660;
    }

    public static final class layout {
        public static final int qmt_component_morepanel_operateicon = 2131493127;
        public static final int qmt_operate_button = 2131493142;
    }

    public static final class string {
        public static final int app_name = 2131820690;
        public static final int cancel = 2131820713;
        public static final int control_btn_play_speed = 2131820775;
        public static final int definition_4k = 2131820786;
        public static final int definition_8k = 2131820787;
        public static final int definition_audio = 2131820788;
        public static final int definition_audio_abbr = 2131820789;
        public static final int definition_bd = 2131820790;
        public static final int definition_bd_10m = 2131820791;
        public static final int definition_bd_abbr = 2131820792;
        public static final int definition_dolby_abbr = 2131820793;
        public static final int definition_hd = 2131820795;
        public static final int definition_hd_abbr = 2131820796;
        public static final int definition_hdr = 2131820797;
        public static final int definition_hdr_abbr = 2131820798;
        public static final int definition_hdr_plus_abbr = 2131820799;
        public static final int definition_msd = 2131820800;
        public static final int definition_msd_abbr = 2131820801;
        public static final int definition_sd = 2131820802;
        public static final int definition_sd_abbr = 2131820803;
        public static final int definition_shd = 2131820804;
        public static final int definition_shd_abbr = 2131820805;
        public static final int hdr_plus_audio_disable = 2131820876;
        public static final int loading_video = 2131820926;
        public static final int speed_play_0p5x = 2131821285;
        public static final int speed_play_0p75x = 2131821286;
        public static final int speed_play_1_2_5x = 2131821287;
        public static final int speed_play_1_5x = 2131821288;
        public static final int speed_play_1x = 2131821289;
        public static final int speed_play_2x = 2131821290;
        public static final int speed_play_3x = 2131821291;
    }

    public static final class style {
        public static final int icon112 = 2131887347;
        public static final int icon48 = 2131887348;
        public static final int icon49 = 2131887349;
        public static final int icon50 = 2131887350;
        public static final int icon56 = 2131887351;
        public static final int icon57 = 2131887352;
        public static final int kicon40 = 2131887353;
        public static final int playerTextShadow = 2131887362;
        public static final int player_fullscreen_seekbar = 2131887363;
        public static final int qmt_TransparentDialog = 2131887366;
        public static final int t24 = 2131887375;
        public static final int t26 = 2131887376;
        public static final int t28 = 2131887377;
        public static final int t29 = 2131887378;
        public static final int t30 = 2131887379;
    }

    public static final class styleable {
        public static final int[] FlexboxLayout = FlexboxStyleable.FlexboxLayout;
        public static final int[] FlexboxLayout_Layout = FlexboxStyleable.FlexboxLayout_Layout;

        public static final int FlexboxLayout_alignContent = 0;

        public static final int FlexboxLayout_alignItems = 1;

        public static final int FlexboxLayout_dividerDrawable = 2;

        public static final int FlexboxLayout_dividerDrawableHorizontal = 3;

        public static final int FlexboxLayout_dividerDrawableVertical = 4;

        public static final int FlexboxLayout_flexDirection = 5;

        public static final int FlexboxLayout_flexWrap = 6;

        public static final int FlexboxLayout_justifyContent = 7;

        public static final int FlexboxLayout_showDivider = 8;

        public static final int FlexboxLayout_showDividerHorizontal = 9;

        public static final int FlexboxLayout_showDividerVertical = 10;

        public static final int FlexboxLayout_Layout_layout_alignSelf = 0;

        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 1;

        public static final int FlexboxLayout_Layout_layout_flexGrow = 2;

        public static final int FlexboxLayout_Layout_layout_flexShrink = 3;

        public static final int FlexboxLayout_Layout_layout_maxHeight = 4;

        public static final int FlexboxLayout_Layout_layout_maxWidth = 5;

        public static final int FlexboxLayout_Layout_layout_minHeight = 6;

        public static final int FlexboxLayout_Layout_layout_minWidth = 7;

        public static final int FlexboxLayout_Layout_layout_order = 8;

        public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;
    }
}
