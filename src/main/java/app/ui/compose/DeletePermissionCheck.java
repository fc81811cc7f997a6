/*
 * Permission gate for a swipe-to-delete gesture. It logs the package id, owner id, current user
 * id, multi-person mode and the captured ownership flag. It then either queues the package for a
 * confirmation dialog or sets an error message. Only the captured isMine decides which branch
 * runs; the user id and the mode are read just for the log line.
 */
package app.ui.compose;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeletePermissionCheck implements Function0 {
    public final PackageEntity $packageEntity;
    public final boolean $isMine;
    public final State $currentUserId;
    public final State $multiPersonModeState;
    public final MutableState $packageToDelete;
    public final MutableState $showDeleteDialog;
    public final MutableState $errorMessage;

    public DeletePermissionCheck(PackageEntity packageEntity, boolean z, State state, State state2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$packageEntity = packageEntity;
        this.$isMine = z;
        this.$currentUserId = state;
        this.$multiPersonModeState = state2;
        this.$packageToDelete = mutableState;
        this.$showDeleteDialog = mutableState2;
        this.$errorMessage = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PackageEntity packageEntity = this.$packageEntity;
        String id = packageEntity.getId();
        String ownerId = packageEntity.getOwnerId();
        Lazy lazy = PickedScreenKt.isoDateParser;
        // Read from the State at invoke time, so the log shows the current value rather than the
        // one at construction.
        String str = (String) this.$currentUserId.getValue();
        boolean zIsMultiPersonMode = PickedScreenKt.isMultiPersonMode(this.$multiPersonModeState);
        StringBuilder sbN = androidx.compose.ui.graphics.drawscope.a_2.n("右滑删除权限检查: packageId=", id, ", ownerId=", ownerId, ", currentUserId=");
        sbN.append(str);
        sbN.append(", isMultiPersonMode=");
        sbN.append(zIsMultiPersonMode);
        sbN.append(", isMine=");
        boolean z = this.$isMine;
        sbN.append(z);
        Log.d("PickedScreen", sbN.toString());
        if (z) {
            // Stores the package first and then raises the dialog flag. Nothing is deleted here.
            this.$packageToDelete.setValue(packageEntity);
            this.$showDeleteDialog.setValue(Boolean.TRUE);
        } else {
            // When the package is not the user's own, only the error state changes; no package is
            // queued and the dialog flag stays untouched.
            this.$errorMessage.setValue("仅可删除自己的包裹");
        }
        return Unit.INSTANCE;
    }
}
