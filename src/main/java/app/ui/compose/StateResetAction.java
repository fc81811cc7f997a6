/*
 * Writes one fixed value into a Compose MutableState when invoked as a no-argument callback. The
 * kind chosen at construction decides the value: false, true, null, one of four DrawableIds
 * images, or the negation of the current Boolean. Each instance is bound to one state and one
 * kind. Because setValue goes through snapshot state, composables that read this state recompose
 * after the write.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import com.qualevio.pickuppartnerandroid.DrawableIds;
import app.ui.components.SubscribeWaybillSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {

    public final MutableState state;
    /**
     * Kinds 0, 4-6, 10, 21 and 22 write false; 7-9 and 12-15 write true; 1, 2, 11, 20 and 23-28
     * write null, as does every other value; 3 toggles; 16-19 write an image reference.
     */
    public final int kind;

    public StateResetAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        // Unmatched kinds, negatives included, fall to the default branch and clear the state to
        // null.
        switch (kind) {
            case 0: {
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 1: {
                // Writing null clears the state, so code reading it must accept a null value.
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            case 2: {
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            case 3: {
                // The state must already hold a non-null Boolean: null fails when unboxed and any
                // other type fails the cast. With true stored, one call writes false and the next
                // writes true again.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());

                return Unit.INSTANCE;
            }
            case 4: {
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 5: {
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 6: {
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 7: {
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 8: {
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 9: {
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 10: {
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 11: {
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            case 12: {
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 13: {
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 14: {
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 15: {
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 16: {
                // Kinds 16 to 19 store DrawableIds.img, img_1, img_2 and img_3 respectively, so
                // here the state holds an image reference, not a Boolean. Kind 3 applied to such a
                // state would fail its cast.
                mutableState.setValue(DrawableIds.img);

                return Unit.INSTANCE;
            }
            case 17: {
                mutableState.setValue(DrawableIds.img_1);

                return Unit.INSTANCE;
            }
            case 18: {
                mutableState.setValue(DrawableIds.img_2);

                return Unit.INSTANCE;
            }
            case 19: {
                mutableState.setValue(DrawableIds.img_3);

                return Unit.INSTANCE;
            }
            case 20: {
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            case 21: {
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 22: {
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);

                return Unit.INSTANCE;
            }
            case 23: {
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            case 24: {
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            case 25: {
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            case 26: {
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            case 27: {
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            case 28: {
                // static read kept for its class initialization; the value is unused
                int i = SubscribeWaybillSheetKt.ZERO;
                // Apart from the class-initializing read above, this is the same null write as the
                // default branch.
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
            default: {
                // Also reached by kinds 29 and up and by any negative kind.
                mutableState.setValue(null);

                return Unit.INSTANCE;
            }
        }
    }
}
