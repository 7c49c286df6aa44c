package com.pelreno.lemuroid;

public final class R {
  private R() { }

  public static final class array {
    public static int game_aspect_ratio_entries = 0x7f030000;

    public static int game_aspect_ratio_values = 0x7f030001;

    public static int pref_key_haptic_feedback_mode_display_names = 0x7f030002;

    public static int pref_key_haptic_feedback_mode_values = 0x7f030003;

    public static int pref_key_shader_filter_display_names = 0x7f030004;

    public static int pref_key_shader_filter_values = 0x7f030005;

    private array() {
    }
  }

  public static final class attr {
    public static int pulse_layout_EndDelay = 0x7f04041e;

    public static int pulse_layout_PulseDuration = 0x7f04041f;

    public static int pulse_layout_PulseInterpolator = 0x7f040420;

    public static int pulse_layout_PulseType = 0x7f040421;

    public static int pulse_layout_RippleColor = 0x7f040422;

    public static int pulse_layout_RippleEndRadiusPercent = 0x7f040423;

    public static int pulse_layout_RippleStartRadiusPercent = 0x7f040424;

    public static int pulse_layout_RippleStrokeWidth = 0x7f040425;

    public static int pulse_layout_ShowPreview = 0x7f040426;

    public static int pulse_layout_StartDelay = 0x7f040427;

    private attr() {
    }
  }

  public static final class color {
    public static int background = 0x7f060022;

    public static int background2 = 0x7f060023;

    public static int black = 0x7f060028;

    public static int com_chattylabs_component_color_green = 0x7f06003e;

    public static int edit_control_overlay = 0x7f060079;

    public static int imageview_background = 0x7f06008c;

    public static int lb_basic_card_bg_color = 0x7f06008f;

    public static int lb_basic_card_info_bg_color = 0x7f060091;

    public static int leanback_background = 0x7f0600c7;

    public static int leanback_foreground = 0x7f0600c8;

    public static int leanback_info = 0x7f0600c9;

    public static int lemuroid_launcher_background = 0x7f0600ca;

    public static int main_color = 0x7f060209;

    public static int main_color_norvinia = 0x7f06020a;

    public static int main_color_light = 0x7f06020b;

    public static int main_color_light_norvinia = 0x7f06020c;

    public static int md_theme_dark_background = 0x7f060275;

    public static int md_theme_dark_error = 0x7f060276;

    public static int md_theme_dark_errorContainer = 0x7f060277;

    public static int md_theme_dark_inverseOnSurface = 0x7f060278;

    public static int md_theme_dark_inversePrimary = 0x7f060279;

    public static int md_theme_dark_inverseSurface = 0x7f06027a;

    public static int md_theme_dark_onBackground = 0x7f06027b;

    public static int md_theme_dark_onError = 0x7f06027c;

    public static int md_theme_dark_onErrorContainer = 0x7f06027d;

    public static int md_theme_dark_onPrimary = 0x7f06027e;

    public static int md_theme_dark_onPrimaryContainer = 0x7f06027f;

    public static int md_theme_dark_onSecondary = 0x7f060280;

    public static int md_theme_dark_onSecondaryContainer = 0x7f060281;

    public static int md_theme_dark_onSurface = 0x7f060282;

    public static int md_theme_dark_onSurfaceVariant = 0x7f060283;

    public static int md_theme_dark_onTertiary = 0x7f060284;

    public static int md_theme_dark_onTertiaryContainer = 0x7f060285;

    public static int md_theme_dark_outline = 0x7f060286;

    public static int md_theme_dark_primary = 0x7f060287;

    public static int md_theme_dark_primaryContainer = 0x7f060288;

    public static int md_theme_dark_primaryInverse = 0x7f060289;

    public static int md_theme_dark_secondary = 0x7f06028a;

    public static int md_theme_dark_secondaryContainer = 0x7f06028b;

    public static int md_theme_dark_shadow = 0x7f06028c;

    public static int md_theme_dark_surface = 0x7f06028d;

    public static int md_theme_dark_surfaceVariant = 0x7f06028e;

    public static int md_theme_dark_tertiary = 0x7f06028f;

    public static int md_theme_dark_tertiaryContainer = 0x7f060290;

    public static int md_theme_light_background = 0x7f060291;

    public static int md_theme_light_error = 0x7f060292;

    public static int md_theme_light_errorContainer = 0x7f060293;

    public static int md_theme_light_inverseOnSurface = 0x7f060294;

    public static int md_theme_light_inversePrimary = 0x7f060295;

    public static int md_theme_light_inverseSurface = 0x7f060296;

    public static int md_theme_light_onBackground = 0x7f060297;

    public static int md_theme_light_onError = 0x7f060298;

    public static int md_theme_light_onErrorContainer = 0x7f060299;

    public static int md_theme_light_onPrimary = 0x7f06029a;

    public static int md_theme_light_onPrimaryContainer = 0x7f06029b;

    public static int md_theme_light_onSecondary = 0x7f06029c;

    public static int md_theme_light_onSecondaryContainer = 0x7f06029d;

    public static int md_theme_light_onSurface = 0x7f06029e;

    public static int md_theme_light_onSurfaceVariant = 0x7f06029f;

    public static int md_theme_light_onTertiary = 0x7f0602a0;

    public static int md_theme_light_onTertiaryContainer = 0x7f0602a1;

    public static int md_theme_light_outline = 0x7f0602a2;

    public static int md_theme_light_primary = 0x7f0602a3;

    public static int md_theme_light_primaryContainer = 0x7f0602a4;

