package com.garmedex.mediationlayer.providers.mintegral;

public final class R {
  private R() {}

  public static final class anim {
    public static final int mintegral_reward_activity_open=0x7f010018;

    public static final int mintegral_reward_activity_stay=0x7f010019;

    private anim() {}
  }

  public static final class color {
    public static final int background=0x7f040022;

    public static final int background_grey=0x7f040025;

    public static final int background_orange=0x7f040028;

    public static final int button_grey=0x7f040033;

    public static final int color_no=0x7f04003a;

    public static final int color_yes=0x7f04003b;

    public static final int console_background=0x7f040058;

    public static final int feth_all_background=0x7f04005f;

    public static final int mintegral_interstitial_black=0x7f040080;

    public static final int mintegral_interstitial_white=0x7f040081;

    public static final int mintegral_reward_black=0x7f040082;

    public static final int mintegral_reward_cta_bg=0x7f040083;

    public static final int mintegral_reward_desc_textcolor=0x7f040084;

    public static final int mintegral_reward_endcard_hor_bg=0x7f040085;

    public static final int mintegral_reward_endcard_land_bg=0x7f040086;

    public static final int mintegral_reward_endcard_line_bg=0x7f040087;

    public static final int mintegral_reward_endcard_vast_bg=0x7f040088;

    public static final int mintegral_reward_kiloo_background=0x7f040089;

    public static final int mintegral_reward_minicard_bg=0x7f04008a;

    public static final int mintegral_reward_six_black_transparent=0x7f04008b;

    public static final int mintegral_reward_title_textcolor=0x7f04008c;

    public static final int mintegral_reward_white=0x7f04008d;

    public static final int mintegral_video_common_alertview_bg=0x7f04008e;

    public static final int mintegral_video_common_alertview_cancel_button_bg_default=0x7f04008f;

    public static final int mintegral_video_common_alertview_cancel_button_bg_pressed=0x7f040090;

    public static final int mintegral_video_common_alertview_cancel_button_textcolor=0x7f040091;

    public static final int mintegral_video_common_alertview_confirm_button_bg_default=0x7f040092;

    public static final int mintegral_video_common_alertview_confirm_button_bg_pressed=0x7f040093;

    public static final int mintegral_video_common_alertview_confirm_button_textcolor=0x7f040094;

    public static final int mintegral_video_common_alertview_content_textcolor=0x7f040095;

    public static final int mintegral_video_common_alertview_title_textcolor=0x7f040096;

    public static final int text_color=0x7f0400ae;

    public static final int text_color_disabled=0x7f0400af;

    private color() {}
  }

  public static final class dimen {
    public static final int default_margin=0x7f05006e;

    public static final int default_marginDouble=0x7f05006f;

    public static final int default_marginHalf=0x7f050070;

    public static final int default_padding=0x7f050071;

    public static final int default_paddingHalf=0x7f050072;

    public static final int format_button_font=0x7f050075;

    public static final int mintegral_video_common_alertview_bg_padding=0x7f050098;

    public static final int mintegral_video_common_alertview_button_height=0x7f050099;

    public static final int mintegral_video_common_alertview_button_margintop=0x7f05009a;

    public static final int mintegral_video_common_alertview_button_radius=0x7f05009b;

    public static final int mintegral_video_common_alertview_button_textsize=0x7f05009c;

    public static final int mintegral_video_common_alertview_button_width=0x7f05009d;

    public static final int mintegral_video_common_alertview_content_margintop=0x7f05009e;

    public static final int mintegral_video_common_alertview_content_size=0x7f05009f;

    public static final int mintegral_video_common_alertview_contentview_maxwidth=0x7f0500a0;

    public static final int mintegral_video_common_alertview_contentview_minwidth=0x7f0500a1;

    public static final int mintegral_video_common_alertview_title_size=0x7f0500a2;

    public static final int padding_close_button=0x7f0500b2;

    public static final int padding_textview=0x7f0500b3;

    public static final int progressbar_size=0x7f0500b4;

    private dimen() {}
  }

  public static final class drawable {
    public static final int adcolony=0x7f060060;

    public static final int admob=0x7f060061;

    public static final int applovin=0x7f060062;

    public static final int bola_roja=0x7f06006b;

    public static final int bola_verde=0x7f06006c;

    public static final int chartboost=0x7f060075;

    public static final int facebook=0x7f0600a0;

    public static final int fetch_all_style=0x7f0600a1;

