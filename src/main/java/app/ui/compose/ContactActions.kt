/*
 * Runs one of three contact actions, chosen by idx. Index 0 or 1 opens a fixed web page in
 * whatever app handles the link. Any other index starts a support email, or copies the address to
 * the clipboard when no mail app resolves. Problems reach the user as text through msgSink.
 */
package app.ui.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * idx is a val and is checked on every invoke, so one instance runs the same branch each time it
 * is called.
 */
class ContactActions(private val ctx: Context, private val msgSink: (String) -> Unit, private val idx: Int) : () -> Unit {
    override fun invoke() {
        when (idx) {
            // startActivity throws when no activity can handle the view intent, so the catch turns
            // a missing browser into a message rather than a crash.
            0 -> try {
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://feedback.example/form")
                    )
                )
            } catch (e: Exception) {
                msgSink("未找到可打开链接的应用")
            }

            1 -> try {
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://profile.example/page")
                    )
                )
            } catch (e: Exception) {
                msgSink("未找到可打开链接的应用")
            }

            else -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:support@contact.example") }
                // The intent is resolved before launching, with MATCH_DEFAULT_ONLY, so the
                // clipboard fallback can be chosen up front instead of catching a launch failure
                // the way branches 0 and 1 do.
                val canHandle = ctx.packageManager.resolveActivity(emailIntent, PackageManager.MATCH_DEFAULT_ONLY) != null
                if (canHandle) {
                    ctx.startActivity(emailIntent)
                } else {
                    // No mail app: copy the address so the user can send manually
                    val clip = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val data = ClipData.newPlainText("邮箱", "support@contact.example")
                    clip.setPrimaryClip(data)
                    msgSink("未检测到邮箱APP，邮箱已复制，请手动发送")
                }
            }
        }
    }
}
