package app.cache

import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.Preconditions

/**
 * The Hilt service component builder. (The library roles R8 had merged into this class — a
 * java.util.logging adapter, an annotation map, a serializer registry and an executor — are left to
 * their own libraries.)
 */
class LoggerAdapter : ServiceComponentBuilder {
    /**
     * delegate stays null until service() sets it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    val kind: Int
    var delegate: Any? = null

    /**
     * Fails if service() has not been called first.
     */
    override fun build(): ServiceComponent {
        Preconditions.checkBuilderRequirement(delegate as Service, Service::class.java)
        return com.qualevio.pickuppartnerandroid.ComponentMarker()
    }

    /**
     * Returns this so calls can be chained before build().
     */
    override fun service(service: Service): ServiceComponentBuilder = apply {
        delegate = Preconditions.checkNotNull(service)
    }
}
