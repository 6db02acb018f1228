package com.garmedex.mediationlayer.plugin.unity;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int background = 0x7f040022;
        public static final int background_grey = 0x7f040025;
        public static final int background_orange = 0x7f040028;
        public static final int button_grey = 0x7f040033;
        public static final int color_no = 0x7f04003a;
        public static final int color_yes = 0x7f04003b;
        public static final int console_background = 0x7f040058;
        public static final int feth_all_background = 0x7f04005f;
        public static final int text_color = 0x7f0400ae;
        public static final int text_color_disabled = 0x7f0400af;

        private color() {
        }
    }

    public static final class dimen {
        public static final int default_margin = 0x7f05006e;
        public static final int default_marginDouble = 0x7f05006f;
        public static final int default_marginHalf = 0x7f050070;
        public static final int default_padding = 0x7f050071;
        public static final int default_paddingHalf = 0x7f050072;
        public static final int format_button_font = 0x7f050075;
        public static final int padding_close_button = 0x7f0500b2;
        public static final int padding_textview = 0x7f0500b3;
        public static final int progressbar_size = 0x7f0500b4;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int adcolony = 0x7f060060;
        public static final int admob = 0x7f060061;
        public static final int applovin = 0x7f060062;
        public static final int bola_roja = 0x7f06006b;
        public static final int bola_verde = 0x7f06006c;
        public static final int chartboost = 0x7f060075;
        public static final int facebook = 0x7f0600a0;
        public static final int fetch_all_style = 0x7f0600a1;
        public static final int format_button_disabled = 0x7f0600a2;
        public static final int format_button_enabled = 0x7f0600a3;
        public static final int fyber = 0x7f0600a4;
        public static final int ic_ads_close = 0x7f0600ba;
        public static final int inmobi = 0x7f0600bb;
        public static final int ironsource = 0x7f0600bc;
        public static final int item_background = 0x7f0600bd;
        public static final int mintegral = 0x7f0600be;
        public static final int mytarget = 0x7f0600ec;
        public static final int pangle = 0x7f0600f9;
        public static final int round_corner_ok = 0x7f0600fa;
        public static final int round_corners_green = 0x7f0600fb;
        public static final int round_corners_red = 0x7f0600fc;
        public static final int smart = 0x7f0600fd;
        public static final int spotx = 0x7f0600fe;
        public static final int startapp = 0x7f0600ff;
        public static final int tapjoy = 0x7f060100;
        public static final int unityads = 0x7f06014f;
        public static final int vungle = 0x7f060151;

        private drawable() {
        }
    }

    public static final class id {
        public static final int available = 0x7f070044;
        public static final int banner = 0x7f070045;
        public static final int bannertest = 0x7f070046;
        public static final int button_clear = 0x7f070052;
        public static final int button_fetch = 0x7f070053;
        public static final int button_init = 0x7f070054;
        public static final int button_up = 0x7f070055;
        public static final int close = 0x7f070060;
        public static final int container = 0x7f07006d;
        public static final int cover = 0x7f070070;
        public static final int dashboardInfo = 0x7f070074;
        public static final int fetch = 0x7f07007f;
        public static final int icon_available = 0x7f070099;
        public static final int icon_dashboard = 0x7f07009a;
        public static final int idfamessage = 0x7f07009d;
        public static final int interstitial = 0x7f0700ac;
        public static final int ipmessage = 0x7f0700ad;
        public static final int layout_types = 0x7f0700b1;
        public static final int layoutmoreinfo = 0x7f0700b2;
        public static final int listView = 0x7f0700b9;
        public static final int message = 0x7f0700bc;
        public static final int moreinfo = 0x7f0700f1;
        public static final int name = 0x7f0700f3;
        public static final int noconsent = 0x7f070102;
        public static final int okconsent = 0x7f070109;
        public static final int premium = 0x7f07010e;
        public static final int progressBar = 0x7f07010f;
        public static final int progressbar_fetch = 0x7f070114;
        public static final int rewarded = 0x7f070116;
        public static final int root = 0x7f07011a;
        public static final int scroll_console = 0x7f07011f;
        public static final int text_console = 0x7f070148;
        public static final int text_title = 0x7f070149;
        public static final int titledropdown = 0x7f07014e;
        public static final int version = 0x7f0701b0;
        public static final int webView = 0x7f0701b1;

        private id() {
        }
    }

    public static final class integer {
        public static final int console_maxLines = 0x7f080004;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_test = 0x7f0a001c;
        public static final int dialog = 0x7f0a0025;
        public static final int item_test = 0x7f0a002b;
        public static final int layout_ads_interstitial = 0x7f0a002c;
        public static final int layout_ads_video = 0x7f0a002d;
        public static final int layout_vastview = 0x7f0a002e;

        private layout() {
        }
    }

    public static final class string {
        public static final int advertising_id = 0x7f0c001b;
        public static final int cancel = 0x7f0c001f;
        public static final int console_clear = 0x7f0c0049;
        public static final int console_initText = 0x7f0c004a;
        public static final int console_up = 0x7f0c004b;
        public static final int device_information = 0x7f0c004d;
        public static final int dialog_consent = 0x7f0c004e;
        public static final int ip = 0x7f0c0058;
        public static final int more_info = 0x7f0c005f;
        public static final int no_banner = 0x7f0c0060;
        public static final int no_inter = 0x7f0c0061;
        public static final int no_rewarded = 0x7f0c0062;
        public static final int no_video = 0x7f0c0064;
        public static final int ok = 0x7f0c0065;
        public static final int show_banner = 0x7f0c006e;
        public static final int show_inter = 0x7f0c006f;
        public static final int show_rewarded = 0x7f0c0070;
        public static final int show_video = 0x7f0c0071;
        public static final int text_available = 0x7f0c0073;
        public static final int text_dashboard = 0x7f0c0074;
        public static final int text_fetch = 0x7f0c0075;
        public static final int text_fetchAll = 0x7f0c0076;
        public static final int text_init = 0x7f0c0077;
        public static final int text_log = 0x7f0c0078;
        public static final int text_not_available = 0x7f0c0079;
        public static final int text_premium = 0x7f0c007a;

        private string() {
        }
    }
}
