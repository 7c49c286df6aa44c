/*
 * Routes lifecycle events from an owner to AppOpenManager. On ON_START it calls onStart and then
 * onMoveToForeground; every other event, and the onAny pass, does nothing.
 */
package com.pelreno.lemuroid.app.norvinia;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager receiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.receiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present, each method runs only if the logger approves the call for
            // that method's name.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                receiver.onStart();
            }
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                receiver.onMoveToForeground();
            }
        }
    }
}
