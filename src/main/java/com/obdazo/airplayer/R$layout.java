package com.obdazo.airplayer;

/**
 * Layout resource IDs, all of type byte 0x03. Indexes run from 0x0000 to 0x0032 with no gaps, in
 * alphabetical order.
 */
public final class R$layout {

	public static final int act_live = 0x7f030000;
	public static final int actionbar = 0x7f030001;
	public static final int actionbar_item = 0x7f030002;
	public static final int child_item = 0x7f030003;
	public static final int common_loading = 0x7f030004;
	public static final int fragment_online = 0x7f030005;
	public static final int fragment_online_item = 0x7f030006;
	public static final int item_dir = 0x7f030007;
	/**
	 * Each layout ID selects one XML file. Renaming the file changes this constant's name and
	 * breaks every caller at compile time.
	 */
	public static final int layout_ad_qumi = 0x7f030008;
	public static final int layout_bottom_ad = 0x7f030009;
	public static final int layout_cat = 0x7f03000a;
	public static final int layout_dir = 0x7f03000b;
	public static final int layout_frame = 0x7f03000c;
	public static final int layout_net_video = 0x7f03000d;
	public static final int layout_right_side = 0x7f03000e;
	public static final int layout_scroll = 0x7f03000f;
	public static final int layout_tv = 0x7f030010;
	public static final int layout_tv_detail = 0x7f030011;
	public static final int list_item_0 = 0x7f030012;
	public static final int list_item_channel = 0x7f030013;
	public static final int list_item_play = 0x7f030014;
	public static final int list_item_tv = 0x7f030015;
	public static final int list_item_tv1 = 0x7f030016;
	public static final int list_item_video = 0x7f030017;
	public static final int main_about = 0x7f030018;
	public static final int main_activity = 0x7f030019;
	public static final int main_channel = 0x7f03001a;
	public static final int main_guide = 0x7f03001b;
	public static final int main_guide1 = 0x7f03001c;
	public static final int main_loading = 0x7f03001d;
	public static final int main_search = 0x7f03001e;
	public static final int main_web = 0x7f03001f;
	public static final int mediacontroller = 0x7f030020;
	public static final int mediaplayer = 0x7f030021;
	public static final int menu = 0x7f030022;
	public static final int pull_to_refresh_header = 0x7f030023;
	public static final int style_normal_1 = 0x7f030024;
	public static final int style_window7 = 0x7f030025;
	public static final int style_window_xp = 0x7f030026;
	/**
	 * These entries with a shared prefix are numbered in the same sequence as the app's own
	 * layouts.
	 */
	public static final int umeng_analytics_download_notification = 0x7f030027;
	public static final int umeng_common_download_notification = 0x7f030028;
	public static final int umeng_fb_atom = 0x7f030029;
	public static final int umeng_fb_conversation = 0x7f03002a;
	public static final int umeng_fb_conversation_item = 0x7f03002b;
	public static final int umeng_fb_conversations = 0x7f03002c;
	public static final int umeng_fb_conversations_item = 0x7f03002d;
	public static final int umeng_fb_download_notification = 0x7f03002e;
	public static final int umeng_fb_list_item = 0x7f03002f;
	public static final int umeng_fb_new_reply_alert_dialog = 0x7f030030;
	public static final int umeng_fb_send_feedback = 0x7f030031;
	public static final int window_menu = 0x7f030032;

	public R$layout() {
	}
}
