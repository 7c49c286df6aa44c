/*
 * Builds a clickable modifier that shows no ripple, in the form of a composed-modifier factory
 * that Compose calls with the incoming modifier, its composer and an int passed on to trace
 * events. Inside one outer replaceable group it remembers a single interaction source across
 * recompositions, remembers a click lambda, then applies clickable with a null indication.
 */
package app.norvinia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

private class NoRippleClickableModifier(
    private val onClick: () -> Unit,
) : (Modifier, Composer, Int) -> Modifier {
    override operator fun invoke(
        composed: Modifier,
        composer: Composer,
        i: Int,
    ): Modifier {
        composer.startReplaceableGroup(-564832309)
        if (isTraceInProgress()) {
            traceEventStart(
                -564832309,
                i,
                -1,
                "app.norvinia.GameActivity.noRippleClickable.<anonymous> (GameActivity.kt:545)",
            )
        }

        // Remembered interaction source, created once
        composer.startReplaceableGroup(-492369756)
        sourceInformation(composer, "CC(remember):Composables.kt#9igjgp")
        var rememberedSource = composer.rememberedValue()
        // Composer.Empty marks a slot with nothing stored yet, so the source is created on the
        // first composition and reused after that.
        if (rememberedSource === Composer.Empty) {
            rememberedSource = MutableInteractionSource()
            composer.updateRememberedValue(rememberedSource)
        }
        composer.endReplaceableGroup()
        val interactionSource = rememberedSource as MutableInteractionSource

        // Click handler, recreated whenever onClick changes
        composer.startReplaceableGroup(-1922325867)
        val onClickChanged = composer.changedInstance(onClick)
        var rememberedHandler = composer.rememberedValue()
        // The lambda is rebuilt whenever onClick is a different instance, so a stale callback is
        // not kept in the slot.
        if (onClickChanged || rememberedHandler === Composer.Empty) {
            rememberedHandler = { onClick() }
            composer.updateRememberedValue(rememberedHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val onClickHandler = rememberedHandler as () -> Unit
        composer.endReplaceableGroup()

        val result =
            composed.clickable(
                interactionSource = interactionSource,
                indication = null, // Кладем null вместо Ripple
                onClick = onClickHandler,
            )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closes the outer group opened at the start; every start call here must stay paired with
        // its end call.
        composer.endReplaceableGroup()

        return result
    }
}
