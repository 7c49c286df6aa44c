package com.dinuscxj.gesture;

public final class R {
  private R() {
  }

  public static final class string {
    public static int app_name = 0x7f14002a;

    private string() {
    }
  }
}
