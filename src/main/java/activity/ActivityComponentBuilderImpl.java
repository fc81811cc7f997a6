package activity;

import android.app.Activity;

import com.qualevio.pickuppartnerandroid.ActivityComponentImpl;
import com.qualevio.pickuppartnerandroid.ActivityRetainedComponentImpl;
import com.qualevio.pickuppartnerandroid.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component of one activity, under its retained component.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final int id;
  public final SingletonComponentImpl singletonImpl;
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  public Activity activity;

  public ActivityComponentBuilderImpl(int id, SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
    this.id = id;
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public ActivityComponentBuilderImpl activity(Activity activity) {
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(singletonImpl, activityRetainedImpl);
  }
}
