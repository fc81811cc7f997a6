package app.cache

import app.logging.AppLogger
import app.logging.FallbackLogger
import app.logging.Log4jLogger
import app.logging.LogMessage
import app.logging.LoggerClassLookup
import app.serialization.DeserializerWrapper
import app.serialization.SerializationRegistry
import app.serialization.SerializerWrapper
import app.serializer.KClassSerializer
import app.result.BlockCallable
import app.result.Failure
import app.state.TaskResult
import app.result.TaskSuccess

import android.app.Service
import com.obs.services.LogConfigurator
import com.obs.services.internal.utils.AccessLoggerUtils
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.Preconditions
import java.lang.annotation.Annotation
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Logger
import kotlin.reflect.KClass

/**
 * The meaning of delegate depends on kind: 2 is an annotation map, 4 a java.util.logging Logger, 5
 * another AppLogger, 6 an ExecutorService. The serializer methods expect a Q0.f_2 and build()
 * expects a Service. A method called on the wrong kind fails with ClassCastException.
 */
class LoggerAdapter : SerializationRegistry, e0.a_2, ServiceComponentBuilder, AppLogger {
    /**
     * delegate stays null until service() sets it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 6 gets a single-thread executor, so submitted blocks run one at a time in submission
     * order. Every other kind gets a ConcurrentHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = if (kind == 6) {
            Executors.newSingleThreadExecutor()
        } else {
            ConcurrentHashMap<Any?, Any?>()
        }
    }

    /**
     * Always kind 5. A java.util.logging Logger is wrapped in a kind-4 adapter. Log4j is matched
     * by class name, so it needs no compile-time link.
     */
    constructor(delegate: Any?) {
        kind = 5
        val loggerClass = LoggerClassLookup.loggerClass
        if (delegate is Logger) {
            // java.util.logging logger
            this.delegate = LoggerAdapter(delegate, 4)
        } else if (loggerClass != null && loggerClass.name == "org.apache.log4j.Logger") {
            // Log4j is available
            this.delegate = Log4jLogger(delegate)
        } else {
            // Create default fallback logger
            this.delegate = FallbackLogger(delegate).apply {
                val defLevel = -1
                traceLevel = defLevel
                debugLevel = defLevel
                infoLevel = defLevel
                warnLevel = defLevel
                errorLevel = defLevel
            }
        }
    }

    val kind: Int
    var delegate: Any? = null

    /**
     * Returns null when the map is null or has no entry for c1.
     */
    override fun a(c1: Class<*>) = (delegate as HashMap<*, *>?)?.get(c1) as Annotation?