    public static final int format_button_disabled=0x7f0600a2;

    public static final int format_button_enabled=0x7f0600a3;

    public static final int fyber=0x7f0600a4;

    public static final int ic_ads_close=0x7f0600ba;

    public static final int inmobi=0x7f0600bb;

    public static final int ironsource=0x7f0600bc;

    public static final int item_background=0x7f0600bd;

    public static final int mintegral=0x7f0600be;

    public static final int mintegral_banner_close=0x7f0600bf;

    public static final int mintegral_cm_backward=0x7f0600c0;

    public static final int mintegral_cm_backward_disabled=0x7f0600c1;

    public static final int mintegral_cm_backward_nor=0x7f0600c2;

    public static final int mintegral_cm_backward_selected=0x7f0600c3;

    public static final int mintegral_cm_end_animation=0x7f0600c4;

    public static final int mintegral_cm_exits=0x7f0600c5;

    public static final int mintegral_cm_exits_nor=0x7f0600c6;

    public static final int mintegral_cm_exits_selected=0x7f0600c7;

    public static final int mintegral_cm_forward=0x7f0600c8;

    public static final int mintegral_cm_forward_disabled=0x7f0600c9;

    public static final int mintegral_cm_forward_nor=0x7f0600ca;

    public static final int mintegral_cm_forward_selected=0x7f0600cb;

    public static final int mintegral_cm_head=0x7f0600cc;

    public static final int mintegral_cm_highlight=0x7f0600cd;

    public static final int mintegral_cm_progress=0x7f0600ce;

    public static final int mintegral_cm_refresh=0x7f0600cf;

    public static final int mintegral_cm_refresh_nor=0x7f0600d0;

    public static final int mintegral_cm_refresh_selected=0x7f0600d1;

    public static final int mintegral_cm_tail=0x7f0600d2;

    public static final int mintegral_interstitial_close=0x7f0600d3;

    public static final int mintegral_interstitial_over=0x7f0600d4;

    public static final int mintegral_reward_activity_ad_end_land_des_rl_hot=0x7f0600d5;

    public static final int mintegral_reward_close=0x7f0600d6;

    public static final int mintegral_reward_end_close_shape_oval=0x7f0600d7;

    public static final int mintegral_reward_end_land_shape=0x7f0600d8;

    public static final int mintegral_reward_end_pager_logo=0x7f0600d9;

    public static final int mintegral_reward_end_shape_oval=0x7f0600da;

    public static final int mintegral_reward_shape_end_pager=0x7f0600db;

    public static final int mintegral_reward_shape_progress=0x7f0600dc;

    public static final int mintegral_reward_sound_close=0x7f0600dd;

    public static final int mintegral_reward_sound_open=0x7f0600de;

    public static final int mintegral_reward_vast_end_close=0x7f0600df;

    public static final int mintegral_reward_vast_end_ok=0x7f0600e0;

    public static final int mintegral_video_common_alertview_bg=0x7f0600e1;

    public static final int mintegral_video_common_alertview_cancel_bg=0x7f0600e2;

    public static final int mintegral_video_common_alertview_cancel_bg_nor=0x7f0600e3;

    public static final int mintegral_video_common_alertview_cancel_bg_pressed=0x7f0600e4;

    public static final int mintegral_video_common_alertview_confirm_bg=0x7f0600e5;

    public static final int mintegral_video_common_alertview_confirm_bg_nor=0x7f0600e6;

    public static final int mintegral_video_common_alertview_confirm_bg_pressed=0x7f0600e7;

    public static final int mintegral_video_common_full_star=0x7f0600e8;

    public static final int mintegral_video_common_full_while_star=0x7f0600e9;

    public static final int mintegral_video_common_half_star=0x7f0600ea;

    public static final int mytarget=0x7f0600ec;

    public static final int pangle=0x7f0600f9;

    public static final int round_corner_ok=0x7f0600fa;

    public static final int round_corners_green=0x7f0600fb;

    public static final int round_corners_red=0x7f0600fc;

    public static final int smart=0x7f0600fd;

    public static final int spotx=0x7f0600fe;

    public static final int startapp=0x7f0600ff;

    public static final int tapjoy=0x7f060100;

    public static final int unityads=0x7f06014f;

    public static final int vungle=0x7f060151;

    private drawable() {}
  }

  public static final class id {
    public static final int available=0x7f070044;

    public static final int banner=0x7f070045;

    public static final int bannertest=0x7f070046;

