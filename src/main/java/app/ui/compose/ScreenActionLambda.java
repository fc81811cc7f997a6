/*
 * Shared composable lambda whose variant field picks one of seven bodies: variants 0, 1, 3, 4, 5
 * and the default each remember a click handler built from the captured objects and show a
 * TextButton with a fixed content lambda, while variant 2 shows a delete-all prompt whose count
 * comes from captured lists and states. The three Object fields are cast per variant, so the
 * constructor used must supply the types that variant expects, or invoke throws
 * ClassCastException. Each body follows the same order: skip if allowed, optional tracing, then
 * emit.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation;
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel;

import login.RebindDialogContent;
import room.RoomButtonContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenActionLambda implements Function2 {
    /**
     * Chooses the body in invoke; 0 to 5 have their own cases and any other value falls to the
     * default, which builds a ClipboardCopyAction.
     */
    public final int variant;
    /**
     * Primary captured object (view model, context or list, depending on variant), used as a
     * remember key in each button variant.
     */
    public final Object comparable;
    /**
     * Usually the MutableState handed to the click handler; in variant 2 a State holding a list,
     * and in the default variant an onDismiss Function0.
     */
    public final Object target1;
    /**
     * Second captured object: a package list, callback, station or state in the button variants,
     * and in variant 2 a boolean State that selects the prompt wording.
     */
    public final Object target2;

    /**
     * Fixes variant 5 and stores its arguments in the same order as the fields, unlike the general
     * constructor, which swaps the last two.
     */
    public ScreenActionLambda(RoomViewModel viewModel, MutableState firstState, MutableState secondState) {
        this.variant = 5;
        this.comparable = viewModel;
        this.target1 = firstState;
        this.target2 = secondState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // With the low two bits of the changed flags equal to 2 and the composer allowing
                // skips, the group is skipped and the button from the previous composition stays.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing brackets the body only while a trace is running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1603286459, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PendingScreen.<anonymous> (PendingScreen.kt:242)");
                    }
                    // The replace group scopes the remembered slot; the handler is rebuilt only
                    // when the view model or package list instance changes, or on first
                    // composition when the slot is still empty, so TextButton otherwise keeps
                    // receiving the same onClick object.
                    composer.startReplaceGroup(-988821164);
                    PendingViewModel viewModel = (PendingViewModel) this.comparable;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    List packages = (List) this.target2;
                    boolean changed = changedInstance | composer.changedInstance(packages);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                        // Handler kind 1 receives the view model, the package list and the state
                        // from target1; a list replaced by a new instance triggers a rebuild, but
                        // in-place edits of the same list do not.
                        rememberedValue = new ClickActionLambda(viewModel, packages, (MutableState) this.target1, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The remembered Function0 is the onClick and the shared pickedLambda is the
                    // button content; every other slot is passed as null or false.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons2.pickedLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1830115940, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous> (PickedScreen.kt:183)");
                    }
                    composer.startReplaceGroup(-495840697);
                    PickedViewModel viewModel = (PickedViewModel) this.comparable;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    ArrayList packages = (ArrayList) this.target2;
                    boolean changed = changedInstance | composer.changedInstance(packages);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                        // Same scheme as variant 0 with a PickedViewModel and an ArrayList,
                        // building handler kind 2 and using
                        // ComposableSingletons.pickedButtonContent as the button content.
                        rememberedValue = new ClickActionLambda(viewModel, packages, (MutableState) this.target1, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.pickedButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1786336225, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous> (PickedScreen.kt:173)");
                    }
                    // When the boolean in target2 is true, the prompt counts the ArrayList in
                    // comparable and asks about deleting all of the user's own picked packages;
                    // otherwise it counts the list held in the State target1 and asks about all
                    // picked packages, both warning the step cannot be undone. With the flag false
                    // and a list of 3, p gets 3 and the 全部 wording. The flag state is always read,
                    // the list state only when the flag is false.
                    TextKt.Text__4IGK_g(PickedStates.booleanValue((State) this.target2) ? androidx.compose.foundation.b_2.p(((ArrayList) this.comparable).size(), "是否删除所有 ", " 个自己的已取包裹？此操作不可恢复。") : androidx.compose.foundation.b_2.p(((List) ((State) this.target1).getValue()).size(), "是否删除全部 ", " 个已取包裹？此操作不可恢复。"), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-831226301, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.AboutSettingsContent.<anonymous> (SettingsScreen.kt:1644)");
                    }
                    // Keys are the Context by instance and the callback via changed, which
                    // compares by equality rather than identity; handler kind 3 then gets the
                    // context, callback and the state in target1.
                    composer.startReplaceGroup(1561078495);
                    Context context = (Context) this.comparable;
                    boolean changedInstance = composer.changedInstance(context);
                    Function1 callback = (Function1) this.target2;
                    boolean changed = changedInstance | composer.changed(callback);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new ClickActionLambda(context, callback, (MutableState) this.target1, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) ComposeLambdas.aboutButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-193801573, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.AddressManageSheet.<anonymous>.<anonymous> (SettingsScreen.kt:2681)");
                    }
                    composer.startReplaceGroup(797635565);
                    SettingsViewModel viewModel = (SettingsViewModel) this.comparable;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    CommonPickupStation station = (CommonPickupStation) this.target2;
                    // The station is keyed with changed, so an equal but distinct
                    // CommonPickupStation keeps the existing handler; a different station rebuilds
                    // handler kind 4 with the view model and state.
                    boolean changed = changedInstance | composer.changed(station);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new ClickActionLambda(viewModel, station, (MutableState) this.target1, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) ComposeLambdas.addressButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(148171560, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.room.InRoomContent.<anonymous> (RoomScreen.kt:414)");
                    }
                    composer.startReplaceGroup(1303061773);
                    RoomViewModel viewModel = (RoomViewModel) this.comparable;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // Only the RoomViewModel is a key: the two states in target1 and target2 are
                    // captured when handler kind 6 is first built and kept while the same view
                    // model instance is passed.
                    if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new ClickActionLambda((Object) viewModel, (Object) (MutableState) this.target1, (Object) (MutableState) this.target2, 6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) RoomButtonContent.inRoomButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-26035934, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.login.ContactForRebindDialog.<anonymous> (LoginScreen.kt:730)");
                    }
                    composer.startReplaceGroup(-588690448);
                    Context context = (Context) this.comparable;
                    boolean changedInstance = composer.changedInstance(context);
                    Function1 callback = (Function1) this.target2;
                    boolean changed = changedInstance | composer.changed(callback);
                    // In the default variant target1 is an onDismiss Function0, not a state; it
                    // joins the context and callback as a key, and any of the three changing
                    // rebuilds the ClipboardCopyAction of kind 1.
                    Function0 onDismiss = (Function0) this.target1;
                    boolean anyChanged = changed | composer.changed(onDismiss);
                    Object rememberedValue = composer.rememberedValue();
                    if (anyChanged || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new ClipboardCopyAction(context, callback, onDismiss, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) RebindDialogContent.rebindButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor: second goes to target2 and third to target1, so callers pass the list,
     * callback or station before the state or onDismiss. Variant 5 has its own constructor with
     * the fields in declared order.
     */
    public ScreenActionLambda(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.comparable = first;
        this.target2 = second;
        this.target1 = third;
    }
}
