package app.lookup

import L.h
import L0.b_2
import P0.M_2
import P0.W_2
import P0.d0_2
import P0.k
import P0.s
import S.V_2
import com.fasterxml.jackson.databind.l
import com.fasterxml.jackson.databind.u
import com.qualevio.pickuppartnerandroid.ActivityRetainedComponentImpl
import com.qualevio.pickuppartnerandroid.SingletonComponentImpl
import d0.q_2
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions
import e0.F_2
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * One class with several roles. The constructor used sets kind, and kind decides how primary and
 * secondary are cast, so a member used with a kind its casts do not expect throws
 * ClassCastException.
 */
class ComponentHolder : V_2, ActivityRetainedComponentBuilder {
    // Selects which of the combined behaviours this instance provides
    val kind: Int
    val primary: Any?
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    override fun a(type: Type?): l {
        return (primary as q_2).b(null, type, secondary as d0.p)
    }

    @Suppress("UNCHECKED_CAST")
    fun resolve(of: KClass<*>): b_2? {
        // Kind 2 takes the function from primary and caches in the table in secondary. Other kinds
        // cache in the map in primary and compute with secondary.
        return when (kind) {
            2 -> {
                val entry = (secondary as s).get(of.java) as W_2
                val cached = entry.a.get()
                ((cached ?: entry.a { k((primary as (KClass<*>) -> b_2?)(of)) }) as k).a
            }
            else -> {
                val byBase = primary as ConcurrentHashMap<Class<*>, Any>
                (byBase.getOrPut(of.java) {
                    // The result is wrapped in k, so a null result is cached and not computed
                    // again. Under contention the lambda may run more than once, and the first
                    // value stored wins.
                    k((secondary as (KClass<*>) -> b_2?)(of))
                } as k).a
            }
        }
    }

    override fun build(): ActivityRetainedComponent {
        Preconditions.checkBuilderRequirement(secondary as SavedStateHandleHolder?, SavedStateHandleHolder::class.java)
        return ActivityRetainedComponentImpl(primary as SingletonComponentImpl?)
    }

    @Suppress("UNCHECKED_CAST")
    fun resolveGeneric(
        of: KClass<*>, args: ArrayList<KType>
    ): Result<b_2?> {
        return when (kind) {
            3 -> {
                val entry = (secondary as s).get(of.java) as W_2
                val cached = entry.a.get()
                val holder = (cached ?: entry.a { d0_2() }) as d0_2
                val keys = args.map { M_2(it) }
                (holder.a as ConcurrentHashMap<List<M_2>, Result<b_2?>>).getOrPut(keys) {
                    // runCatching stores failures too, so a computation that threw is not retried
                    // for the same class and arguments.
                    kotlin.runCatching {
                        (primary as (KClass<*>, List<KType>) -> b_2?)(of, args)
                    }
                }
            }
            else -> {
                val byType = primary as ConcurrentHashMap<Class<*>, d0_2>
                val holder = byType.getOrPut(of.java) {
                    d0_2()
                }
                // Arguments are wrapped in M_2 so the whole list serves as the map key.
                val keys = args.map { M_2(it) }
                (holder.a as ConcurrentHashMap<List<M_2>, Result<b_2?>>).getOrPut(keys) {
                    kotlin.runCatching {
                        (secondary as (KClass<*>, List<KType>) -> b_2?)(of, args)
                    }
                }
            }
        }
    }

    /**
     * Both lookups synchronize on this holder and build the key with false as its second argument.
     */
    fun serializerForType(type: l?): u? = synchronized(this) {
        (primary as e0.p).c.get(F_2(type, false)) as u?
    }

    fun serializerForClass(type: Class<*>?): u? = synchronized(this) {
        (primary as e0.p).c.get(F_2(type, false)) as u?
    }

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder?): ActivityRetainedComponentBuilder {
        // Must be called before build, which throws if secondary is still null.
        secondary = Preconditions.checkNotNull(savedStateHandleHolder)
        return this
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                // minOf(64, 1000) is always 64.
                val min = minOf(64, 1000)
                primary = e0.p(min, 4000)
                secondary = AtomicReference<Any?>()
            }
            else -> {
                primary = ConcurrentHashMap<Any, Any>()
                secondary = ReferenceQueue<Any?>()
            }
        }
    }

    constructor(compute: (KClass<*>) -> b_2?, kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                secondary = compute
                primary = ConcurrentHashMap<Class<*>, Any>()
            }
            else -> {
                primary = compute
                secondary = s()
            }
        }
    }

    constructor(annotation: h) {
        kind = 1
        val methodName = annotation.buildMethodName
        val prefix = annotation.withPrefix
        primary = methodName
        secondary = prefix
    }

    constructor(compute: (KClass<*>, List<KType>) -> b_2?, kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                secondary = compute
                primary = ConcurrentHashMap<Class<*>, d0_2>()
            }
            else -> {
                primary = compute
                secondary = s()
            }
        }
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
