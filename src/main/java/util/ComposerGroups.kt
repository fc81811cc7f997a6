package util

import androidx.compose.runtime.Composer

/**
 * Ends the current replace group, starts the replace group [key] and returns the value remembered
 * in its first slot: the step between two remember blocks of SettingsContentLambda.
 */
object ComposerGroups {
    @JvmStatic
    fun rememberedValueInGroup(composer: Composer, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
