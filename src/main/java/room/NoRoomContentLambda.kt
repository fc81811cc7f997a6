/*
 * Draws the join-a-room form for a user who has no room: a title, a hint line, a single-line room
 * ID field and a join button. The field is controlled, so it always shows roomIdState.value, and
 * typed text appears only if the input handler's work changes that state. The field's input and
 * the button's click each go to a helper object built around the same roomViewModel.
 */
package room

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.transparentColor
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel

/**
 * Calling an instance composes the form. Because roomIdState.value is read inside invoke, the form
 * recomposes whenever that state changes.
 */
internal class NoRoomContentLambda(
    private val roomViewModel: RoomViewModel,
    private val roomIdState: State<String>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("加入共享房间", fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text(
                "向 Pro 用户索取房间 ID，输入后即可申请加入。",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )

            // One shape value, reused for the field's outline.
            val shape = RoundedCornerShape(12.dp)
            // The field's colours come from the theme: the primary colour when focused, and the
            // outline variant passed through transparentColor when not focused.
            OutlinedTextField(
                value = roomIdState.value,
                onValueChange = remember(roomViewModel) { RoomViewModelInputHandler(roomViewModel, 1) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = IdentifyShipperLambda.roomIdPlaceholder,
                singleLine = true,
                shape = shape,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant.transparentColor()
                )
            )

            // The button shows the same label as the title. Its click object is remembered under
            // the same key as the input handler, so both are rebuilt together.
            ActionButton(
                text = "加入共享房间",
                color = MaterialTheme.colorScheme.onSurface,
                onClick = remember(roomViewModel) { RoomViewModelAction(roomViewModel, 6) }
            )
        }
    }
}
