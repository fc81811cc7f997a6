/*
 * Click action with two behaviours chosen by variant. Variant 0 toggles a member's account id in a
 * set held by a MutableState. Any other variant runs one of two Function0 actions, depending on
 * the stored condition. The condition is fixed at construction, so a click acts on the value it
 * had when the action was built, not when it was clicked.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import com.qualevio.pickuppartnerandroid.data.model.RoomMemberPackageInfo;

import java.text.SimpleDateFormat;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class ToggleSelectionAction implements Function0 {
    public final int variant;
    public final boolean condition;
    public final Object first;
    public final Object second;

    /**
     * For variant 0, first must be a RoomMemberPackageInfo and second a MutableState holding a
     * Set. For any other variant, both must be Function0.
     */
    public ToggleSelectionAction(int variant, Object first, boolean condition, Object second) {
        this.variant = variant;
        this.condition = condition;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object second = this.second;
        Object first = this.first;
        boolean condition = this.condition;
        switch (this.variant) {
            case 0: {
                // Adds or removes the member's account id from the selected set
                RoomMemberPackageInfo roomMemberPackageInfo = (RoomMemberPackageInfo) first;
                MutableState mutableState = (MutableState) second;
                Set set;
                // A true condition removes the id and false adds it. Adding an id that is already
                // present, or removing one that is absent, leaves the contents unchanged.
                if (condition) {
                    SimpleDateFormat dateFormat = DateFormats.dateFormat;
                    set = SetsKt.minus((Set) mutableState.getValue(), roomMemberPackageInfo.getAppAccountId());
                } else {
                    SimpleDateFormat dateFormat = DateFormats.dateFormat;
                    set = SetsKt.plus((Set) mutableState.getValue(), roomMemberPackageInfo.getAppAccountId());
                }
                // minus and plus return a new set, and writing that new set into the state is what
                // notifies readers.
                mutableState.setValue(set);
                return Unit.INSTANCE;
            }
            default:
                // Runs the first action when the condition holds, otherwise the second
                if (condition) {
                    ((Function0) first).invoke();
                } else {
                    ((Function0) second).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
