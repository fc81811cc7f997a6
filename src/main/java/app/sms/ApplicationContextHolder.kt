/*
 * Gives Hilt an injectable type whose constructor takes the application context.
 */
package app.sms

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ApplicationContextHolder @Inject constructor(
    @ApplicationContext context: Context
)
