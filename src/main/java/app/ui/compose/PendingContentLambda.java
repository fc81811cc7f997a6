/*
 * Renders one row of the pending list, either an aggregated package or a single package entity,
 * and wires that row's callbacks so they survive recomposition. The constructor used fixes mode
 * and the type stored in item. invoke then reads expandedState. In mode 0 it chooses between a
 * coded and a plain aggregated layout, while other modes draw PackageEntityItem. Each callback is
 * cached in the composer's remember slots inside its own replace group and rebuilt only when the
 * view model, context or entity it captures changes. The three MutableStates are handed straight
 * to those callbacks.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage;
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PendingContentLambda implements Function2 {
    /**
     * 0 when built from an AggregatedPackage, 1 when built from a PackageEntity. invoke casts item
     * according to this value, so the two must stay paired.
     */
    public final int mode;
    /**
     * The row's data. Its runtime type must match mode, or the casts in invoke throw
     * ClassCastException.
     */
    public final Object item;
    public final PendingViewModel viewModel;
    public final Context context;
    /**
     * Read during every composition, so a change to it recomposes the row. In mode 0 it switches
     * layouts; in mode 1 it is passed to the item.
     */
    public final State expandedState;
    /**
     * selectedState, dialogState and sheetState are never read here. They are only handed to the
     * callbacks built in invoke.
     */
    public final MutableState selectedState;
    public final MutableState dialogState;
    public final MutableState sheetState;
    
    // 第一个分支的构造函数
    public PendingContentLambda(AggregatedPackage aggregatedPackage, PendingViewModel viewModel, Context context,
                                 State expandedState, MutableState selectedState, MutableState dialogState, MutableState sheetState) {
        // The aggregated constructor takes the view model before the context, and the entity
        // constructor swaps that order, so check argument positions when calling either.
        this.mode = 0;
        this.item = aggregatedPackage;
        this.viewModel = viewModel;
        this.context = context;
        this.expandedState = expandedState;
        this.selectedState = selectedState;
        this.dialogState = dialogState;
        this.sheetState = sheetState;
    }
    
    // 第二个分支的构造函数
    public PendingContentLambda(PackageEntity entity, Context context, PendingViewModel viewModel,
                                 State expandedState, MutableState selectedState, MutableState dialogState, MutableState sheetState) {
        // Any mode other than 0 reaches the entity branch in invoke.
        this.mode = 1;
        this.item = entity;
        this.context = context;
        this.viewModel = viewModel;
        this.expandedState = expandedState;
        this.selectedState = selectedState;
        this.dialogState = dialogState;
        this.sheetState = sheetState;
    }
    
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int $changed;
        String aggregateType;
        switch (mode) {
            case 0:
                // 第一个分支的代码
                Composer $composer = (Composer) composerArg;
                $changed = ((Number) changedArg).intValue();
                
                // Skips the whole row when the low two bits equal 2 and the composer may skip. For
                // example, flags 2 or 6 skip, while 1 draws the row.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1868215936, $changed, -1, 
                            "com.qualevio.pickuppartnerandroid.ui.tab.PendingScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PendingScreen.kt:1167)");
                    }
                    
                    SimpleDateFormat dateFormat = DateFormats.dateFormat;
                    boolean isExpanded = ((Boolean)expandedState.getValue()).booleanValue();
                    
                    // The outer replace groups use different keys for the expanded and collapsed
                    // layouts. Toggling expansion therefore starts the other layout with its own
                    // fresh slots instead of reusing the first layout's cached callbacks.
                    if (isExpanded) {
                        $composer.startReplaceGroup(1871780044);
                        // collectAsState subscribes to the view model's aggregate type. Reading
                        // its value here makes this row recompose whenever the type changes.
                        aggregateType = (String)SnapshotStateKt.collectAsState(
                            viewModel.getAggregateType(), 
                            null, 
                            $composer, 
                            0, 
                            1
                        ).getValue();
                        
                        $composer.startReplaceGroup(753145119);
                        // changedInstance compares by identity, so a different view model instance
                        // rebuilds the callback, while the same instance keeps the cached one.
                        boolean invalid = $composer.changedInstance(viewModel);
                        Object remembered = $composer.rememberedValue();
                        // The callback is also built on first composition, when the slot still
                        // holds the Composer empty marker.
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = PackageIdActionKt.PackageIdAction(1, viewModel);
                            $composer.updateRememberedValue(remembered);
                        }
                        Function1 viewModelCallback = (Function1)remembered;
                        $composer.endReplaceGroup();
                        
                        $composer.startReplaceGroup(753175773);
                        // The non-short-circuit | makes both changedInstance calls run. Each call
                        // records its value in the composer, so both keys stay tracked; with ||
                        // the second would be skipped whenever the first reported a change.
                        invalid = $composer.changedInstance(context) | $composer.changedInstance(viewModel);
                        remembered = $composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ContextViewModelCallback(context, viewModel, 1);
                            $composer.updateRememberedValue(remembered);
                        }
                        Function1 contextCallback = (Function1)remembered;
                        
                        // 结束上一组并开始新组，返回已记住的值
                        $composer.endReplaceGroup();
                        // There are no key checks here. The state callback is created once for
                        // this slot and then reused, keeping the first selectedState, dialogState
                        // and sheetState it saw.
                        $composer.startReplaceGroup(753253789);
                        remembered = $composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new PackageStateCallback(selectedState, dialogState, sheetState, 2);
                            $composer.updateRememberedValue(remembered);
                        }
                        Function1 stateCallback = (Function1)remembered;
                        $composer.endReplaceGroup();
                        
                        // The callbacks go in the order view model, context, state; the collapsed
                        // layout passes state, context, view model. The arguments are positional,
                        // so the two calls cannot be swapped without reordering.
                        DateFormats.AggregatedPackageItemWithCode(
                            (AggregatedPackage) item, 
                            aggregateType, 
                            viewModelCallback, 
                            contextCallback, 
                            stateCallback, 
                            $composer, 
                            24576
                        );
                        // Closes the expanded layout's outer group. Each startReplaceGroup needs
                        // one matching endReplaceGroup in the same branch, or the composer's slot
                        // positions go out of step.
                        $composer.endReplaceGroup();
                    } else {
                        $composer.startReplaceGroup(1877470094);
                        
                        // Each cached callback sits in a nested group with its own key, so only
                        // this branch reads that slot.
                        $composer.startReplaceGroup(753310013);
                        Object remembered = $composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            // Built over the same three states as the expanded layout's state
                            // callback, but with mode argument 3 instead of 2. Like that one, it
                            // has no key checks and is built only once.
                            remembered = new PackageStateCallback(selectedState, dialogState, sheetState, 3);
                            $composer.updateRememberedValue(remembered);
                        }
                        Function1 stateCallback = (Function1)remembered;
                        $composer.endReplaceGroup();
                        
                        // 获取操作回调
                        $composer.startReplaceGroup(753351517);
                        // Both changedInstance calls must run, which is why | is used rather than
                        // ||.
                        boolean invalid = $composer.changedInstance(context) | $composer.changedInstance(viewModel);
                        remembered = $composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ContextViewModelCallback(context, viewModel, 2);
                            $composer.updateRememberedValue(remembered);
                        }
                        Function1 contextCallback = (Function1)remembered;
                        $composer.endReplaceGroup();
                        
                        $composer.startReplaceGroup(753429279);
                        invalid = $composer.changedInstance(viewModel);
                        remembered = $composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = PackageIdActionKt.PackageIdAction(2, viewModel);
                            $composer.updateRememberedValue(remembered);
                        }
                        Function1 viewModelCallback = (Function1)remembered;
                        $composer.endReplaceGroup();
                        
                        // Receives the state callback first, matching the order in which they were
                        // remembered.
                        DateFormats.AggregatedPackageItem(
                            (AggregatedPackage) item, 
                            stateCallback, 
                            contextCallback, 
                            viewModelCallback, 
                            $composer, 
                            48
                        );
                        $composer.endReplaceGroup();
                    }
                    
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Leaves the switch so that both branches share the Unit return.
                break;
                
            default:
                // 第二个分支的代码
                $composer = (Composer) composerArg;
                $changed = ((Number) changedArg).intValue();
                
                // Uses the same skip rule as the aggregated branch.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1528807279, $changed, -1, 
                            "com.qualevio.pickuppartnerandroid.ui.tab.PendingScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PendingScreen.kt:1301)");
                    }
                    
                    SimpleDateFormat dateFormat = DateFormats.dateFormat;
                    // The flag is passed straight to PackageEntityItem, so an expansion change
                    // recomposes this row with the new value.
                    boolean isExpanded = ((Boolean)expandedState.getValue()).booleanValue();
                    
                    $composer.startReplaceGroup(753589510);
                    PackageEntity entity = (PackageEntity) item;
                    // changed compares with equals, so a distinct but equal entity keeps the
                    // cached action, while an entity that differs in value rebuilds it.
                    boolean invalid = $composer.changed(entity);
                    Object remembered = $composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        // EditPackageAction is built twice in this branch, with mode arguments 0
                        // and 1. The two share the entity and the states but are separate cached
                        // instances in separate groups.
                        remembered = new EditPackageAction(entity, selectedState, dialogState, sheetState, 0);
                        $composer.updateRememberedValue(remembered);
                    }
                    Function0 stateAction = (Function0)remembered;
                    $composer.endReplaceGroup();
                    
                    $composer.startReplaceGroup(753621758);
                    // There are three keys: context and viewModel by identity, entity by equals.
                    // Any one of them changing rebuilds the ClipboardCopyAction2.
                    invalid = $composer.changedInstance(context) | $composer.changed(entity) | $composer.changedInstance(viewModel);
                    remembered = $composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ClipboardCopyAction2(context, entity, viewModel, 2);
                        $composer.updateRememberedValue(remembered);
                    }
                    Function0 contextAction = (Function0)remembered;
                    $composer.endReplaceGroup();
                    
                    $composer.startReplaceGroup(753688128);
                    // PackageActionLambda2 is built here with 1 and below with 2. Each is rebuilt
                    // when either the view model instance or the entity's value changes.
                    invalid = $composer.changedInstance(viewModel) | $composer.changed(entity);
                    remembered = $composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new PackageActionLambda2(viewModel, entity, 1);
                        $composer.updateRememberedValue(remembered);
                    }
                    Function0 viewModelAction = (Function0)remembered;
                    $composer.endReplaceGroup();
                    
                    $composer.startReplaceGroup(753708998);
                    // Keyed only on the entity. The states it captures come from this lambda's
                    // fields and are not checked.
                    invalid = $composer.changed(entity);
                    remembered = $composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new EditPackageAction(entity, selectedState, dialogState, sheetState, 1);
                        $composer.updateRememberedValue(remembered);
                    }
                    Function0 otherStateAction = (Function0)remembered;
                    $composer.endReplaceGroup();
                    
                    $composer.startReplaceGroup(753739711);
                    invalid = $composer.changedInstance(viewModel) | $composer.changed(entity);
                    remembered = $composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new PackageActionLambda2(viewModel, entity, 2);
                        $composer.updateRememberedValue(remembered);
                    }
                    Function0 otherViewModelAction = (Function0)remembered;
                    $composer.endReplaceGroup();
                    
                    // The five Function0 actions are passed by position. Swapping two of them
                    // still compiles but wires the wrong handler to the item.
                    DateFormats.PackageEntityItem(
                        (PackageEntity) item, 
                        isExpanded, 
                        stateAction, 
                        contextAction, 
                        viewModelAction, 
                        otherStateAction, 
                        otherViewModelAction, 
                        $composer, 
                        0
                    );
                    
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        
        // Every path, including a skipped row, returns Unit, because Function2 must return a
        // value.
        return Unit.INSTANCE;
    }
}
