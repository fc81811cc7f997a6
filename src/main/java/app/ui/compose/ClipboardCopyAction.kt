/*
 * Copies one of two fixed strings to the clipboard, reports a message through onCopied, then calls
 * onDone. A caseId of 0 picks the group number, and any other value copies the email.
 */
package app.ui.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardCopyAction(val context: Context, val onCopied: (String) -> Unit, val onDone: () -> Unit, val caseId: Int) : Function0<Unit> {
    override fun invoke(): Unit = when (caseId) {
        0 -> {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(
                ClipData.newPlainText("QQ群号", "123456789")
            )
            onCopied("QQ群号已复制")
            onDone()
        }
        else -> {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(
                ClipData.newPlainText("邮箱", "contact@mail.example")
            )
            onCopied("邮箱已复制到剪贴板")
            onDone()
        }
    }
}
