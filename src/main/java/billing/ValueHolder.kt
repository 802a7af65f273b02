/*
 * Holds an integer kind, a target and a boolean flag, and each group of methods casts target to
 * the type its role needs. The roles are: a SparseBooleanArray builder, a main-looper Handler task
 * runner, a TextBuffer writer for numbers and escaped strings, a Retrofit Response subscriber, a
 * reflective method invoker, a factory for format annotation proxies, a link description and a
 * billing event logger. The meaning of flag depends on the role: finished, running, HTTP-failed,
 * pass-arguments or init-failed. Calling a method that does not belong to the holder's role throws
 * ClassCastException.
 */
package billing

import io.reactivex.rxjava3.exceptions.Exceptions
import app.events.Event
import app.errors.ErrorWrapper
import app.feed.ActionDispatcher
import org.simpleframework.xml.stream.Format
import org.simpleframework.xml.stream.Verbosity
import com.google.android.datatransport.Transport
import com.google.firebase.messaging.s_2
import android.util.Log
import com.google.android.gms.internal.play_billing.zzhe
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import app.formats.ArrayFormat
import app.formats.CollectionFormat
import app.formats.MapFormat
import app.formats.ObjectFormat
import app.formats.PrimitiveFormat
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import com.google.android.exoplayer2.util.Assertions
import app.util.BitSetResult
import retrofit2.HttpException
import retrofit2.Response
import app.callbacks.HandlerCallback
import app.json.JsonEscapes
import app.json.TextBuffer
import app.tasks.HeldResource
import app.logging.BillingLogEvent
import com.google.android.datatransport.Priority
import app.reactive.Subscriber

open class ValueHolder : Subscriber<Any?> {

    companion object {
        /**
         * True for Number subclasses, boxed Boolean and Character, and primitive classes. For
         * example, Integer and int are true, and String is false.
         */
        @JvmStatic
        fun isBoxedOrPrimitive(type: Class<*>): Boolean = Number::class.java.isAssignableFrom(type) || type == Boolean::class.javaObjectType || type == Char::class.javaObjectType || type.isPrimitive
    }

    /**
     * Only the int constructor, which checks for 4, and toString, which checks for 2, read kind;
     * other methods rely on target's type.
     */
    val kind: Int
    var target: Any?
    var flag: Boolean

    constructor(kind: Int, target: Any?, flag: Boolean) {
        this@ValueHolder.kind = kind
        this@ValueHolder.target = target
        this@ValueHolder.flag = flag
    }

    constructor(kind: Int, flag: Boolean) {
        // The flag argument is not stored.
        this@ValueHolder.kind = kind
        this@ValueHolder.target = null
        this@ValueHolder.flag = false
    }

    /**
     * Kind 4 gets a Handler on the main looper for runSafely; any other kind gets an empty
     * SparseBooleanArray for appendBool and buildResult.
     */
    constructor(kind: Int) {
        val target = if (kind == 4) {
            Handler(Looper.getMainLooper(), HandlerCallback(1))
        } else {
            SparseBooleanArray()
        }
        this@ValueHolder.kind = kind
        this@ValueHolder.target = target
        this@ValueHolder.flag = false
    }

    /**
     * The writer role, kind 3. The flag it sets to true is not read by any write method.
     */
    constructor(textBuffer: TextBuffer) {
        this@ValueHolder.kind = 3
        this@ValueHolder.target = textBuffer
        this@ValueHolder.flag = true
    }

    /**
     * Wraps a subscriber. Here flag false means no HTTP error has been seen yet.
     */
    constructor(subscriber: Subscriber<*>) {
        this@ValueHolder.kind = 6
        this@ValueHolder.target = subscriber
        this@ValueHolder.flag = false
    }

    /**
     * The stored flag is later handed to every MethodInvocationHandler that createProxy makes.
     */
    constructor(schema: ConversionSchema, support: ConversionSupport) {
        this@ValueHolder.kind = 0
        this@ValueHolder.target = support.typeHolder
        this@ValueHolder.flag = schema.isEnabled()
    }

    fun appendBool(i: Int) {
        // Fails once buildResult has run, so no bits can be added after the result is taken.
        Assertions.checkState(!flag)
        val sparseBooleanArray = target as SparseBooleanArray
        sparseBooleanArray.append(i, true)
    }

