/*
 * Carries the one required navigation argument for the games screen: a non-null array of system
 * ids under the key "system_ids". An instance comes from fromBundle, when the screen reads its
 * arguments, or from Builder, when a caller prepares them. toBundle writes the array back under
 * the same key. Both entry paths reject a missing or null array, so an instance built through them
 * holds the key.
 */
package com.pelreno.lemuroid.app.mobile.feature.games;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class GamesFragmentArgs implements NavArgs {
  /**
   * Holds the arguments by key in a raw map, so the getters cast the stored value back to
   * String[].
   */
  private final HashMap arguments = new HashMap();

  private GamesFragmentArgs() {
  }

  private GamesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static GamesFragmentArgs fromBundle(Bundle bundle) {
    GamesFragmentArgs __result = new GamesFragmentArgs();
    // Gives the bundle this class's loader before its values are read.
    bundle.setClassLoader(GamesFragmentArgs.class.getClassLoader());
    // A missing key and a null array are both rejected with IllegalArgumentException, because the
    // argument has no default.
    if (bundle.containsKey("system_ids")) {
      String[] systemIds;
      systemIds = bundle.getStringArray("system_ids");
      if (systemIds == null) {
        throw new IllegalArgumentException("Argument \"system_ids\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("system_ids", systemIds);
    } else {
      throw new IllegalArgumentException("Required argument \"system_ids\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String[] getSystemIds() {
    return (String[]) arguments.get("system_ids");
  }

  @SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("system_ids")) {
      String[] systemIds = (String[]) arguments.get("system_ids");
      __result.putStringArray("system_ids", systemIds);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GamesFragmentArgs that = (GamesFragmentArgs) object;
    if (arguments.containsKey("system_ids") != that.arguments.containsKey("system_ids")) {
      return false;
    }
    if (getSystemIds() != null ? !getSystemIds().equals(that.getSystemIds()) : that.getSystemIds() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes the array by content through Arrays.hashCode; a null array hashes to 0, which gives
    // 31.
    result = 31 * result + (java.util.Arrays.hashCode(getSystemIds()));
    return result;
  }

  @Override
  public String toString() {
    return "GamesFragmentArgs{"
        + "systemIds=" + getSystemIds()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(GamesFragmentArgs original) {
      // Copies the original's map entries, so edits on this builder leave the original untouched;
      // the array itself is shared, not cloned.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String[] systemIds) {
      if (systemIds == null) {
        throw new IllegalArgumentException("Argument \"system_ids\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("system_ids", systemIds);
    }

    @NonNull
    public GamesFragmentArgs build() {
      // The private constructor copies this map, so later setSystemIds calls on the builder do not
      // change args that were already built.
      GamesFragmentArgs result = new GamesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSystemIds(String[] systemIds) {
      if (systemIds == null) {
        throw new IllegalArgumentException("Argument \"system_ids\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("system_ids", systemIds);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public String[] getSystemIds() {
      return (String[]) arguments.get("system_ids");
    }
  }
}
