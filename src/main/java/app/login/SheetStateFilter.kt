/*
 * Acts as a one-argument callback whose behaviour depends on the kind given at construction.
 */
package app.login

import androidx.compose.material3.SheetValue
import androidx.compose.ui.text.SaversKt

class SheetStateFilter(val `$kind`: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?) = when (`$kind`) {
        0 -> {
            // Kind 0 casts its argument to SheetValue, which throws ClassCastException for
            // anything else, and then returns true.
            it as SheetValue
            true
        }
        else -> SaversKt.I(it)
    }
}