    public static int md_theme_light_primaryInverse = 0x7f0602a5;

    public static int md_theme_light_secondary = 0x7f0602a6;

    public static int md_theme_light_secondaryContainer = 0x7f0602a7;

    public static int md_theme_light_shadow = 0x7f0602a8;

    public static int md_theme_light_surface = 0x7f0602a9;

    public static int md_theme_light_surfaceVariant = 0x7f0602aa;

    public static int md_theme_light_tertiary = 0x7f0602ab;

    public static int md_theme_light_tertiaryContainer = 0x7f0602ac;

    public static int primary = 0x7f0602e4;

    public static int statusBarColor = 0x7f0602f5;

    public static int statusBarColor2 = 0x7f0602f6;

    public static int white = 0x7f060315;

    private color() {
    }
  }

  public static final class dimen {
    public static int com_chattylabs_component_dimen_stroke = 0x7f07005f;

    public static int com_chattylabs_component_dimen_zero = 0x7f070060;

    public static int game_entry_size = 0x7f07009f;

    public static int grid_spacing = 0x7f0700b1;

    public static int loading_circle_icon = 0x7f0701c6;

    public static int loading_circle_inner = 0x7f0701c7;

    public static int loading_circle_outer = 0x7f0701c8;

    public static int loading_circle_progress = 0x7f0701c9;

    public static int loading_circle_progress_thickness = 0x7f0701ca;

    public static int size_game_list = 0x7f070370;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int add2_ic = 0x7f080055;

    public static int back_icon = 0x7f080065;

    public static int bad_icon = 0x7f080066;

    public static int bug = 0x7f080070;

    public static int category_icon = 0x7f080079;

    public static int cs = 0x7f08008f;

    public static int de = 0x7f080090;

    public static int delete_icon = 0x7f080091;

    public static int double_down_icon = 0x7f080099;

    public static int down_icon = 0x7f08009a;

    public static int eng = 0x7f08009e;

    public static int error = 0x7f08009f;

    public static int es = 0x7f0800a0;

    public static int eye_icon = 0x7f0800a1;

    public static int favorite_button = 0x7f0800a2;

    public static int favorite_full_icon = 0x7f0800a3;

    public static int favorite_outline_icon = 0x7f0800a4;

    public static int fr = 0x7f0800aa;

    public static int game_background = 0x7f0800ab;

    public static int game_icon = 0x7f0800ac;

    public static int game_image_background = 0x7f0800ad;

    public static int game_image_downloading_bg = 0x7f0800ae;

    public static int game_item_header_backgound = 0x7f0800af;

    public static int game_list_favorite_toggled = 0x7f0800b0;

    public static int game_list_favorite_untoggled = 0x7f0800b1;

    public static int google_icon = 0x7f0800c9;

    public static int half_star = 0x7f0800cc;

    public static int heart_outline_icon = 0x7f0800cd;

    public static int home_icon = 0x7f0800ce;

    public static int hu = 0x7f0800cf;

    public static int ic_aspect_ratio = 0x7f0800d1;

    public static int ic_cloud_sync_24dp = 0x7f0800d9;

    public static int ic_cloud_sync_64dp = 0x7f0800da;

    public static int ic_favorite_black_24dp = 0x7f0800db;

    public static int ic_favorite_white_16dp = 0x7f0800dc;

    public static int ic_folder_white_64dp = 0x7f0800dd;

    public static int ic_help = 0x7f0800de;

    public static int ic_home_black_24dp = 0x7f0800df;

    public static int ic_image_paceholder = 0x7f0800e0;

    public static int ic_lemuroid_tiny = 0x7f0800e2;

    public static int ic_lock_screen_rotate = 0x7f0800e3;

    public static int ic_menu = 0x7f0800e7;

    public static int ic_menu_controls = 0x7f0800e8;

    public static int ic_menu_disk = 0x7f0800e9;

    public static int ic_menu_fast_forward = 0x7f0800ea;

    public static int ic_menu_image = 0x7f0800eb;

    public static int ic_menu_load = 0x7f0800ec;

    public static int ic_menu_mute = 0x7f0800ed;

    public static int ic_menu_quit = 0x7f0800ee;

    public static int ic_menu_restart = 0x7f0800ef;

    public static int ic_menu_save = 0x7f0800f0;

    public static int ic_menu_settings = 0x7f0800f1;

    public static int ic_menu_touch = 0x7f0800f2;

    public static int ic_more_games = 0x7f0800f3;

    public static int ic_play = 0x7f0800f8;

    public static int ic_refresh_white_64dp = 0x7f0800f9;

    public static int ic_search_black_24dp = 0x7f0800fa;

    public static int ic_settings_black_24dp = 0x7f0800fb;

    public static int ic_settings_white_64dp = 0x7f0800fc;

    public static int ic_stop_white_64dp = 0x7f0800fd;

    public static int ic_sync_white_24dp = 0x7f0800fe;

    public static int ic_sync_white_64dp = 0x7f0800ff;

    public static int ic_videogame_asset_black_24dp = 0x7f080100;

    public static int ic_warning = 0x7f080101;

    public static int icon = 0x7f080102;

    public static int icon_notify = 0x7f080104;

    public static int norvinia_button_bg = 0x7f080105;

    public static int norvinia_dialog_bg = 0x7f080106;

    public static int instagram_icon = 0x7f080107;

    public static int it = 0x7f080108;

    public static int ja = 0x7f080109;

    public static int left_arrow = 0x7f08013c;

