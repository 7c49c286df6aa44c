/*
 * Carries the navigation argument "system_ids", a required non-null String array, between an
 * Android Bundle and typed access. fromBundle reads and checks the key, and toBundle writes it
 * back under the same key. Builder assembles a new instance from an array or from an existing
 * instance. Every path that creates an instance stores a non-null array under the key, so
 * getSystemIds does not return null for these instances.
 */
package com.pelreno.lemuroid.app.tv.games;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class TVGamesFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name, with "system_ids" as the only key, mapped to a String[]; the map is a
   * raw type, so values are cast on read.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private TVGamesFragmentArgs() {
    
  }

  @SuppressWarnings("unchecked")
  private TVGamesFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's own map do not reach an instance
    // already built; the array itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TVGamesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TVGamesFragmentArgs __result = new TVGamesFragmentArgs();
    // Set before any read so that values in the bundle are unpacked with this class's class
    // loader.
    bundle.setClassLoader(TVGamesFragmentArgs.class.getClassLoader());
    // The argument has no default, so a missing key and a key mapped to null both end in
    // IllegalArgumentException.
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
  @NonNull
  public String[] getSystemIds() {
    return (String[]) arguments.get("system_ids");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the same key that fromBundle reads, so the two methods pair up for passing the
    // argument through a Bundle.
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
    TVGamesFragmentArgs that = (TVGamesFragmentArgs) object;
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
    // Starts at 1 and adds the content hash; for an empty array Arrays.hashCode gives 1, so the
    // result is 31 * 1 + 1 = 32.
    result = 31 * result + Arrays.hashCode(getSystemIds());
    return result;
  }

  @Override
  public String toString() {
    return "TVGamesFragmentArgs{"
        + "systemIds=" + getSystemIds()
        + "}";
  }

  /**
   * Creates instances from a fresh array or from a copy of an existing instance, and allows the
   * array to be replaced before build.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TVGamesFragmentArgs original) {
      // Copies the original's entries, so calling setSystemIds on this Builder leaves the original
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String[] systemIds) {
      if (systemIds == null) {
        throw new IllegalArgumentException("Argument \"system_ids\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("system_ids", systemIds);
    }

    @NonNull
    public TVGamesFragmentArgs build() {
      TVGamesFragmentArgs result = new TVGamesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSystemIds(@NonNull String[] systemIds) {
      if (systemIds == null) {
        throw new IllegalArgumentException("Argument \"system_ids\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("system_ids", systemIds);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String[] getSystemIds() {
      return (String[]) arguments.get("system_ids");
    }
  }
}
