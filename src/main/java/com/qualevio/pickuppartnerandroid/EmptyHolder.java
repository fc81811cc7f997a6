package com.qualevio.pickuppartnerandroid;

/**
 * Empty class with no members.
 */
public final class EmptyHolder {}