    public static int lemuroid_launcher_foreground = 0x7f08013d;

    public static int lemuroid_launcher_monochrome = 0x7f08013e;

    public static int lock_icon = 0x7f08013f;

    public static int message_icon = 0x7f080152;

    public static int nl = 0x7f08015e;

    public static int no_ads = 0x7f08015f;

    public static int not_found = 0x7f080160;

    public static int ok1 = 0x7f080170;

    public static int pl = 0x7f080171;

    public static int play_circle_icon = 0x7f080172;

    public static int pt = 0x7f080178;

    public static int refresh = 0x7f080179;

    public static int remover_ads = 0x7f08017a;

    public static int right_arrow = 0x7f08017b;

    public static int ru = 0x7f08017c;

    public static int save_ic = 0x7f08017d;

    public static int search_icon = 0x7f08017e;

    public static int settings_icon = 0x7f08017f;

    public static int share_icon = 0x7f080180;

    public static int shield_icon = 0x7f080181;

    public static int splash = 0x7f080182;

    public static int star = 0x7f080183;

    public static int star_full = 0x7f080184;

    public static int star_icon = 0x7f080185;

    public static int sv = 0x7f080186;

    public static int top_header_game_item_background = 0x7f08018b;

    public static int users = 0x7f08018c;

    public static int youtube_icon = 0x7f08018d;

    public static int yt_short = 0x7f08018e;

    private drawable() {
    }
  }

  public static final class font {
    public static int audiowide_regular = 0x7f090000;

    private font() {
    }
  }

  public static final class id {
    public static int action = 0x7f0b0325;

    public static int action_navigation_systems_to_navigation_games = 0x7f0b005c;

    public static int action_search = 0x7f0b005d;

    public static int ads_container = 0x7f0b0066;

    public static int appBarLayout = 0x7f0b0072;

    public static int cardview = 0x7f0b00a3;

    public static int center = 0x7f0b00a5;

    public static int constraintLayout = 0x7f0b00c2;

    public static int constraintLayout2 = 0x7f0b00c3;

    public static int container = 0x7f0b00c5;

    public static int content = 0x7f0b00c7;

    public static int cover = 0x7f0b00d7;

    public static int default_rc = 0x7f0b00e8;

    public static int delete = 0x7f0b00e9;

    public static int download = 0x7f0b0106;

    public static int editcontrolsdarkening = 0x7f0b011d;

    public static int eye_icon = 0x7f0b012d;

    public static int favorite = 0x7f0b0130;

    public static int fill = 0x7f0b0131;

    public static int game_container = 0x7f0b0143;

    public static int game_downloaded = 0x7f0b0144;

    public static int gamecontainer = 0x7f0b0145;

    public static int header_box = 0x7f0b0169;

    public static int header_container = 0x7f0b016a;

    public static int horizontaldividier = 0x7f0b0175;

    public static int image = 0x7f0b017e;

    public static int image_container = 0x7f0b017f;

    public static int image_downloaded = 0x7f0b0180;

    public static int image_downloading = 0x7f0b0181;

    public static int label = 0x7f0b0192;

    public static int label_box = 0x7f0b0193;

    public static int leftgamepad = 0x7f0b01b8;

    public static int leftverticaldivider = 0x7f0b01b9;

    public static int loading_text = 0x7f0b01c3;

    public static int long_press_foreground = 0x7f0b01c6;

    public static int maincontainer = 0x7f0b01cd;

    public static int message = 0x7f0b01f2;

    public static int mobile_navigation = 0x7f0b01f5;

    public static int my_template = 0x7f0b0216;

    public static int nav_host_fragment = 0x7f0b0219;

    public static int navigation_favorites = 0x7f0b0221;

    public static int navigation_games = 0x7f0b0222;

    public static int navigation_home = 0x7f0b0224;

    public static int navigation_search = 0x7f0b0225;

    public static int navigation_settings = 0x7f0b0226;

    public static int navigation_settings_advanced = 0x7f0b0227;

    public static int navigation_settings_bios_info = 0x7f0b0228;

    public static int navigation_settings_cores_selection = 0x7f0b0229;

    public static int navigation_settings_gamepad = 0x7f0b022a;

    public static int navigation_settings_save_sync = 0x7f0b022b;

    public static int ok = 0x7f0b023c;

    public static int openRemoveAds = 0x7f0b0240;

    public static int progress = 0x7f0b0262;

    public static int progressBar = 0x7f0b0263;

    public static int progress_box = 0x7f0b0264;

    public static int progress_message = 0x7f0b0267;

    public static int progress_text = 0x7f0b0268;

    public static int rating_bar = 0x7f0b026a;

    public static int rating_text = 0x7f0b026b;

    public static int review_container = 0x7f0b0271;

    public static int rightgamepad = 0x7f0b0276;

    public static int rightverticaldivider = 0x7f0b0277;

    public static int settings_loading = 0x7f0b029f;

    public static int settings_loading_icon = 0x7f0b02a0;

    public static int settings_loading_progress = 0x7f0b02a1;

    public static int stroke = 0x7f0b02cb;

    public static int subtext = 0x7f0b02ce;

    public static int text = 0x7f0b02e3;

    public static int text1 = 0x7f0b02e4;

    public static int text2 = 0x7f0b02e5;

    public static int textView = 0x7f0b02eb;

    public static int textView2 = 0x7f0b02ec;

    public static int textView3 = 0x7f0b02ed;

    public static int text_notifications = 0x7f0b02f1;

    public static int title = 0x7f0b02fa;

