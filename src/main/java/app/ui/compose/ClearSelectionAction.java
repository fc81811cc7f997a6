/*
 * Turns selection mode on for the captured PickedViewModel and resets its selected ids to an empty
 * set, so selection starts with nothing picked.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class ClearSelectionAction implements Function0 {
    public final PickedViewModel this$0;

    public ClearSelectionAction(PickedViewModel pickedViewModel) {
        this.this$0 = pickedViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        PickedViewModel pickedViewModel = this.this$0;
        // The mode flag is set first and the ids are cleared second, each through setValue on its
        // own holder.
        pickedViewModel.getSelectionMode().setValue(bool);
        pickedViewModel.getSelectedIds().setValue(SetsKt.emptySet());
        return Unit.INSTANCE;
    }
}
