package com.qualevio.pickuppartnerandroid;

public final class ResourceIds {
    /**
     * Private constructor: the class has no members and cannot be instantiated.
     */
    private ResourceIds() {
    }
}