    public static int title_box = 0x7f0b02fd;

    public static int title_container = 0x7f0b02fe;

    public static int toolbar = 0x7f0b0303;

    public static int tv_loading = 0x7f0b0312;

    public static int tv_navigation = 0x7f0b0313;

    public static int views = 0x7f0b0323;

    public static int views_container = 0x7f0b0324;

    private id() {
    }
  }

  public static final class integer {
    public static int game_menu_mobile_columns = 0x7f0c000a;

    private integer() {
    }
  }

  public static final class layout {
    public static int activity_crash = 0x7f0e001c;

    public static int activity_empty = 0x7f0e001d;

    public static int activity_empty_navigation = 0x7f0e001e;

    public static int activity_empty_navigation_overlay = 0x7f0e001f;

    public static int activity_game = 0x7f0e0020;

    public static int activity_loading = 0x7f0e0021;

    public static int activity_main_norvinia_tv = 0x7f0e0022;

    public static int activity_settings = 0x7f0e0023;

    public static int activity_tv_main = 0x7f0e0024;

    public static int default_recycle_view = 0x7f0e002c;

    public static int default_recycle_view_2 = 0x7f0e002d;

    public static int default_recycle_view_3 = 0x7f0e002e;

    public static int dialog_need_change_disk = 0x7f0e003e;

    public static int fragment_settings = 0x7f0e0040;

    public static int game_item = 0x7f0e0041;

    public static int game_item_list = 0x7f0e0042;

    public static int game_item_list_small = 0x7f0e0043;

    public static int layout_empty_action = 0x7f0e00ed;

    public static int layout_empty_simple = 0x7f0e004b;

    public static int layout_game_content_texts = 0x7f0e004c;

    public static int layout_game_grid = 0x7f0e00ee;

    public static int layout_game_grid_content = 0x7f0e004d;

    public static int layout_game_long_press = 0x7f0e004e;

    public static int layout_game_recent = 0x7f0e004f;

    public static int layout_home_section = 0x7f0e00ef;

    public static int layout_system = 0x7f0e00f0;

    public static int native_ads_game_activity = 0x7f0e00c9;

    public static int native_ads_in_game = 0x7f0e00ca;

    public static int native_ads_small = 0x7f0e00cb;

    public static int ripple_animation = 0x7f0e00ec;

    private layout() {
    }
  }

  public static final class menu {
    public static int search_menu = 0x7f0f0000;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int ic_banner = 0x7f100000;

    public static int ic_launcher = 0x7f100001;

    public static int lemuroid_tv_channel = 0x7f100002;

    private mipmap() {
    }
  }

  public static final class navigation {
    public static int settings_navigation = 0x7f110000;

    public static int tv_navigation = 0x7f110001;

    private navigation() {
    }
  }

  public static final class raw {
    public static int licenses = 0x7f130008;

    private raw() {
    }
  }

  public static final class string {
    public static int account_deleted = 0x7f14001b;

    public static int account_no = 0x7f14001c;

    public static int account_settings_title = 0x7f14001d;

    public static int account_yes = 0x7f14001e;

    public static int added_to_favorites = 0x7f14001f;

    public static int adding = 0x7f140020;

    public static int ads_removed = 0x7f140021;

    public static int ads_removed_toast = 0x7f140022;

    public static int ago = 0x7f140023;

    public static int agora = 0x7f140024;

    public static int allow = 0x7f140025;

    public static int alternative_plan = 0x7f140026;

    public static int annual_plan = 0x7f140028;

    public static int app_msg_update = 0x7f140029;

    public static int app_name = 0x7f14002a;

    public static int app_review_later = 0x7f14002b;

    public static int app_review_message = 0x7f14002c;

    public static int app_review_title = 0x7f14002d;

    public static int app_review_yes = 0x7f14002e;

    public static int app_update_notice = 0x7f14002f;

    public static int app_update_notice_mesage = 0x7f140030;

    public static int app_will_restart = 0x7f140031;

    public static int are_you_sure_delete_account = 0x7f140033;

    public static int automatic_renewal = 0x7f140034;

    public static int back = 0x7f14003c;

    public static int buy_str = 0x7f14003f;

    public static int cancel = 0x7f140047;

    public static int cancel_uppercase = 0x7f140048;

    public static int cheking_social_network = 0x7f14004c;

    public static int choose_a_download_option = 0x7f14004e;

    public static int close = 0x7f140050;

    public static int contact = 0x7f140065;

    public static int contact_uppercase = 0x7f140066;

    public static int copied = 0x7f140075;

    public static int copy_email = 0x7f140077;

    public static int core_name_citra = 0x7f140079;

    public static int core_name_desmume = 0x7f14007a;

    public static int core_name_dosbox_pure = 0x7f14007b;

    public static int core_name_fbneo = 0x7f14007c;

    public static int core_name_fceumm = 0x7f14007d;

    public static int core_name_gambatte = 0x7f14007e;

    public static int core_name_genesis_plus_gx = 0x7f14007f;

    public static int core_name_handy = 0x7f140080;

    public static int core_name_mame2003_plus = 0x7f140081;

    public static int core_name_mednafen_ngp = 0x7f140082;

    public static int core_name_mednafen_pce_fast = 0x7f140083;

    public static int core_name_mednafen_wswan = 0x7f140084;

    public static int core_name_melonds = 0x7f140085;

    public static int core_name_mgba = 0x7f140086;

    public static int core_name_mupen64plus_next_gles3 = 0x7f140087;

