package com.qualevio.pickuppartnerandroid;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final Provider activityRetainedLifecycleProvider;
    public final ActivityRetainedComponentImpl self = this;
    public final SingletonComponentImpl singletonImpl;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
        // DoubleCheck caches the first result, so every get() on this component returns the same
        // lifecycle.
        this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call yields a new activity builder tied to the singleton component and to this
        // retained component.
        return new activity.ActivityComponentBuilderImpl(5, this.singletonImpl, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.activityRetainedLifecycleProvider.get();
    }
}
