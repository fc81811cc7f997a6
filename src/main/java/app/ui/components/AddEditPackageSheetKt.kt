/*
 * Builds a bottom sheet for adding or editing a package, plus the form pieces it uses: labels,
 * single-line text fields and two editable dropdown fields. AddEditPackageSheet holds each form
 * value in its own MutableState, seeded from packageEntity in EDIT mode and empty otherwise. The
 * same state objects go to ParseSmsLambda, which can fill fields from the pasted SMS, and to
 * PackageSaveAction, so typing, parsing and saving all act on one shared set of values. The
 * dropdown fields keep only their open or closed state. The chosen text goes back to the caller
 * through onValueChange.
 */
@file:JvmName("AddEditPackageSheetKt")

package app.ui.components

import app.theme.cardContainerColor
import app.theme.sheetContainerColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.parser.SmsParser
import kotlinx.coroutines.launch

/** 快递公司列表 */
@JvmField
val courierCompanies = listOf("菜鸟驿站", "丰巢", "近邻宝", "兔喜", "极兔", "邮政", "EMS", "顺丰", "圆通", "申通", "中通", "韵达", "百世", "德邦", "京东")

/**
 * 添加/编辑包裹 BottomSheet
 *
 * 字段顺序：
 * 1. 粘贴取件码短信 → 短信输入框 + 粘贴按钮
 * 2. 解析结果显示
 * 3. 取件码 *
 * 4. 快递公司 → 可编辑下拉框
 * 5. 取件地址 → 可编辑下拉框
 * 6. 备注 → 输入框
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun AddEditPackageSheet(isVisible: Boolean, mode: ActionType, packageEntity: PackageEntity?, addressOptions: List<String>?, onDismiss: () -> Unit, onConfirm: (PackageEntity) -> Unit) {
  // The early return happens before any remember call, so hiding the sheet drops all remembered
  // state; each time it reappears, the SMS box is empty and the fields are seeded again.
  if (!isVisible) return
  // skipPartiallyExpanded makes the sheet open straight to full height, and confirmValueChange
  // accepts every state change, so drags are never vetoed.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { true })
  val scope = rememberCoroutineScope()
  val clipboardManager = LocalClipboardManager.current
  // The holder is kept alongside the delegated var so it can be handed to ParseSmsLambda. It has
  // no remember keys, so the SMS text survives a change of mode or packageEntity while the four
  // field states below are reset.
  val smsTextState = remember { mutableStateOf("") }; var smsText by smsTextState
  // Keyed on mode and packageEntity, so a new entity or mode rebuilds the state. For example, EDIT
  // with pickupCode "A-12" starts at "A-12", switching to ADD gives "", and EDIT with a null
  // entity also gives "".
  val pickupCodeState = remember(mode, packageEntity) { mutableStateOf(if (mode == ActionType.EDIT) packageEntity?.pickupCode ?: "" else "") }
  val courierCompanyState = remember(mode, packageEntity) { mutableStateOf(if (mode == ActionType.EDIT) packageEntity?.courierCompany ?: "" else "") }
  val pickupAddressState = remember(mode, packageEntity) { mutableStateOf(if (mode == ActionType.EDIT) packageEntity?.pickupAddress ?: "" else "") }
  val remarkState = remember(mode, packageEntity) { mutableStateOf(if (mode == ActionType.EDIT) packageEntity?.noteText ?: "" else "") }
  // These delegates read and write the same MutableState objects passed to the helpers, so a value
  // set by parsing shows up in the text fields and is what the save action reads.
  var pickupCode by pickupCodeState; var courierCompany by courierCompanyState; var pickupAddress by pickupAddressState; var remark by remarkState
  // Re-runs on every smsText change, cancelling the previous run. Only non-empty parse results
  // overwrite a field, so values the parser cannot find keep what the user typed. Clearing the SMS
  // box never clears the fields, and editing the SMS again overwrites manual edits to any field
  // the parser fills.
  LaunchedEffect(smsText) { ParseSmsLambda(smsTextState, pickupCodeState, courierCompanyState, pickupAddressState) }
  // Only the pickup code gates saving: a code of "   " is blank and disables the button, while the
  // company, address and remark may stay empty.
  val isAdd = mode == ActionType.ADD; val title = if (isAdd) "手动添加" else "编辑包裹"; val buttonText = if (isAdd) "添加" else "保存"; val canSave = pickupCode.isNotBlank()
  // The default drag handle is replaced with nothing. A swipe or outside tap calls onDismiss
  // directly, unlike the close action in the header.
  ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp), containerColor = sheetContainerColor(), dragHandle = {}) {
    // navigationBarsPadding keeps the last field and spacer above the system navigation bar.
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
      // Close animates the sheet down first and calls onDismiss once the hide job completes.
      // onConfirm receives the package built from the edited fields, then the sheet hides.
      Spacer(modifier = Modifier.height(12.dp)); CommonBottomSheetHeader(title, { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } }, buttonText, canSave, PackageSaveAction(isAdd, packageEntity, onConfirm, scope, pickupCodeState, courierCompanyState, pickupAddressState, remarkState, sheetState, onDismiss))
      // 短信区域
      if (isAdd) { LabeledRow("粘贴取件码短信"); OutlinedTextField(value = smsText, onValueChange = { smsText = it }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).heightIn(min = 50.dp), colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = cardContainerColor(), unfocusedContainerColor = cardContainerColor(), focusedBorderColor = MaterialTheme.colorScheme.onSurfaceVariant, unfocusedBorderColor = MaterialTheme.colorScheme.onSurfaceVariant), placeholder = { Text("粘贴", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp) })
        // Paste replaces the whole SMS text, not appending. If the clipboard holds no text,
        // getText yields null and the box is set to "", which still counts as a change for the
        // LaunchedEffect.
        Row(horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { CommonButton(text = "粘贴", onClick = { smsText = clipboardManager.getText()?.text ?: "" }, style = CommonButtonStyle.ACCENT, modifier = Modifier.width(60.dp)) }
        // The hint row appears only while the SMS box holds non-whitespace text, and the parse
        // here runs again on every recomposition of this block.
        if (smsText.isNotBlank()) { val r = SmsParser.parseSmsContent(smsText); Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).border(1.dp, MaterialTheme.colorScheme.onSurfaceVariant, RoundedCornerShape(12.dp)).padding(12.dp)) { androidx.compose.material3.Icon(imageVector = androidx.compose.material.icons.Icons.Default.Info, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(16.dp)); Text("\u200B", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp) } }
      }
      // The asterisk on this label matches the canSave rule: the pickup code is the only field the
      // sheet requires.
      FormLabel("取件码", true); FormTextField(pickupCode, { pickupCode = it }, "请输入取件码")
      FormLabel("快递公司", false); CourierDropdownField(courierCompany, { courierCompany = it }, courierCompanies)
      // A null address list is passed as empty, which makes AddressDropdownField hide both its
      // arrow and its option list.
      FormLabel("取件地址", false); AddressDropdownField(pickupAddress, { pickupAddress = it }, addressOptions ?: emptyList())
      FormLabel("备注", false); FormTextField(remark, { remark = it }, "备注（可选）")
      Spacer(modifier = Modifier.height(20.dp))
    }
  }
}

/**
 * Appends a red " *" after the label text only when required is true; the label row is otherwise
 * the same for every field.
 */