    public static int core_name_pcsx_rearmed = 0x7f140088;

    public static int core_name_ppsspp = 0x7f140089;

    public static int core_name_prosystem = 0x7f14008a;

    public static int core_name_snes9x = 0x7f14008b;

    public static int core_name_stella = 0x7f14008c;

    public static int core_settings_category_controllers = 0x7f14008d;

    public static int core_settings_category_preferences = 0x7f14008e;

    public static int core_settings_controller = 0x7f14008f;

    public static int core_settings_title = 0x7f140090;

    public static int could_not_load_game = 0x7f140091;

    public static int delete = 0x7f140095;

    public static int delete_account = 0x7f140096;

    public static int delete_game = 0x7f140097;

    public static int delete_this_account = 0x7f140098;

    public static int delete_uppercase = 0x7f140099;

    public static int deleted_game = 0x7f14009a;

    public static int deny = 0x7f14009b;

    public static int dia = 0x7f14009d;

    public static int dialod_change_disk = 0x7f14009e;

    public static int dialog_saf_not_found = 0x7f14009f;

    public static int dias = 0x7f1400a0;

    public static int directory = 0x7f1400a1;

    public static int discover = 0x7f1400a2;

    public static int display_filter = 0x7f1400a3;

    public static int double_click_on_image_to_zoom = 0x7f1400a4;

    public static int download_paused = 0x7f1400ab;

    public static int download_service_channel_description = 0x7f1400ac;

    public static int download_service_channel_name = 0x7f1400ad;

    public static int download_service_description = 0x7f1400ae;

    public static int download_service_running = 0x7f1400af;

    public static int download_started = 0x7f1400b3;

    public static int downloading = 0x7f1400b4;

    public static int downloading_notification = 0x7f1400b5;

    public static int edit_text = 0x7f1400b7;

    public static int empty_view_default = 0x7f1400b8;

    public static int enable = 0x7f140393;

    public static int english = 0x7f1400b9;

    public static int error_check_ads_purchase = 0x7f1400ba;

    public static int error_download = 0x7f1400bb;

    public static int error_download_game = 0x7f1400bc;

    public static int error_load_games = 0x7f1400be;

    public static int error_load_more_games = 0x7f1400bf;

    public static int error_message_incompatible_state = 0x7f1400c0;

    public static int error_review_the_game = 0x7f1400c1;

    public static int error_to_add = 0x7f1400c2;

    public static int error_to_download = 0x7f1400c3;

    public static int error_to_download_2 = 0x7f1400c4;

    public static int error_to_remove_the_review = 0x7f1400c5;

    public static int fallow_any_social_network = 0x7f1400cd;

    public static int favorite_desc = 0x7f1400ce;

    public static int favorites = 0x7f1400cf;

    public static int for_str = 0x7f1400df;

    public static int force_open_game = 0x7f1400e0;

    public static int game_card_image_ratio = 0x7f1400e1;

    public static int game_context_menu_add_to_favorites = 0x7f1400e2;

    public static int game_context_menu_create_shortcut = 0x7f1400e3;

    public static int game_context_menu_remove_from_favorites = 0x7f1400e4;

    public static int game_context_menu_restart = 0x7f1400e5;

    public static int game_context_menu_resume = 0x7f1400e6;

    public static int game_edit_touch_controls_error_not_visible = 0x7f1400e7;

    public static int game_image = 0x7f1400e8;

    public static int game_interactory_busy = 0x7f1400e9;

    public static int game_is_added = 0x7f1400ea;

    public static int game_is_downloading = 0x7f1400eb;

    public static int game_loader_error_generic = 0x7f1400ec;

    public static int game_loader_error_gl_incompatible = 0x7f1400ed;

    public static int game_loader_error_load_game = 0x7f1400ef;

    public static int game_loader_error_missing_bios = 0x7f1400f0;

    public static int game_loader_error_save = 0x7f1400f1;

    public static int game_loader_error_unsupported_architecture = 0x7f1400f2;

    public static int game_loading_preparing_game = 0x7f1400f4;

    public static int game_menu_aspect_ratio = 0x7f1400f5;

    public static int game_menu_change_disk_button = 0x7f1400f6;

    public static int game_menu_change_disk_disk = 0x7f1400f7;

    public static int game_menu_edit_touch_controls = 0x7f1400f8;

    public static int game_menu_fast_forward = 0x7f1400f9;

    public static int game_menu_load = 0x7f1400fa;

    public static int game_menu_lock_orientation = 0x7f1400fb;

    public static int game_menu_mute_audio = 0x7f1400fc;

    public static int game_menu_quit = 0x7f1400fd;

    public static int game_menu_restart = 0x7f1400fe;

    public static int game_menu_save = 0x7f1400ff;

    public static int game_menu_settings = 0x7f140100;

    public static int game_menu_state = 0x7f140101;

    public static int game_menu_title = 0x7f140102;

    public static int game_page_search_suggestion = 0x7f140103;

    public static int game_running_notification_message = 0x7f140104;

    public static int game_running_notification_title = 0x7f140105;

    public static int game_running_notification_title_alternative = 0x7f140106;

    public static int game_shortcut_error = 0x7f140107;

    public static int game_toast_load_state_failed = 0x7f14013b;

    public static int game_toast_settings_button_using_gamepad = 0x7f14013c;

    public static int game_views = 0x7f14013d;

    public static int gamepad_binding_update_description = 0x7f14013e;

    public static int gamepad_binding_update_title = 0x7f14013f;

    public static int ha = 0x7f14014c;

