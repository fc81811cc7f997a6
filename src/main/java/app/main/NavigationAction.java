/*
 * Zero-argument callback that drives a captured NavHostController, with variant choosing the
 * action. Variant 0 navigates to the "room" route, 1 navigates to "user_manual", and every other
 * value pops the back stack. Each navigate call passes a fresh ActionDispatcher as its options
 * builder.
 */
package app.main;

import androidx.navigation.NavHostController;

import com.qualevio.pickuppartnerandroid.data.parser.ActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction implements Function0<Unit> {
    public final int variant;
    public final NavHostController navController;

    public NavigationAction(NavHostController navHostController, int variantId) {
        this.variant = variantId;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.navController.navigate("room", (Function1) new ActionDispatcher(22));
                return Unit.INSTANCE;
            case 1:
                this.navController.navigate("user_manual", (Function1) new ActionDispatcher(21));
                return Unit.INSTANCE;
            case 2:
                // popBackStack reports whether anything was popped, but that result is dropped and
                // Unit is returned either way, even on an empty back stack.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
