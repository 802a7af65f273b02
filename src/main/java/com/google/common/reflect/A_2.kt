/*
 * Packs many unrelated roles into one class: the constructor that runs fixes the kind b, and the
 * untyped fields c, d and f hold that role's state, which each method casts back on the assumption
 * that the matching constructor was used. Calling a method meant for another kind fails at one of
 * those casts. Roles include a type variable compared by name and declaration, a MediaCodec
 * wrapper, a rewindable image source, XML reading with class resolution and a converter cache, a
 * depth-first element search, link and settings-URL builders, and a timed-sample writer. Some
 * roles pair methods through shared state, so call order matters: b must run before a, G keeps a
 * stack of open elements between calls, q refreshes the output buffers that s reads below API 21,
 * and h counts down a shared counter before its completion task runs.
 */
package com.google.common.reflect

import animations.PathAnimation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Surface

import androidx.viewbinding.ViewBinding

import appinfo.AppData

import bitmap.PictureReader
import bitmap.RewindableStream

import cache.CacheMap

import collect.ImmutableSequence
import collect.Sequences

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.SourceRewinder
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.T_2
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.s_2

import decoder.SampleCrypto

import delegates.Delegate

import dispatch.WorkContext

import dom.DomElement
import dom.DomNode

import emitter.PacketCallback

import com.google.firebase.encoders.EncodingException
import encoding.TypedEncoder


import java.lang.Runnable

import extractor.SampleSink
import extractor.SinkProvider

import factory.ConstantFactory
import inject.ObjectProvider




import headers.HeaderParsers

import imageutil.Guards
import imageutil.SourceStream



import instance.ConstructorCache
import instance.SizedRegistry

import instances.InstanceSlot

import links.LinksClient
import links.ShortLinkRequest

import masks.MaskSpec

import mediacodec.CodecAdapter
import mediacodec.FrameRenderBridge

import mediautil.ByteReader
import com.google.android.exoplayer2.util.Assertions
import mediautil.Platform
import mediautil.TimestampShifter

import persistence.EventRepository

import pkce.VerifierRules

import pool.BytePool

import protoenc.EncoderContext

import push.PushParams

import scheduling.ScheduleSettings
import scheduling.UploadScheduler

import setup.SetupListener

import startup.StartupChecks
import startup.StartupConfig

import stream.ElementStack
import stream.SourcePosition
import stream.XmlAttributeMap
import stream.XmlEventReader
import stream.XmlInput
import stream.XmlInputElement

import support.AttributesMissingException
import support.HandlerListener
import support.HandlerRunnable

import tokens.AuthToken
import tokens.TokenStatus

import util.convert.Converter

import transports.SocketTransport

import traversal.ElementPredicate
import traversal.VisitResult

import ts.PayloadReader
import ts.TrackIds

import types.DeclaredType

import values.ValueSlot

import video.FrameRenderListener

import xml.CreatorSpec
import billing.AccessorKind
import xml.XmlException
import xml.XmlSupport
import transforms.H

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID

import okio.ByteString

import org.xmlpull.v1.XmlPullParserException

/**
 * Every role is picked by the kind b given to the primary constructor; no method checks b beyond
 * the few when branches, so the fields must match the kind.
 */
class A_2(@JvmField val b: Int) : ViewBinding, Delegate, ObjectProvider, PacketCallback, PictureReader, PayloadReader, CodecAdapter {

    /**
     * Role-specific slot: for example the name of a type variable, the XmlSupport, a Bundle, the
     * found converter cache or the element that z finds.
     */
    @JvmField
    var c: Any? = null

    /**
     * Role-specific slot, most often the main object a method casts: the MediaCodec, the
     * SourceRewinder, the Format, or the lazily built instance for kind 22.
     */
    @JvmField
    var d: Any? = null

    /**
     * Role-specific slot: for example the type-variable bounds, the sink opened by b, the expected
     * DeclaredType or the completion Runnable for h.
     */
    @JvmField
    var f: Any? = null

    /**
     * Kind 0, a type variable: c is its name and d its declaration, which is what hashCode, equals
     * and toString read.
     */
    constructor(
        declaration: GenericDeclaration,
        name: String,
        types: Array<Type>
    ) : this(0) {
        // The bounds are checked before any field is set, so a rejected array leaves nothing half
        // built.
        ArtificialTypeVariables.disallowPrimitiveType(types, "bound for type variable")
        this.d = declaration
        this.c = name
        // Stored as the sequence that equals compares when only native type variables may match.
        this.f = Sequences.copyOf(types)
    }

