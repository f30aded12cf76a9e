/*
 * Builds one composable wrapper around the empty content function when the class loads, using the
 * same integer key as that function's trace events, and exposes it through a getter.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$PaykarCustomSelectionSearchFragmentKt {
    public static final ComposableSingletons$PaykarCustomSelectionSearchFragmentKt INSTANCE = new ComposableSingletons$PaykarCustomSelectionSearchFragmentKt();
    /**
     * The field is public and not final, so whatever is assigned here later is what the getter
     * returns.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1976782032,
            false, ComposableSingletons$PaykarCustomSelectionSearchFragmentKt$1.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1$app_release() {
        return lambda_1;
    }
}
