/*
 * Placeholder text for the room ID input, held as a composable lambda.
 */
package room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object IdentifyShipperLambda {
    val roomIdPlaceholder: @Composable () -> Unit = { Text("请输入房间 ID") }
}
