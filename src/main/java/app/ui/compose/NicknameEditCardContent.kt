/*
 * Wraps NicknameEditContent in a full-width card with 24 dp rounded corners and the theme's card
 * container color, passing the caller's state and callbacks straight through.
 */
package app.ui.compose

import app.theme.cardContainerColor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

/**
 * Parameter names are remapped on the way in: onValueChange is passed as onNicknameConfirm and
 * onConfirm as onSaveClick, so the inner content calls the caller's value handler as its confirm
 * callback.
 */
@Composable
fun NicknameEditCardContent(
    keyboardController: SoftwareKeyboardController?,
    onValueChange: (String) -> Unit,
    nicknameState: MutableState<String>,
    onConfirm: () -> Unit
) {
    // 创建卡片
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(
            containerColor = cardContainerColor()
        )
    ) {
        // 卡片内容为昵称编辑内容
        NicknameEditContent(
            onNicknameConfirm = onValueChange,
            keyboardController = keyboardController,
            onSaveClick = onConfirm,
            nicknameState = nicknameState
        )
    }
}
