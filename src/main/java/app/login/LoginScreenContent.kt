/*
 * Draws the login screen as layers in one Box: a full-screen background, a column with a title,
 * typewriter lines, a translucent card holding the form for the current mode, a mode switcher and
 * an optional success line, and a toast on top. Every value arrives as a State read during
 * composition, so a change in any of them recomposes only the parts that read it. Input flows back
 * only through callback objects built around the view model. In phone mode, LoginFieldUpdater
 * kinds 0 and 1 keep only digits and store at most 11 and 6 characters as phone and SMS code.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel
import app.color.themeLuminance
import app.theme.BackgroundSettings
import app.ui.components.LogoToast
import java.io.File

@Composable
fun LoginScreenContent(
    imageState: State<BackgroundSettings>,
    viewModel: LoginViewModel,
    modeState: State<HostedItem>,
    flagState: State<Boolean>,
    phoneState: State<String>,
    codeState: State<String>,
    countdownState: State<Int>,
    enabledState: State<Boolean>,
    successState: State<Boolean>,
    messageState: MutableState<String?>
) {
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
    // A luminance below 0.5 counts as dark; the result only picks the fallback drawable when no
    // custom background is active.
    val isDarkTheme = MaterialTheme.themeLuminance() < 0.5f
    if (imageState.value.isActive) {
      // An active custom background is loaded from a local file path with a crossfade and cropped
      // to fill the screen.
      AsyncImage(model = ImageRequest.Builder(LocalContext.current)
          .data(File(imageState.value.imageUri))
          .crossfade(true)
          .build(), contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
    } else {
      Image(
            painter = painterResource(if (isDarkTheme) DrawableIds.dark_imageback else DrawableIds.img_8648),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize())
    }
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
      Spacer(modifier = Modifier.height(48.dp))
      Text(text = "\u53d6\u4ef6\u4f19\u4f34", color = Color(0xFF009688), fontSize = 36.sp, fontWeight = FontWeight.Bold)
      Spacer(modifier = Modifier.height(16.dp))
      TypewriterText(listOf("\ud83d\udc4b \u60a8\u597d\uff0c\u6211\u662f\u60a8\u7684\u53d6\u4ef6\u52a9\u624b",
          "\ud83d\udce8 \u77ed\u4fe1\u63d0\u53d6\u51fa\u53d6\u4ef6\u7801",
          "\ud83d\udcf8 \u95ea\u63a7\u7403/\u6307\u5173\u8282\u622a\u56fe\u8bc6\u522b",
          "\ud83d\udcc2 \u7279\u8272\u5361\u7247\u663e\u793a\u53d6\u4ef6\u4fe1\u606f"),
          150L, MaterialTheme.colorScheme.onSurface, Color(0xFF00E676), Modifier.fillMaxWidth())
      // The weighted spacer takes all leftover height, pushing the card and everything after it
      // toward the bottom of the screen.
      Spacer(modifier = Modifier.weight(1.0f))
      // With a custom background, card alpha is cardOpacity / 100 * 0.5 + 0.45, so 0 gives 0.45,
      // 50 gives 0.70 and 100 gives 0.95; without one, alpha is fixed at 0.85.
      Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
          .background(MaterialTheme.colorScheme.surface
              .copy(alpha = if (imageState.value.isActive)
                  (imageState.value.cardOpacity / 100f) * 0.5f + 0.45f else 0.85f))
          .padding(24.dp),
          contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
          when (modeState.value) {
            // Each callback is remembered with viewModel as its key, so recompositions reuse the
            // same instance. Because they are remembered inside this branch, they are dropped when
            // the mode changes and built again when it changes back.
            HostedItem.PHONE -> phoneLoginForm(phoneState.value, codeState.value, countdownState.value, enabledState.value, flagState.value, remember(viewModel) { LoginFieldUpdater(viewModel, 0) }, remember(viewModel) { LoginFieldUpdater(viewModel, 1) }, remember(viewModel) { LoginAction(viewModel, 3) }, remember(viewModel) { LoginAction(viewModel, 4) })
            HostedItem.WECHAT -> weChatLoginForm(flagState.value, remember(viewModel) { LoginAction(viewModel, 2) })
          }
        }
      }
      Spacer(modifier = Modifier.height(24.dp))
      // Kind 2 casts the chosen option to HostedItem and stores it in the view model's loginType.
      otherLoginWay(modeState.value, remember(viewModel) { LoginFieldUpdater(viewModel, 2) })
      if (successState.value) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(color = Color(0xFF009688), fontSize = 16.sp, fontWeight = FontWeight.Medium, text = "\u767b\u5f55\u6210\u529f\uff0c\u6b63\u5728\u8df3\u8f6c...")
      }
      Spacer(modifier = Modifier.height(24.dp))
    }
    // Coming last in the Box, the toast draws above the background and the column; its dismiss
    // callback is remembered without a key, so it is built once around messageState.
    LogoToast(messageState.value, remember { ClearStateAction(messageState, 0) })
  }
}