@Composable private fun FormLabel(label: String, required: Boolean) { Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) { Text(text = label, color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, fontWeight = FontWeight.Medium); if (required) Text(text = " *", color = MaterialTheme.colorScheme.error, fontSize = 15.sp, fontWeight = FontWeight.Medium) } }
/**
 * A stateless single-line field: the caller owns the value and must write it back in
 * onValueChange, or typed characters are lost on the next recomposition.
 */
@Composable fun FormTextField(value: String, onValueChange: (String) -> Unit, placeholder: String) { OutlinedTextField(value = value, onValueChange = onValueChange, modifier = Modifier.fillMaxWidth(), textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp), colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = cardContainerColor(), unfocusedContainerColor = cardContainerColor(), focusedBorderColor = MaterialTheme.colorScheme.outline, unfocusedBorderColor = MaterialTheme.colorScheme.outline), placeholder = { Text(text = placeholder, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp) }, singleLine = true, shape = RoundedCornerShape(12.dp)) }

/**
 * Combines a free-text field with a fixed option list: the user may type any company or pick one.
 * The text is owned by the caller, while open or closed is local state that starts closed on each
 * new composition.
 */
@Composable fun CourierDropdownField(value: String, onValueChange: (String) -> Unit, options: List<String>) {
  val placeholder = "请输入或选择快递公司"
  val expanded = remember { mutableStateOf(false) }; val optionsFocused = remember { mutableStateOf(false) }
  // The arrow turns from 0 to 180 degrees as the list opens and animates back when it closes, so
  // its direction follows expanded.
  val arrowRotation by animateFloatAsState(targetValue = if (expanded.value) 180f else 0f, label = "arrow_rotation")
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // Every keystroke passes the text up and forces the list open; typing never closes it, only
    // picking an option or tapping the arrow does.
    OutlinedTextField(value = value, onValueChange = { onValueChange(it); expanded.value = true; optionsFocused.value = true }, modifier = Modifier.fillMaxWidth(), textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp), colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = cardContainerColor(), unfocusedContainerColor = cardContainerColor(), focusedBorderColor = MaterialTheme.colorScheme.outline, unfocusedBorderColor = MaterialTheme.colorScheme.outline),
      placeholder = { Text(text = placeholder, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp) },
      trailingIcon = {
        Icon(imageVector = androidx.compose.material.icons.Icons.Default.KeyboardArrowDown, contentDescription = "展开", tint = MaterialTheme.colorScheme.onSurface, modifier = Modifier.size(10.dp).rotate(arrowRotation).clickable { expanded.value = !expanded.value; optionsFocused.value = true }) },
      singleLine = true,
      shape = RoundedCornerShape(12.dp))
    // The option card slides in and out with expanded instead of popping, and takes up layout
    // space below the field while shown.
    AnimatedVisibility(visible = expanded.value) {
      Card(modifier = Modifier.fillMaxWidth().padding(top = 4.dp), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = cardContainerColor()), elevation = CardDefaults.cardElevation(defaultElevation = 2.dp), border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant)) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
          // Every option is listed in its original order whatever has been typed; there is no
          // filtering. Tapping a row replaces the whole value with that option and closes the
          // list.
          options.forEach { company ->
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable { onValueChange(company); expanded.value = false; optionsFocused.value = false }.padding(horizontal = 16.dp, vertical = 10.dp)) {
              Text(company, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
              // The check mark needs an exact, case-sensitive match: a value of "EMS" marks the
              // "EMS" row, while "ems" or "EMS " marks none.
              if (value == company) androidx.compose.material3.Icon(imageVector = androidx.compose.material.icons.Icons.Default.Check, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(16.dp)) } } } } }
  }
}

