/*
 * Provides the typed navigation action from the systems screen to the games screen, carrying the
 * required "system_ids" String array. The static factory creates the action, and setSystemIds can
 * replace the array. getArguments packs the array into a Bundle under the key that
 * TVGamesFragmentArgs.fromBundle reads, and getActionId supplies the action's resource id.
 */
package com.pelreno.lemuroid.app.tv.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelreno.lemuroid.R;

import java.util.Arrays;
import java.util.HashMap;

public class TVHomeFragmentDirections {
  /**
   * Private so that the class only holds the static factory and is never instantiated.
   */
  private TVHomeFragmentDirections() {
  }

  @NonNull
  public static ActionNavigationSystemsToNavigationGames actionNavigationSystemsToNavigationGames(
      @NonNull String[] systemIds) {
    return new ActionNavigationSystemsToNavigationGames(systemIds);
  }

  public static class ActionNavigationSystemsToNavigationGames implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null at construction, so the key is always present and getArguments always writes
     * it.
     */
    private ActionNavigationSystemsToNavigationGames(@NonNull String[] systemIds) {
      if (systemIds == null) {
        throw new IllegalArgumentException("Argument \"system_ids\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("system_ids", systemIds);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavigationSystemsToNavigationGames setSystemIds(@NonNull String[] systemIds) {
      if (systemIds == null) {
        throw new IllegalArgumentException("Argument \"system_ids\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("system_ids", systemIds);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes to the returned Bundle do not alter the
      // action's stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("system_ids")) {
        String[] systemIds = (String[]) arguments.get("system_ids");
        __result.putStringArray("system_ids", systemIds);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String[] getSystemIds() {
      return (String[]) arguments.get("system_ids");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigationSystemsToNavigationGames that = (ActionNavigationSystemsToNavigationGames) object;
      if (arguments.containsKey("system_ids") != that.arguments.containsKey("system_ids")) {
        return false;
      }
      if (getSystemIds() != null ? !getSystemIds().equals(that.getSystemIds()) : that.getSystemIds() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + Arrays.hashCode(getSystemIds());
      // Combines the values as 31 * (31 + array hash) + action id; an empty array gives 31 * 32 +
      // action id, that is 992 plus the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationSystemsToNavigationGames(actionId=" + getActionId() + "){"
          + "systemIds=" + getSystemIds()
          + "}";
    }

    @Override
    public int getActionId() {
      // A fixed resource id, the same for every instance, which names this action in the
      // navigation graph.
      return R.id.action_navigation_systems_to_navigation_games;
    }
  }
}
