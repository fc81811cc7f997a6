/*
 * Builds a fragment-level component. The constructor takes the singleton, activity-retained and
 * activity components, fragment records the fragment, and build checks that it was set. fragment
 * must be called before build. build hands only the three parent components to
 * ViewWithFragmentComponentImpl.
 */
package fragment;

import androidx.fragment.app.Fragment;

import com.qualevio.pickuppartnerandroid.ActivityComponentImpl;
import com.qualevio.pickuppartnerandroid.ActivityRetainedComponentImpl;
import com.qualevio.pickuppartnerandroid.SingletonComponentImpl;
import com.qualevio.pickuppartnerandroid.ViewWithFragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component of one fragment, under its activity component.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
  public final SingletonComponentImpl singletonImpl;
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  public final ActivityComponentImpl activityImpl;
  public Fragment fragment;

  public FragmentComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
    this.activityImpl = activityImpl;
  }

  @Override
  public FragmentComponentBuilderImpl fragment(Fragment fragment) {
    // A null fragment throws NullPointerException here, not later at build.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws IllegalStateException naming Fragment if fragment was never called.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new ViewWithFragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl);
  }
}
