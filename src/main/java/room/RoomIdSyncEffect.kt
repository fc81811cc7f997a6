/*
 * When the observed room ID is non-null, it is copied into the editable draft and the view model's
 * error value is cleared. A null ID leaves both the draft and the error untouched.
 */
package room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel

internal class RoomIdSyncEffect(
    private val roomIdState: State<String?>,
    private val roomViewModel: RoomViewModel,
    private val draftState: MutableState<String>
) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        roomIdState.value?.let { id ->
            draftState.value = id
            roomViewModel.mutableError.value = null
        }
    }
}
