/*
 * Renders the body of a sheet where the user supplies SMS text holding a pickup code. A header row
 * carries a title plus two tappable actions, paste and upload image, and below it sits a
 * multi-line outlined text field. One MutableState<String> from the caller is shared by the parts:
 * the field reads it on each recomposition and writes every edit back, and the same state object
 * is handed to the paste action. The clipboard manager is passed only to that paste action. invoke
 * is a composable and must run inside a composition.
 */
package app.ui.components

import app.theme.cardContainerColor
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ActionInvoker
import dev.chrisbanes.haze.f_2

/**
 * Both properties come from the caller, so the text lives outside this class and survives as long
 * as the caller keeps the same MutableState.
 */
internal class PasteSmsSheetContent(
    private val clipboardManager: ClipboardManager,
    private val textState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The onSurface color is read once from the theme and used only for the title text.
        val primary = MaterialTheme.colorScheme.onSurface
        // Vertical order is header row, an 8dp gap, the text field, then a 20dp bottom gap. The
        // field shows between 4 and 6 lines, is at least 100dp tall, and uses the same container
        // and outline colors whether focused or not.
        Column(content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Text(
                        text = "粘贴包含取件码的短信内容",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        color = primary
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            val pasteInteraction =
                                androidx.compose.runtime.remember { MutableInteractionSource() }
                            val onPasteAction = androidx.compose.runtime.remember(clipboardManager) {
                                // Remembered with clipboardManager as its only key, so a new
                                // invoker is built only when a different clipboard manager
                                // instance arrives; textState is not a key, so the instance
                                // captured first stays in use. The clickable rows pass indication
                                // = null, so taps on either action show no ripple.
                                ActionInvoker(14, clipboardManager, textState)
                            }
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.clickable(
                                    interactionSource = pasteInteraction,
                                    indication = null,
                                    onClick = onPasteAction
                                ),
                                content = {
                                    Text(text = "📋", fontSize = 14.sp)
                                    Spacer(Modifier.width(4.dp))
                                    Text(text = "粘贴", color = Color(0xFF34C759), fontSize = 14.sp)
                                }
                            )
                            Spacer(Modifier.width(16.dp))
                            
                            val uploadInteraction =
                                androidx.compose.runtime.remember { MutableInteractionSource() }
                            val onUploadAction = androidx.compose.runtime.remember {
                                // Remembered with no keys, so the upload click handler is created
                                // on first composition and the same instance is reused on every
                                // later recomposition.
                                f_2(13)
                            }
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.clickable(
                                    interactionSource = uploadInteraction,
                                    indication = null,
                                    onClick = onUploadAction
                                ),
                                content = {
                                    Text(text = "📷", fontSize = 14.sp)
                                    Spacer(Modifier.width(4.dp))
                                    Text(text = "上传图片", color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)
                                }
                            )
                        }
                    )
                }
            )
            Spacer(Modifier.height(8.dp))
            val textValue = textState.value
            val textFieldModifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 100.dp)

            val textFieldColors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = cardContainerColor(),
                unfocusedContainerColor = cardContainerColor(),
                focusedBorderColor = MaterialTheme.colorScheme.outline,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline
            )
            val textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp
            )
            val placeholderContent = CourierComposables.footerLambda
            val onValueChange = androidx.compose.runtime.remember {
                { newText: String ->
                    textState.value = newText
                    // This lambda is also remembered without keys, so the field gets one stable
                    // callback. Each edit replaces the whole string in textState; that write makes
                    // the field recompose with the new value, because textValue is read from the
                    // state during composition.
                    Unit
                }
            }

            OutlinedTextField(
                value = textValue,
                onValueChange = onValueChange,
                modifier = textFieldModifier,
                textStyle = textStyle,
                placeholder = placeholderContent,
                maxLines = 6,
                minLines = 4,
                shape = RoundedCornerShape(12.dp),
                colors = textFieldColors
            )
            Spacer(Modifier.height(20.dp))
        })
    }
}
