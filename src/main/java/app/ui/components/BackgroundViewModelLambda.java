/*
 * Holds the arguments of one CustomBackgroundSheet call so that the call can be repeated later.
 * The constructor captures the visibility flag, the view model, the dismiss callback and the
 * $changed flags. Each time invoke receives a Composer, it calls CustomBackgroundSheet again with
 * those values. The fields are final and set once, so every re-run sees the values that were
 * present at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackgroundViewModelLambda implements Function2 {
    public final Function0 onDismiss;
    public final int $changed;
    public final BackgroundViewModel $viewModel;
    // Which of the merged lambdas this instance stands for
    public final int classId;
    public final boolean $visible;

    /**
     * Stores each argument as given. classId has only one job, which is to pick a switch branch in
     * invoke.
     */
    public BackgroundViewModelLambda(final boolean $visible, final BackgroundViewModel $viewModel, final Function0 $onDismiss, final int $changed, final int classId) {
        this.classId = classId;
        this.$visible = $visible;
        this.$viewModel = $viewModel;
        this.onDismiss = $onDismiss;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int classId = this.classId;
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // The case 0 branch and the default branch make the same call, so every classId value
        // gives the same result.
        switch (classId) {
            default: {
                // OR-ing 0x1 sets bit 0 of the stored flags, so a $changed of 4 becomes 5.
                // updateChangedFlags then rewrites the value for the callee.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final BackgroundViewModel $viewModel = this.$viewModel;
                final Function0 onDismiss = this.onDismiss;
                CustomBackgroundSheetKt.CustomBackgroundSheet(this.$visible, $viewModel, onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final BackgroundViewModel $viewModel2 = this.$viewModel;
                final Function0 onDismiss2 = this.onDismiss;
                CustomBackgroundSheetKt.CustomBackgroundSheet(this.$visible, $viewModel2, onDismiss2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
