/*
 * Dagger factory for ObsImageDownloader, whose only dependency is a Context marked with Hilt's
 * ApplicationContext qualifier. get reads the provider and calls newInstance each time, so it
 * builds a new downloader on every call. The factory itself keeps no instance, despite the
 * singleton scope it records.
 */
package com.qualevio.pickuppartnerandroid.data.obs;

import inject.InjectionProvider;

import android.content.Context;

import app.image.ObsImageDownloader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ObsImageDownloader_Factory implements Factory<ObsImageDownloader> {
  private final InjectionProvider<Context> contextProvider;

  public ObsImageDownloader_Factory(InjectionProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ObsImageDownloader get() {
    return newInstance(contextProvider.get());
  }

  public static ObsImageDownloader_Factory create(InjectionProvider<Context> contextProvider) {
    return new ObsImageDownloader_Factory(contextProvider);
  }

  public static ObsImageDownloader newInstance(Context context) {
    return new ObsImageDownloader(context);
  }
}
