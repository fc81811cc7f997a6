/*
 * Copies every String a Kotlin flow emits into a Compose MutableState, so UI that reads the state
 * shows the latest value. Each kind first reads one static field, which only forces that field's
 * class to initialize. The value stored is the same in all three branches.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import java.text.SimpleDateFormat;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.ui.components.SubscribeWaybillSheetKt;

public final class StringStateCollector implements FlowCollector {

    public final MutableState state;
    public final int kind;

    public StringStateCollector(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        MutableState mutableState = this.state;
        switch (kind) {
            case 0: {
                String string = (String) object;
                // static read kept for its class initialization; the value is unused
                SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
                mutableState.setValue(string);

                return Unit.INSTANCE;
            }
            case 1: {
                String string = (String) object;
                // Read only to initialize PickedScreenKt; the lazy value itself is never
                // requested.
                Lazy lazy = PickedScreenKt.isoDateParser;
                mutableState.setValue(string);

                return Unit.INSTANCE;
            }
            default: {
                String string = (String) object;
                // Any kind other than 0 or 1 comes here; this ZERO read is likewise unused.
                int i = SubscribeWaybillSheetKt.ZERO;
                mutableState.setValue(string);

                return Unit.INSTANCE;
            }
        }
    }
}
