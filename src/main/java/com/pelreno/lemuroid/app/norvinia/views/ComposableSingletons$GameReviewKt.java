package com.pelreno.lemuroid.app.norvinia.views;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.pelreno.lemuroid.R;
import com.pelreno.lemuroid.app.norvinia.Style;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Holds one composable for the "type something" text in the secondary text color, kept in a static
 * so every caller shares it.
 */
public final class ComposableSingletons$GameReviewKt {
    public static final ComposableSingletons$GameReviewKt INSTANCE = new ComposableSingletons$GameReviewKt();

    // Composable that shows the "type something" hint text.
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1716312532, false, Lambda1.INSTANCE);

    /**
     * Returns the shared lambda without creating a new one per call.
     */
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
            // When the flags match and the composer is skipping, nothing is emitted and the
            // previous output stays in place.
            if ((i & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Start and end are each guarded, so no trace events are written unless tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1716312532, i, -1, "com.pelreno.lemuroid.app.norvinia.views.ComposableSingletons$GameReviewKt.lambda-1.<anonymous> (GameReview.kt:180)");
            }
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.type_something, composer, 6), null, Style.Color.Companion.getTextColor2_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
