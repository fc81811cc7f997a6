package com.qualevio.pickuppartnerandroid;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends FragmentComponentBase {
    public final ActivityComponentImpl activityImpl;

    /**
     * Only the activity component is kept. The other two arguments are accepted for the shared
     * constructor shape.
     */
    public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
        this.activityImpl = activityImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates so views inside fragments get the same view-model factory and key map as their
        // activity.
        return this.activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewBuilderImpl();
    }
}
