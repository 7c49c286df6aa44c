/*
 * Holds one composable lambda whose body emits no UI, reachable through the static lambda_1 field
 * or its accessor on the shared INSTANCE. Lambda1 turns the generic two-argument invoke into a
 * typed call that takes a Composer and an int of change flags.
 */
package com.pelreno.lemuroid.app.norvinia.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableSingletons$HomeMenuKt {
    public static final ComposableSingletons$HomeMenuKt INSTANCE = new ComposableSingletons$HomeMenuKt();

    // Composable with empty content.
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1604019891, false, Lambda1.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1$lemuroid_app_release() {
        return lambda_1;
    }

    private static final class Lambda1 extends Lambda implements Function2 {
        static final Lambda1 INSTANCE = new Lambda1();

        Lambda1() {
            super(2);
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int i) {
            // Masks bits 0, 1 and 3: with i = 2 the result is 2, so the group is skipped if the
            // composer allows skipping; with i = 3 the result is 3 and the body runs.
            if ((i & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // The start and end trace events bracket the empty body only while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1604019891, i, -1, "com.pelreno.lemuroid.app.norvinia.views.ComposableSingletons$HomeMenuKt.lambda-1.<anonymous> (HomeMenu.kt:91)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
