/*
 * Restarts one of four tag chip composables with a saved label and changed mask when Compose
 * invokes it as a recompose callback with the composer and an Integer. The variant field, fixed at
 * construction, selects the target; the label and mask are captured so the same call can be
 * replayed later.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recompose callback for the tag chip composables; the variant picks which one is restarted. */
public final class LabelContentLambda implements Function2 {

    /**
     * Selects the composable: 0, 1 and 2 each name one chip, and any other value, including
     * negatives, falls to pickedNoteTagChip.
     */
    public final int variant;
    public final String label;
    public final int changedFlags;

    public LabelContentLambda(String label, int changedFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) p1).intValue();
        switch (variant) {
            case 0: {
                // Bit 0 is ORed into the saved mask before updateChangedFlags normalizes it; each
                // branch does the same, so only the target call differs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DateFormats.packageTagChip(label, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DateFormats.noteTagChip(label, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PickedScreenKt.pickedAggregatedTagChip(label, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PickedScreenKt.pickedNoteTagChip(label, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
