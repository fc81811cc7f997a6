/*
 * Shows a bottom sheet for a custom background: turn the feature on or off, pick an image, tune
 * blur and card opacity, reset the image, and close. Stored values come from the view model's
 * backgroundSettings flow, while the two sliders keep local float copies so a drag updates the
 * screen at once; only when a drag ends is the rounded value written back. Each write is launched
 * in viewModelScope, so it keeps running after the sheet closes. ActionButton,
 * BackgroundPreviewCard and SliderSettingItem are small stateless pieces used by the sheet, each
 * taking its state and callbacks from the caller.
 */
package app.ui.components

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.theme.cardContainerColor
import app.theme.importBackgroundImage
import app.theme.resetImageUri
import app.theme.setBlur
import app.theme.setCardOpacity
import app.theme.setEnabled
import app.theme.sheetContainerColor
import coil.compose.AsyncImage
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * 自定义背景：选择图片、模糊度、卡片不透明度、重置与开关
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomBackgroundSheet(visible: Boolean, viewModel: BackgroundViewModel, onDismiss: () -> Unit) {
    // Returning before any remember call means the local slider copies and the picker flag are
    // dropped while hidden and seeded again from settings the next time the sheet is shown.
    if (!visible) return
    val settings = viewModel.backgroundSettings.collectAsState()
    // Local copies let the slider move smoothly during a drag without waiting for each change to
    // travel through the view model and back through the flow.
    val blur = remember { mutableFloatStateOf(settings.value.blur.toFloat()) }
    val cardOpacity = remember { mutableFloatStateOf(settings.value.cardOpacity.toFloat()) }
    // Keyed on the stored ints, so the local copies are reset only when a stored blur or card
    // opacity actually changes, such as after a write lands; a drag in progress is not overwritten
    // unless that happens.
    LaunchedEffect(settings.value.blur, settings.value.cardOpacity) {
        blur.floatValue = settings.value.blur.toFloat()
        cardOpacity.floatValue = settings.value.cardOpacity.toFloat()
    }
    val pickerLaunched = remember { mutableStateOf(false) }
    // The result callback clears pickerLaunched whether an image was chosen or the picker was
    // cancelled.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        pickerLaunched.value = false
        // GetContent returns a null uri when the user backs out, so nothing is imported in that
        // case.
        if (uri != null) {
            // The import runs in viewModelScope and both arguments of its result callback are
            // ignored here.
            viewModel.viewModelScope.launch { viewModel.importBackgroundImage(uri) { _, _ -> } }
        }
    }
    // A blank imageUri counts as no image; it switches the preview to the placeholder card and
    // disables both sliders and the reset button.
    val hasImage = settings.value.imageUri.isNotBlank()
    // Remembered with imagePicker as the key, so the wrapper is rebuilt only if the launcher
    // instance changes.
    val pickImage = remember(imagePicker) { ImagePickerLaunchLambda(imagePicker, pickerLaunched, 0) }
    // Both update wrappers are remembered without keys; they capture the remembered float states,
    // which stay the same objects while the sheet is shown.
    val blurUpdate = remember { FloatStateUpdateLambda(blur, 0) }
    val cardOpacityUpdate = remember { FloatStateUpdateLambda(cardOpacity, 1) }

    // skipPartiallyExpanded opens the sheet fully; a dismiss request only calls onDismiss, so the
    // caller must set visible to false for the sheet to leave.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = sheetContainerColor()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The whole row is one toggleable with the Switch role, so a tap anywhere on it, label
            // included, launches setEnabled with the flipped value; the Switch gets a null
            // onCheckedChange, so it only shows the state and takes no clicks of its own.
            Row(
                modifier = Modifier.toggleable(
                    value = settings.value.isEnabled,
                    role = Role.Switch,
                    onValueChange = { enabled -> viewModel.viewModelScope.launch { viewModel.setEnabled(enabled) } }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "自定义背景",
                    modifier = Modifier.weight(1f),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Switch(checked = settings.value.isEnabled, onCheckedChange = null)
            }
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // With an image, the stored path is loaded as a File and cropped into a 160 by 240
                // dp card; without one, a placeholder card of the same size is shown; tapping
                // either starts the picker.
                if (hasImage) {
                    AsyncImage(
                        model = File(settings.value.imageUri),
                        contentDescription = "背景图片",
                        modifier = Modifier
                            .size(160.dp, 240.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .clickable { pickImage.invoke() },
                        contentScale = ContentScale.Crop
                    )
                } else {
                    BackgroundPreviewCard("选择图片", 160.dp, 240.dp) { pickImage.invoke() }
                }
            }
            // The slider shows the live float, but the label and the stored value use the
            // truncated int, written once when the drag ends; for example, releasing at 42.7 shows
            // 42 and stores 42.
            SliderSettingItem(
                "模糊度",
                blur.floatValue,
                blur.floatValue.toInt().toString(),
                hasImage,
                { blurUpdate.invoke(it) },
                { viewModel.viewModelScope.launch { viewModel.setBlur(blur.floatValue.toInt()) } }
            )
            // Same pattern as blur; both sliders are enabled only when an image is set and are
            // limited to 0 to 100 by SliderSettingItem.
            SliderSettingItem(
                "卡片不透明度",
                cardOpacity.floatValue,
                cardOpacity.floatValue.toInt().toString(),
                hasImage,
                { cardOpacityUpdate.invoke(it) },
                { viewModel.viewModelScope.launch { viewModel.setCardOpacity(cardOpacity.floatValue.toInt()) } }
            )
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Reset is enabled only when an image is set and launches resetImageUri in
                // viewModelScope.
                ActionButton(
                    Modifier.weight(1f),
                    "重置",
                    cardContainerColor(),
                    MaterialTheme.colorScheme.onSurface,
                    hasImage,
                    { viewModel.viewModelScope.launch { viewModel.resetImageUri() } }
                )
                // Done is always enabled and only calls onDismiss; each control launches its own
                // write when it changes, so Done saves nothing itself.
                ActionButton(
                    Modifier.weight(1f),
                    "完成",
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.onPrimary,
                    true,
                    onDismiss
                )
            }
        }
    }
}

/**
 * Pill button with a fixed 48 dp height; when disabled, the background alpha is set to 0.5,
 * replacing any alpha it had, clicks are switched off, and the text colour stays the same.
 */
@JvmName("ActionButton")
@Composable
fun ActionButton(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(if (enabled) backgroundColor else backgroundColor.copy(alpha = 0.5f))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = contentColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * Clickable card of the given size with centred text, shown in place of the image when none is
 * set.
 */
@JvmName("BackgroundPreviewCard")
@Composable
fun BackgroundPreviewCard(text: String, width: Dp, height: Dp, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(width, height)
            .clip(RoundedCornerShape(16.dp))
            .background(cardContainerColor())
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 15.sp)
    }
}

/**
 * Draws a title and value text on one row above a Slider limited to 0 to 100; value and both
 * callbacks belong to the caller, so the thumb moves only if onValueChange writes back the state
 * passed in as value.
 */
@Composable
fun SliderSettingItem(
    title: String,
    value: Float,
    valueText: String,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, modifier = Modifier.weight(1f), fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurface)
            Text(valueText, fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Slider(
            value = value,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            valueRange = 0f..100f,
            enabled = enabled
        )
    }
}
