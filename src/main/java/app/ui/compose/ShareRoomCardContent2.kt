package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.data.model.UserInfo

/**
 * Builds the body of a collapsible "pickup code sharing" card. A header row holds a user icon, the
 * title and a help icon on the left, and an expand arrow on the right. ShareRoomCardContent is
 * shown below the header only while expandedState is true. This class reads expandedState and
 * rotationState but never writes them. The arrow's angle, and any change to the expanded flag,
 * therefore come from whoever owns those states.
 */
class ShareRoomCardContent2(
    private val tinted: Boolean,
    private val onExplainClick: () -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val rotationState: State<Float>,
    private val showDetails: Boolean,
    private val showActions: Boolean,
    private val user: UserInfo,
    private val items: List<*>,
    private val count: Int,
    private val onShare: () -> Unit,
) {
    /**
     * Declared on ColumnScope so that it is called from inside a column. It still nests its own
     * Column so that it can apply 16dp of padding around the header and the body.
     */
    @Composable
    fun ColumnScope.invoke() {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
            // SpaceBetween across the full width pushes the icon and title group to the start and
            // the arrow to the far end, whatever the title's length.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(DrawableIds.ic_user_two),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "取件码共享",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The interaction source is remembered so that the same instance survives
                    // recomposition. With indication set to null, tapping the help icon shows no
                    // ripple.
                    val interaction = remember { MutableInteractionSource() }
                    Image(
                        painter = painterResource(DrawableIds.ic_wenhao),
                        contentDescription = "说明",
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(
                                interactionSource = interaction,
                                indication = null,
                                onClick = onExplainClick
                            ),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                }
                // The label follows the state: "collapse" while expanded, "expand" otherwise.
                // Screen readers therefore announce what a tap on the arrow would do.
                val expandLabel = if (expandedState.value) "收起" else "展开"
                // The arrow turns by rotationState's value in degrees. It is tinted only when
                // tinted is true; otherwise the drawable keeps its own colors.
                Image(
                    painter = painterResource(DrawableIds.ic_expand_more),
                    contentDescription = expandLabel,
                    modifier = Modifier.size(24.dp).rotate(rotationState.value),
                    colorFilter = if (tinted) ColorFilter.tint(MaterialTheme.colorScheme.onSurface) else null
                )
            }
            // The detail content slides open vertically when the flag turns true and shrinks away
            // when it turns false. It leaves composition once the exit animation ends.
            AnimatedVisibility(visible = expandedState.value, enter = expandVertically(), exit = shrinkVertically()) {
                // The remaining constructor values are passed straight through. The resulting
                // content is invoked with this AnimatedVisibility scope as its argument.
                ShareRoomCardContent(
                    showDetails,
                    showActions,
                    user,
                    items,
                    count,
                    onShare
                )(this)
            }
        }
    }
}
