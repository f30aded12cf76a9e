/*
 * A stateless two-argument content function that draws nothing. When called with a composer and
 * change flags, it either skips its group or does no work beyond an optional pair of trace events.
 * One shared instance is kept in INSTANCE and handed to the singleton holder in this package.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Empty composable content. */
final class ComposableSingletons$PaykarCustomSelectionSearchFragmentKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$PaykarCustomSelectionSearchFragmentKt$1 INSTANCE = new ComposableSingletons$PaykarCustomSelectionSearchFragmentKt$1();

    ComposableSingletons$PaykarCustomSelectionSearchFragmentKt$1() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skipping needs both the masked bits to equal 2 and the composer to allow it: changed=2
        // gives 2&0xb=2 and can skip, while changed=3 gives 3 and runs the body.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1976782032, changed, -1,
                        "ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search.ComposableSingletons$PaykarCustomSelectionSearchFragmentKt.lambda-1.<anonymous> (PaykarCustomSelectionSearchFragment.kt:197)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
