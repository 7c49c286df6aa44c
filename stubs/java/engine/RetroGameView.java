// Stand-in for the emulator engine's game view (the native libretro renderer, a host library that is
// not rebuilt here): instead of running the core it shows, as text, which game file and core it was
// given, and keeps both for checks.
package engine;

import android.content.Context;
import android.widget.TextView;

public class RetroGameView extends TextView {
  private final String gameFilePath;
  private final String coreName;

  public RetroGameView(Context context, String gameFilePath, String coreName, String systemDirectory) {
    super(context);
    this.gameFilePath = gameFilePath;
    this.coreName = coreName;
    setText("Game: " + gameFilePath + "\nCore: " + coreName + "\nSystem directory: " + systemDirectory);
  }

  public String getGameFilePath() {
    return gameFilePath;
  }

  public String getCoreName() {
    return coreName;
  }
}
