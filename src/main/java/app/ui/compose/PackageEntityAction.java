/*
 * Zero-argument callback that hands a fixed PackageEntity to a one-argument action when run, so a
 * click handler can be built without a parameter of its own. The action and entity are captured at
 * construction and never reassigned; invoke returns Kotlin's Unit.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PackageEntityAction implements Function0 {
    public final int variant;
    public final Function1 action;
    public final PackageEntity entity;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // variant picks a branch, yet each of the sixteen numbered branches and the default call
        // action with entity and return Unit, so every int value, negative or above 15 included,
        // gives the same result.
        switch (this.variant) {
            case 0:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 2:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 3:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 4:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 5:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 6:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 7:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 8:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 9:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 10:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 11:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 12:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 13:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 14:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            case 15:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.entity);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the action first, the entity second and the variant last; a null action makes invoke
     * throw a NullPointerException, while a null entity is handed to the action as is.
     */
    public PackageEntityAction(Function1 action, PackageEntity entity, int variant) {
        this.variant = variant;
        this.action = action;
        this.entity = entity;
    }
}
