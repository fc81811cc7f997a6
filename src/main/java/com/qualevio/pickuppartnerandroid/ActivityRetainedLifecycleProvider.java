package com.qualevio.pickuppartnerandroid;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

/**
 * Supplies the retained lifecycle. ActivityRetainedComponentImpl wraps it in DoubleCheck, so the
 * factory runs once per retained component.
 */
public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
