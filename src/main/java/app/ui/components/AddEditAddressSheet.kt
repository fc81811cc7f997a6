/*
 * Shows a modal bottom sheet where the user enters or edits the name of a common pickup address.
 * The caller controls whether it appears through visible. The name is seeded from the station's
 * stationName when not adding. Confirm passes the typed name and two fixed time strings to
 * onConfirm. The sheet never hides itself after confirming, so the caller must set visible to
 * false when the submit finishes. The cancel button animates the sheet closed before calling
 * onDismiss, while swipe or outside-tap dismissal calls onDismiss directly.
 */
package app.ui.components

import app.theme.cardContainerColor
import app.theme.sheetContainerColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import kotlinx.coroutines.launch

/**
 * 添加/编辑常用地址 - 底部弹出框
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddEditAddressSheet(
    visible: Boolean,
    mode: ActionType,
    station: CommonPickupStation?,
    isSubmitting: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (addressName: String, openTime: String, closeTime: String) -> Unit
) {
    
    // Returning early drops the sheet state and the remembered name from composition while hidden.
    // When visible turns true again they are created afresh, so the field is re-seeded from
    // station instead of keeping earlier typing.
    if (!visible) return
    
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded resting state for the user to drag between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope exists so the cancel button can run the suspending hide() animation from a click
    // handler.
    val scope = rememberCoroutineScope()
    
    // 标题文本
    val title = if (mode == ActionType.ADD) "添加常用地址" else "编辑常用地址"
    // Only ADD is checked, so every other ActionType value gets the edit wording. For example, any
    // non-ADD mode shows "确认修改".
    val confirmText = if (mode == ActionType.ADD) "确认添加" else "确认修改"
    
    // 地址名称状态
    val addressName = remember(mode, station) {
        // Keyed on mode and station, so passing a different station or mode resets the field and
        // discards typed text. For example, EDIT with stationName null gives "", and ADD ignores
        // the station entirely and starts with "".
        mutableStateOf(
            if (mode != ActionType.ADD && station != null) station.stationName ?: "" else ""
        )
    }
    
    // 确认按钮是否可用
    val isConfirmEnabled = addressName.value.isNotBlank() && !isSubmitting

    // The library sheet already animates itself away on a swipe down or a scrim tap, so
    // onDismissRequest just forwards to onDismiss. Only the cancel button needs its own hide step.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = androidx.compose.foundation.shape.RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = sheetContainerColor(),
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // The column centers its children horizontally, which is why the label below is wrapped in
        // a full-width Row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            
            // 输入框标签
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Inside a fillMaxWidth Row the label sits at the start edge instead of being
                // centered by the surrounding Column.
                FormLabel()
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // 输入框
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        cardContainerColor(),
                        RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // BasicTextField has no built-in container, so the enclosing Row supplies the
                // height, rounded background and horizontal padding, and decorationBox adds the
                // placeholder. singleLine keeps Enter from inserting line breaks.
                BasicTextField(
                    value = addressName.value,
                    onValueChange = { addressName.value = it },
                    textStyle = TextStyle(
                        fontSize = 15.sp,
                        color = MaterialTheme.colorScheme.onSurface
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    cursorBrush = SolidColor(Color(0xFF1890FF)),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (addressName.value.isEmpty()) {
                            // The placeholder shows only while the text is exactly empty. A name
                            // of only spaces hides it even though the confirm button stays
                            // disabled for blank input.
                            Text(
                                text = "请输入地址名称",
                                fontSize = 15.sp,
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                            )
                        }
                        innerTextField()
                    }
                )
            }
            
            Spacer(modifier = Modifier.height(20.dp))
            
            // 底部按钮区域
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // 取消按钮
                TextButton(
                    onClick = {
                        scope.launch {
                            // hide() suspends until the closing animation ends. onDismiss is then
                            // called only if the sheet really ended up hidden, not when the hide
                            // was interrupted and the sheet stayed open.
                            sheetState.hide()
                        }.invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp),
                    shape = RoundedCornerShape(25.dp)
                ) {
                    Text(
                        text = "取消",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                
                // 确认按钮（渐变色）
                Button(
                    onClick = { onConfirm(addressName.value, "08:00:00", "21:00:00") },
                    enabled = isConfirmEnabled,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF1890FF),
                                    Color(0xFF40A9FF)
                                )
                            ),
                            shape = RoundedCornerShape(25.dp)
                        ),
                    contentPadding = ButtonDefaults.ContentPadding,
                    shape = RoundedCornerShape(25.dp)
                ) {
                    // This button sends the name untrimmed with the default opening and closing
                    // times. It is enabled only while the name is not blank and no submit is
                    // running.
                    Text(
                        text = confirmText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White
                    )
                }
            }
        }
    }
}

/**
 * 表单标签
 */
@Composable
fun FormLabel() {
    // The label text is fixed and the function takes no parameters, so every use shows the same
    // address-name caption.
    Text(
        text = "地址名称",
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium
    )
}