    public static int haptic_feedback_mode_names_none = 0x7f14014d;

    public static int haptic_feedback_mode_names_press = 0x7f14014e;

    public static int haptic_feedback_mode_names_press_release = 0x7f14014f;

    public static int highlighted_profile = 0x7f140151;

    public static int home_empty_action = 0x7f140152;

    public static int home_empty_message = 0x7f140153;

    public static int home_empty_title = 0x7f140154;

    public static int home_notification_action = 0x7f140155;

    public static int home_notification_message = 0x7f140156;

    public static int home_notification_title = 0x7f140157;

    public static int hora = 0x7f140158;

    public static int horas = 0x7f140159;

    public static int icon = 0x7f14015a;

    public static int in_lang = 0x7f14015c;

    public static int installed_notification = 0x7f14015f;

    public static int installing_notification = 0x7f140162;

    public static int language = 0x7f140165;

    public static int later = 0x7f140166;

    public static int lemuroid_crash_disclamer = 0x7f14018d;

    public static int lemuroid_help_content = 0x7f14018e;

    public static int library_index_notification_message = 0x7f140190;

    public static int library_index_notification_title = 0x7f140191;

    public static int load_more_reviews = 0x7f140192;

    public static int loading_game = 0x7f140193;

    public static int login_need = 0x7f140195;

    public static int login_with_google = 0x7f140196;

    public static int mais_1_ano = 0x7f1401df;

    public static int mais_2_ano = 0x7f1401e0;

    public static int mais_3_ano = 0x7f1401e1;

    public static int maybe_later = 0x7f140394;

    public static int mes = 0x7f1401f6;

    public static int meses = 0x7f1401f7;

    public static int min = 0x7f1401f8;

    public static int mobile_settings_help = 0x7f1401f9;

    public static int mobile_settings_support = 0x7f1401fa;

    public static int month = 0x7f1401fb;

    public static int monthly_plan = 0x7f1401fc;

    public static int months = 0x7f1401fd;

    public static int multi_disc_fix_continue = 0x7f140222;

    public static int multi_disc_fix_later = 0x7f140223;

    public static int multi_disc_fix_message = 0x7f140224;

    public static int multi_disc_fix_title = 0x7f140225;

    public static int need_change_disk = 0x7f14022c;

    public static int need_change_disk_text = 0x7f14022d;

    public static int no_ads_removed = 0x7f14022e;

    public static int no_favorites_games_yet = 0x7f14022f;

    public static int no_games_yet = 0x7f140230;

    public static int no_internet = 0x7f140231;

    public static int no_reviews = 0x7f140232;

    public static int no_text = 0x7f140233;

    public static int none = 0x7f140234;

    public static int nothing_found = 0x7f140237;

    public static int notification_channel_name = 0x7f140238;

    public static int ok = 0x7f140246;

    public static int open_email_with_app = 0x7f140247;

    public static int or = 0x7f140248;

    public static int our_instagram = 0x7f14024a;

    public static int our_yt_channel = 0x7f14024b;

    public static int peding_purchased = 0x7f140251;

    public static int pending_payment = 0x7f140252;

    public static int pending_sub = 0x7f140395;

    public static int permanently = 0x7f140254;

    public static int play = 0x7f140255;

    public static int play_any_psx_game_here = 0x7f140256;

    public static int play_the_game_to_review = 0x7f140257;

    public static int playing = 0x7f140258;

    public static int popular = 0x7f140259;

    public static int portuguese = 0x7f14025a;

    public static int pref_key_advanced_settings = 0x7f14025c;

    public static int pref_key_allow_direct_game_load = 0x7f14025d;

    public static int pref_key_autosave = 0x7f14025e;

    public static int pref_key_display_bios_info = 0x7f14025f;

    public static int pref_key_enable_device_rumble = 0x7f140260;

    public static int pref_key_enable_rumble = 0x7f140261;

    public static int pref_key_extenral_folder = 0x7f140396;

    public static int pref_key_game_aspect_ratio = 0x7f140263;

    public static int pref_key_game_aspect_ratio_index = 0x7f140264;

    public static int pref_key_haptic_feedback_mode = 0x7f140265;

    public static int pref_key_hd_mode = 0x7f140266;

    public static int pref_key_hd_mode_quality = 0x7f140267;

    public static int pref_key_lock_orientation = 0x7f14026a;

    public static int pref_key_low_latency_audio = 0x7f14026b;

    public static int pref_key_max_cache_size = 0x7f14026c;

    public static int pref_key_notification = 0x7f14026d;

    public static int pref_key_open_cores_selection = 0x7f14026e;

    public static int pref_key_open_gamepad_settings = 0x7f14026f;

    public static int pref_key_open_save_sync_settings = 0x7f140270;

    public static int pref_key_rescan = 0x7f140271;

    public static int pref_key_reset_gamepad_bindings = 0x7f140272;

    public static int pref_key_reset_settings = 0x7f140273;

    public static int pref_key_save_sync_auto = 0x7f140274;

    public static int pref_key_save_sync_configure = 0x7f140275;

    public static int pref_key_save_sync_cores = 0x7f140276;

    public static int pref_key_save_sync_enable = 0x7f140277;

    public static int pref_key_save_sync_force_refresh = 0x7f140278;

    public static int pref_key_shader_filter = 0x7f140279;

    public static int pref_key_stop_rescan = 0x7f14027a;

    public static int pref_key_tilt_sensitivity_index = 0x7f14027b;

    public static int pref_try_open = 0x7f140280;