    /**
     * Generic form for kinds with no dedicated constructor, such as 21 for toString; the caller
     * chooses the kind and the order of the three values.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind) {
        this.d = first
        this.c = second
        this.f = third
    }

    /**
     * Kind 26 builds two lists parallel to masks: index i of d is the path animation and index i
     * of c the opacity animation for masks[i].
     */
    constructor(masks: List<*>) : this(26) {
        this.f = masks
        // Both lists are sized to masks.size up front, since exactly one entry per mask is added
        // to each.
        this.d = ArrayList<Any?>(masks.size)
        this.c = ArrayList<Any?>(masks.size)
        for (i in masks.indices) {
            val pathAnimations = this.d as ArrayList<Any?>
            val path = (masks[i] as MaskSpec).path
            pathAnimations.add(PathAnimation(path.keyframes as List<*>))
            val opacity = (masks[i] as MaskSpec).opacity
            (this.c as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Kind 4 keeps the context, config and listener before preparing startup checks, so the fields
     * are set even if prepare throws.
     */
    constructor(listener: SetupListener, context: Context, config: StartupConfig) : this(4) {
        this.c = context
        this.d = config
        this.f = listener
        StartupChecks.prepare(context)
    }

    /**
     * Kind 1 holds the app data and work context; c is the host that v uses as the URL authority.
     */
    constructor(appData: AppData, workContext: WorkContext) : this(1) {
        this.d = appData
        this.f = workContext
        this.c = "firebase-settings.crashlytics.com"
    }

    /**
     * Kind 17 builds a login request: a random nonce, a fresh code verifier, and the requested
     * permissions.
     */
    constructor(permissions: ArrayList<*>) : this(17) {
        val nonce = UUID.randomUUID().toString()
        // The code verifier is a secret, so it is drawn from a cryptographically strong source
        val secureRandom = SecureRandom()
        // nextInt(86) yields 0 to 85, so the verifier is between 43 and 128 characters long.
        val verifierLength = 43 + secureRandom.nextInt(128 - 43 + 1)
        // 66 allowed characters: 26 lower case, 26 upper case, 10 digits and four symbols.
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        val verifierChars = ArrayList<Char>(verifierLength)
        for (i in 0 until verifierLength) {
            verifierChars.add(allowedChars[secureRandom.nextInt(allowedChars.size)])
        }
        val codeVerifier = verifierChars.joinToString("")
        // require throws IllegalArgumentException if the nonce is empty or has a space, or the
        // verifier fails the rules, so no object exists with bad values.
        require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && VerifierRules.isValidVerifier(codeVerifier))
        // Copying into a HashSet drops duplicate permissions and lets "openid" be added once even
        // if the caller already asked for it.
        val set = HashSet<Any?>(permissions)
        set.add("openid")
        // The set is wrapped read-only so holders of d cannot change the scopes after
        // construction.
        this.d = Collections.unmodifiableSet(set)
        this.c = nonce
        this.f = codeVerifier
    }

    /**
     * Kind 15 starts with a Format that carries only the sample MIME type; b hands it to the sink
     * and a may rebuild it with a new subsample offset.
     */
    constructor(mimeType: String) : this(15) {
        val builder = Format.Builder()
        builder.setSampleMimeType(mimeType)
        this.d = builder.build()
    }

    /**
     * Kind 23 only records the method, the accessor kind and the name; no lookup happens here.
     */
    constructor(method: Method, part: AccessorKind, name: String) : this(23) {
        this.f = method
        this.d = part
        this.c = name
    }

    /**
     * Kind 28 reads XML events for G: d is the text buffer that G clears, f the stack of elements
     * still open, c the event reader.
     */
    constructor(reader: XmlEventReader) : this(28) {
        this.d = StringBuilder()
        this.f = ElementStack(6)
        this.c = reader
    }

    /**
     * Kind 24 wraps a value slot: f caches the slot's type so A can build an instance of it when
     * the slot is not resolved.
     */
    constructor(owner: s_2, slot: ValueSlot) : this(24) {
        this.f = slot.getType()
        this.d = owner
        this.c = slot
    }

    /**
     * Kind 20 searches elements with z; d and c are cleared here and set again at the start of
     * each z call.
     */
    constructor(predicate: ElementPredicate) : this(20) {
        this.d = null
        this.c = null
        this.f = predicate
    }

    /**
     * Kind 29 caches converters for F: d maps classes to found converters, c marks classes that
     * had none, and f is the owner asked on a miss.
     */
    constructor(matcher: transforms.TransformMatcher) : this(29) {
        this.d = CacheMap()
        this.c = CacheMap()
        // The owner is built and filled here, with the given matcher in its d slot, before being
        // stored in f.
        val owner = s_2(17, false)
        owner.c = transforms.FallbackMatcher()
        owner.f = SizedRegistry(17)
        owner.g = SourcePosition(owner, 3)
        owner.d = matcher
        this.f = owner
    }

    /**
     * Kind 25 resolves the class of an XML value: c is the owner's XmlSupport, used by C, and f
     * the expected type, used by B.
     */
    constructor(owner: s_2, expected: DeclaredType) : this(25) {
        this.c = owner.f as XmlSupport
        this.d = owner
        this.f = expected
    }

    /**
     * Kind 19 wraps a MediaCodec; the codec must be configured and started by the caller before
     * buffer arrays can be read.
     */
    constructor(codec: MediaCodec) : this(19) {
        this.d = codec
        // Below API 21 there are no per-index buffer getters, so the input and output buffer
        // arrays are fetched once and i and s index into them.
        if (Platform.sdkInt < 21) {
            this.c = codec.inputBuffers
            this.f = codec.outputBuffers
        }
    }

    /**
     * Kind 8 assembles a short-link request: c is the top-level bundle sent by x and f the nested
     * parameters bundle that J fills.
     */
    constructor(client: LinksClient) : this(8) {
        this.d = client
        val bundle = Bundle()
        this.c = bundle
        // The API key is read from the client's app options; x refuses to send a request when it
        // is missing.
        bundle.putString("apiKey", client.app.getOptions().getApiKey())
        val parameters = Bundle()
        this.f = parameters
        bundle.putBundle("parameters", parameters)
    }

    /**
     * Kind 14 reads image headers and bitmaps from one source: d wraps the source so it can be
     * rewound, c is the byte pool and f the header parsers.
     */
    constructor(source: SourceStream, parsers: ArrayList<*>, pool: BytePool) : this(14) {
        // Both checks run before the fields are set, so a null pool or parser list fails at once.
        Guards.notNull(pool, "Argument must not be null")
        this.c = pool
        Guards.notNull(parsers, "Argument must not be null")
        this.f = parsers
        this.d = SourceRewinder(source, pool)
    }

    constructor(cache: ConstructorCache, type: Class<*>) : this(22) {
        this.f = cache
        this.c = type
    }

    /**
     * Kind 18 reads notification data from params and keeps only the title in c, the body in d and
     * the image in f.
     */
    constructor(params: PushParams) : this(18) {
        this.c = params.getString("gcm.n.title")
        params.getLocalizationKey("gcm.n.title")
        // The localized arguments are read and converted, but not kept
        val titleArgs = params.getLocalizationArgs("gcm.n.title")
        if (titleArgs != null) {
            val strings = arrayOfNulls<String>(titleArgs.size)
            for (i in titleArgs.indices) {
                strings[i] = titleArgs[i].toString()
            }
        }
        this.d = params.getString("gcm.n.body")
        params.getLocalizationKey("gcm.n.body")
        val bodyArgs = params.getLocalizationArgs("gcm.n.body")
        if (bodyArgs != null) {
            val strings = arrayOfNulls<String>(bodyArgs.size)
            for (i in bodyArgs.indices) {
                strings[i] = bodyArgs[i].toString()
            }
        }
        params.getString("gcm.n.icon")
        // The plain sound key is read only when the sound2 key is empty or absent.
        if (TextUtils.isEmpty(params.getString("gcm.n.sound2"))) {
            params.getString("gcm.n.sound")
        }
        params.getString("gcm.n.tag")
        params.getString("gcm.n.color")
        params.getString("gcm.n.click_action")
        params.getString("gcm.n.android_channel_id")
        // The Android-specific link is tried first and the general link is the fallback; the
        // parsed Uri is not stored.
        var link = params.getString("gcm.n.link_android")
        if (TextUtils.isEmpty(link)) {
            link = params.getString("gcm.n.link")
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link)
        }
        this.f = params.getString("gcm.n.image")
        params.getString("gcm.n.ticker")
        params.getInteger("gcm.n.notification_priority")
        params.getInteger("gcm.n.visibility")
        params.getInteger("gcm.n.notification_count")
        params.getBoolean("gcm.n.sticky")
        params.getBoolean("gcm.n.local_only")
        params.getBoolean("gcm.n.default_sound")
        params.getBoolean("gcm.n.default_vibrate_timings")
        params.getBoolean("gcm.n.default_light_settings")
        params.getVibrateTimings()
        params.getLightSettings()
        params.getEventTime()
    }

    /**
     * Kind 9 posts work through a Handler: f is the listener, d the handler and c a runnable that
     * refers back to this object.
     */
    constructor(listener: HandlerListener) : this(9) {
        this.f = listener
        // Must be built on a thread that has a Looper; otherwise myLooper returns null and the !!
        // throws.
        this.d = Handler(Looper.myLooper()!!)
        this.c = HandlerRunnable(this)
    }

    /**
     * Kind 22 returns the class it was built for; other kinds return the type in f, which kind 24
     * took from its slot.
     */
    fun D(): Class<*> {
        return when (this.b) {
            22 -> this.c as Class<*>
            else -> this.f as Class<*>
        }
    }

    /**
     * Kind 22 reports no resolved value; other kinds ask the slot in c.
     */
    fun E(): Boolean {
        return when (this.b) {
            22 -> false
            else -> (this.c as ValueSlot).isResolved()
        }
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Returns the value for kinds 22 and 24, building it with the class's no-argument constructor
     * when none exists yet.
     */
    fun A(): Any? {
        return when (this.b) {
            22 -> {
                val objectConstructor = this.d
                if (objectConstructor == null) {
                    val cache = (this.f as ConstructorCache).constructors as MutableMap<Class<*>, Constructor<*>>
                    val clazz = this.c as Class<*>
                    var objectConstructor2 = cache[clazz]
                    if (objectConstructor2 == null) {
                        // Looked up only on a cache miss, then made accessible so private
                        // constructors can run, and stored so the next call for the same class
                        // skips reflection.
                        objectConstructor2 = clazz.getDeclaredConstructor()
                        if (!objectConstructor2.isAccessible) {
                            objectConstructor2.isAccessible = true
                        }
                        cache[clazz] = objectConstructor2
                    }
                    // newInstance can throw the checked reflective exceptions declared above, for
                    // example when the class has no no-argument constructor.
                    this.d = objectConstructor2!!.newInstance()
                }

                this.d
            }
            else -> {
                // Other kinds build through the slot: a resolved slot returns its value, otherwise
                // a new instance is created and stored in the slot.
                val typedValue = this.c as ValueSlot

                if (typedValue.isResolved()) {
                    typedValue.getValue()
                } else {
                    // This branch uses the constructor cache held by the owner's XmlSupport, so
                    // kind 22 and kind 24 objects that share that cache share constructors.
                    val objectConstructor =
                        ((this.d as s_2).f as XmlSupport).constructorCache

                    val cache = objectConstructor.constructors as MutableMap<Class<*>, Constructor<*>>
                    val type = this.f as Class<*>

                    var objectConstructor2 = cache[type]
                    if (objectConstructor2 == null) {
                        objectConstructor2 = type.getDeclaredConstructor()
                        if (!objectConstructor2.isAccessible) {
                            objectConstructor2.isAccessible = true
                        }
                        cache[type] = objectConstructor2
                    }
                    val value = objectConstructor2!!.newInstance()
                    // Storing the value makes the slot resolved, so the next A call returns it
                    // instead of building another.
                    typedValue.setValue(value)
                    value
                }
            }
        }
    }

    /**
     * Turns a value into text with the transform found for its runtime class, throwing
     * XmlException when F finds none.
     */
    @Throws(XmlException::class, NoSuchMethodException::class)
    fun C(value: Any): String {
        val valueClass = value.javaClass
        // Enum and non-enum values take the same lookup by exact class and the same write.
        if (valueClass.isEnum) {
            val enumTransform =
                ((this.c as XmlSupport).transforms.F(valueClass)
                    ?: throw XmlException(
                        "Transform of %s not supported",
                        arrayOf<Any?>(valueClass),
                        10
                    ))
            return enumTransform.write(value)
        }
        val transform =
            ((this.c as XmlSupport).transforms.F(valueClass)
                ?: throw XmlException(
                    "Transform of %s not supported",
                    arrayOf<Any?>(valueClass),
                    10
                ))
        return transform.write(value)
    }

    @Throws(
        AttributesMissingException::class,
        IOException::class,
        ClassNotFoundException::class,
        XmlPullParserException::class
    )
    /**
     * Decides from the element's attributes which class an XML value should have, returning null
     * when the declared type can be used as is.
     */
    fun B(input: XmlInput): ValueSlot? {

        val owner = this.d as s_2
        // An element with no attributes at all is an error, not a default.
        val attributes = input.getAttributes()
            ?: throw AttributesMissingException(
                "No attributes for %s",
                input
            )
        // The cast fails with ClassCastException if the owner's d is not an ObjectProvider.
        owner.d as ObjectProvider
        val map = attributes as XmlAttributeMap

        // The "class" and "length" attributes are removed from the map, so later readers of the
        // attributes do not see them.
        var attribute = map.remove("class") as XmlInput?
        val expected = this.f as DeclaredType
        var targetClass2: Class<*> = expected.type

        // For an array type the element class is used, so a "class" attribute names the component,
        // not the array.
        if (targetClass2.isArray) {
            targetClass2 = targetClass2.componentType
        }
        if (attribute != null) {
            val className = attribute.getValue()
            // The thread's context loader is preferred; ObjectProvider's loader is the fallback when
            // none is set.
            val classLoader = Thread.currentThread()
                .contextClassLoader ?: ObjectProvider::class.java.classLoader
            // An unknown class name throws ClassNotFoundException.
            targetClass2 = classLoader.loadClass(className)
        }

        var result: ValueSlot? = null
        val declared = expected.type
        if (declared.isArray) {
            // The length text, if present, is parsed as an Int, so a non-numeric value throws
            // NumberFormatException.
            attribute = map.remove("length") as XmlInput?
            if (attribute != null) {
                attribute.getValue().toInt()
            }
            // Arrays always get a slot whose c holds the component class, even when no "class"
            // attribute was given.
            val arraySlot = T_2()
            result = arraySlot
            arraySlot.c = targetClass2
        } else {
            // A plain value gets a slot only when "class" named a type other than the declared
            // one.
            if (declared != targetClass2) {
                val defaultTypedValue = InstanceSlot(4, false)
                result = defaultTypedValue
                defaultTypedValue.type = targetClass2
            }
        }

        if (result != null) {
            val key = input.getPosition()
            val localType = result.getType()

            // Example: declared String[] with class="java.lang.Object" gives an array slot of
            // Object, and String is not assignable from Object, so XmlException is thrown with the
            // element's position.
            val declaredAgain = (this.f as DeclaredType).type
            val targetClass3 = if (declaredAgain.isArray) {
                declaredAgain.componentType
            } else declaredAgain

            if (!targetClass3.isAssignableFrom(localType)) {
                throw XmlException(
                    "Incompatible %s for %s at %s",
                    arrayOf<Any?>(localType, expected, key)
                )
            }
        }

        // Null means no override: the caller keeps the declared type.
        return result
    }

    /**
     * Sets the value for the role: kind 22 replaces its cached instance, other kinds store it in
     * the slot if there is one; the same value is returned.
     */
    fun I(value: Any?): Any? {
        return when (this.b) {
            22 -> {
                this.d = value
                this.d
            }
            else -> {
                val slot = this.c as ValueSlot?
                slot?.setValue(value)
                value
            }

        }
    }

    /**
     * Finds the converter for a class, asking the owner only once per class and remembering both
     * hits and misses.
     */
    @Throws(NoSuchMethodException::class)
    fun F(clazz: Class<*>): Converter? {
        val misses = this.c as MutableMap<Class<*>, Any>
        // A class recorded as a miss returns null at once without asking the owner again.
        if (!misses.containsKey(clazz)) {
            val found = this.d as MutableMap<Class<*>, Converter>
            // Example: first call for class X misses d, the owner returns a converter, which is
            // stored in d and returned; the second call returns it from d directly.
            return found.get(clazz) ?: (this.f as s_2).H(clazz)?.let {
                found[clazz] = it;it
            } ?: kotlin.run {
                // When the owner returns null the class is marked in c with this object as a
                // placeholder value, so later calls return null.
                misses[clazz] = this;null
            }
        }
        return null
    }

    /**
     * Records the link domain prefix in the request bundle read by x.
     */
    fun H(s: String) {
        val bundle = this.c as Bundle
        // Only a prefix of at least three lower-case letters or digits followed by one of the two
        // host suffixes, with an optional https scheme, also sets "domain", with the scheme
        // stripped.
        if (s.matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")) ||
            s.matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$"))
        ) {
            bundle.putString("domain", s.replace("https://", ""))
        }
        // The prefix is stored as given for every input, matching or not.
        bundle.putString("domainUriPrefix", s)

    }

    /**
     * Puts the long link into the nested parameters bundle.
     */
    fun J(uri: Uri) {
        (this.f as Bundle).putParcelable("link", uri)
    }

    /**
     * From API 21 the codec returns the buffer by index; below it the index selects from the array
     * cached at construction.
     */
    override fun i(i: Int): ByteBuffer? {
        return if (Platform.sdkInt >= 21) {
            (this.d as MediaCodec).getInputBuffer(i)
        } else (this.c as Array<ByteBuffer>)[i]
    }

    /**
     * Queues i1 bytes from offset 0 of input buffer i with presentation time l and flags i2.
     */
    override fun u(
        i: Int,
        i1: Int,
        l: Long,
        i2: Int
    ) {
        (this.d as MediaCodec).queueInputBuffer(
            i,
            0,
            i1,
            l,
            i2
        )
    }

    override fun c(): MediaFormat {
        return (this.d as MediaCodec).outputFormat
    }

    /**
     * Output counterpart of i; below API 21 it reads the array that q refreshes whenever the codec
     * reports changed buffers.
     */
    override fun s(i: Int): ByteBuffer? {
        return if (Platform.sdkInt >= 21) {
            (this.d as MediaCodec).getOutputBuffer(i)
        } else (this.f as Array<ByteBuffer>)[i]
    }

    override fun m(bundle: Bundle) {
        (this.d as MediaCodec).setParameters(bundle)
    }

    override fun j(surface: Surface?) {
        (this.d as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Queues an encrypted sample using the platform crypto info from crypto, with offset 0 and
     * flags 0.
     */
    override fun d(
        i: Int,
        crypto: SampleCrypto,
        l: Long
    ) {
        val cryptoInfo = crypto.platformInfo
        (this.d as MediaCodec).queueSecureInputBuffer(
            i,
            0,
            cryptoInfo,
            l,
            0
        )
    }

    /**
     * Uses a zero timeout, so it never waits; other negative statuses, such as no buffer ready or
     * a format change, go back to the caller.
     */
    override fun q(bufferInfo: MediaCodec.BufferInfo): Int {
        var bufferIndex: Int
        // -3 means the output buffers changed; keep dequeuing until a real result comes
        do {
            val codec = this.d as MediaCodec
            bufferIndex = codec.dequeueOutputBuffer(
                bufferInfo,
                0L
            )
            // Below API 21 the cached output array goes stale on this status, so it is fetched
            // again before s indexes into it.
            if (bufferIndex == -3 && Platform.sdkInt < 21) {
                this.f = codec.outputBuffers
            }
        } while (bufferIndex == -3)
        return bufferIndex
    }

    /**
     * Zero timeout: returns a negative status right away when no input buffer is free.
     */
    override fun p(): Int {
        return (this.d as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun f(i: Int) {
        (this.d as MediaCodec).setVideoScalingMode(i)
    }

    override fun flush() {
        (this.d as MediaCodec).flush()
    }

    /**
     * The bridge passes this adapter and the listener to each render callback; the handler chooses
     * the thread it runs on.
     */
    override fun n(listener: FrameRenderListener, handler: Handler?) {
        val bridge = FrameRenderBridge(this, listener, 1)
        (this.d as MediaCodec).setOnFrameRenderedListener(
            bridge,
            handler
        )
    }

    /**
     * Releases output buffer i to be rendered at time l.
     */
    override fun o(
        i: Int,
        l: Long
    ) {
        (this.d as MediaCodec).releaseOutputBuffer(i, l)
    }

    /**
     * Releases output buffer i, rendering it only when z is true.
     */
    override fun r(i: Int, z: Boolean) {
        (this.d as MediaCodec).releaseOutputBuffer(i, z)
    }

    /**
     * Rewinds the source to its mark first, since header parsing may already have read from it.
     */
    override fun e(options: BitmapFactory.Options): Bitmap? {
        val stream = (this.d as SourceRewinder).stream as RewindableStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * Raises the mark limit to the whole buffer so a later reset can return to the mark after the
     * bytes already buffered; the stream's lock keeps readers from seeing a half-set limit.
     */
    override fun g() {
        val stream = (this.d as SourceRewinder).stream as RewindableStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    @Throws(IOException::class)
    override fun l(): Int {
        // l and t both reset before parsing, so either can run first and the bitmap decode in e
        // still starts from the beginning.
        val stream = (this.d as SourceRewinder).stream as RewindableStream
        stream.reset()
        // Each parser in f is given the stream and the pool.
        return HeaderParsers.orientationOf(this.f as ArrayList<*>, stream, this.c as BytePool)
    }

    @Throws(IOException::class)
    override fun t(): ImageHeaderParser.ImageType {
        val stream = (this.d as SourceRewinder).stream as RewindableStream
        stream.reset()
        return HeaderParsers.typeOf(this.f as ArrayList<*>, stream, this.c as BytePool)
    }

    /** As a screen's binding (kind 3: the root, its progress bar and its list), d is the root view. */
    override fun getRoot(): android.view.View = this.d as android.view.View

    /**
     * Each call builds a new scheduler and asks both providers for their current objects; the
     * context comes from the constant factory in d.
     */
    override fun get(): Any {
        val context = (this.d as ConstantFactory).value as Context
        return UploadScheduler(
            context, (this.c as ObjectProvider).get() as EventRepository,
            (this.f as ObjectProvider).get() as ScheduleSettings
        )
    }

    /**
     * The cached buffer arrays are dropped before the codec is released, so no stale buffers stay
     * reachable through this adapter.
     */
    override fun release() {
        this.c = null
        this.f = null
        (this.d as MediaCodec).release()
    }

    /**
     * Builds a token from c, d and f, each of which may be null.
     */
    fun w(): AuthToken {
        val s = ""
            .ifEmpty {
                ""
            }
        if (s.isNotEmpty()) {
            error("Missing required properties:$s")
        }
        return AuthToken(
            this.c as String?,
            this.d as Long?,
            this.f as TokenStatus?
        )
    }

    /**
     * Sends the short-link request built by the kind 8 constructor, H and J.
     */
    fun x(): Task<*> {
        val bundle = this.c as Bundle
        // A missing API key stops the request before any call to the client.
        if (bundle.getString("apiKey") == null) {
            throw IllegalArgumentException("Missing API key. Set with setApiKey().")
        }
        val client = this.d as LinksClient
        val parcelable = bundle.getParcelable<Uri>("dynamicLink")
        // A request needs either a domain prefix or a full dynamic link; with neither it throws.
        if (TextUtils.isEmpty(bundle.getString("domainUriPrefix")) && parcelable == null) {
            throw IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().")
        }
        val request = ShortLinkRequest(
            bundle
        )
        // The task comes from the client's API; x itself does not wait for it.
        return client.api.doWrite(request)
    }

    /**
     * Must run before a: it stores the timestamp shifter in c, opens the track and stores its sink
     * in f.
     */
    override fun b(shifter: TimestampShifter, output: SinkProvider, ids: TrackIds) {
        this.c = shifter

        // A new track id is taken and checked ready before the track is opened with that id and
        // track type 5.
        ids.nextId()
        ids.ensureReady()
        val sink = output.openTrack(ids.currentId, 5)
        this.f = sink
        // The sink gets the starting format before any sample is written by a.
        sink.setFormat(this.d as Format)
    }

    /**
     * Writes all remaining bytes of data as one sample, adjusting the sink's format when the
     * shifter's offset changes.
     */
    override fun a(data: ByteReader) {
        // Fails with an exception if b has not run yet.
        Assertions.checkStateNotNull(this.c as TimestampShifter)
        val shifter = this.c as TimestampShifter
        // Example: with last timestamp 1000 and offset 500 the sample time is 1500; with no last
        // timestamp the shifter's first timestamp is used.
        val l1 = synchronized(shifter) {
            val last = shifter.lastTimestampUs
            if (last != TIME_UNSET) {
                last + shifter.offsetUs
            } else {
                shifter.firstTimestampUs()
            }
        }
        val l2 = (this.c as TimestampShifter).currentOffsetUs()
        // A sample is dropped when either its time or the shifter's current offset is still unset.
        if (l1 == TIME_UNSET) {
            return
        }
        if (l2 == TIME_UNSET) {
            return
        }
        // The format is rebuilt and sent to the sink only when the offset changed, so most samples
        // reuse the current format.
        if (l2 != (this.d as Format).subsampleOffsetUs) {
            val builder = (this.d as Format).buildUpon()
            builder.setSubsampleOffsetUs(l2)
            val format = builder.build()
            this.d = format
            (this.f as SampleSink).setFormat(format)
        }
        // The size is taken before the write so the committed sample length matches the bytes
        // written; flags 1 and offset 0 are passed with it.
        val size = data.remaining()
        (this.f as SampleSink).writeData(size, data)
        (this.f as SampleSink).commitSample(l1, 1, size, 0, null)
    }

    /**
     * Kind 0 hashes declaration and name only, which agrees with equals in both modes since equal
     * objects always share these two.
     */
    override fun hashCode(): Int {
        return when (this.b) {
            0 -> {
                (this.d as GenericDeclaration).hashCode() xor (this.c as String).hashCode()
            }
            else -> {
                super.hashCode()
            }
        }
    }

    /**
     * Kind 0 equality depends on NativeTypeVariableEquals.NATIVE_TYPE_VARIABLE_ONLY. When it is set, only a
     * proxy whose handler is a TypeVariableInvocationHandler can match, and its bounds must match too.
     * Otherwise any TypeVariable with the same name and declaration matches. Other kinds use identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (this.b) {
            0 -> {
                val declaration = this.d as GenericDeclaration
                val name = this.c as String
                // The check of bounds and handler class applies only in the native-only mode.
                if (NativeTypeVariableEquals.NATIVE_TYPE_VARIABLE_ONLY) {
                    if (other != null && Proxy.isProxyClass(other.javaClass) &&
                        Proxy.getInvocationHandler(other) is TypeVariableInvocationHandler
                    ) {
                        val that =
                            (Proxy.getInvocationHandler(other) as TypeVariableInvocationHandler).typeVariableImpl
                        // Two proxies match only when name, declaration and bounds all match.
                        name == that.c as String
                                && declaration == that.d as GenericDeclaration
                                && (this.f as ImmutableSequence) == that.f as ImmutableSequence
                    } else {
                        false
                    }
                } else {
                    if (other is TypeVariable<*>) {
                        name == other.name
                                && declaration == other.genericDeclaration
                    } else {
                        false
                    }
                }
            }
            else -> {
                super.equals(other)
            }
        }
    }

    /**
     * Kind 0 prints the variable's name, kind 21 names the creator spec in f, and other kinds use
     * the default form.
     */
    override fun toString(): String {
        return when (this.b) {
            0 -> {
                this.c as String
            }
            21 -> {
                String.format("creator for %s", this.f as CreatorSpec?)
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Sends one packet on the socket and then counts it off; the completion task runs when the
     * shared counter reaches zero.
     */
    override fun h(data: Any?) {
        val transport = this.d as SocketTransport
        try {
            // Strings go as text frames and byte arrays as binary; any other type is skipped but
            // still counted.
            if (data is String) {
                transport.socket.send(data)
            } else if (data is ByteArray) {
                transport.socket.send(
                    ByteString.of(
                        *data
                    )
                )
            }
        } catch (e: IllegalStateException) {
            // A closed socket is logged, not thrown, so the countdown below still happens.
            SocketTransport.logger.fine("websocket closed before we could write")
        }
        // The counter is one IntArray shared by several callbacks, so each send lowers the same
        // count.
        val counter = this.c as IntArray
        --counter[0]
        // The task runs only on the call that takes the count to exactly zero.
        if (counter[0] == 0) {
            (this.f as Runnable).run()
        }
    }

    companion object {
        /**
         * Sentinel timestamp meaning no value; a checks both times against it.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Builds the settings URL from a kind 1 object: its host in c and the app's id and
         * versions from its AppData in d.
         */
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun v(delegate: A_2): URL {
            // The app id becomes one path segment and the two versions become query parameters,
            // each encoded by Uri.Builder.
            val appData = delegate.d as AppData
            return URL(
                Uri.Builder()
                    .scheme("https")
                    .authority(delegate.c as String?)
                    .appendPath("spi")
                    .appendPath("v2")
                    .appendPath("platforms")
                    .appendPath("android")
                    .appendPath("gmp")
                    .appendPath(appData.appId)
                    .appendPath("settings")
                    .appendQueryParameter(
                        "build_version",
                        appData.versionInfo.buildVersion
                    )
                    .appendQueryParameter(
                        "display_version",
                        appData.versionInfo.displayVersion
                    )
                    .build()
                    .toString()
            )
        }
    }

    /**
     * Returns the next child element opened inside element, or null once element has closed or is
     * no longer open.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun G(element: XmlInputElement): XmlInputElement? {
        val stack = this.f as ElementStack
        // With open elements on the stack, a request for one not among them returns null without
        // reading.
        if (!(stack.contains(element)) && !(stack.isEmpty())) {
            return null
        }
        val reader = this.c as XmlEventReader
        // Events other than opening and closing tags, such as text, are skipped.
        var event = reader.next()
        while (event != null) {
            if (event.isClosing()) {
                val size = stack.size
                // Each closing tag pops the newest open element; reaching element's own close ends
                // its children.
                val popped = if (size <= 0) null else stack.removeAt(size - 1)
                if (popped === element) {
                    return null
                }
            } else if (event.isOpening()) {
                // The text buffer is cleared so text gathered for the previous element is not
                // carried into this one.
                val opened = XmlInputElement(this, event)
                val builder = this.d as StringBuilder
                if (builder.length > 0) {
                    builder.setLength(0)
                }
                if (event.isOpening()) {
                    stack.add(opened)
                }
                // The new element stays on the stack until its closing tag is read by a later
                // call.
                return opened
            }
            event = reader.next()
        }
        // Null also means the reader ran out of events.
        return null
    }

    /**
     * A null object writes nothing. The encoder is looked up by exact runtime class, so a subclass
     * of a registered type fails with EncodingException.
     */
    @Throws(IOException::class)
    fun y(obj: Any?, byteArrayOutputStream: ByteArrayOutputStream?) {
        // The context bundles the output stream, both encoder maps and the fallback encoder in f,
        // so nested fields can be encoded in the same pass.
        val valueEncoders = this.c as HashMap<*, *>
        val objectEncoders = this.d as HashMap<*, *>
        val context = EncoderContext(
            byteArrayOutputStream,
            objectEncoders,
            valueEncoders,
            this.f as TypedEncoder
        )

        if (obj != null) {
            val encoder: TypedEncoder = objectEncoders[obj.javaClass] as TypedEncoder?
                ?: throw EncodingException("No encoder for " + obj.javaClass.toString())
            encoder.encode(obj, context)
        }
    }

    /**
     * Depth-first, pre-order search of start's subtree for the first element that the predicate in
     * f accepts, given root in d; the match or null is kept in c and returned.
     */
    fun z(root: DomElement, start: DomElement): DomElement? {
        this.d = root
        this.c = null
        // Counts how far below start the walk is, so climbing back up stops at start and never
        // leaves its subtree.
        var levelsDescended = 0
        var node: DomNode? = start
        while (true) {
            // A null node ends the walk.
            val current0: DomNode = node ?: break
            var current: DomNode = current0

            // Non-element nodes are passed over but their children are still visited.
            var action: VisitResult = if (current is DomElement) {
                if ((this.f as ElementPredicate).test(this.d as DomElement, current)) {
                    this.c = current
                    VisitResult.STOP
                } else {
                    VisitResult.CONTINUE
                }
            } else {
                VisitResult.CONTINUE
            }

            if (action == VisitResult.STOP) {
                break
            }

            // Children are visited before siblings by going to the first child.
            if (action == VisitResult.CONTINUE && current.childCount() > 0) {
                node = current.children()[0] as DomNode
                levelsDescended++
                continue
            }

            // When a node has no next sibling, the walk climbs to the parent until it finds one or
            // is back at start's level.
            while (current.nextSibling() == null && levelsDescended > 0) {
                val nextAction = VisitResult.CONTINUE
                if (action == nextAction || action == VisitResult.SKIP_CHILDREN) {
                    if (nextAction == VisitResult.STOP) {
                        return this.c as DomElement?
                    }
                    action = nextAction
                }
                val parent = current.parent
                levelsDescended--
                if (action == VisitResult.REMOVE) {
                    // Remove the current node
                    current.detach()
                }
                action = nextAction
                current = parent
            }

            val nextAction = VisitResult.CONTINUE
            if (action == nextAction || action == VisitResult.SKIP_CHILDREN) {
                if (nextAction == VisitResult.STOP) {
                    break
                }
                action = nextAction
            }

            // Back at start means the subtree is done; start's own siblings are not searched.
            if (current === start) {
                break
            }

            val next = current.nextSibling()

            if (action == VisitResult.REMOVE) {
                // Remove the current node
                current.detach()
            }

            node = next
        }
        // Null when no element in the subtree matched.
        return this.c as DomElement?
    }

}

// A converter writes a value as text under the name the transforms use.
private fun Converter.write(value: Any): String = toText(value)
