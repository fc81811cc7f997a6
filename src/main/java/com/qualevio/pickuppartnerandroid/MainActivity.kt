/*
 * Sets the Compose content by passing DialogContent the value 3 and this activity, and checks the
 * clipboard on every resume. Hilt fills the injected fields during super.onCreate, so they are
 * ready after it returns.
 */
package com.qualevio.pickuppartnerandroid

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.ui.compose.DialogContent
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var clipboardDetectionManager: ClipboardDetectionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { DialogContent(3, this) }
    }

    override fun onResume() {
        super.onResume()
        // Running in lifecycleScope, the check is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch { clipboardDetectionManager.detectIfEnabled() }
    }
}