    public static int preparing = 0x7f140282;

    public static int privacy_policy = 0x7f140283;

    public static int quarterly_plan = 0x7f140285;

    public static int rate_app = 0x7f140288;

    public static int rate_the_game_between_1_to_5 = 0x7f140289;

    public static int rate_this_game = 0x7f14028a;

    public static int really_remove_your_review = 0x7f14028b;

    public static int recent = 0x7f14028c;

    public static int recently_added = 0x7f14028d;

    public static int related_games = 0x7f14028e;

    public static int reload = 0x7f14028f;

    public static int remove = 0x7f140290;

    public static int remove_ads = 0x7f140291;

    public static int remove_ads_message = 0x7f140292;

    public static int removed_ads_expired_toast = 0x7f140293;

    public static int removed_from_favorites = 0x7f140294;

    public static int remover_ads_msg = 0x7f140295;

    public static int report_problem = 0x7f140296;

    public static int rescan = 0x7f140297;

    public static int reset_settings_warning_message_description = 0x7f140298;

    public static int reset_settings_warning_message_title = 0x7f140299;

    public static int restore = 0x7f140397;

    public static int review = 0x7f14029a;

    public static int review_no_offensive_words = 0x7f14029b;

    public static int review_removed = 0x7f14029c;

    public static int review_sent = 0x7f14029d;

    public static int review_this_game = 0x7f14029e;

    public static int roms = 0x7f14029f;

    public static int save_faster = 0x7f1402a7;

    public static int save_game = 0x7f1402a8;

    public static int save_sync = 0x7f1402a9;

    public static int save_sync_notification_message = 0x7f1402aa;

    public static int save_sync_notification_title = 0x7f1402ab;

    public static int sd_free = 0x7f1402ac;

    public static int search = 0x7f140398;

    public static int see_all_our_additional_offers_and_benefits_below = 0x7f1402ae;

    public static int semester_plan = 0x7f1402b0;

    public static int settings = 0x7f1402df;

    public static int settings_bios_category_detected = 0x7f1402e0;

    public static int settings_bios_category_not_detected = 0x7f1402e1;

    public static int settings_category_general = 0x7f1402e2;

    public static int settings_category_input = 0x7f1402e3;

    public static int settings_category_misc = 0x7f1402e4;

    public static int settings_description_advanced_settings = 0x7f1402e5;

    public static int settings_description_direct_game_load = 0x7f1402e6;

    public static int settings_description_display_bios_info = 0x7f1402e7;

    public static int settings_description_enable_autosave = 0x7f1402e8;

    public static int settings_description_enable_device_rumble = 0x7f1402e9;

    public static int settings_description_enable_rumble = 0x7f1402ea;

    public static int settings_description_gamepad_settings = 0x7f1402eb;

    public static int settings_description_hd_mode = 0x7f1402ec;

    public static int settings_description_hd_quality = 0x7f1402ed;

    public static int settings_description_low_latency_audio = 0x7f1402ee;

    public static int settings_description_open_cores_selection = 0x7f1402ef;

    public static int settings_description_reset_settings = 0x7f1402f0;

    public static int settings_description_save_sync = 0x7f1402f1;

    public static int settings_gamepad_category_enabled = 0x7f1402f2;

    public static int settings_gamepad_category_general = 0x7f1402f3;

    public static int settings_gamepad_settings = 0x7f1402f4;

    public static int settings_gamepad_title_game_menu = 0x7f1402f5;

    public static int settings_gamepad_title_reset_bindings = 0x7f1402f6;

    public static int settings_item_notification = 0x7f1402f7;

    public static int settings_msg_notification = 0x7f1402f8;

    public static int settings_remove_ad = 0x7f1402f9;

    public static int settings_remove_ad_summary = 0x7f1402fa;

    public static int settings_retropad_button_name = 0x7f1402fb;

    public static int settings_save_sync_configure = 0x7f1402fc;

    public static int settings_save_sync_enable_auto = 0x7f1402fd;

    public static int settings_save_sync_enable_auto_description = 0x7f1402fe;

    public static int settings_save_sync_include_saves = 0x7f1402ff;

    public static int settings_save_sync_include_saves_description = 0x7f140300;

    public static int settings_save_sync_include_states = 0x7f140301;

    public static int settings_save_sync_include_states_description = 0x7f140302;

    public static int settings_save_sync_refresh = 0x7f140303;

    public static int settings_save_sync_refresh_description = 0x7f140304;

    public static int settings_title_advanced_settings = 0x7f140305;

    public static int settings_title_direct_game_load = 0x7f140306;

    public static int settings_title_display_bios_info = 0x7f140307;

    public static int settings_title_enable_autosave = 0x7f140308;

    public static int settings_title_enable_device_rumble = 0x7f140309;

    public static int settings_title_enable_rumble = 0x7f14030a;

    public static int settings_title_enable_touch_feedback = 0x7f14030b;

    public static int settings_title_gamepad_settings = 0x7f14030c;

    public static int settings_title_hd_mode = 0x7f14030d;

    public static int settings_title_hd_quality = 0x7f14030e;

    public static int settings_title_low_latency_audio = 0x7f14030f;

    public static int settings_title_maximum_cache_usage = 0x7f140310;

    public static int settings_title_notification = 0x7f140311;

    public static int settings_title_open_cores_selection = 0x7f140312;

    public static int settings_title_reset_settings = 0x7f140313;

    public static int settings_title_save_sync = 0x7f140314;

    public static int settings_title_tilt_sensitivity = 0x7f140315;

