package com.garmedex.mediationlayer.providers.ironsource;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int background = 2130968610;
        public static final int background_grey = 2130968613;
        public static final int background_orange = 2130968616;
        public static final int button_grey = 2130968627;
        public static final int color_no = 2130968634;
        public static final int color_yes = 2130968635;
        public static final int console_background = 2130968664;
        public static final int feth_all_background = 2130968671;
        public static final int text_color = 2130968750;
        public static final int text_color_disabled = 2130968751;
    }

    public static final class dimen {
        private dimen() {}

        public static final int default_margin = 2131034222;
        public static final int default_marginDouble = 2131034223;
        public static final int default_marginHalf = 2131034224;
        public static final int default_padding = 2131034225;
        public static final int default_paddingHalf = 2131034226;
        public static final int format_button_font = 2131034229;
        public static final int padding_close_button = 2131034290;
        public static final int padding_textview = 2131034291;
        public static final int progressbar_size = 2131034292;
    }

    public static final class drawable {
        private drawable() {}

        public static final int adcolony = 2131099744;
        public static final int admob = 2131099745;
        public static final int applovin = 2131099746;
        public static final int bola_roja = 2131099755;
        public static final int bola_verde = 2131099756;
        public static final int chartboost = 2131099765;
        public static final int facebook = 2131099808;
        public static final int fetch_all_style = 2131099809;
        public static final int format_button_disabled = 2131099810;
        public static final int format_button_enabled = 2131099811;
        public static final int fyber = 2131099812;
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
    }

    public static final class id {
        private id() {}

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
        public static final int icon_available = 2131165337;
        public static final int icon_dashboard = 2131165338;
        public static final int idfamessage = 2131165341;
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
    }

    public static final class integer {
        private integer() {}

        public static final int console_maxLines = 2131230724;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_test = 2131361820;
        public static final int dialog = 2131361829;
        public static final int item_test = 2131361835;
        public static final int layout_ads_interstitial = 2131361836;
        public static final int layout_ads_video = 2131361837;
        public static final int layout_vastview = 2131361838;
    }

    public static final class string {
        private string() {}

        public static final int advertising_id = 2131492891;
        public static final int cancel = 2131492895;
        public static final int console_clear = 2131492937;
        public static final int console_initText = 2131492938;
        public static final int console_up = 2131492939;
        public static final int device_information = 2131492941;
        public static final int dialog_consent = 2131492942;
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
    }
}
