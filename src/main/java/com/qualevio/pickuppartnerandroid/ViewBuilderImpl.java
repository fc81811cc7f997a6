/*
 * Collects the view a component is built for and checks it. view() rejects null at once, and
 * build() throws if view() was never called. build() then returns a new ComponentMarker that is
 * not given the view.
 */
package com.qualevio.pickuppartnerandroid;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds view components, with or without a fragment, from a single view.
 */
public final class ViewBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
  public View view;

  @Override
  public ViewBuilderImpl view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ComponentMarker build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ComponentMarker();
  }
}
