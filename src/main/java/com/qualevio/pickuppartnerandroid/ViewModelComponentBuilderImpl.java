/*
 * Gathers a SavedStateHandle and a ViewModelLifecycle, checking each for null as it is set.
 * build() refuses to run until both are present. It then returns a ViewModelMapImpl filled with
 * eight new SwitchingProviders bound to the singleton component, using indexes 0 to 7 and second
 * argument 1.
 */
package com.qualevio.pickuppartnerandroid;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * A component builder for {@link ViewModelMapImpl}
 *
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public final SingletonComponentImpl singletonComponentImpl;

  public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
  }

  @Override
  public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public final ViewModelComponent build() {
    // Both setters must be called before build(). If either value was never set,
    // checkBuilderRequirement throws and names the missing type.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // Each build creates a new map and new providers. None of them is wrapped in DoubleCheck, so
    // no caching is added at this level.
    ViewModelMapImpl viewModelMap = new ViewModelMapImpl();
    SingletonComponentImpl singletonComponent = singletonComponentImpl;
    // Indexes 0 to 7 recur from the singleton component's providers. The two sets differ only in
    // the second argument, which is 1 here and 0 there.
    viewModelMap.backgroundViewModelProvider = new SwitchingProvider(singletonComponent, 0, 1);
    viewModelMap.loginViewModelProvider = new SwitchingProvider(singletonComponent, 1, 1);
    viewModelMap.pendingViewModelProvider = new SwitchingProvider(singletonComponent, 2, 1);
    viewModelMap.pickedViewModelProvider = new SwitchingProvider(singletonComponent, 3, 1);
    viewModelMap.roomViewModelProvider = new SwitchingProvider(singletonComponent, 4, 1);
    viewModelMap.settingsViewModelProvider = new SwitchingProvider(singletonComponent, 5, 1);
    viewModelMap.statsViewModelProvider = new SwitchingProvider(singletonComponent, 6, 1);
    viewModelMap.subscribeWaybillViewModelProvider = new SwitchingProvider(singletonComponent, 7, 1);
    return viewModelMap;
  }
}
