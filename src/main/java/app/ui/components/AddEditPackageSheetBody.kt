/*
 * Renders the body of a bottom sheet for adding or editing a package: a header row with cancel
 * text, a title and a save toggle, then an optional SMS paste panel and four form fields. Every
 * field value lives in a MutableState owned by the caller, and each field writes its edits
 * straight back into that state. The save handler is given those same state objects together with
 * isVisible, packageEntity and onSave. Cancel and save both receive coroutineScope, sheetState and
 * onDismiss. Content is a ColumnScope extension, so it can only be called from inside a column
 * scope.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only constructor parameters and remembers nothing, so entered text survives recomposition
 * only through the caller's MutableState objects.
 */
class AddEditPackageSheetBody(
    private val isVisible: Boolean,
    private val pickupCodeState: MutableState<String>,
    private val companyState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val suggestions: List<String>,
    private val remarkState: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val title: String,
    private val selected: Boolean,
    private val packageEntity: PackageEntity?,
    private val onSave: (PackageEntity) -> Unit,
    private val toggleText: String,
    private val clipboardManager: ClipboardManager,
    private val clipboardState: MutableState<String>
) {
    @Composable
    fun ColumnScope.Content() {
            // Padding comes before verticalScroll, so the 20dp side margins and 32dp bottom margin
            // sit outside the scrolling area and stay fixed while the form scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 32.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 自定义标题栏
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Indication is null, so the tap shows no ripple. The click handler is built
                    // by ManualPages from the scope, the sheet state, onDismiss and the literal 1.
                    Text(
                        text = "取消",
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = ManualPages(coroutineScope, sheetState, onDismiss, 1)
                        ),
                        color = Color(0xFF34C759),
                        fontSize = 16.sp
                    )
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The toggle is clickable only while selected is true. Otherwise taps are
                    // ignored and it switches to the outline color with normal weight. The handler
                    // gets all four field states, so the values it can see are the ones last
                    // typed.
                    Text(
                        text = toggleText,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = selected,
                            onClick = PackageSaveAction(isVisible, packageEntity, onSave, coroutineScope, pickupCodeState, companyState, addressState, remarkState, sheetState, onDismiss)
                        ),
                        color = if (selected) Color(0xFF34C759) else MaterialTheme.colorScheme.outline,
                        fontSize = 16.sp,
                        fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // Shown and hidden with an animation driven by isVisible. The same flag is also
                // passed to the save handler, so one value governs both the panel and saving.
                AnimatedVisibility(visible = isVisible) { 
                    PasteSmsSheetContent(clipboardManager, clipboardState) 
                }

                // 表单字段
                FormLabel("取件码", required = true)
                Spacer(modifier = Modifier.height(6.dp))
                // This is the only label marked required. Nothing in this body checks the pickup
                // code, because the toggle's enabled state depends only on selected.
                FormTextField(
                    value = pickupCodeState.value,
                    onValueChange = { pickupCodeState.value = it },
                    placeholder = "请输入取件码"
                )

                Spacer(modifier = Modifier.height(16.dp))
                FormLabel("快递公司", required = false)
                Spacer(modifier = Modifier.height(6.dp))
                // Offers entries from courierCompanies, a list defined outside this class.
                CourierDropdownField(
                    value = companyState.value,
                    onValueChange = { companyState.value = it },
                    options = courierCompanies
                )

                Spacer(modifier = Modifier.height(16.dp))
                FormLabel("取件地址", required = false)
                Spacer(modifier = Modifier.height(6.dp))
                // Offers entries from the caller's suggestions list. Unlike the company field,
                // these can change with each new instance.
                AddressDropdownField(
                    value = addressState.value,
                    onValueChange = { addressState.value = it },
                    options = suggestions
                )

                Spacer(modifier = Modifier.height(16.dp))
                FormLabel("备注文字", required = false)
                Spacer(modifier = Modifier.height(6.dp))
                FormTextField(
                    value = remarkState.value,
                    onValueChange = { remarkState.value = it },
                    placeholder = "请输入备注（选填）"
                )

                Spacer(modifier = Modifier.height(20.dp))
            }
    }
}