    override fun isWarnEnabled() = when (kind) {
        // JUL Logger
        4 -> (delegate as Logger).isLoggable(LogConfigurator.WARN)
        else -> (delegate as AppLogger).isWarnEnabled()
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if service() has not been called first.
     */
    override fun build(): ServiceComponent {
        Preconditions.checkBuilderRequirement(delegate as Service?, Service::class.java)
        return com.qualevio.pickuppartnerandroid.ComponentMarker()
    }

    override fun isDebugEnabled() = when (kind) {
        // JUL Logger
        4 -> (delegate as Logger).isLoggable(LogConfigurator.DEBUG)
        else -> (delegate as AppLogger).isDebugEnabled()
    }

    /**
     * Kind 4 writes to the Logger and also appends the message to the access log. Other kinds only
     * forward.
     */
    override fun warn(message: LogMessage) {
        when (kind) {
            4 -> {
                (delegate as Logger).warning(message.toString())
                AccessLoggerUtils.appendLog(message, "warn")
            }
            else -> (delegate as AppLogger).warn(message)
        }
    }

    /**
     * In kind 4 a null message is dropped, while other kinds forward null to their delegate.
     */
    override fun error(s: String?) {
        when (kind) {
            4 -> s?.let {
                (delegate as Logger).severe(s.toString())
                AccessLoggerUtils.appendLog(s, "error")
            }
            else -> (delegate as AppLogger).error(s)
        }
    }

    override fun info(message: LogMessage?) {
        when (kind) {
            4 -> message?.let {
                (delegate as Logger).info(it.toString())
                AccessLoggerUtils.appendLog(it, "info")
            }
            else -> (delegate as AppLogger).info(message)
        }
    }

    override fun error(s: String?, e: Throwable?) {
        when (kind) {
            4 -> s?.let {
                (delegate as Logger).log(LogConfigurator.ERROR, s.toString(), e)
                AccessLoggerUtils.appendLog(s, "error")
            }
            else -> (delegate as AppLogger).error(s, e)
        }
    }

    override fun isErrorEnabled() = when (kind) {
        // JUL Logger
        4 -> (delegate as Logger).isLoggable(LogConfigurator.ERROR)
        else -> (delegate as AppLogger).isErrorEnabled()
    }

    override fun isInfoEnabled() = when (kind) {
        // JUL Logger
        4 -> (delegate as Logger).isLoggable(LogConfigurator.INFO)
        else -> (delegate as AppLogger).isInfoEnabled()
    }

    override fun isTraceEnabled() = when (kind) {
        // JUL Logger
        4 -> (delegate as Logger).isLoggable(LogConfigurator.TRACE)
        else -> (delegate as AppLogger).isTraceEnabled()
    }

    /**
     * All registrations pass true as the last argument and need a Q0.f_2 delegate.
     */
    override fun registerDefaultSerializer(
        baseClass: KClass<*>,
        defaultSerializerProvider: (Any) -> Any?,
    ) {
        (delegate as Q0.f_2).i(baseClass, defaultSerializerProvider, true)
    }

    override fun registerPolymorphicSerializer(
        baseClass: KClass<*>,
        actualClass: KClass<*>,
        actualSerializer: KClassSerializer,
    ) {
        (delegate as Q0.f_2).j(baseClass, actualClass, actualSerializer, true)
    }

    override fun error(message: LogMessage?) {
        when (kind) {
            4 -> message?.let {
                (delegate as Logger).severe(it.toString())
                AccessLoggerUtils.appendLog(it, "error")
            }
            else -> (delegate as AppLogger).error(message)
        }
    }

    override fun warn(s: String?, e: Throwable?) {
        when (kind) {
            4 -> s?.let {
                (delegate as Logger).log(LogConfigurator.WARN, it.toString(), e)
                AccessLoggerUtils.appendLog(it, "warn")
            }
            else -> (delegate as AppLogger).warn(s, e)
        }
    }

    override fun warn(sequence: CharSequence?) {
        when (kind) {
            4 -> sequence?.let {
                (delegate as Logger).warning(it.toString())
                AccessLoggerUtils.appendLog(it, "warn")
            }
            else -> (delegate as AppLogger).warn(sequence)
        }
    }

    override fun debug(s: String?, e: Throwable?) {
        when (kind) {
            4 -> s?.let {
                (delegate as Logger).log(LogConfigurator.DEBUG, it.toString(), e)
                AccessLoggerUtils.appendLog(it, "debug")
            }
            else -> (delegate as AppLogger).debug(s, e)
        }
    }

    override fun info(s: String?) {
        when (kind) {
            4 -> s?.let {
                (delegate as Logger).info(it.toString())
                AccessLoggerUtils.appendLog(it, "info")
            }
            else -> (delegate as AppLogger).info(s)
        }
    }

    override fun trace(s: String?) {
        when (kind) {
            4 -> s?.let {
                (delegate as Logger).log(LogConfigurator.TRACE, it.toString())
                AccessLoggerUtils.appendLog(it, "trace")
            }
            else -> (delegate as AppLogger).trace(s)
        }
    }

    override fun debug(sequence: CharSequence?) {
        when (kind) {
            4 -> sequence?.let {
                (delegate as Logger).log(LogConfigurator.DEBUG, it.toString())
                AccessLoggerUtils.appendLog(it, "debug")
            }
            else -> (delegate as AppLogger).debug(sequence)
        }
    }

    /**
     * Returns this so calls can be chained before build().
     */
    override fun service(service: Service): ServiceComponentBuilder = apply {
        delegate = Preconditions.checkNotNull(service)
    }

    /**
     * 0 when the map is null.
     */
    override fun size() = (delegate as HashMap<*, *>?)?.size ?: 0

    override fun registerDefaultDeserializer(
        baseClass: KClass<*>,
        defaultDeserializerProvider: (String) -> Any?,
    ) {
        (delegate as Q0.f_2).h(baseClass, defaultDeserializerProvider, true)
    }

    /**
     * Only kind 2 prints its map, and prints "[null]" when there is none.
     */
    override fun toString() = when (kind) {
        2 -> (delegate as HashMap<*, *>?)?.toString() ?: "[null]"
        else -> super.toString()
    }

    override fun registerSerializer(kClass: KClass<*>, serializer: KClassSerializer) {
        (delegate as Q0.f_2).m(kClass, SerializerWrapper(serializer), true)
    }

    /**
     * Unlike the other kind-4 methods, a null s throws NullPointerException here instead of being
     * skipped.
     */
    override fun trace(s: String?, e: ClassNotFoundException?) {
        when (kind) {
            4 -> {
                (delegate as Logger).log(LogConfigurator.TRACE, s!!.toString(), e)
                AccessLoggerUtils.appendLog(s, "trace")
            }
            else -> (delegate as AppLogger).trace(s, e)
        }
    }

    /**
     * Kind 4 logs here without appending to the access log.
     */
    override fun logInfo(s: String?) {
        when (kind) {
            4 -> s?.let {
                (delegate as Logger).log(LogConfigurator.INFO, it.toString())
            }
            else -> (delegate as AppLogger).logInfo(s)
        }
    }

    override fun registerDeserializer(kClass: KClass<*>, provider: Function1<*, *>) {
        (delegate as Q0.f_2).m(kClass, DeserializerWrapper(provider), true)
    }

    companion object {
        // Entries of the first map win over those of the second.
        @JvmStatic
        fun mergeAnnotations(first: LoggerAdapter?, second: LoggerAdapter?) = when {
            // A null adapter, a null map and an empty map all count as absent. The other argument
            // is then returned as is, not as a new kind-2 adapter.
            first == null || (first.delegate as HashMap<*, *>?)?.isEmpty() != false -> second
            second == null || (second.delegate as HashMap<*, *>?)?.isEmpty() != false -> first
            else -> {
                // Entries are keyed by annotationType(), and second is inserted first so first
                // overwrites it. For example, second {A:a2, B:b2} and first {A:a1} give {A:a1,
                // B:b2}.
                val merged = HashMap<Class<*>, Annotation>()
                (second.delegate as HashMap<*, *>).values.forEach {
                    it as Annotation
                    merged[it.annotationType()] = it
                }
                (first.delegate as HashMap<*, *>).values.forEach {
                    it as Annotation
                    merged[it.annotationType()] = it
                }
                LoggerAdapter(merged, 2)
            }
        }
    }

    // Runs the block on the executor, waits for it and unwraps its result.
    @Suppress("UNCHECKED_CAST")
    fun <R> runOnExecutor(block: () -> R): R =
        when (val result = (delegate as ExecutorService).submit(BlockCallable(block)).get() as TaskResult) {
            is TaskSuccess -> result.value as R
            is Failure -> throw result.throwable
        }
}
