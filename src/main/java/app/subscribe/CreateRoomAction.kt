/*
 * Sends the given message into the view model's toast channel, suspending until the channel
 * accepts it.
 */
package app.subscribe

import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel

/** 发送 UI 事件 */
class CreateRoomAction(
    private val viewModel: SubscribeWaybillViewModel,
    private val message: String,
) {
    suspend operator fun invoke() {
        viewModel.toastChannel.send(message)
    }
}
