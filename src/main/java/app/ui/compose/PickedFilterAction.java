/*
 * Click callback bound to a PickedViewModel. Its kind decides whether it sets one of five filter
 * periods, calls refresh, or ends selection mode.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class PickedFilterAction implements Function0 {
    /**
     * 0 sets WEEK, 1 sets MONTH, 2 calls refresh, 3 ends selection, 4 sets ALL and 5 sets TODAY;
     * any other value, such as 6 or -1, sets YESTERDAY.
     */
    public final int kind;
    public final PickedViewModel viewModel;

    public PickedFilterAction(PickedViewModel pickedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = pickedViewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PickedViewModel pickedViewModel = this.viewModel;
        switch (kind) {
            case 0:
                pickedViewModel.setFilter(FilterPeriod.WEEK);
                return Unit.INSTANCE;
            case 1:
                pickedViewModel.setFilter(FilterPeriod.MONTH);
                return Unit.INSTANCE;
            case 2:
                pickedViewModel.refresh();
                return Unit.INSTANCE;
            // Selection mode is switched off first, and then the selected ids are replaced with an
            // empty set, so no old ids are left once the mode is off.
            case 3:
                pickedViewModel.getSelectionMode().setValue(Boolean.FALSE);
                pickedViewModel.getSelectedIds().setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 4:
                pickedViewModel.setFilter(FilterPeriod.ALL);
                return Unit.INSTANCE;
            case 5:
                pickedViewModel.setFilter(FilterPeriod.TODAY);
                return Unit.INSTANCE;
            default:
                pickedViewModel.setFilter(FilterPeriod.YESTERDAY);
                return Unit.INSTANCE;
        }
    }
}
