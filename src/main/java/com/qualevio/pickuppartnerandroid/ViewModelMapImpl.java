/*
 * ViewModel component whose getHiltViewModelMap returns a map from fully qualified ViewModel class
 * names to the SwitchingProviders stored in its fields. ViewModelComponentBuilderImpl.build() sets
 * those fields after construction. Because they are public, the map reflects whatever they hold at
 * the moment it is requested, and a field still null at that point goes into the map as null.
 */
package com.qualevio.pickuppartnerandroid;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

/**
 * ViewModel component that maps ViewModel class names to their providers.
 *
 */
public final class ViewModelMapImpl extends ViewModelComponentBase {
  public SwitchingProvider backgroundViewModelProvider;

  public SwitchingProvider loginViewModelProvider;

  public SwitchingProvider pendingViewModelProvider;

  public SwitchingProvider pickedViewModelProvider;

  public SwitchingProvider roomViewModelProvider;

  public SwitchingProvider settingsViewModelProvider;

  public SwitchingProvider statsViewModelProvider;

  public SwitchingProvider subscribeWaybillViewModelProvider;

  @Override
  public final Map getHiltViewModelMap() {
    // A new map sized for eight entries is built on every call. The keys are class names held as
    // strings, so none of the ViewModel classes is loaded to build the map, and a misspelled name
    // will never match its class.
    return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(8).put("com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel", backgroundViewModelProvider).put("com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel", loginViewModelProvider).put("com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel", pendingViewModelProvider).put("com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel", pickedViewModelProvider).put("com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel", roomViewModelProvider).put("com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel", settingsViewModelProvider).put("com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel", statsViewModelProvider).put("com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel", subscribeWaybillViewModelProvider).build());
  }

  @Override
  public final Map getHiltViewModelAssistedMap() {
    // Returns the shared immutable empty map, so callers find no assisted factory for any class,
    // and any attempt to add one throws.
    return Collections.EMPTY_MAP;
  }
}
