package com.garberio.compose.settings.storage;

public final class R {
  private R() {
    //Prevent instantiation
  }
}
