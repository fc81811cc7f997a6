/*
 * A click handler that opens the package edit dialog for the package it is given. It stores the
 * package in the shared selectedPackage state, switches dialogMode to EDIT, and raises the
 * showEditDialog flag, so the UI that reads these three states shows the dialog. Every branch,
 * including else, runs the same three writes in the same order, so mode does not change the
 * result.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.ui.components.ActionType as PackageDialogMode
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * 包裹编辑点击处理 Lambda
 *
 * 将对话框切换为编辑模式，记录被点击的包裹并显示编辑对话框。
 */
class PackageEditClickHandler(
    private val dialogMode: MutableState<PackageDialogMode>,
    private val selectedPackage: MutableState<PackageEntity?>,
    private val showEditDialog: MutableState<Boolean>,
    private val mode: Int
) : (PackageEntity) -> Unit {
    /**
     * The mode and the package are written before the visibility flag, so anything that reacts to
     * showEditDialog finds them already set.
     */
    override fun invoke(pkg: PackageEntity) {
        when (mode) {
            0 -> {
                dialogMode.value = PackageDialogMode.EDIT
                selectedPackage.value = pkg
                showEditDialog.value = true
            }
            1 -> {
                dialogMode.value = PackageDialogMode.EDIT
                selectedPackage.value = pkg
                showEditDialog.value = true
            }
            2 -> {
                dialogMode.value = PackageDialogMode.EDIT
                selectedPackage.value = pkg
                showEditDialog.value = true
            }
            3 -> {
                dialogMode.value = PackageDialogMode.EDIT
                selectedPackage.value = pkg
                showEditDialog.value = true
            }
            else -> {
                dialogMode.value = PackageDialogMode.EDIT
                selectedPackage.value = pkg
                showEditDialog.value = true
            }
        }
    }
}
