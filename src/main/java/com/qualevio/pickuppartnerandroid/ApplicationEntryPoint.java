package com.qualevio.pickuppartnerandroid;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * An entry point for {@link PickupPartnerApplication}
 *
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = PickupPartnerApplication.class
)
@GeneratedEntryPoint
public interface ApplicationEntryPoint {
}
