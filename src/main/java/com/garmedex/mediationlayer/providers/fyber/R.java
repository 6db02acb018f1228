package com.garmedex.mediationlayer.providers.fyber;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int background = 2130968610;
        public static final int background_grey = 2130968613;
        public static final int background_orange = 2130968616;
        public static final int button_grey = 2130968627;
        public static final int color_no = 2130968634;
        public static final int color_yes = 2130968635;
        public static final int console_background = 2130968664;
        public static final int feth_all_background = 2130968671;
        public static final int ia_endcard_background = 2130968676;
        public static final int ia_endcard_gray = 2130968677;
        public static final int ia_fullscreen_background = 2130968678;
        public static final int ia_mraid_expanded_dimmed_bk = 2130968679;
        public static final int ia_overlay_bg_color = 2130968680;
        public static final int ia_overlay_stroke_color = 2130968681;
        public static final int ia_video_background_color = 2130968682;
        public static final int ia_video_overlay_stroke = 2130968683;
        public static final int ia_video_overlay_text = 2130968684;
        public static final int ia_video_overlay_text_background = 2130968685;
        public static final int ia_video_overlay_text_background_pressed = 2130968686;
        public static final int ia_video_overlay_text_shadow = 2130968687;
        public static final int ia_video_progressbar = 2130968688;
        public static final int ia_video_progressbar_background = 2130968689;
        public static final int ia_video_progressbar_green = 2130968690;
        public static final int ia_video_transparent_overlay = 2130968691;
        public static final int text_color = 2130968750;
        public static final int text_color_disabled = 2130968751;

        private color() {
        }
    }

    public static final class dimen {
        public static final int default_margin = 2131034222;
        public static final int default_marginDouble = 2131034223;
        public static final int default_marginHalf = 2131034224;
        public static final int default_padding = 2131034225;
        public static final int default_paddingHalf = 2131034226;
        public static final int format_button_font = 2131034229;
        public static final int ia_bg_corner_radius = 2131034237;
        public static final int ia_button_padding_lateral = 2131034238;
        public static final int ia_endcard_button_margin_bottom = 2131034239;
        public static final int ia_endcard_button_padding_vertical = 2131034240;
        public static final int ia_endcard_overlay_button_height_large = 2131034241;
        public static final int ia_endcard_overlay_button_height_medium = 2131034242;
        public static final int ia_endcard_overlay_button_width_large = 2131034243;
        public static final int ia_endcard_overlay_button_width_medium = 2131034244;
        public static final int ia_image_control_padding = 2131034245;
        public static final int ia_image_control_size = 2131034246;
        public static final int ia_inner_drawable_padding = 2131034247;
        public static final int ia_overlay_control_margin = 2131034248;
        public static final int ia_overlay_stroke_width = 2131034249;
        public static final int ia_play_button_size = 2131034250;
        public static final int ia_progress_bar_height = 2131034251;
        public static final int ia_round_control_padding = 2131034252;
        public static final int ia_round_control_size = 2131034253;
        public static final int ia_round_overlay_radius = 2131034254;
        public static final int ia_video_control_margin = 2131034255;
        public static final int ia_video_overlay_button_width = 2131034256;
        public static final int ia_video_overlay_text_large = 2131034257;
        public static final int ia_video_overlay_text_large_plus = 2131034258;
        public static final int ia_video_overlay_text_small = 2131034259;
        public static final int ia_video_text_padding = 2131034260;
        public static final int padding_close_button = 2131034290;
        public static final int padding_textview = 2131034291;
        public static final int progressbar_size = 2131034292;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int adcolony = 2131099744;
        public static final int admob = 2131099745;
        public static final int applovin = 2131099746;
        public static final int bg_circle_overlay = 2131099750;
        public static final int bg_gray = 2131099751;
        public static final int bg_green = 2131099752;
        public static final int bg_green_medium = 2131099753;
        public static final int bg_text_overlay = 2131099754;
        public static final int bola_roja = 2131099755;
        public static final int bola_verde = 2131099756;
        public static final int chartboost = 2131099765;
        public static final int facebook = 2131099808;
        public static final int fetch_all_style = 2131099809;
        public static final int format_button_disabled = 2131099810;
        public static final int format_button_enabled = 2131099811;
        public static final int fyber = 2131099812;
        public static final int ia_close = 2131099815;
        public static final int ia_collapse = 2131099816;
        public static final int ia_expand = 2131099817;
        public static final int ia_heart = 2131099818;
        public static final int ia_ib_background = 2131099819;
        public static final int ia_ib_close = 2131099820;
        public static final int ia_ib_left_arrow = 2131099821;
        public static final int ia_ib_refresh = 2131099822;
        public static final int ia_ib_right_arrow = 2131099823;
        public static final int ia_ib_unleft_arrow = 2131099824;
        public static final int ia_ib_unright_arrow = 2131099825;
        public static final int ia_ic_error = 2131099826;
        public static final int ia_mute = 2131099827;
        public static final int ia_play = 2131099828;
        public static final int ia_progress_bar_drawable = 2131099829;
        public static final int ia_round_overlay_bg = 2131099830;
        public static final int ia_sel_expand_collapse = 2131099831;
        public static final int ia_sel_mute = 2131099832;
        public static final int ia_unmute = 2131099833;
        public static final int ic_ads_close = 2131099834;
        public static final int inmobi = 2131099835;
        public static final int ironsource = 2131099836;
        public static final int item_background = 2131099837;
        public static final int mintegral = 2131099838;
        public static final int mytarget = 2131099884;
        public static final int pangle = 2131099897;
        public static final int round_corner_ok = 2131099898;
        public static final int round_corners_green = 2131099899;
        public static final int round_corners_red = 2131099900;
        public static final int smart = 2131099901;
        public static final int spotx = 2131099902;
        public static final int startapp = 2131099903;
        public static final int tapjoy = 2131099904;
        public static final int unityads = 2131099983;
        public static final int vungle = 2131099985;

        private drawable() {
        }
    }

    public static final class id {
        public static final int available = 2131165252;
        public static final int banner = 2131165253;
        public static final int bannertest = 2131165254;
        public static final int button_clear = 2131165266;
        public static final int button_fetch = 2131165267;
        public static final int button_init = 2131165268;
        public static final int button_up = 2131165269;
        public static final int close = 2131165280;
        public static final int container = 2131165293;
        public static final int cover = 2131165296;
        public static final int dashboardInfo = 2131165300;
        public static final int fetch = 2131165311;
        public static final int ia_ad_content = 2131165319;
        public static final int ia_b_end_card_call_to_action = 2131165320;
        public static final int ia_buffering_overlay = 2131165321;
        public static final int ia_default_endcard_video_overlay = 2131165322;
        public static final int ia_endcard_video_overlay = 2131165323;
        public static final int ia_error_overlay = 2131165324;
        public static final int ia_iv_close_button = 2131165325;
        public static final int ia_iv_expand_collapse_button = 2131165326;
        public static final int ia_iv_last_frame = 2131165327;
        public static final int ia_iv_mute_button = 2131165328;
        public static final int ia_iv_play_button = 2131165329;
        public static final int ia_paused_video_overlay = 2131165330;
        public static final int ia_texture_view_host = 2131165331;
        public static final int ia_tv_call_to_action = 2131165332;
        public static final int ia_tv_remaining_time = 2131165333;
        public static final int ia_tv_skip = 2131165334;
        public static final int ia_video_progressbar = 2131165335;
        public static final int icon_available = 2131165337;
        public static final int icon_dashboard = 2131165338;
        public static final int idfamessage = 2131165341;
        public static final int inn_texture_view = 2131165347;
        public static final int inneractive_vast_endcard_gif = 2131165348;
        public static final int inneractive_vast_endcard_html = 2131165349;
        public static final int inneractive_vast_endcard_iframe = 2131165350;
        public static final int inneractive_vast_endcard_static = 2131165351;
        public static final int inneractive_webview_internal_browser = 2131165352;
        public static final int inneractive_webview_mraid = 2131165353;
        public static final int inneractive_webview_vast_endcard = 2131165354;
        public static final int inneractive_webview_vast_vpaid = 2131165355;
        public static final int interstitial = 2131165356;
        public static final int ipmessage = 2131165357;
        public static final int layout_types = 2131165361;
        public static final int layoutmoreinfo = 2131165362;
        public static final int listView = 2131165369;
        public static final int message = 2131165372;
        public static final int moreinfo = 2131165425;
        public static final int name = 2131165427;
        public static final int noconsent = 2131165442;
        public static final int okconsent = 2131165449;
        public static final int premium = 2131165454;
        public static final int progressBar = 2131165455;
        public static final int progressbar_fetch = 2131165460;
        public static final int rewarded = 2131165462;
        public static final int root = 2131165466;
        public static final int scroll_console = 2131165471;
        public static final int text_console = 2131165512;
        public static final int text_title = 2131165513;
        public static final int titledropdown = 2131165518;
        public static final int version = 2131165616;
        public static final int webView = 2131165617;

        private id() {
        }
    }

    public static final class integer {
        public static final int console_maxLines = 2131230724;
        public static final int ia_ib_button_size_dp = 2131230726;
        public static final int ia_ib_toolbar_height_dp = 2131230727;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_test = 2131361820;
        public static final int dialog = 2131361829;
        public static final int ia_buffering_overlay = 2131361830;
        public static final int ia_default_video_end_card = 2131361831;
        public static final int ia_error_overlay = 2131361832;
        public static final int ia_fullscreen_activity = 2131361833;
        public static final int ia_video_view = 2131361834;
        public static final int item_test = 2131361835;
        public static final int layout_ads_interstitial = 2131361836;
        public static final int layout_ads_video = 2131361837;
        public static final int layout_vastview = 2131361838;

        private layout() {
        }
    }

    public static final class string {
        public static final int advertising_id = 2131492891;
        public static final int cancel = 2131492895;
        public static final int console_clear = 2131492937;
        public static final int console_initText = 2131492938;
        public static final int console_up = 2131492939;
        public static final int device_information = 2131492941;
        public static final int dialog_consent = 2131492942;
        public static final int ia_default_video_cta_text = 2131492947;
        public static final int ia_str_video_error = 2131492948;
        public static final int ia_video_before_skip_format = 2131492949;
        public static final int ia_video_download_text = 2131492950;
        public static final int ia_video_skip_text = 2131492951;
        public static final int ip = 2131492952;
        public static final int more_info = 2131492959;
        public static final int no_banner = 2131492960;
        public static final int no_inter = 2131492961;
        public static final int no_rewarded = 2131492962;
        public static final int no_video = 2131492964;
        public static final int ok = 2131492965;
        public static final int show_banner = 2131492974;
        public static final int show_inter = 2131492975;
        public static final int show_rewarded = 2131492976;
        public static final int show_video = 2131492977;
        public static final int text_available = 2131492979;
        public static final int text_dashboard = 2131492980;
        public static final int text_fetch = 2131492981;
        public static final int text_fetchAll = 2131492982;
        public static final int text_init = 2131492983;
        public static final int text_log = 2131492984;
        public static final int text_not_available = 2131492985;
        public static final int text_premium = 2131492986;

        private string() {
        }
    }

    public static final class style {
        public static final int InneractiveAppTheme_Home = 2131558566;
        public static final int ia_bottom_left_overlay = 2131558777;
        public static final int ia_bottom_right_overlay = 2131558778;
        public static final int ia_expand_collapse_button_style = 2131558779;
        public static final int ia_mute_button_style = 2131558780;
        public static final int ia_play_button_style = 2131558781;
        public static final int ia_top_left_overlay = 2131558782;
        public static final int ia_top_right_overlay = 2131558783;
        public static final int ia_tv_call_to_action_style = 2131558784;
        public static final int ia_tv_remaining_time_style = 2131558785;
        public static final int ia_tv_skip_style = 2131558786;
        public static final int ia_video_overlay_text_view = 2131558787;
        public static final int ia_video_progressbar_style = 2131558788;

        private style() {
        }
    }
}
