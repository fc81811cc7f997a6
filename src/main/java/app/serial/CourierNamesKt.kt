/*
 * Returns b for N0.b_2, recurses into a for P0.o0, otherwise null.
 */
package app.serial

import kotlin.reflect.KClass

public fun N0.f_2.serialClassOf(): KClass<*>? {
    return if (this is N0.b_2) {
        this.b
    } else if (this is P0.o0) {
        this.a.serialClassOf()
    } else null
}
