package com.pelreno.lemuroid.common;

public final class R {
  private R() {}

  public static final class color {
    public static int surface_elevation_0dp=0x7f0602f7;

    public static int surface_elevation_12dp=0x7f0602f8;

    public static int surface_elevation_16dp=0x7f0602f9;

    public static int surface_elevation_1dp=0x7f0602fa;

    public static int surface_elevation_24dp=0x7f0602fb;

    public static int surface_elevation_2dp=0x7f0602fc;

    public static int surface_elevation_3dp=0x7f0602fd;

    public static int surface_elevation_4dp=0x7f0602fe;

    public static int surface_elevation_6dp=0x7f0602ff;

    public static int surface_elevation_8dp=0x7f060300;

    private color() {}
  }
}
