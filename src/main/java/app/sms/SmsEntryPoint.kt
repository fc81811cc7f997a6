package app.sms

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point in the singleton component. It declares no accessors.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SmsEntryPoint
