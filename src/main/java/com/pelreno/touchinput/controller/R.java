package com.pelreno.touchinput.controller;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int color_press = 2131099709;

    public static int touch_control_background = 2131100428;

    public static int touch_control_dark_background = 2131100429;

    public static int touch_control_dark_stroke = 2131100430;

    public static int touch_control_normal = 2131100431;

    public static int touch_control_stroke = 2131100432;

    public static int touch_control_stroke_light = 2131100433;

    public static int touch_control_text = 2131100434;
  }

  public static final class dimen {
    private dimen() {}

    public static int touch_control_stroke_size = 2131166099;
  }

  public static final class drawable {
    private drawable() {}

    public static int button_close_screen = 2131230833;

    public static int button_coin = 2131230834;

    public static int button_keyboard = 2131230835;

    public static int button_menu = 2131230836;

    public static int button_mic = 2131230837;

    public static int button_rotate = 2131230838;

    public static int button_select = 2131230839;

    public static int button_start = 2131230840;

    public static int direction_alt_foreground = 2131230871;

    public static int direction_foreground = 2131230872;

    public static int edit_done = 2131230875;

    public static int edit_reset = 2131230876;

    public static int psx_circle = 2131231092;

    public static int psx_cross = 2131231093;

    public static int psx_square = 2131231094;

    public static int psx_triangle = 2131231095;
  }

  public static final class id {
    private id() {}

    public static int edit_control_done = 2131427609;

    public static int edit_control_reset = 2131427610;
  }

  public static final class integer {
    private integer() {}

    public static int touch_control_stroke_size_int = 2131492959;
  }

  public static final class layout {
    private layout() {}

    public static int layout_edit_touch_controls = 2131624010;
  }

  public static final class string {
    private string() {}

    public static int pref_key_virtual_pad_margin_x = 2132017788;

    public static int pref_key_virtual_pad_margin_y = 2132017789;

    public static int pref_key_virtual_pad_rotation = 2132017790;

    public static int pref_key_virtual_pad_scale = 2132017791;

    public static int touch_customize_button_done = 2132017983;

    public static int touch_customize_button_reset = 2132017984;

    public static int touch_customize_info = 2132017985;
  }
}
