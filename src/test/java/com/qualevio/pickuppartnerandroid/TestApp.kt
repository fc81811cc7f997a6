package com.qualevio.pickuppartnerandroid

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.test.core.app.ApplicationProvider
import app.data.repository.AuthRepository
import app.user.UserManager
import backend.BackendStandIn
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import java.io.File
import kotlinx.coroutines.runBlocking

/** Shared by the UI tests and the launcher: the running app's graph, a stored login, screenshots. */
object TestApp {
    val graph: SingletonComponentImpl
        get() = ApplicationProvider.getApplicationContext<PickupPartnerApplication>().generatedComponent() as SingletonComponentImpl

    /** Logs [phone] in with the code the stand-in sent, and stores the login as LoginViewModel.handleLoginSuccess does. */
    fun logIn(backend: BackendStandIn, phone: String): UserInfo = runBlocking {
        val auth = graph.authRepositoryProvider.get() as AuthRepository
        auth.sendSmsCode(phone)
        val user = (auth.loginByPhone(phone, backend.smsCode(phone)!!) as Resource.Success).data
        val userManager = graph.userManagerProvider.get() as UserManager
        userManager.saveToken(user.token)
        userManager.saveUser(user)
        userManager.setLoginState(true)
        user
    }

    /** PNG of the node under target/screenshots (needs -Drobolectric.pixelCopyRenderMode=hardware, set in the pom). */
    fun screenshot(node: SemanticsNodeInteraction, name: String): File {
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f ->
            f.outputStream().use { node.captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
