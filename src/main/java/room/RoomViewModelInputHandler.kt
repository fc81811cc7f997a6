/*
 * Routes one untyped value by kind. For kind 0 the value is cast to Boolean, stored as
 * include-new-members and marks an action in progress; for any other kind it is cast to String and
 * stored uppercased as the room input. A value of the wrong type throws ClassCastException.
 */
package room

import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel

class RoomViewModelInputHandler(val viewModel: RoomViewModel, val kind: Int) : (Any?) -> Unit {
    fun onChangeInput(v: String) {
        viewModel.mutableInput.value = v.uppercase()
    }

    fun onToggleIncludeNewMembers(v: Boolean) {
        viewModel.mutableIncludeNewMembers.value = v
        viewModel.mutableActionInProgress.value = true
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onToggleIncludeNewMembers(p1 as Boolean)
            else -> onChangeInput(p1 as String)
        }
    }
}
