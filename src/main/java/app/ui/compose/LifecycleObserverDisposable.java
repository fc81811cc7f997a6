/*
 * Ends a lifecycle subscription when a DisposableEffect leaves composition: dispose removes the
 * stored observer from the owner's Lifecycle.
 */
package app.ui.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final int kind;
    public final LifecycleEventObserver observer;
    public final LifecycleOwner owner;

    public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, LifecycleEventObserver lifecycleEventObserver, int i) {
        this.kind = i;
        this.owner = lifecycleOwner;
        this.observer = lifecycleEventObserver;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Both branches do the same removal, so kind has no effect on the result. The cast
        // requires the observer to be a RefreshOnResumeObserver, or dispose throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                this.owner.getLifecycle().removeObserver((RefreshOnResumeObserver) this.observer);
                break;
            default:
                this.owner.getLifecycle().removeObserver((RefreshOnResumeObserver) this.observer);
                break;
        }
    }
}