    fun buildResult(): BitSetResult {
        // One-shot: a second call fails this check, and setting flag also locks appendBool.
        Assertions.checkState(!flag)
        flag = true
        return BitSetResult(target as SparseBooleanArray)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun invokeMethod(item: s_2, instance: Any?): Any? {
        // A null instance returns null without invoking anything.
        val resolvedType = instance ?: return null
        val params = (item.g as PagedResponseHandler).arguments
        // The flag chooses between calling the method with the handler's arguments and calling it
        // with none.
        return if (flag) {
            (target as Method).invoke(resolvedType, params)
        } else {
            (target as Method).invoke(resolvedType)
        }
    }

    /**
     * Picks the format interface to proxy. Maps get lowPriority, and boxed or primitive scalars
     * get PrimitiveFormat, only when the holder's data is Verbosity.LOW. On those paths target must
     * be non-null or the !! throws.
     */
    fun createAnnotation(type: Class<*>, types: Array<Class<*>>?): Annotation {
        val classloader = ValueHolder::class.java.classLoader
        val holder = target as Format?
        if (Map::class.java.isAssignableFrom(type)) {
            // True when the first type argument is an enum, a subclass of an enum, or boxed or
            // primitive. For example, a String first type argument gives false and so takes the
            // plain map proxy.
            val enumSpecMeansMapFieldNumber2 = types != null && types.isNotEmpty() && (types[0].superclass?.isEnum == true || types[0].isEnum || isBoxedOrPrimitive(types[0]))
            if (enumSpecMeansMapFieldNumber2 && holder!!.data == Verbosity.LOW) {
                return createProxy(classloader, MapFormat::class.java, true)
            }
            return createProxy(classloader, MapFormat::class.java, false)
        } else if (Collection::class.java.isAssignableFrom(type)) {
            return createProxy(classloader, CollectionFormat::class.java, false)
        }
        // Null for non-array types; it is only read once isArray has passed.
        val componentType = type.componentType
        if (type.isArray) {
            // Arrays of boxed or primitive elements get ObjectFormat; all other arrays get
            // ArrayFormat.
            return if (isBoxedOrPrimitive(componentType)) {
                createProxy(classloader, ObjectFormat::class.java, false)
            } else {
                createProxy(classloader, ArrayFormat::class.java, false)
            }
        } else if (isBoxedOrPrimitive(type)) {
            if (holder!!.data == Verbosity.LOW) {
                return createProxy(classloader, PrimitiveFormat::class.java, false)
            }
        }
        // Also reached by scalars whose holder verbosity is not LOW.
        return createProxy(classloader, ObjectFormat::class.java, false)
    }

    fun createProxy(loader: ClassLoader, type: Class<*>, lowPriority: Boolean): Annotation {
        // The proxy implements only type, so the cast to Annotation works only when type extends
        // Annotation, as annotation interfaces do. Every call goes to a MethodInvocationHandler
        // built from type, this holder's flag and lowPriority.
        return Proxy.newProxyInstance(
            loader,
            arrayOf(type),
            MethodInvocationHandler(type, flag, lowPriority)
        ) as Annotation
    }

    fun enable() {
        flag = true
    }

    fun disable() {
        flag = false
    }

    /**
     * Does the same as disable.
     */
    fun reset() {
        flag = false
    }

    /**
     * Writes decimal text, so the byte -1 appends "-1".
     */
    fun writeByte(b: Byte) {
        (target as TextBuffer).append(b.toString())
    }

    fun writeChar(c: Char) {
        val textBuffer = target as TextBuffer
        // Reserves one slot, then stores c at count and advances count.
        textBuffer.ensureCapacity(textBuffer.count, 1)
        val buffer = textBuffer.chars
        val pos = textBuffer.count
        textBuffer.count = pos + 1
        buffer[pos] = c
    }

    fun writeInt(i: Int) {
        (target as TextBuffer).append(i.toString())
    }

    fun writeLong(l: Long) {
        (target as TextBuffer).append(l.toString())
    }

    fun writeString(v: String) {
        (target as TextBuffer).append(v)
    }

    override fun onNext(value: Any?) {
        val serverResponse = value as Response<*>
        @Suppress("UNCHECKED_CAST")
        val delegate = target as Subscriber<Any?>
        if (serverResponse.isSuccessful) {
            delegate.onNext(serverResponse.body())
            return
        }
        // Marks the stream as failed before delivering the error, so a later upstream onComplete
        // or onError is not passed on.
        flag = true
        val e = HttpException(serverResponse)
        try {
            delegate.onError(e)
        } catch (error: Throwable) {
            // Fatal errors are rethrown. Otherwise the HttpException and the delegate's own
            // failure go together to the undeliverable-error handler.
            Exceptions.throwIfFatal(error)
            com.google.common.reflect.u_2.onUndeliverableError(ErrorWrapper(e, error))
        }
    }

    override fun onComplete() {
        if (!flag) {
            (target as Subscriber<*>).onComplete()
        }
    }

    override fun onError(e1: Throwable) {
        if (!flag) {
            (target as Subscriber<*>).onError(e1)
            return
        }
        // After an HTTP error the delegate has already received onError, so a second upstream
        // error cannot be delivered and is reported with it as the cause.
        val e = AssertionError("This should never happen! Report as a bug with the full stacktrace.")
        e.initCause(e1)
        com.google.common.reflect.u_2.onUndeliverableError(e)
    }

    fun writeShort(s: Short) {
        (target as TextBuffer).append(s.toString())
    }

    /**
     * Writes value in quotes. The fast path copies the string after an opening quote and scans it;
     * if no character has a nonzero entry in JsonEscapes.flags, it only adds the closing quote.
     * For example, with count 10 and value "ab", the quote goes at 10, the letters at 11 and 12,
     * the closing quote at 13, and count ends at 14.
     */
    fun writeEscapedString(value: String) {
        val textBuffer = target as TextBuffer
        val currentLength = value.length + 2 // Include quotes
        // Reserves room for the text and both quotes, which keeps endIndex inside the buffer on
        // the fast path.
        textBuffer.ensureCapacity(textBuffer.count, currentLength)
        val buffer = textBuffer.chars
        val end = textBuffer.count
        val firstChar = end + 1
        buffer[end] = '\"'
        val quoteLength = value.length
        value.toCharArray(buffer, firstChar, 0, quoteLength)
        val endIndex = quoteLength + firstChar
        var start = firstChar
        while (start < endIndex) {
            val ch = buffer[start]
            // Characters without an escape marker are kept as copied.
            if (ch.code >= JsonEscapes.flags.size || JsonEscapes.flags[ch.code].toInt() == 0) {
                start++
                continue
            }
            // From the first character that needs escaping, write the rest of the string again with escapes.
            for (i in start - firstChar until value.length) {
                textBuffer.ensureCapacity(start, 2) // Ensure at least 2 chars for escapes
                val c = value[i]
                val code = if (c.code < JsonEscapes.flags.size) JsonEscapes.flags[c.code].toInt() else 0
                // Flag 0 copies the character, flag 1 writes its replacement string, and any other
                // flag writes a backslash followed by the flag value as a character.
                when (code) {
                    0 -> textBuffer.chars[start++] = c
                    1 -> {
                        val escapeSeq = JsonEscapes.replacements[c.code]!!
                        textBuffer.ensureCapacity(start, escapeSeq.length)
                        escapeSeq.toCharArray(textBuffer.chars, start)
                        start += escapeSeq.length
                        textBuffer.count = start
                    }
                    else -> {
                        val chars = textBuffer.chars
                        chars[start] = '\\'
                        chars[start + 1] = code.toChar()
                        start += 2
                        textBuffer.count = start
                    }
                }
            }
            // Add space for closing quote and return.
            textBuffer.ensureCapacity(start, 1)
            textBuffer.chars[start] = '\"'
            textBuffer.count = start + 1
            return
        }
        // No character needed escaping, so the copy stands as written and only the closing quote
        // is added.
        buffer[endIndex] = '\"'
        textBuffer.count = endIndex + 1
    }

    @Synchronized
    fun runSafely(task: HeldResource<*>, immediate: Boolean) {
        // Because the method is synchronized and reentrant, a call made from inside a running task
        // sees flag set and posts the task as message 1 to the main-looper handler. Callers asking
        // for immediate dispatch always post.
        if (flag || immediate) {
            val handler = target as Handler
            handler.obtainMessage(1, task).sendToTarget()
        } else {
            // flag marks that a task is running inline on the calling thread.
            flag = true
            task.run()
            flag = false
        }
    }

    override fun onEvent(event: Event) {
        (target as Subscriber<*>).onEvent(event)
    }

    fun onStart() {}

    fun onStop() {}

    override fun toString(): String = if (kind == 2) {
        // Example: with flag true and target "x" the result is "Applink(x)"; with flag false and a
        // null target it is "Unclassified".
        val base: String = if (flag) "Applink" else "Unclassified"
        val linkPhoneNumber = target as String?
        if (linkPhoneNumber != null) "$base($linkPhoneNumber)" else base
    } else {
        super.toString()
    }

    fun logBillingEvent(event: zzhe) {
        // Here flag means initialization failed, so every event is dropped with a warning.
        if (flag) {
            Log.w("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // Schedules the event at DEFAULT priority. Any throwable is logged and swallowed, so
        // logging never fails the caller.
        try {
            val analyticsReportingImpl = target as Transport<zzhe>
            analyticsReportingImpl.schedule(
                BillingLogEvent(event, Priority.DEFAULT, null),
                ActionDispatcher(2)
            )
        } catch (th: Throwable) {
            Log.w("BillingLogger", "logging failed.")
        }
    }
}

// A format's verbosity, under the name the annotation factory reads it by.
private val Format.data: Verbosity? get() = verbosity
