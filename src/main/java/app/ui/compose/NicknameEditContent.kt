/*
 * Renders a nickname edit panel as a padded column holding a title, a single-line text field and
 * two buttons, and must be called inside a ColumnScope. The text lives in the caller-owned
 * nicknameState, which the field writes on every keystroke and both confirm paths read, so the
 * caller sees edits without any return value. Confirm reaches onNicknameConfirm from either the
 * keyboard Done action or the right-hand button; the left button only calls onSaveClick and passes
 * no text.
 */
package app.ui.compose

import app.theme.secondaryBackgroundColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.SoftwareKeyboardController

@Composable
fun ColumnScope.NicknameEditContent(
    onNicknameConfirm: (String) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    onSaveClick: () -> Unit,
    nicknameState: MutableState<String>,
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        
        Text(
            text = "修改昵称",
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurface
        )

        val spacerSpec11 = Modifier
            .height(20.dp)

        Spacer(modifier = spacerSpec11)

        
        // With alpha 0 the outline is invisible until the field gains focus, when it turns
        // primary; the placeholder keeps two lines even though the input itself is single-line.
        OutlinedTextField(
            value = nicknameState.value,
            onValueChange = { nicknameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("请输入新昵称\nPlease enter a new nickname",minLines = 2,maxLines = 2) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                onNicknameConfirm(nicknameState.value)
            }),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0f)
            )
        )

        val spacerSpec13 = Modifier
            .height(24.dp)

        Spacer(modifier = spacerSpec13)

        
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons take weight 1f inside a Row spaced by 12dp, so each gets half of the
            // width left after the gap.
            Button(
                onClick = onSaveClick,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = secondaryBackgroundColor(),
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            ) {
                Text("保存")
            }

            // Enabled only when the trimmed text is non-empty, so input of only spaces disables
            // it, yet the untrimmed value is what gets passed on.
            Button(
                onClick = { onNicknameConfirm(nicknameState.value) },
                modifier = Modifier.weight(1f),
                enabled = nicknameState.value.trim().isNotEmpty(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White
                )
            ) {
                Text(text = "确认")
            }
        }
    }
}
