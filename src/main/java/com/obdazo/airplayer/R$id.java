package com.obdazo.airplayer;

/**
 * View ID resources, all of type byte 0x0b. The values are unique within the app, but they are not
 * in alphabetical order.
 */
public final class R$id {

	public static final int actionbar = 0x7f0b0029;
	public static final int actionbar_actions = 0x7f0b000c;
	public static final int actionbar_home = 0x7f0b0007;
	public static final int actionbar_home_bg = 0x7f0b0009;
	public static final int actionbar_home_btn = 0x7f0b000a;
	public static final int actionbar_home_is_back = 0x7f0b000b;
	public static final int actionbar_home_logo = 0x7f0b0008;
	public static final int actionbar_item = 0x7f0b000f;
	public static final int actionbar_progress = 0x7f0b000d;
	public static final int actionbar_title = 0x7f0b000e;
	public static final int actor = 0x7f0b003b;
	public static final int adView = 0x7f0b001e;
	public static final int ad_content = 0x7f0b0020;
	public static final int ad_layout = 0x7f0b001f;
	/**
	 * The ad_layout_stub and spirit_content_stub entries are separate IDs from ad_layout and
	 * spirit_content. A stub and its inflated view are looked up under different IDs.
	 */
	public static final int ad_layout_stub = 0x7f0b002a;
	/**
	 * The name is used as it stands. Layouts and callers must use the same spelling.
	 */
	public static final int aera = 0x7f0b0027;
	public static final int aera_close = 0x7f0b0026;
	public static final int arrow = 0x7f0b0019;
	public static final int both = 0x7f0b0002;
	public static final int bottom_bar = 0x7f0b0071;
	public static final int btn_big = 0x7f0b0076;
	public static final int btn_close = 0x7f0b0021;
	public static final int btn_control = 0x7f0b0074;
	public static final int btn_delete = 0x7f0b0041;
	public static final int btn_fast_next = 0x7f0b0075;
	public static final int btn_fast_pre = 0x7f0b0073;
	public static final int btn_fullscreen = 0x7f0b0064;
	public static final int btn_handler = 0x7f0b006c;
	public static final int btn_list = 0x7f0b00ae;
	public static final int btn_more = 0x7f0b006e;
	public static final int btn_resize = 0x7f0b006d;
	public static final int btn_search = 0x7f0b0049;
	public static final int btn_search_class = 0x7f0b0055;
	public static final int btn_share = 0x7f0b00ad;
	public static final int btn_spirit_1 = 0x7f0b00af;
	public static final int btn_spirit_2 = 0x7f0b00b0;
	public static final int btn_sub = 0x7f0b006f;
	public static final int btn_tomain = 0x7f0b0053;
	public static final int cat = 0x7f0b0023;
	public static final int cat_close = 0x7f0b0022;
	public static final int child_count = 0x7f0b0013;
	public static final int child_imageview = 0x7f0b0011;
	public static final int child_relative = 0x7f0b0010;
	public static final int child_textview = 0x7f0b0012;
	public static final int decs = 0x7f0b003e;
	public static final int director = 0x7f0b003a;
	public static final int dot_layout = 0x7f0b0036;
	public static final int edit = 0x7f0b0048;
	public static final int expand_list = 0x7f0b0005;
	public static final int gridview = 0x7f0b0050;
	public static final int handler = 0x7f0b0033;
	public static final int icon = 0x7f0b0038;
	public static final int icon_1 = 0x7f0b004a;
	public static final int icon_2 = 0x7f0b004b;
	public static final int icon_3 = 0x7f0b004c;
	public static final int icon_4 = 0x7f0b004d;
	public static final int icon_5 = 0x7f0b004e;
	public static final int icon_6 = 0x7f0b004f;
	public static final int id_edit_bar = 0x7f0b0054;
	public static final int imageButton1 = 0x7f0b0065;
	public static final int imageButton2 = 0x7f0b0066;
	public static final int imageButton3 = 0x7f0b0067;
	public static final int iv_icon = 0x7f0b001b;
	public static final int label = 0x7f0b0039;
	public static final int layout_bottom = 0x7f0b0061;
	public static final int layout_btn = 0x7f0b0072;
	public static final int layout_content = 0x7f0b002b;
	public static final int linearlayout_row = 0x7f0b0017;
	public static final int list_item_img = 0x7f0b0045;
	public static final int list_item_text = 0x7f0b0040;
	public static final int list_video = 0x7f0b0068;
	public static final int listview = 0x7f0b0004;
	public static final int listview_web = 0x7f0b0059;
	public static final int live_rootlayout = 0x7f0b0003;
	public static final int loading = 0x7f0b0014;
	public static final int mediacontroller_file_name = 0x7f0b005e;
	public static final int mediacontroller_play_pause = 0x7f0b005a;
	public static final int mediacontroller_seekbar = 0x7f0b005d;
	public static final int mediacontroller_time_current = 0x7f0b005b;
	public static final int mediacontroller_time_total = 0x7f0b005c;
	public static final int menu_auther = 0x7f0b00b2;
	public static final int menu_content = 0x7f0b0060;
	public static final int menu_search = 0x7f0b00b1;
	public static final int open = 0x7f0b003f;
	public static final int pageControl = 0x7f0b0052;
	/**
	 * proBar and probar differ only in letter case, and they are two distinct IDs with different
	 * values. Mixing them up finds the wrong view, or null.
	 */
	public static final int proBar = 0x7f0b002c;
	public static final int probar = 0x7f0b0079;
	/**
	 * This ID and the next one hold the lowest indexes (0x0000 and 0x0001), alongside both at
	 * 0x0002.
	 */
	public static final int pullDownFromTop = 0x7f0b0000;
	public static final int pullUpFromBottom = 0x7f0b0001;
	public static final int pull_to_refresh_image = 0x7f0b006b;
	public static final int pull_to_refresh_progress = 0x7f0b006a;
	public static final int pull_to_refresh_text = 0x7f0b0069;
	public static final int rl_class = 0x7f0b0058;
	public static final int screen = 0x7f0b0006;
	public static final int scrollViewGroup = 0x7f0b0051;
	public static final int search_button = 0x7f0b0057;
	public static final int search_edit = 0x7f0b0056;
	public static final int seek_bar = 0x7f0b0077;
	public static final int spinner = 0x7f0b0037;
	public static final int spirit_content = 0x7f0b007d;
	public static final int spirit_content_stub = 0x7f0b007b;
	public static final int surface = 0x7f0b005f;
	public static final int text_0 = 0x7f0b0042;
	public static final int text_1 = 0x7f0b0043;
	public static final int text_2 = 0x7f0b0044;
	public static final int text_about = 0x7f0b0047;
	public static final int text_label = 0x7f0b0046;
	public static final int text_time = 0x7f0b0078;
	public static final int text_title = 0x7f0b0070;
	public static final int thumbnail = 0x7f0b0018;
	public static final int title = 0x7f0b001a;
	public static final int title_0 = 0x7f0b002e;
	public static final int title_1 = 0x7f0b002f;
	public static final int title_2 = 0x7f0b0030;
	public static final int title_3 = 0x7f0b0031;
	public static final int to_next = 0x7f0b0063;
	public static final int to_pre = 0x7f0b0062;
	public static final int top_bar = 0x7f0b002d;
	public static final int tv_bottom_text = 0x7f0b0032;
	public static final int tv_cont_cats = 0x7f0b003c;
	public static final int tv_des = 0x7f0b001d;
	public static final int tv_full_msg = 0x7f0b007c;
	public static final int tv_label = 0x7f0b001c;
	public static final int tv_path = 0x7f0b0028;
	public static final int tv_percent = 0x7f0b007a;
	public static final int tv_title = 0x7f0b0035;
	public static final int tv_year = 0x7f0b003d;
	/**
	 * This prefix group and the two that follow share one ID space with the app's own views.
	 */
	public static final int umeng_analytics_app = 0x7f0b007e;
	public static final int umeng_analytics_appIcon = 0x7f0b007f;
	public static final int umeng_analytics_description = 0x7f0b0083;
	public static final int umeng_analytics_notification = 0x7f0b0081;
	public static final int umeng_analytics_progress_bar = 0x7f0b0084;
	public static final int umeng_analytics_progress_text = 0x7f0b0080;
	public static final int umeng_analytics_title = 0x7f0b0082;
	public static final int umeng_common_app = 0x7f0b0085;
	public static final int umeng_common_appIcon = 0x7f0b0086;
	public static final int umeng_common_description = 0x7f0b008a;
	public static final int umeng_common_notification = 0x7f0b0088;
	public static final int umeng_common_progress_bar = 0x7f0b008b;
	public static final int umeng_common_progress_text = 0x7f0b0087;
	public static final int umeng_common_title = 0x7f0b0089;
	public static final int umeng_fb_age_spinner = 0x7f0b00aa;
	public static final int umeng_fb_app = 0x7f0b009b;
	public static final int umeng_fb_appIcon = 0x7f0b009c;
	public static final int umeng_fb_atomLinearLayout = 0x7f0b008c;
	public static final int umeng_fb_atom_left_margin = 0x7f0b008d;
	public static final int umeng_fb_atom_right_margin = 0x7f0b0091;
	public static final int umeng_fb_atomtxt = 0x7f0b008f;
	public static final int umeng_fb_bottom_sub = 0x7f0b0093;
	public static final int umeng_fb_btnSendFb = 0x7f0b0095;
	public static final int umeng_fb_bubble = 0x7f0b008e;
	public static final int umeng_fb_content = 0x7f0b00a9;
	public static final int umeng_fb_conversation_title = 0x7f0b0092;
	public static final int umeng_fb_description = 0x7f0b00a0;
	public static final int umeng_fb_dev_reply = 0x7f0b0099;
	public static final int umeng_fb_editTxtFb = 0x7f0b0094;
	public static final int umeng_fb_exitBtn = 0x7f0b00a4;
	public static final int umeng_fb_feedbackpreview = 0x7f0b0098;
	public static final int umeng_fb_gender_spinner = 0x7f0b00ab;
	public static final int umeng_fb_goback_btn = 0x7f0b00a7;
	public static final int umeng_fb_imgBtn_submitFb = 0x7f0b0096;
	public static final int umeng_fb_new_dev_reply_box = 0x7f0b00a3;
	public static final int umeng_fb_new_reply_alert_title = 0x7f0b00a2;
	public static final int umeng_fb_new_reply_notifier = 0x7f0b0097;
	public static final int umeng_fb_notification = 0x7f0b009e;
	public static final int umeng_fb_progress_bar = 0x7f0b00a1;
	public static final int umeng_fb_progress_text = 0x7f0b009d;
	public static final int umeng_fb_rootId = 0x7f0b00a6;
	public static final int umeng_fb_see_detail_btn = 0x7f0b00a5;
	public static final int umeng_fb_see_list_btn = 0x7f0b00a8;
	public static final int umeng_fb_stateOrTime = 0x7f0b0090;
	public static final int umeng_fb_state_or_date = 0x7f0b009a;
	public static final int umeng_fb_submit = 0x7f0b00ac;
	public static final int umeng_fb_title = 0x7f0b009f;
	public static final int url = 0x7f0b0016;
	public static final int vp = 0x7f0b0034;
	public static final int webview = 0x7f0b0015;
	public static final int year = 0x7f0b0025;
	public static final int year_close = 0x7f0b0024;

	public R$id() {
	}
}