    public static int shader_filter_names_auto = 0x7f140316;

    public static int shader_filter_names_crt = 0x7f140317;

    public static int shader_filter_names_lcd = 0x7f140318;

    public static int shader_filter_names_sharp = 0x7f140319;

    public static int shader_filter_names_smooth = 0x7f14031a;

    public static int share = 0x7f14031b;

    public static int share_app_link = 0x7f14031c;

    public static int show_all = 0x7f14031d;

    public static int show_less = 0x7f14031e;

    public static int show_more = 0x7f14031f;

    public static int size = 0x7f140320;

    public static int spanish = 0x7f140321;

    public static int stop = 0x7f140326;

    public static int subscribe = 0x7f140327;

    public static int subscribe_to_remove_ads = 0x7f140328;

    public static int subtitle = 0x7f140329;

    public static int suport_email = 0x7f14032b;

    public static int supported_languages = 0x7f14032c;

    public static int system_card_image_ratio = 0x7f14032e;

    public static int system_grid_details = 0x7f14032f;

    public static int this_game_not_have_review_review_it = 0x7f140332;

    public static int title_activity_game = 0x7f140333;

    public static int title_activity_policy_privacy = 0x7f140334;

    public static int title_activity_webview = 0x7f140335;

    public static int title_games = 0x7f140336;

    public static int title_home = 0x7f140337;

    public static int title_save_faster = 0x7f140338;

    public static int title_search = 0x7f140339;

    public static int title_settings = 0x7f14033a;

    public static int title_systems = 0x7f14033b;

    public static int touch_control_stroke_size = 0x7f14033e;

    public static int try_again = 0x7f140342;

    public static int tv_folder_picker_action_cancel = 0x7f140343;

    public static int tv_folder_picker_action_choose = 0x7f140344;

    public static int tv_folder_picker_title = 0x7f140345;

    public static int tv_folder_storage_primary = 0x7f140346;

    public static int tv_folder_storage_secondary = 0x7f140347;

    public static int tv_folder_storage_title = 0x7f140348;

    public static int tv_game_message_missing_gamepad = 0x7f140349;

    public static int tv_home_section_favorites = 0x7f14034a;

    public static int tv_home_section_recents = 0x7f14034b;

    public static int tv_home_section_settings = 0x7f14034c;

    public static int tv_home_section_systems = 0x7f14034d;

    public static int tv_search_results = 0x7f14034e;

    public static int type_something = 0x7f14034f;

    public static int unfavorite_desc = 0x7f140350;

    public static int update = 0x7f140351;

    public static int update_app = 0x7f140352;

    public static int valid_for = 0x7f140355;

    public static int waiting = 0x7f14038c;

    public static int wish_delete_game = 0x7f14038e;

    public static int without_ads = 0x7f14038f;

    public static int year = 0x7f140390;

    public static int yes_text = 0x7f140391;

    public static int you_will_still_use_the_app_for_free_without_being_a_subscriber = 0x7f140392;

    private string() {
    }
  }

  public static final class style {
    public static int InvisibleTheme = 0x7f15011e;

    public static int LemuroidLeanbackPreferencesTheme = 0x7f15012c;

    public static int LemuroidLeanbackTheme = 0x7f15012d;

    public static int LemuroidLeanbackTheme_ImageCardViewStyle = 0x7f15012e;

    public static int LemuroidMaterialStyle_AlertDialogTheme = 0x7f15012f;

    public static int LemuroidMaterialStyle_AppBarLayoutStyle = 0x7f150130;

    public static int LemuroidMaterialTheme = 0x7f150131;

    public static int LemuroidMaterialTheme_Game = 0x7f150132;

    public static int LemuroidMaterialTheme_Invisible = 0x7f150133;

    public static int LemuroidMaterialTheme_Menu = 0x7f150134;

    public static int PreferenceScreen = 0x7f150173;

    public static int Theme_MyApp_Splash = 0x7f150311;

    public static int splash = 0x7f150526;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] RipplePulseRelativeLayout = {
      0x7f04041e, 0x7f04041f, 0x7f040420, 0x7f040421,
      0x7f040422, 0x7f040423, 0x7f040424, 0x7f040425,
      0x7f040426, 0x7f040427
    };

    public static int RipplePulseRelativeLayout_pulse_layout_EndDelay = 0;

    public static int RipplePulseRelativeLayout_pulse_layout_PulseDuration = 1;

    public static int RipplePulseRelativeLayout_pulse_layout_PulseInterpolator = 2;

    public static int RipplePulseRelativeLayout_pulse_layout_PulseType = 3;

    public static int RipplePulseRelativeLayout_pulse_layout_RippleColor = 4;

    public static int RipplePulseRelativeLayout_pulse_layout_RippleEndRadiusPercent = 5;

    public static int RipplePulseRelativeLayout_pulse_layout_RippleStartRadiusPercent = 6;

    public static int RipplePulseRelativeLayout_pulse_layout_RippleStrokeWidth = 7;

    public static int RipplePulseRelativeLayout_pulse_layout_ShowPreview = 8;

    public static int RipplePulseRelativeLayout_pulse_layout_StartDelay = 9;

    private styleable() {
    }
  }

  public static final class xml {
    public static int empty_preference_screen = 0x7f180001;

    public static int mobile_game_settings = 0x7f180003;

    public static int network_security_config = 0x7f180004;

    public static int tv_game_settings = 0x7f18000a;

    public static int tv_settings = 0x7f18000b;

    private xml() {
    }
  }
}
