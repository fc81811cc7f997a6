package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * content is called with the composer and flags that a compiled composable lambda takes.
 */
class ExpandableCardContent(
    val content: ComposableLambda
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override operator fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        // Expanded card body: the content in a column with top padding
        val body: @Composable AnimatedVisibilityScope.() -> Unit = {
            Column(Modifier.padding(top = 16.dp), Arrangement.Top, Alignment.Start) {
                // Passes 0 as the change flags, with the composer of this Column.
                content(currentComposer, 0)
            }
        }
        // A composable lambda is compiled to take the composer and change flags
        @Suppress("UNCHECKED_CAST")
        (body as (AnimatedVisibilityScope, Composer, Int) -> Unit)(p1, p2, p3)
    }
}