/**
 * Works like CourierDropdownField, but an empty option list removes the arrow and keeps the list
 * hidden, so the field acts as a plain text box.
 */
@Composable fun AddressDropdownField(value: String, onValueChange: (String) -> Unit, options: List<String>) {
  val placeholder = "请输入或选择取件地址"
  val expanded = remember { mutableStateOf(false) }; val optionsFocused = remember { mutableStateOf(false) }
  val arrowRotation by animateFloatAsState(targetValue = if (expanded.value) 180f else 0f, label = "address_arrow_rotation")
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    OutlinedTextField(value = value, onValueChange = { onValueChange(it); expanded.value = true; optionsFocused.value = true }, modifier = Modifier.fillMaxWidth(), textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp), colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = cardContainerColor(), unfocusedContainerColor = cardContainerColor(), focusedBorderColor = MaterialTheme.colorScheme.outline, unfocusedBorderColor = MaterialTheme.colorScheme.outline),
      placeholder = { Text(text = placeholder, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp) },
      trailingIcon = {
        if (options.isNotEmpty()) Icon(imageVector = androidx.compose.material.icons.Icons.Default.KeyboardArrowDown, contentDescription = "展开", tint = MaterialTheme.colorScheme.onSurface, modifier = Modifier.size(10.dp).rotate(arrowRotation).clickable { expanded.value = !expanded.value; optionsFocused.value = true }) },
      singleLine = true,
      shape = RoundedCornerShape(12.dp))
    // Both conditions must hold. Typing still sets expanded to true when there are no options, so
    // if options arrive later while expanded is still true, the list appears without a tap.
    AnimatedVisibility(visible = expanded.value && options.isNotEmpty()) {
      Card(modifier = Modifier.fillMaxWidth().padding(top = 4.dp), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = cardContainerColor()), elevation = CardDefaults.cardElevation(defaultElevation = 2.dp), border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant)) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
          // All addresses are listed unfiltered; choosing one overwrites any typed text and closes
          // the list.
          options.forEach { option ->
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable { onValueChange(option); expanded.value = false; optionsFocused.value = false }.padding(horizontal = 16.dp, vertical = 10.dp)) {
              Text(option, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
              // As with the courier list, only an exact string match with the current value gets
              // the check mark.
              if (value == option) androidx.compose.material3.Icon(imageVector = androidx.compose.material.icons.Icons.Default.Check, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(16.dp)) } } } } }
  }
}
