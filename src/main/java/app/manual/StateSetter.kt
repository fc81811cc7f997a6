/*
 * A function object that changes one shared state holder in a way chosen by kind. Kind 0 treats
 * its argument as a LazyListScope and adds one row per manual item. Every other kind casts its
 * argument, or builds a value, and stores it in the state. An argument of the wrong type throws
 * ClassCastException.
 */
package app.manual

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord

class StateSetter(
  val state: MutableState<Any?>,
  val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(arg: Any?) {
    val s = state
    when (kind) {
      // 用 LazyColumn items DSL，每条说明图独立显示
      0 -> {
        // Rows get no key, and the content-type lambda returns null for every row; each row draws
        // its content with ManualListContent in kind 0.
        val items = ManualCatalog.items
        (arg as LazyListScope).items(items.size, null, { items[it]; null }) { index ->
          ManualListContent(items, s, 0).Content(this, index)
        }
      }
      // The argument must be an IntSize.
      1 -> s.value = arg as IntSize
      // Stores a message built from the argument rather than the argument itself, so an argument
      // of 7 stores the text ending in "(ID=7)".
      2 -> s.value = "协议页面开发中 (ID=${arg as Int})"
      3 -> {
        s.value = arg as String
      }
      4 -> {
        s.value = arg as String
      }
      5 -> {
        s.value = arg as String
      }
      6 -> {
        s.value = arg as String
      }
      7 -> {
        s.value = arg as String
      }
      8 -> s.value = arg as String
      9 -> s.value = arg as String
      10 -> s.value = arg as String
      11 -> s.value = arg as String
      12 -> s.value = arg as SubscriptionRecord
      // Ignores the argument and always stores false.
      13 -> s.value = false
      14 -> s.value = arg as Boolean
      else -> s.value = arg as String
    }
  }
}
