package com.obdazo.airplayer;

/**
 * String resource IDs, all of type byte 0x07. The entries are not in index order.
 */
public final class R$string {

	public static final int UMAppUpdate = 0x7f070043;
	public static final int UMBreak_Network = 0x7f07003e;
	public static final int UMContentTooLong = 0x7f070023;
	public static final int UMDeleteFeedback = 0x7f070038;
	public static final int UMDeleteMsg = 0x7f07003a;
	public static final int UMDeleteThread = 0x7f070036;
	public static final int UMDialog_InstallAPK = 0x7f070046;
	public static final int UMEmptyFbNotAllowed = 0x7f070022;
	public static final int UMFbList_ListItem_State_Fail = 0x7f070027;
	public static final int UMFbList_ListItem_State_ReSend = 0x7f070024;
	public static final int UMFbList_ListItem_State_Resending = 0x7f070026;
	public static final int UMFbList_ListItem_State_Sending = 0x7f070025;
	public static final int UMFb_Atom_State_Fail = 0x7f070028;
	public static final int UMFb_Atom_State_Resend = 0x7f07002a;
	public static final int UMFb_Atom_State_Sending = 0x7f070029;
	public static final int UMFeedbackContent = 0x7f07002f;
	public static final int UMFeedbackConversationTitle = 0x7f07002d;
	public static final int UMFeedbackGoBack = 0x7f070031;
	public static final int UMFeedbackGotIt = 0x7f070032;
	public static final int UMFeedbackListTitle = 0x7f07002c;
	public static final int UMFeedbackSeeDetail = 0x7f070033;
	public static final int UMFeedbackSummit = 0x7f070030;
	public static final int UMFeedbackTitle = 0x7f07002e;
	public static final int UMFeedbackUmengTitle = 0x7f07002b;
	public static final int UMGprsCondition = 0x7f070041;
	public static final int UMNewReplyAlertTitle = 0x7f070035;
	public static final int UMNewReplyFlick = 0x7f07003b;
	public static final int UMNewReplyHint = 0x7f07003d;
	public static final int UMNewReplyTitle = 0x7f07003c;
	public static final int UMNewVersion = 0x7f070040;
	public static final int UMNotNow = 0x7f070044;
	public static final int UMResendFeedback = 0x7f070039;
	public static final int UMToast_IsUpdating = 0x7f070045;
	public static final int UMUpdateNow = 0x7f070042;
	public static final int UMUpdateTitle = 0x7f07003f;
	public static final int UMViewFeedback = 0x7f070037;
	public static final int UMViewThread = 0x7f070034;
	/**
	 * This group and the vitamio_videoview_* group are separate entries with their own IDs, so
	 * changing the text of one group does not change the other.
	 */
	public static final int VideoView_error_button = 0x7f07001d;
	public static final int VideoView_error_text_invalid_progressive_playback = 0x7f07001b;
	public static final int VideoView_error_text_unknown = 0x7f07001c;
	public static final int VideoView_error_title = 0x7f07001a;
	public static final int about = 0x7f07000e;
	public static final int app_name = 0x7f070007;
	public static final int bottom_text_0 = 0x7f070020;
	public static final int bottom_text_1 = 0x7f070021;
	public static final int file_delete = 0x7f070017;
	public static final int file_delete_confirm = 0x7f070018;
	public static final int file_oper = 0x7f070013;
	public static final int file_rename = 0x7f070014;
	public static final int file_rename_exists = 0x7f070016;
	public static final int file_rename_failed = 0x7f070015;
	public static final int hello = 0x7f07000c;
	public static final int init_decoders = 0x7f07000f;
	public static final int loadinfo = 0x7f070012;
	public static final int local_service_started = 0x7f07000d;
	public static final int mediacontroller_play_pause = 0x7f070006;
	public static final int pull_to_refresh_pull_label = 0x7f070008;
	public static final int pull_to_refresh_refreshing_label = 0x7f07000a;
	public static final int pull_to_refresh_release_label = 0x7f070009;
	public static final int pull_to_refresh_tap_label = 0x7f07000b;
	public static final int resize_msg_0 = 0x7f07001f;
	public static final int resize_msg_1 = 0x7f07001e;
	public static final int title_file = 0x7f070010;
	public static final int title_online = 0x7f070011;
	/**
	 * vitamio_init_decoders and init_decoders are distinct IDs, and each holds its own text.
	 */
	public static final int vitamio_init_decoders = 0x7f070001;
	public static final int vitamio_name = 0x7f070000;
	public static final int vitamio_theme_app_name = 0x7f070019;
	public static final int vitamio_videoview_error_button = 0x7f070005;
	public static final int vitamio_videoview_error_text_invalid_progressive_playback = 0x7f070003;
	public static final int vitamio_videoview_error_text_unknown = 0x7f070004;
	public static final int vitamio_videoview_error_title = 0x7f070002;

	public R$string() {
	}
}
