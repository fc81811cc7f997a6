/*
 * Click callback that toggles one package id in a Compose state holding the Set of selected ids.
 * It writes a new set built by plus or minus, so the state sees a new value.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class PackageToggleAction implements Function0<Unit> {
    public final boolean selected;
    public final PackageEntity packageEntity;
    public final MutableState selectedIds;

    public PackageToggleAction(boolean selected, PackageEntity packageEntity, MutableState selectedIds) {
        this.selected = selected;
        this.packageEntity = packageEntity;
        this.selectedIds = selectedIds;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        boolean isSelected = this.selected;
        PackageEntity packageEntity = this.packageEntity;
        MutableState mutableState = this.selectedIds;
        // The choice between add and remove uses the selected flag captured at construction, not
        // the set's current contents. For example, {a, b} with selected true and id b gives {a};
        // with selected false and id c it gives {a, b, c}.
        mutableState.setValue(isSelected ? SetsKt.minus((Set) mutableState.getValue(), packageEntity.getId()) : SetsKt.plus((Set) mutableState.getValue(), packageEntity.getId()));
        return Unit.INSTANCE;
    }
}
