package com.tencent.qqlive.modules.vb.vmtplayer;

public final class R {

    public static final class anim {

        public static final int fade_in = 2130772000;

        public static final int fade_out = 2130772002;
    }

    public static final class color {

        public static final int black = 2131099683;

        public static final int black_0 = 2131099685;

        public static final int black_30 = 2131099687;

        public static final int black_40 = 2131099688;

        public static final int black_60 = 2131099692;

        public static final int c5 = 2131099710;

        public static final int cb1 = 2131099719;

        public static final int color_progress_ready = 2131099758;

        public static final int player_color_progress_bg = 2131100680;

        public static final int skin_c1 = 2131100703;

        public static final int skin_c2 = 2131100704;

        public static final int skin_c5 = 2131100705;

        public static final int skin_c7 = 2131100706;

        public static final int skin_c8 = 2131100707;

        public static final int skin_cb = 2131100708;

        public static final int skin_cf1 = 2131100709;

        public static final int transparent = 2131100724;

        public static final int white = 2131100732;

        public static final int white_40 = 2131100744;

        public static final int white_60 = 2131100746;
    }

    public static final class dimen {

        public static final int H5_R = 2131165184;

        public static final int H6_R = 2131165185;

        public static final int app_login_layout_height = 2131165267;

        public static final int d01 = 2131165280;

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

        public static final int d111 = 2131165293;

        public static final int d12 = 2131165294;

        public static final int d13 = 2131165295;

        public static final int d14 = 2131165296;

        public static final int d15 = 2131165297;

        public static final int d16 = 2131165298;

        public static final int d17 = 2131165300;

        public static final int d18 = 2131165301;

        public static final int d19 = 2131165302;

        public static final int d20 = 2131165304;

        public static final int d200 = 2131165305;

        public static final int d205 = 2131165308;

        public static final int d208 = 2131165310;

        public static final int d21 = 2131165312;

        public static final int d212 = 2131165314;

        public static final int d214 = 2131165315;

        public static final int d22 = 2131165318;

        public static final int d220 = 2131165319;

        public static final int d224 = 2131165320;

        public static final int d23 = 2131165323;

        public static final int d236 = 2131165326;

        public static final int d24 = 2131165327;

        public static final int d240 = 2131165328;

        public static final int d244 = 2131165330;

        public static final int d247 = 2131165332;

        public static final int d25 = 2131165333;

        public static final int d250 = 2131165334;

        public static final int d251 = 2131165335;

        public static final int d255 = 2131165336;

        public static final int d26 = 2131165338;

        public static final int d260 = 2131165339;

        public static final int d267 = 2131165341;

        public static final int d268 = 2131165342;

        public static final int d27 = 2131165343;

        public static final int d272 = 2131165344;

        public static final int d28 = 2131165345;

        public static final int d280 = 2131165346;

        public static final int d29 = 2131165348;

        public static final int d297 = 2131165352;

        public static final int d30 = 2131165353;

        public static final int d308 = 2131165354;

        public static final int d31 = 2131165355;

        public static final int d312 = 2131165356;

        public static final int d32 = 2131165357;

        public static final int d325 = 2131165358;

        public static final int d33 = 2131165359;

        public static final int d34 = 2131165361;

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

        public static final int d43 = 2131165375;

        public static final int d44 = 2131165376;

        public static final int d45 = 2131165378;

        public static final int d46 = 2131165379;

        public static final int d47 = 2131165381;

        public static final int d48 = 2131165382;

        public static final int d49 = 2131165384;

        public static final int d50 = 2131165385;

        public static final int d51 = 2131165386;

        public static final int d52 = 2131165387;

        public static final int d53 = 2131165388;

        public static final int d54 = 2131165389;

        public static final int d55 = 2131165390;

        public static final int d56 = 2131165391;

        public static final int d58 = 2131165393;

        public static final int d60 = 2131165395;

        public static final int d61 = 2131165396;

        public static final int d62 = 2131165397;

        public static final int d63 = 2131165398;

        public static final int d64 = 2131165399;

        public static final int d65 = 2131165400;

        public static final int d66 = 2131165402;

        public static final int d68 = 2131165403;

        public static final int d76 = 2131165404;

        public static final int d80 = 2131165405;

        public static final int d85 = 2131165406;

        public static final int d98 = 2131165408;

        public static final int h10 = 2131165471;

        public static final int h112 = 2131165472;

        public static final int h12 = 2131165473;

        public static final int h120 = 2131165474;

        public static final int h16 = 2131165476;

        public static final int h20 = 2131165478;

        public static final int h24 = 2131165479;

        public static final int h30 = 2131165482;

        public static final int h32 = 2131165483;

        public static final int h36 = 2131165484;

        public static final int h40 = 2131165486;

        public static final int h48 = 2131165487;

        public static final int h50 = 2131165488;

        public static final int h56 = 2131165489;

        public static final int h60 = 2131165490;

        public static final int h64 = 2131165491;

        public static final int h72 = 2131165494;

        public static final int h8 = 2131165496;

        public static final int h80 = 2131165497;

        public static final int h88 = 2131165498;

        public static final int h96 = 2131165499;

        public static final int minusw16 = 2131166165;

        public static final int t32 = 2131166398;

        public static final int t34 = 2131166399;

        public static final int title_bar_height = 2131166400;

        public static final int w10 = 2131166410;

        public static final int w12 = 2131166411;

        public static final int w16 = 2131166414;

        public static final int w18 = 2131166417;

        public static final int w20 = 2131166418;

        public static final int w24 = 2131166420;

        public static final int w30 = 2131166421;

        public static final int w32 = 2131166422;

        public static final int w4 = 2131166424;

        public static final int w40 = 2131166425;

        public static final int w48 = 2131166426;

        public static final int w56 = 2131166427;

        public static final int w6 = 2131166428;

        public static final int w62 = 2131166429;

        public static final int w64 = 2131166430;

        public static final int w72 = 2131166431;

        public static final int w8 = 2131166433;
    }

    public static final class drawable {

        public static final int transparent = 2131231502;
    }

    public static final class id {

        public static final int auto = 2131296367;

        public static final int baseline = 2131296384;

        public static final int center = 2131296411;

        public static final int iv_icon = 2131296797;

        public static final int left = 2131296836;

        public static final int middle = 2131296912;

        public static final int player_view = 2131297065;

        public static final int progress_bar = 2131297108;

        public static final int right = 2131297157;

        public static final int seek_bar = 2131297225;

        public static final int statusbarutil_fake_status_bar_view = 2131297328;

        public static final int statusbarutil_translucent_view = 2131297329;

        public static final int stretch = 2131297332;

        public static final int vmt_view_identifier = 2131297647;

        public static final int wrap = 2131297657;
    }

    public static final class string {

        public static final int app_name = 2131820690;

        public static final int cancel = 2131820713;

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

        public static final int loading_video = 2131820926;
    }

    public static final class style {

        public static final int icon112 = 2131887347;

        public static final int icon48 = 2131887348;

        public static final int icon50 = 2131887350;

        public static final int icon56 = 2131887351;

        public static final int kicon40 = 2131887353;

        public static final int t24 = 2131887375;

        public static final int t28 = 2131887377;

        public static final int t29 = 2131887378;

        public static final int t30 = 2131887379;
    }
}
