package com.qualevio.pickuppartnerandroid;

import app.ui.compose.StatsViewModelModule;
import app.ui.compose.SettingsViewModelModule;
import app.ui.compose.PickedViewModelModule;
import app.ui.compose.PendingViewModelModule;

import room.RoomViewModelProvider;

import app.login.LoginViewModelModule;

import app.theme.BackgroundViewModelProvider;

import app.subscribe.SubscribeWaybillViewModelProvider;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Alias of this, passed to child builders so they share the same activity component.
     */
    public final ActivityComponentImpl self = this;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final SingletonComponentImpl singletonImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new fragment.FragmentComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl, this.self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A fresh view-model component builder is made on every call. It shares the singleton and
        // retained components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl);
    }

    @Override
    public final Map getViewModelKeys() {
        // Keys are fully qualified class-name strings that LazyClassKeyMap matches against
        // classes. The expected size 8 equals the eight entries, so a new view model needs an
        // entry here and the size raised.
        return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(8).put("com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel", BackgroundViewModelProvider.provide()).put("com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel", LoginViewModelModule.provide()).put("com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel", PendingViewModelModule.provide()).put("com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel", PickedViewModelModule.provide()).put("com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel", RoomViewModelProvider.provide()).put("com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel", SettingsViewModelModule.provide()).put("com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel", StatsViewModelModule.provide()).put("com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel", SubscribeWaybillViewModelProvider.provide()).build());
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // Returns a new builder on each call.
        return new ViewBuilderImpl();
    }
}
