/*
 * Renders a rounded card of address options under a field, narrowing them by a text query. Each
 * tap goes to a per-option click object that is given the callback, the option and the shared
 * expanded and selectedValue states. The composable itself only reads expanded, and must be called
 * with an AnimatedVisibilityScope receiver.
 */
package app.ui.components

import app.theme.cardContainerColor
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class AddressDropdownContent(
    val query: String,
    val options: List<String>,
    val expanded: MutableState<Boolean>,
    val onItemSelected: (String) -> Unit,
    val selectedValue: MutableState<String>,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The clip comes before the background so the fill takes the 12 dp rounded shape. The
        // first padding leaves a 4 dp gap above the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(cardContainerColor())
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Narrow the list to matching options only while the flag is set and the query is not blank;
            // if nothing matches, the full list is shown.
            val displayOptions =
                if (expanded.value && query.isNotBlank()) options.filter { it.contains(query) }
                    .takeIf { it.isNotEmpty() } ?: options else options
            // Matching uses case-sensitive contains, so with query "Ma" the option "Main St" is
            // kept and "main st" is not. Reading expanded.value makes the card recompose when the
            // flag changes.
            displayOptions.forEach { option ->
                val itemInteractionSource = remember { MutableInteractionSource() }
                // Compose holds the remember calls in this loop by position, so an interaction
                // source stays with its slot, not with its option. The click object is rebuilt
                // when a slot shows a different option or the callback changes.
                val onItemSelectedLambda = remember(onItemSelected, option) {
                    ResetInputLambda(onItemSelected, option, expanded, selectedValue, 0)
                }
                // With indication set to null the row shows no press feedback. The whole padded
                // row is the tap target.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = itemInteractionSource,
                            indication = null,
                            onClick = { onItemSelectedLambda.invoke() }
                        )
                        .padding(
                            horizontal = 16.dp,
                            vertical = 10.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only an option exactly equal to the query gets the fixed highlight color;
                    // partial matches use onSurface.
                    Text(
                        text = option,
                        color = if (option == query) Color(0xFF34C759) else MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
