/*
 * Stores the arguments of one of several composable calls so Compose can run that call again when
 * its scope restarts. The caller fixes a kind, up to three Object arguments and a changed mask at
 * construction. Compose later calls invoke with a Composer and an Integer. invoke casts the stored
 * Objects back to the parameter types of the composable that kind picks and passes a refreshed
 * mask. All fields are final, so each restart replays the same arguments, and a wrong type for a
 * kind shows up only as a ClassCastException inside invoke.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.login.HostedItem;
import app.login.LoginScreenKt;
import app.ui.components.AddEditPackageSheetKt;
import app.ui.components.SubscribeWaybillSheetKt;
import app.ui.components.SwipeActionGestureKt;
import app.ui.components.WaybillDetectionDialogKt;

import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation;
import com.qualevio.pickuppartnerandroid.data.model.RoomInfoResponse;
import com.qualevio.pickuppartnerandroid.data.model.RoomMember;
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import room.RoomScreenKt;

/**
 * Recompose callback shared by several composables; {@code kind} selects the one that is invoked again.
 */
public final class ComposableDispatch implements Function2 {
    /**
     * Picks the branch in invoke. Kinds 0 to 5 and 9 to 12 each name a composable; any other
     * value, including 6, 7 and 8, reaches the default branch and calls hostedItemRow.
     */
    public final int kind;
    /**
     * Leading argument for most kinds, such as the station, context, text, member or record; for
     * kinds 3 and 11 it holds the last function argument instead.
     */
    public final Object target;
    /**
     * Mostly a Function0 callback, but kind 9 and the default branch read it as a Function1.
     */
    public final Object first;
    /**
     * Usually a second Function0. Kind 2 reads it as a Function1, kind 5 as a RoomInfoResponse,
     * kind 9 as a String and the default branch as Modifier.Companion.
     */
    public final Object second;
    /**
     * Mask from the first call; each restart ORs in 1 and runs it through updateChangedFlags
     * instead of passing it on raw.
     */
    public final int changed;

    /**
     * General form for the kinds whose target is not a function. Values are kept in the given
     * slots without checks, so a type mismatch waits until invoke.
     */
    public ComposableDispatch(Object target, Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each kind reruns one composable with the stored arguments and the composer Compose
        // supplies. The incoming Integer is only cast and its value is ignored.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Example: a stored changed of 4 becomes 5 before updateChangedFlags; a value
                    // whose low bit is already set, such as 5, is left as it is by the OR.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SettingsScreenKt.commonStationItem((CommonPickupStation) this.target, (Function0) this.first,
                            (Function0) this.second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SettingsScreenKt.contextDialog((Context) this.target, (Function0) this.first, (Function0) this.second,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SettingsScreenKt.editTextDialog((String) this.target, (Function0) this.first, (Function1) this.second,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    Function0 secondFunction = (Function0) this.second;
                    Function1 targetFunction = (Function1) this.target;
                    SettingsScreenKt.choiceDialog((Function0) this.first, secondFunction, targetFunction, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    RoomScreenKt.PendingMemberItem((RoomMember) this.target, (Function0) this.first, (Function0) this.second,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // The composable takes text, then the RoomInfoResponse from second, then the
                    // Function0 from first, so its order differs from the slot order.
                    RoomScreenKt.PendingApprovalContent((String) this.target, (RoomInfoResponse) this.second,
                            (Function0) this.first, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AddEditPackageSheetKt.FormTextField((String) this.target, (Function1) this.first, (String) this.second,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SubscribeWaybillSheetKt.subscriptionItem((SubscriptionRecord) this.target, (Function0) this.first,
                            (Function0) this.second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    Function0 secondFunction = (Function0) this.second;
                    // Kind 11 needs a ComposableLambda in target; a plain Function2 there fails
                    // this cast even though it is then passed on as Function2.
                    ComposableLambda content = (ComposableLambda) this.target;
                    SwipeActionGestureKt.SwipeActionGesture((Function0) this.first, secondFunction, (Function2) content, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    WaybillDetectionDialogKt.waybillDetectionDialog((String) this.target, (Function0) this.first,
                            (Function0) this.second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Reached by every kind without its own case, so an unlisted kind lands here and needs
            // a HostedItem, a Function1 and Modifier.Companion in its slots.
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    Function1 onSelect = (Function1) this.first;
                    // Only Modifier.Companion passes this cast; any other Modifier chain stored in
                    // second throws ClassCastException.
                    Modifier.Companion modifier = (Modifier.Companion) this.second;
                    LoginScreenKt.hostedItemRow((HostedItem) this.target, onSelect, modifier, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind to 5 for PendingApprovalContent. roomInfo goes into second and onClick into first, the
     * order case 5 reads them back in.
     */
    public ComposableDispatch(String text, RoomInfoResponse roomInfo, Function0 onClick, int changed) {
        this.kind = 5;
        this.target = text;
        this.second = roomInfo;
        this.first = onClick;
        this.changed = changed;
    }

    /**
     * Used for kinds 3 and 11, where target holds the last function: a Function1 for choiceDialog
     * or a ComposableLambda for SwipeActionGesture. It is declared as Function so that both fit.
     */
    public ComposableDispatch(Function0 function, Function0 function1, Function function2, int changed, int kind) {
        this.kind = kind;
        this.first = function;
        this.second = function1;
        this.target = function2;
        this.changed = changed;
    }
}
