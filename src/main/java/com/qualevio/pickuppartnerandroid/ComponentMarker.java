package com.qualevio.pickuppartnerandroid;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One type with no members implementing several component interfaces. It can be returned wherever
 * any of them is expected.
 */
public final class ComponentMarker implements ServiceComponent, GeneratedComponent, ViewComponent, ViewWithFragmentComponent {}
