package app.lookup

import com.qualevio.pickuppartnerandroid.ActivityRetainedComponentImpl
import com.qualevio.pickuppartnerandroid.SingletonComponentImpl
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions

/**
 * The Hilt activity-retained component builder. (The Jackson and kotlinx-serialization lookup roles
 * R8 had merged into this class are left to their own libraries.)
 */
class ComponentHolder : ActivityRetainedComponentBuilder {
    // Selects which of the combined behaviours this instance provides
    val kind: Int
    val primary: Any?
    var secondary: Any? = null

    override fun build(): ActivityRetainedComponent {
        Preconditions.checkBuilderRequirement(secondary as SavedStateHandleHolder, SavedStateHandleHolder::class.java)
        return ActivityRetainedComponentImpl(primary as SingletonComponentImpl?)
    }

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder?): ActivityRetainedComponentBuilder {
        // Must be called before build, which throws if secondary is still null.
        secondary = Preconditions.checkNotNull(savedStateHandleHolder)
        return this
    }

    /**
     * Kind 10 is the component builder, and secondary stays null until savedStateHandleHolder sets
     * it.
     */
    constructor(singletonComponent: SingletonComponentImpl?) {
        kind = 10
        primary = singletonComponent
    }
}
