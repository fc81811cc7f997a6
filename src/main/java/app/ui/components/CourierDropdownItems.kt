/*
 * Renders a dropdown list of option strings inside a rounded card and reports taps on its rows.
 * The caller passes the current query text, the option list and two shared MutableState holders.
 * On each composition the options are narrowed by the query while the dropdown is expanded. Every
 * remaining row then gets a tap handler built from onSelect, the row's text and both state
 * holders. Only a row whose text equals the query exactly gets the fixed highlight colour.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.roundedCorners

/**
 * Inputs for one rendering; expanded and selectedItem are the caller's own state objects, and they
 * are handed on unchanged to every row's click handler.
 */
class CourierDropdownItems(
    val query: String,
    val options: List<String>,
    val expanded: MutableState<Boolean>,
    val onSelect: (String) -> Unit,
    val selectedItem: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp).roundedCorners(12).background(cardContainerColor())
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 若用户有输入关键字，则优先根据**包含**关键字的方式过滤，
            // 即使输入的关键字与列表项靠后，也能正常显示。
            val filtered = if (expanded.value && query.isNotBlank()) {
                // Matching is a case-sensitive substring search: with options Alpha and Beta, the
                // query "et" leaves only Beta, while "x" matches nothing and falls back to the
                // full list instead of showing an empty dropdown.
                options.filter { it.contains(query) }.let { result ->
                    if (result.isNotEmpty()) result else options
                }
            } else {
                // A collapsed dropdown, or a blank or whitespace-only query, shows every option
                // unfiltered.
                options
            }

            // The remember calls inside this loop are tied to each row's position, so when
            // filtering shifts rows, a position keeps its interaction source.
            filtered.forEach { item ->
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                // Keyed on onSelect and item, so the handler is rebuilt whenever the row at this
                // position shows a different option or the caller passes a new callback; the state
                // holders are not keys.
                val clickAction = remember(onSelect, item) {
                    ResetInputLambda(
                        onSelect,
                        item,
                        expanded,
                        selectedItem, 1
                    )
                }
                // With indication set to null, taps give no press feedback, and because padding
                // comes after clickable, the padded area is also part of the touch target.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { clickAction.invoke() }
                        )
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // An exact, case-sensitive match with the query gets the highlight colour,
                    // while substring matches use the theme's onSurface colour.
                    Text(
                        text = item,
                        color = if (item == query) Color(0xFF34C759) else MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp
                    )
                }
            }

        }
    }
}