    public static final int button_clear=0x7f070052;

    public static final int button_fetch=0x7f070053;

    public static final int button_init=0x7f070054;

    public static final int button_up=0x7f070055;

    public static final int close=0x7f070060;

    public static final int container=0x7f07006d;

    public static final int cover=0x7f070070;

    public static final int dashboardInfo=0x7f070074;

    public static final int fetch=0x7f07007f;

    public static final int icon_available=0x7f070099;

    public static final int icon_dashboard=0x7f07009a;

    public static final int idfamessage=0x7f07009d;

    public static final int interstitial=0x7f0700ac;

    public static final int ipmessage=0x7f0700ad;

    public static final int layout_types=0x7f0700b1;

    public static final int layoutmoreinfo=0x7f0700b2;

    public static final int linescroll=0x7f0700b7;

    public static final int listView=0x7f0700b9;

    public static final int message=0x7f0700bc;

    public static final int mintegral_bt_container=0x7f0700be;

    public static final int mintegral_bt_container_root=0x7f0700bf;

    public static final int mintegral_interstitial_iv_close=0x7f0700c0;

    public static final int mintegral_interstitial_pb=0x7f0700c1;

    public static final int mintegral_interstitial_wv=0x7f0700c2;

    public static final int mintegral_iv_adbanner=0x7f0700c3;

    public static final int mintegral_iv_appicon=0x7f0700c4;

    public static final int mintegral_iv_close=0x7f0700c5;

    public static final int mintegral_iv_hottag=0x7f0700c6;

    public static final int mintegral_iv_icon=0x7f0700c7;

    public static final int mintegral_iv_iconbg=0x7f0700c8;

    public static final int mintegral_iv_vastclose=0x7f0700c9;

    public static final int mintegral_iv_vastok=0x7f0700ca;

    public static final int mintegral_jscommon_checkBox=0x7f0700cb;

    public static final int mintegral_jscommon_okbutton=0x7f0700cc;

    public static final int mintegral_jscommon_webcontent=0x7f0700cd;

    public static final int mintegral_ll_bottomlayout=0x7f0700ce;

    public static final int mintegral_playercommon_ll_loading=0x7f0700cf;

    public static final int mintegral_playercommon_ll_sur_container=0x7f0700d0;

    public static final int mintegral_playercommon_rl_root=0x7f0700d1;

    public static final int mintegral_rl_bodycontainer=0x7f0700d2;

    public static final int mintegral_rl_bottomcontainer=0x7f0700d3;

    public static final int mintegral_rl_content=0x7f0700d4;

    public static final int mintegral_rl_playing_close=0x7f0700d5;

    public static final int mintegral_rl_topcontainer=0x7f0700d6;

    public static final int mintegral_sound_switch=0x7f0700d7;

    public static final int mintegral_sv_starlevel=0x7f0700d8;

    public static final int mintegral_temp_container=0x7f0700d9;

    public static final int mintegral_tv_adtag=0x7f0700da;

    public static final int mintegral_tv_appdesc=0x7f0700db;

    public static final int mintegral_tv_apptitle=0x7f0700dc;

    public static final int mintegral_tv_cta=0x7f0700dd;

    public static final int mintegral_tv_desc=0x7f0700de;

    public static final int mintegral_tv_install=0x7f0700df;

    public static final int mintegral_tv_sound=0x7f0700e0;

    public static final int mintegral_tv_vasttag=0x7f0700e1;

    public static final int mintegral_tv_vasttitle=0x7f0700e2;

    public static final int mintegral_vfpv=0x7f0700e3;

    public static final int mintegral_video_common_alertview_cancel_button=0x7f0700e4;

    public static final int mintegral_video_common_alertview_confirm_button=0x7f0700e5;

    public static final int mintegral_video_common_alertview_contentview=0x7f0700e6;

    public static final int mintegral_video_common_alertview_titleview=0x7f0700e7;

    public static final int mintegral_video_templete_container=0x7f0700e8;

    public static final int mintegral_video_templete_progressbar=0x7f0700e9;

    public static final int mintegral_video_templete_videoview=0x7f0700ea;

    public static final int mintegral_video_templete_webview_parent=0x7f0700eb;

    public static final int mintegral_view_bottomline=0x7f0700ec;

    public static final int mintegral_view_shadow=0x7f0700ed;

    public static final int mintegral_viewgroup_ctaroot=0x7f0700ee;

    public static final int mintegral_windwv_close=0x7f0700ef;

