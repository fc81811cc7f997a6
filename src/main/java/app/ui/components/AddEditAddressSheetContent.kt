/*
 * Renders the body of an add or edit address bottom sheet: a centered title with a close icon, a
 * single-line address field, and a confirm button. The field reads and writes the caller's
 * addressText state directly, so the caller always sees the latest text. Closing hides the sheet
 * first and calls onDismiss only after that hide coroutine ends. Confirming is possible only while
 * selected is true. It hands the current text, a hide callback and onDismiss to onSave, so onSave
 * decides whether and when the sheet closes.
 */
package app.ui.components

import app.theme.cardContainerColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the ModalBottomSheet used to add or edit an address
@OptIn(ExperimentalMaterial3Api::class)
class AddEditAddressSheetContent(
    val addressText: MutableState<String>,
    val selected: Boolean,
    val onSave: (String, () -> Unit, () -> Unit) -> Unit,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
    val title: String,
    val confirmText: String
) {
    /**
     * As an operator invoke, an instance can be called like a function from inside a ColumnScope
     * block, for example content(this).
     */
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Box spans the full width, so the title stays centered on the sheet while the
            // close icon is pinned to the end, independent of the icon's size.
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // With indication = null there is no ripple. invokeOnCompletion runs onDismiss
                // once the hide job finishes or is cancelled, so the slide-out is not cut short by
                // the caller removing the sheet first.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                            }
                        ),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            PackageListComposables.FieldLabel()
            Spacer(modifier = Modifier.height(6.dp))
            // The field is controlled: each keystroke is written into addressText and read back as
            // value, so the caller's state is the only copy of the text. singleLine keeps newlines
            // out of the address.
            OutlinedTextField(
                value = addressText.value,
                onValueChange = { addressText.value = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp
                ),
                placeholder = AddressFieldSlots.placeholder,
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = cardContainerColor(),
                    unfocusedContainerColor = cardContainerColor(),
                    focusedBorderColor = MaterialTheme.colorScheme.outline,
                    unfocusedBorderColor = MaterialTheme.colorScheme.outline
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Both the fill and the clickability depend on selected. When it is false, the button
            // shows a half-transparent outline color and ignores taps; when true, it uses a fixed
            // color and accepts them.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        if (selected) {
                            Color(0xFF34C759)
                        } else {
                            MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
                        }
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = selected,
                        onClick = {
                            scope.launch {
                                // onSave gets three things: the current text, a lambda that only
                                // launches sheetState.hide(), and onDismiss. Unlike the close
                                // icon, these two are not chained here, so onSave must call them
                                // itself in the order it needs.
                                onSave(addressText.value, { scope.launch { sheetState.hide() } }, onDismiss)
                            }
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // onPrimary is used for the label on both the enabled and the greyed background.
                Text(
                    text = confirmText,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
            }
        }
    }
}
