package com.belneza.videoToAudio;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int barColor = 0x7f010014;
        public static final int barWeight = 0x7f010013;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int connectingLineColor = 0x7f010016;
        public static final int connectingLineWeight = 0x7f010015;
        public static final int leftThumbImageNormal = 0x7f010018;
        public static final int leftThumbImagePressed = 0x7f010019;
        public static final int mapType = 0x7f010003;
        public static final int rightThumbImageNormal = 0x7f01001a;
        public static final int rightThumbImagePressed = 0x7f01001b;
        public static final int thumbColorNormal = 0x7f01001c;
        public static final int thumbColorPressed = 0x7f01001d;
        public static final int thumbRadius = 0x7f010017;
        public static final int tickCount = 0x7f010011;
        public static final int tickHeight = 0x7f010012;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;
    }

    public static final class color {
        public static final int app_bg = 0x7f04000a;
        public static final int button_color = 0x7f04000d;
        public static final int common_action_bar_splitter = 0x7f040009;
        public static final int common_signin_btn_dark_text_default = 0x7f040000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f040002;
        public static final int common_signin_btn_dark_text_focused = 0x7f040003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f040001;
        public static final int common_signin_btn_default_background = 0x7f040008;
        public static final int common_signin_btn_light_text_default = 0x7f040004;
        public static final int common_signin_btn_light_text_disabled = 0x7f040006;
        public static final int common_signin_btn_light_text_focused = 0x7f040007;
        public static final int common_signin_btn_light_text_pressed = 0x7f040005;
        public static final int common_signin_btn_text_dark = 0x7f040014;
        public static final int common_signin_btn_text_light = 0x7f040015;
        public static final int dark_grey = 0x7f04000b;
        public static final int line_bottom = 0x7f04000f;
        public static final int line_top = 0x7f04000e;
        public static final int neela = 0x7f040013;
        public static final int orange = 0x7f040010;
        public static final int text_color = 0x7f04000c;
        public static final int text_highlight = 0x7f040011;
        public static final int video_overlay = 0x7f040012;
    }

    public static final class drawable {
        public static final int arrow = 0x7f020000;
        public static final int btn_cancel_normal = 0x7f020001;
        public static final int btn_cancel_pressed = 0x7f020002;
        public static final int btn_dialog_play_normal = 0x7f020003;
        public static final int btn_dialog_play_pressed = 0x7f020004;
        public static final int btn_like_normal = 0x7f020005;
        public static final int btn_like_pressed = 0x7f020006;
        public static final int btn_more_normal = 0x7f020007;
        public static final int btn_more_pressed = 0x7f020008;
        public static final int btn_pause_normal = 0x7f020009;
        public static final int btn_pause_pressed = 0x7f02000a;
        public static final int btn_play_normal = 0x7f02000b;
        public static final int btn_play_pressed = 0x7f02000c;
        public static final int btn_share_normal = 0x7f02000d;
        public static final int btn_share_pressed = 0x7f02000e;
        public static final int button_like_pressable = 0x7f02000f;
        public static final int button_pressable = 0x7f020010;
        public static final int close = 0x7f020011;
        public static final int common_signin_btn_icon_dark = 0x7f020012;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020013;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020014;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020015;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020016;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020017;
        public static final int common_signin_btn_icon_focus_light = 0x7f020018;
        public static final int common_signin_btn_icon_light = 0x7f020019;
        public static final int common_signin_btn_icon_normal_dark = 0x7f02001a;
        public static final int common_signin_btn_icon_normal_light = 0x7f02001b;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02001c;
        public static final int common_signin_btn_icon_pressed_light = 0x7f02001d;
        public static final int common_signin_btn_text_dark = 0x7f02001e;
        public static final int common_signin_btn_text_disabled_dark = 0x7f02001f;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020020;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020021;
        public static final int common_signin_btn_text_disabled_light = 0x7f020022;
        public static final int common_signin_btn_text_focus_dark = 0x7f020023;
        public static final int common_signin_btn_text_focus_light = 0x7f020024;
        public static final int common_signin_btn_text_light = 0x7f020025;
        public static final int common_signin_btn_text_normal_dark = 0x7f020026;
        public static final int common_signin_btn_text_normal_light = 0x7f020027;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020028;
        public static final int common_signin_btn_text_pressed_light = 0x7f020029;
        public static final int custom_progress_draw = 0x7f02002a;
        public static final int dd = 0x7f02002b;
        public static final int folder = 0x7f02002c;
        public static final int ic_media_video_poster = 0x7f02002d;
        public static final int ic_plusone_medium_off_client = 0x7f02002e;
        public static final int ic_plusone_small_off_client = 0x7f02002f;
        public static final int ic_plusone_standard_off_client = 0x7f020030;
        public static final int ic_plusone_tall_off_client = 0x7f020031;
        public static final int icon = 0x7f020032;
        public static final int lefthandle = 0x7f020033;
        public static final int logo = 0x7f020034;
        public static final int mp3_icon = 0x7f020035;
        public static final int options_pressable = 0x7f020036;
        public static final int overlay = 0x7f020037;
        public static final int pause_pressable = 0x7f020038;
        public static final int play_dialog_pressable = 0x7f020039;
        public static final int play_pressable = 0x7f02003a;
        public static final int righthandle = 0x7f02003b;
        public static final int rounded_button_normal = 0x7f02003c;
        public static final int rounded_button_pressed = 0x7f02003d;
        public static final int rounded_spinner_background = 0x7f02003e;
        public static final int seek_thumb_normal = 0x7f02003f;
        public static final int seek_thumb_pressed = 0x7f020040;
        public static final int seeker = 0x7f020041;
        public static final int share_pressable = 0x7f020042;
    }

    public static final class id {
        public static final int abc = 0x7f05002e;
        public static final int adView = 0x7f05000d;
        public static final int cancel_encoding = 0x7f050025;
        public static final int close_completed = 0x7f05002a;
        public static final int completed_layout = 0x7f050027;
        public static final int convert = 0x7f05001d;
        public static final int converted_files = 0x7f050005;
        public static final int converting_message = 0x7f050023;
        public static final int converting_text = 0x7f050026;
        public static final int current_time = 0x7f050013;
        public static final int custom_popup_error = 0x7f050021;
        public static final int custom_popup_list = 0x7f050022;
        public static final int delete = 0x7f050039;
        public static final int dialog_rate = 0x7f05002c;
        public static final int edit = 0x7f05003b;
        public static final int element_converted_name = 0x7f05002d;
        public static final int element_rate_layout = 0x7f05002b;
        public static final int end_time = 0x7f050015;
        public static final int error = 0x7f050020;
        public static final int folders = 0x7f05001e;
        public static final int hybrid = 0x7f050004;
        public static final int input_path = 0x7f050009;
        public static final int media_controller = 0x7f050010;
        public static final int more_options = 0x7f050007;
        public static final int no_preview = 0x7f05000f;
        public static final int none = 0x7f050000;
        public static final int normal = 0x7f050001;
        public static final int option = 0x7f050032;
        public static final int output_area = 0x7f050016;
        public static final int output_duration = 0x7f05001b;
        public static final int output_file_size = 0x7f05001c;
        public static final int output_path = 0x7f050017;
        public static final int play_completed = 0x7f050029;
        public static final int play_pause = 0x7f050011;
        public static final int plus_one_button = 0x7f05000b;
        public static final int popup_down = 0x7f050006;
        public static final int preview = 0x7f05000e;
        public static final int progress_bar = 0x7f050024;
        public static final int rangebar = 0x7f050012;
        public static final int rate_app = 0x7f05000c;
        public static final int rename = 0x7f050037;
        public static final int rename_box = 0x7f050033;
        public static final int rename_cancel = 0x7f050035;
        public static final int rename_ok = 0x7f050034;
        public static final int ringtone = 0x7f050038;
        public static final int satellite = 0x7f050002;
        public static final int scroll_view = 0x7f050008;
        public static final int select_bitrate = 0x7f050018;
        public static final int select_channel = 0x7f05001a;
        public static final int select_format = 0x7f050019;
        public static final int select_video = 0x7f05000a;
        public static final int share = 0x7f050036;
        public static final int share_completed = 0x7f050028;
        public static final int spinner_bg_text = 0x7f05003a;
        public static final int start_time = 0x7f050014;
        public static final int terrain = 0x7f050003;
        public static final int time = 0x7f050031;
        public static final int title = 0x7f050030;
        public static final int video_thumb = 0x7f05002f;
        public static final int videos = 0x7f05001f;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f070000;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_pick_video = 0x7f030001;
        public static final int custom_popup = 0x7f030002;
        public static final int dialog_convert = 0x7f030003;
        public static final int element_converted = 0x7f030004;
        public static final int element_pick_video = 0x7f030005;
        public static final int like_layout = 0x7f030006;
        public static final int rename_dialog = 0x7f030007;
        public static final int saved_options = 0x7f030008;
        public static final int spinner_background = 0x7f030009;
        public static final int spinner_dropdown = 0x7f03000a;
    }

    public static final class menu {
        public static final int likepopup = 0x7f090000;
    }

    public static final class string {
        public static final int app_name = 0x7f06001b;
        public static final int auth_client_needs_enabling_title = 0x7f060015;
        public static final int auth_client_needs_installation_title = 0x7f060016;
        public static final int auth_client_needs_update_title = 0x7f060017;
        public static final int auth_client_play_services_err_notification_msg = 0x7f060018;
        public static final int auth_client_requested_by_msg = 0x7f060019;
        public static final int auth_client_using_bad_version_title = 0x7f060014;
        public static final int common_google_play_services_enable_button = 0x7f060006;
        public static final int common_google_play_services_enable_text = 0x7f060005;
        public static final int common_google_play_services_enable_title = 0x7f060004;
        public static final int common_google_play_services_install_button = 0x7f060003;
        public static final int common_google_play_services_install_text_phone = 0x7f060001;
        public static final int common_google_play_services_install_text_tablet = 0x7f060002;
        public static final int common_google_play_services_install_title = 0x7f060000;
        public static final int common_google_play_services_invalid_account_text = 0x7f06000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f06000b;
        public static final int common_google_play_services_network_error_text = 0x7f06000a;
        public static final int common_google_play_services_network_error_title = 0x7f060009;
        public static final int common_google_play_services_unknown_issue = 0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text = 0x7f060010;
        public static final int common_google_play_services_unsupported_text = 0x7f06000f;
        public static final int common_google_play_services_unsupported_title = 0x7f06000e;
        public static final int common_google_play_services_update_button = 0x7f060011;
        public static final int common_google_play_services_update_text = 0x7f060008;
        public static final int common_google_play_services_update_title = 0x7f060007;
        public static final int common_signin_button_text = 0x7f060012;
        public static final int common_signin_button_text_long = 0x7f060013;
        public static final int location_client_powered_by_google = 0x7f06001a;
    }

    public static final class style {
        public static final int h1 = 0x7f080001;
        public static final int h2 = 0x7f080002;
        public static final int t1 = 0x7f080000;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int MapAttrs_cameraBearing = 0x00000001;
        public static final int MapAttrs_cameraTargetLat = 0x00000002;
        public static final int MapAttrs_cameraTargetLng = 0x00000003;
        public static final int MapAttrs_cameraTilt = 0x00000004;
        public static final int MapAttrs_cameraZoom = 0x00000005;
        public static final int MapAttrs_mapType = 0x00000000;
        public static final int MapAttrs_uiCompass = 0x00000006;
        public static final int MapAttrs_uiRotateGestures = 0x00000007;
        public static final int MapAttrs_uiScrollGestures = 0x00000008;
        public static final int MapAttrs_uiTiltGestures = 0x00000009;
        public static final int MapAttrs_uiZoomControls = 0x0000000a;
        public static final int MapAttrs_uiZoomGestures = 0x0000000b;
        public static final int MapAttrs_useViewLifecycle = 0x0000000c;
        public static final int MapAttrs_zOrderOnTop = 0x0000000d;
        public static final int RangeBar_barColor = 0x00000003;
        public static final int RangeBar_barWeight = 0x00000002;
        public static final int RangeBar_connectingLineColor = 0x00000005;
        public static final int RangeBar_connectingLineWeight = 0x00000004;
        public static final int RangeBar_leftThumbImageNormal = 0x00000007;
        public static final int RangeBar_leftThumbImagePressed = 0x00000008;
        public static final int RangeBar_rightThumbImageNormal = 0x00000009;
        public static final int RangeBar_rightThumbImagePressed = 0x0000000a;
        public static final int RangeBar_thumbColorNormal = 0x0000000b;
        public static final int RangeBar_thumbColorPressed = 0x0000000c;
        public static final int RangeBar_thumbRadius = 0x00000006;
        public static final int RangeBar_tickCount = 0x00000000;
        public static final int RangeBar_tickHeight = 0x00000001;
        public static final int[] AdsAttrs = new int[]{com.belneza.videoToAudio.R.attr.adSize, com.belneza.videoToAudio.R.attr.adSizes, com.belneza.videoToAudio.R.attr.adUnitId};
        public static final int[] MapAttrs = new int[]{com.belneza.videoToAudio.R.attr.mapType, com.belneza.videoToAudio.R.attr.cameraBearing, com.belneza.videoToAudio.R.attr.cameraTargetLat, com.belneza.videoToAudio.R.attr.cameraTargetLng, com.belneza.videoToAudio.R.attr.cameraTilt, com.belneza.videoToAudio.R.attr.cameraZoom, com.belneza.videoToAudio.R.attr.uiCompass, com.belneza.videoToAudio.R.attr.uiRotateGestures, com.belneza.videoToAudio.R.attr.uiScrollGestures, com.belneza.videoToAudio.R.attr.uiTiltGestures, com.belneza.videoToAudio.R.attr.uiZoomControls, com.belneza.videoToAudio.R.attr.uiZoomGestures, com.belneza.videoToAudio.R.attr.useViewLifecycle, com.belneza.videoToAudio.R.attr.zOrderOnTop};
        public static final int[] RangeBar = new int[]{com.belneza.videoToAudio.R.attr.tickCount, com.belneza.videoToAudio.R.attr.tickHeight, com.belneza.videoToAudio.R.attr.barWeight, com.belneza.videoToAudio.R.attr.barColor, com.belneza.videoToAudio.R.attr.connectingLineWeight, com.belneza.videoToAudio.R.attr.connectingLineColor, com.belneza.videoToAudio.R.attr.thumbRadius, com.belneza.videoToAudio.R.attr.leftThumbImageNormal, com.belneza.videoToAudio.R.attr.leftThumbImagePressed, com.belneza.videoToAudio.R.attr.rightThumbImageNormal, com.belneza.videoToAudio.R.attr.rightThumbImagePressed, com.belneza.videoToAudio.R.attr.thumbColorNormal, com.belneza.videoToAudio.R.attr.thumbColorPressed};
    }
}
