/*
 * Switches a package dialog to edit mode for one captured PackageEntity. invoke writes
 * ActionType.EDIT into modeState and the entity into entityState, then makes visibleState true.
 * The constructor takes the three states in the order mode, entity, visible, while the local names
 * inside invoke are shifted by one from the constructor's parameter names.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import app.ui.components.ActionType;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 切换到编辑模式，记录要编辑的包裹并显示编辑界面
 */
public final class EditPackageAction implements Function0 {
    public final int kind;
    public final PackageEntity entity;
    public final MutableState modeState;
    public final MutableState entityState;
    public final MutableState visibleState;

    public EditPackageAction(PackageEntity packageEntity, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.entity = packageEntity;
        this.modeState = mutableState;
        this.entityState = mutableState2;
        this.visibleState = mutableState3;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState2 = this.visibleState;
        MutableState mutableState3 = this.entityState;
        PackageEntity packageEntity = this.entity;
        MutableState mutableState4 = this.modeState;
        // Kinds 0 and 1 perform the same writes and hand visibleState and true to
        // DateFormats.setDialogVisible. Any other kind writes Boolean.TRUE into visibleState
        // directly.
        switch (this.kind) {
            case 0:
            ActionType actionType = ActionType.EDIT;
            SimpleDateFormat format = DateFormats.dateFormat;
            // In every branch, mode and entity are written before visibility, so both already hold
            // the edit values by the time visibleState turns true.
            mutableState4.setValue(actionType);
            mutableState3.setValue(packageEntity);
            DateFormats.setDialogVisible(mutableState2, true);
            return Unit.INSTANCE;
            case 1:
                ActionType actionType2 = ActionType.EDIT;
                SimpleDateFormat format2 = DateFormats.dateFormat;
                mutableState4.setValue(actionType2);
                mutableState3.setValue(packageEntity);
                DateFormats.setDialogVisible(mutableState2, true);
                return Unit.INSTANCE;
            default:
                ActionType actionType3 = ActionType.EDIT;
                mutableState4.setValue(actionType3);
                mutableState3.setValue(packageEntity);
                mutableState2.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
