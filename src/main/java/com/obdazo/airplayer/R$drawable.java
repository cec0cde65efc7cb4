package com.obdazo.airplayer;

/**
 * Drawable resource IDs, all of type byte 0x02. Indexes run from 0x0000 to 0x00be with no gaps, in
 * alphabetical order of file name. Adding a drawable shifts every later value on the next build,
 * which is why cached numbers go stale.
 */
public final class R$drawable {

	public static final int actionbar_back_indicator = 0x7f020000;
	public static final int actionbar_btn = 0x7f020001;
	public static final int actionbar_btn_pressed = 0x7f020002;
	public static final int anim = 0x7f020003;
	public static final int arrow_right = 0x7f020004;
	public static final int assist_anzai_left_green = 0x7f020005;
	public static final int assist_anzai_pressed_left_green = 0x7f020006;
	public static final int assist_anzai_pressed_right_green = 0x7f020007;
	public static final int assist_anzai_right_green = 0x7f020008;
	public static final int bg_bottom_bar = 0x7f020009;
	public static final int bg_cate = 0x7f02000a;
	public static final int bg_content = 0x7f02000b;
	public static final int bg_drag_content = 0x7f02000c;
	public static final int bg_icon = 0x7f02000d;
	public static final int bg_img = 0x7f02000e;
	public static final int bg_quantity = 0x7f02000f;
	public static final int bg_resize = 0x7f020010;
	public static final int bg_sprite = 0x7f020011;
	public static final int bg_window = 0x7f020012;
	public static final int bg_window_7 = 0x7f020013;
	public static final int blackscreen = 0x7f020014;
	public static final int btn_a = 0x7f020015;
	public static final int btn_b = 0x7f020016;
	/**
	 * The suffixed variants (_0, _1, _3, press1) are separate entries with their own IDs. Removing
	 * one drawable file shifts the index of every drawable after it.
	 */
	public static final int btn_bg = 0x7f020017;
	public static final int btn_bg_press1 = 0x7f020018;
	public static final int btn_big_mode = 0x7f020019;
	public static final int btn_cat_bg = 0x7f02001a;
	public static final int btn_close = 0x7f02001b;
	public static final int btn_close_1 = 0x7f02001c;
	public static final int btn_close_3 = 0x7f02001d;
	public static final int btn_drag_thumb = 0x7f02001e;
	public static final int btn_fwd = 0x7f02001f;
	public static final int btn_icon_playlist = 0x7f020020;
	public static final int btn_icon_share = 0x7f020021;
	public static final int btn_minimize = 0x7f020022;
	public static final int btn_pause = 0x7f020023;
	public static final int btn_play = 0x7f020024;
	public static final int btn_press_bg = 0x7f020025;
	public static final int btn_resize = 0x7f020026;
	public static final int btn_rew = 0x7f020027;
	public static final int btn_search = 0x7f020028;
	public static final int btn_search1 = 0x7f020029;
	public static final int btn_search_cid = 0x7f02002a;
	public static final int btn_search_cid_n = 0x7f02002b;
	public static final int btn_search_cid_p = 0x7f02002c;
	public static final int btn_search_n = 0x7f02002d;
	public static final int btn_sub_3 = 0x7f02002e;
	/**
	 * These three suffixed entries follow the same pattern as the btn_top_close and btn_top_sub
	 * groups below, and likewise for the window7 groups.
	 */
	public static final int btn_top_big = 0x7f02002f;
	public static final int btn_top_big_0 = 0x7f020030;
	public static final int btn_top_big_1 = 0x7f020031;
	public static final int btn_top_big_3 = 0x7f020032;
	public static final int btn_top_close = 0x7f020033;
	public static final int btn_top_close_0 = 0x7f020034;
	public static final int btn_top_close_1 = 0x7f020035;
	public static final int btn_top_sub = 0x7f020036;
	public static final int btn_top_sub_0 = 0x7f020037;
	public static final int btn_top_sub_1 = 0x7f020038;
	public static final int button_close = 0x7f020039;
	public static final int cat_checkbox = 0x7f02003a;
	public static final int category_bg = 0x7f02003b;
	/**
	 * The name is used as it stands. The resource file has the same name, so renaming one requires
	 * renaming the other.
	 */
	public static final int closs_line = 0x7f02003c;
	public static final int common_background_seekbar_style = 0x7f02003d;
	public static final int contact_list_scroll_normal = 0x7f02003e;
	public static final int delete_red = 0x7f02003f;
	public static final int detail_bottum_bg = 0x7f020040;
	public static final int divider_line = 0x7f020041;
	public static final int dot_focused = 0x7f020042;
	public static final int dot_normal = 0x7f020043;
	public static final int fast_scroller_overlay = 0x7f020044;
	public static final int file_icon_default = 0x7f020045;
	public static final int file_icon_video = 0x7f020046;
	public static final int folder = 0x7f020047;
	public static final int frame_video_image_preview_album = 0x7f020048;
	public static final int frame_video_image_preview_cover = 0x7f020049;
	public static final int home_bg_checked = 0x7f02004a;
	public static final int home_bg_normal = 0x7f02004b;
	public static final int home_btn_bg = 0x7f02004c;
	public static final int ic_action_search = 0x7f02004d;
	public static final int ic_gallery_empty = 0x7f02004e;
	public static final int ic_launcher = 0x7f02004f;
	public static final int ic_line = 0x7f020050;
	public static final int ic_pulltorefresh_arrow = 0x7f020051;
	public static final int icon = 0x7f020052;
	public static final int icon_arrow_right = 0x7f020053;
	public static final int icon_back = 0x7f020054;
	public static final int icon_dir = 0x7f020055;
	public static final int icon_finish = 0x7f020056;
	public static final int icon_more = 0x7f020057;
	public static final int icon_more_sections = 0x7f020058;
	public static final int icon_move = 0x7f020059;
	public static final int icon_movie = 0x7f02005a;
	public static final int icon_music = 0x7f02005b;
	public static final int icon_net = 0x7f02005c;
	public static final int icon_search = 0x7f02005d;
	public static final int icon_set = 0x7f02005e;
	public static final int icon_tv = 0x7f02005f;
	public static final int icon_video = 0x7f020060;
	public static final int in_bubble = 0x7f020061;
	public static final int loading_bg = 0x7f020062;
	public static final int logo_10tv = 0x7f020063;
	public static final int logo_56 = 0x7f020064;
	public static final int logo_cntv = 0x7f020065;
	public static final int logo_diyi = 0x7f020066;
	public static final int logo_jd = 0x7f020067;
	public static final int logo_letv = 0x7f020068;
	public static final int logo_pptv = 0x7f020069;
	public static final int logo_qiyi = 0x7f02006a;
	public static final int logo_qq = 0x7f02006b;
	public static final int logo_sina = 0x7f02006c;
	public static final int logo_sohu = 0x7f02006d;
	public static final int logo_tudou = 0x7f02006e;
	public static final int logo_youku = 0x7f02006f;
	public static final int mediacontroller_bg = 0x7f020070;
	public static final int mediacontroller_pause01 = 0x7f020071;
	public static final int mediacontroller_pause02 = 0x7f020072;
	public static final int mediacontroller_pause_button = 0x7f020073;
	public static final int mediacontroller_play01 = 0x7f020074;
	public static final int mediacontroller_play02 = 0x7f020075;
	public static final int mediacontroller_play_button = 0x7f020076;
	public static final int mediacontroller_seekbar = 0x7f020077;
	public static final int mediacontroller_seekbar01 = 0x7f020078;
	public static final int mediacontroller_seekbar02 = 0x7f020079;
	public static final int mediacontroller_seekbar_thumb = 0x7f02007a;
	public static final int menu_list_view = 0x7f02007b;
	public static final int movie = 0x7f02007c;
	public static final int music = 0x7f02007d;
	public static final int news = 0x7f02007e;
	public static final int page_indicator = 0x7f02007f;
	public static final int page_indicator_focused = 0x7f020080;
	public static final int progressbar = 0x7f020081;
	public static final int pulltorefresh_down_arrow = 0x7f020082;
	public static final int pulltorefresh_up_arrow = 0x7f020083;
	public static final int sc_am_checkbox_checked = 0x7f020084;
	public static final int sc_am_checkbox_unchecked = 0x7f020085;
	public static final int sd_bar_bg = 0x7f020086;
	public static final int search_btn = 0x7f020087;
	public static final int search_button_n = 0x7f020088;
	public static final int search_button_p = 0x7f020089;
	public static final int search_cid_bg = 0x7f02008a;
	public static final int search_edit = 0x7f02008b;
	public static final int show_seq_list_img = 0x7f02008c;
	public static final int sign_2 = 0x7f02008d;
	public static final int sign_3 = 0x7f02008e;
	public static final int sign_4 = 0x7f02008f;
	public static final int spinner_bar = 0x7f020090;
	public static final int spinner_bar_0 = 0x7f020091;
	public static final int spinner_bar_1 = 0x7f020092;
	public static final int sprite_midle = 0x7f020093;
	public static final int step01 = 0x7f020094;
	public static final int step02 = 0x7f020095;
	public static final int tv = 0x7f020096;
	/**
	 * These entries with a shared prefix sit in the same numbering sequence as the app's own
	 * drawables, so they are renumbered together with them.
	 */
	public static final int umeng_fb_bar_bg = 0x7f020097;
	public static final int umeng_fb_blank_selector = 0x7f020098;
	public static final int umeng_fb_bottom_banner = 0x7f020099;
	public static final int umeng_fb_dev_bubble = 0x7f02009a;
	public static final int umeng_fb_gradient_green = 0x7f02009b;
	public static final int umeng_fb_gradient_orange = 0x7f02009c;
	public static final int umeng_fb_gray_frame = 0x7f02009d;
	public static final int umeng_fb_list_item = 0x7f02009e;
	public static final int umeng_fb_list_item_pressed = 0x7f02009f;
	public static final int umeng_fb_list_item_selector = 0x7f0200a0;
	public static final int umeng_fb_point_new = 0x7f0200a1;
	public static final int umeng_fb_point_normal = 0x7f0200a2;
	public static final int umeng_fb_see_list_normal = 0x7f0200a3;
	public static final int umeng_fb_see_list_pressed = 0x7f0200a4;
	public static final int umeng_fb_see_list_selector = 0x7f0200a5;
	public static final int umeng_fb_statusbar_icon = 0x7f0200a6;
	public static final int umeng_fb_submit_selector = 0x7f0200a7;
	public static final int umeng_fb_top_banner = 0x7f0200a8;
	public static final int umeng_fb_user_bubble = 0x7f0200a9;
	public static final int umeng_fb_write_normal = 0x7f0200aa;
	public static final int umeng_fb_write_pressed = 0x7f0200ab;
	public static final int umeng_fb_write_selector = 0x7f0200ac;
	public static final int up_level = 0x7f0200ad;
	public static final int video_back = 0x7f0200ae;
	public static final int video_brightness_bg = 0x7f0200af;
	public static final int video_num_bg = 0x7f0200b0;
	public static final int video_num_front = 0x7f0200b1;
	public static final int video_pause = 0x7f0200b2;
	public static final int video_start = 0x7f0200b3;
	public static final int video_volumn_bg = 0x7f0200b4;
	public static final int window7_big = 0x7f0200b5;
	public static final int window7_big_0 = 0x7f0200b6;
	public static final int window7_big_1 = 0x7f0200b7;
	public static final int window7_close = 0x7f0200b8;
	public static final int window7_close_0 = 0x7f0200b9;
	public static final int window7_close_1 = 0x7f0200ba;
	public static final int window7_sub = 0x7f0200bb;
	public static final int window7_sub_0 = 0x7f0200bc;
	public static final int window7_sub_1 = 0x7f0200bd;
	public static final int zhongyi = 0x7f0200be;

	public R$drawable() {
	}
}