    public static final int mintegral_windwv_content_rl=0x7f0700f0;

    public static final int moreinfo=0x7f0700f1;

    public static final int name=0x7f0700f3;

    public static final int noconsent=0x7f070102;

    public static final int okconsent=0x7f070109;

    public static final int premium=0x7f07010e;

    public static final int progressBar=0x7f07010f;

    public static final int progressBar1=0x7f070110;

    public static final int progressbar_fetch=0x7f070114;

    public static final int rewarded=0x7f070116;

    public static final int root=0x7f07011a;

    public static final int scroll_console=0x7f07011f;

    public static final int textView=0x7f070147;

    public static final int text_console=0x7f070148;

    public static final int text_title=0x7f070149;

    public static final int titledropdown=0x7f07014e;

    public static final int version=0x7f0701b0;

    public static final int webView=0x7f0701b1;

    private id() {}
  }

  public static final class integer {
    public static final int console_maxLines=0x7f080004;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_test=0x7f0a001c;

    public static final int dialog=0x7f0a0025;

    public static final int item_test=0x7f0a002b;

    public static final int layout_ads_interstitial=0x7f0a002c;

    public static final int layout_ads_video=0x7f0a002d;

    public static final int layout_vastview=0x7f0a002e;

    public static final int loading_alert=0x7f0a0032;

    public static final int mintegral_bt_container=0x7f0a0035;

    public static final int mintegral_interstitial_activity=0x7f0a0036;

    public static final int mintegral_jscommon_authoritylayout=0x7f0a0037;

    public static final int mintegral_more_offer_activity=0x7f0a0038;

    public static final int mintegral_playercommon_player_view=0x7f0a0039;

    public static final int mintegral_reward_activity_video_templete=0x7f0a003a;

    public static final int mintegral_reward_activity_video_templete_transparent=0x7f0a003b;

    public static final int mintegral_reward_clickable_cta=0x7f0a003c;

    public static final int mintegral_reward_endcard_h5=0x7f0a003d;

    public static final int mintegral_reward_endcard_native_hor=0x7f0a003e;

    public static final int mintegral_reward_endcard_native_land=0x7f0a003f;

    public static final int mintegral_reward_endcard_vast=0x7f0a0040;

    public static final int mintegral_reward_videoview_item=0x7f0a0041;

    public static final int mintegral_video_common_alertview=0x7f0a0042;

    private layout() {}
  }

  public static final class string {
    public static final int advertising_id=0x7f0c001b;

    public static final int app_name=0x7f0c001c;

    public static final int cancel=0x7f0c001f;

    public static final int console_clear=0x7f0c0049;

    public static final int console_initText=0x7f0c004a;

    public static final int console_up=0x7f0c004b;

    public static final int device_information=0x7f0c004d;

    public static final int dialog_consent=0x7f0c004e;

    public static final int ip=0x7f0c0058;

    public static final int mintegral_reward_appdesc=0x7f0c0059;

    public static final int mintegral_reward_apptitle=0x7f0c005a;

    public static final int mintegral_reward_clickable_cta_btntext=0x7f0c005b;

    public static final int mintegral_reward_endcard_ad=0x7f0c005c;

    public static final int mintegral_reward_endcard_vast_notice=0x7f0c005d;

    public static final int mintegral_reward_install=0x7f0c005e;

    public static final int more_info=0x7f0c005f;

    public static final int no_banner=0x7f0c0060;

    public static final int no_inter=0x7f0c0061;

    public static final int no_rewarded=0x7f0c0062;

    public static final int no_video=0x7f0c0064;

    public static final int ok=0x7f0c0065;

    public static final int show_banner=0x7f0c006e;

    public static final int show_inter=0x7f0c006f;

    public static final int show_rewarded=0x7f0c0070;

    public static final int show_video=0x7f0c0071;

    public static final int text_available=0x7f0c0073;

    public static final int text_dashboard=0x7f0c0074;

    public static final int text_fetch=0x7f0c0075;

    public static final int text_fetchAll=0x7f0c0076;

    public static final int text_init=0x7f0c0077;

    public static final int text_log=0x7f0c0078;

    public static final int text_not_available=0x7f0c0079;

    public static final int text_premium=0x7f0c007a;

    private string() {}
  }

  public static final class style {
    public static final int mintegral_reward_theme=0x7f0d0185;

    public static final int mintegral_transparent_theme=0x7f0d0186;

    private style() {}
  }
}
