/*
 * Turns the sheet's four text inputs into a package record, passes it to the save callback, then
 * hides the sheet and runs the cleanup callback. Every input is trimmed, and a note that is blank
 * after trimming is stored as null.
 */
package app.ui.components

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * 包裹详情底部弹窗的保存动作。
 * - 新建模式下根据输入构造新的 [PackageEntity]，默认状态为待揽件；
 * - 编辑模式下使用原实体并替换用户修改过的字段；
 * - 随后收起 [sheetState]，并在完成后通过 [onDone] 触发外层清理。
 */
internal class PackageSaveAction(
    private val isNew: Boolean,
    private val entity: PackageEntity?,
    private val onSave: (PackageEntity) -> Unit,
    private val scope: CoroutineScope,
    private val nameState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val sheetState: SheetState,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // When isNew is false, entity must be non-null, or the !! below throws before anything is
        // saved.
        val saved = if (isNew) {
            // 新建：运单号与快递公司暂记为“未知”，状态固定为待揽件；下单时间与创建时间取同一时刻。
            val now = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            PackageEntity(
                System.currentTimeMillis().toString(),
                nameState.value.trim(),
                phoneState.value.trim(),
                addressState.value.trim(),
                now,
                "未知",
                "未知",
                PackageStatusType.PENDING,
                now,
                null,
                noteState.value.trim().ifEmpty { null },
                null,
                null,
                null,
                null,
                null,
            )
        } else {
            // 编辑：保留原主键与原始运单字段，仅更新用户输入。
            entity!!.copy(
                pickupCode = nameState.value.trim(),
                courierCompany = phoneState.value.trim(),
                pickupAddress = addressState.value.trim(),
                noteText = noteState.value.trim().ifEmpty { null },
            )
        }
        onSave(saved)
        // Saving happens before the sheet starts hiding; onDone runs once the hide job ends,
        // whether it finishes or is cancelled.
        scope.launch { sheetState.hide() }.invokeOnCompletion { onDone() }
    }
}
