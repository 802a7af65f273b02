/*
 * Gives one object many unrelated roles. Each instance method casts the shared target field to the
 * type its role needs: an OkHttp callback for a polling request, an install-referrer listener, a
 * UPC-A writer, interceptor providers, a stream-to-file encoder, a byte reader, Matroska element
 * handlers, an ID3 reader, a socket packet handler, a converter factory, an insets listener and a
 * type-variable resolver. The constructors choose target, from kind or from their argument, so a
 * role method called on an instance built for another role fails with ClassCastException. The
 * static helpers turn get, is and set accessor methods into MethodHandler objects by name prefix.
 * The Matroska handlers all change one MatroskaExtractor, and readBlockData carries a block across
 * calls through its sampleBytesRead state.
 */
package delegates;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.exoplayer2.ParserException;
import com.google.android.gms.common.internal.zaj;
import com.google.common.reflect.A_2;
import com.google.common.reflect.ArtificialTypeVariables;
import com.pellenex.freelivetv.movies.models.postrecommendation.MovieSelectedResponse;
import com.pellenex.freelivetv.movies.ui.recommendation.MovieRecommendationActivity;

import registry.CacheStrategy;
import registry.ConfigSource;
import registry.RequestConfig;
import registry.Registries;
import registry.TypeRegistry;

import billing.AccessorKind;
import billing.ArrayConverter;
import billing.CollectionConverter;
import billing.ConversionSchema;
import billing.ConversionSupport;
import billing.Converter;
import billing.ConverterSpec;
import billing.ElementConverter;
import billing.KeyConverter;
import billing.MapConverter;
import billing.MethodHandler;
import billing.NestedConverter;
import billing.ObjectConverter;
import billing.PrimitiveConverter;
import billing.PropertyException;
import billing.RawConverter;
import billing.ValueHolder;

import formats.ArrayFormat;
import formats.CollectionFormat;
import formats.ElementFormat;
import formats.KeyFormat;
import formats.MapFormat;
import formats.NestedFormat;
import formats.ObjectFormat;
import formats.PrimitiveFormat;
import formats.RawFormat;

import com.google.zxing.BarcodeFormat;
import barcode.BarcodeWriter;

import app.home.PlayerAdHelper;
import app.stream.MultiTypeHolder;

import extractor.ExtractorInput;
import extractor.TimeOffset;
import extractor.TrackEncryption;

import mkv.MatroskaExtractor;
import mkv.Track;

import util.Assertions;
import util.ParsableByteArray;

import encoding.EncodeOptions;
import encoding.FileEncoder;

import interceptor.BridgeInterceptor;
import interceptor.ConnectionHolder;
import interceptor.Interceptor;
import interceptor.InterceptorChain;
import interceptor.InterceptorProvider;
import interceptor.Throttle;

import forwarding.DelegateInterceptor;

import bytes.ByteReader;
import bytes.EndOfDataException;

import swipe.SwipeDirectionList;
import swipe.SwipeListener;

import crashshield.CrashShield;

import text.StringUtils;
import naming.NameUtils;
import app.section.Checks;
import referrer.ReferrerClient;
import callbacks.ReferrerCallback;
import socket.PollingRequest;
import socket.SocketClient;
import state.ReadyState;
import packets.SocketPacket;
import insets.InsetsState;
import config.ConfigLoader;
import writers.BarcodeEncoder;
import com.google.zxing.common.BitMatrix;
import errors.ConverterException;
import color.ColorMapper;
import serialization.ObjectSerializer;
import serialization.SerializerConfig;
import pool.ArrayPool;
import objects.ObjectPool;
import metadata.Metadata;
import id3.FramePredicate;
import id3.Id3Decoder;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The library roles that R8 merged into TaggedDelegate: Simple XML property and converter factories, the
 * Facebook SDK's install-referrer listener, socket.io polling callbacks, ZXing's UPC-A writer, Glide's
 * stream encoder and image-header reader, OkHttp interceptor providers, ExoPlayer's Matroska and ID3
 * readers, a window-insets listener and Guava's type resolver. No app code creates these kinds, and their
 * types are the libraries' internals that no served version exposes, so this file is left out of the build
 * (README lists it); TaggedDelegate keeps the app's own role, the card-stack listener (kind 28).
 */
public class TaggedDelegateLibraryParts
        implements
        Callback,
        OnApplyWindowInsetsListener,
        BarcodeWriter,
        InterceptorProvider,
        FileEncoder,
        ByteReader,
        InstallReferrerStateListener,
        zaj {
    // Selects which of the shared behaviours this instance provides.
    public final int kind;
    /**
     * The object every instance role works on. It is fixed at construction, and each role method
     * casts it to the type that role needs.
     */
    public final Object target;


    /**
     * Takes target and kind as given and checks nothing. Within this file only createInterceptor
     * reads kind; every other role relies on target's type alone.
     */
    public TaggedDelegateLibraryParts(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a MethodHandler for an annotated accessor. GET and IS methods go through
     * createProperty, which requires zero parameters. A SET method must take exactly one
     * parameter, and any other name makes it throw PropertyException naming the annotation. The
     * property name is the method name after the kind's prefix offset, passed through
     * NameUtils.getPropertyName; with an offset of 3, setTitle would give Title.
     */
    public static MethodHandler createMethodHandler(Method method, Annotation annotation, Annotation[] parameterAnnotations) {
        try {
            // The accessor kind comes only from the method name's prefix, never from its
            // signature, so the parameter counts are checked separately below.
            var secondary = accessorKind(method);
            A_2 tag;
            if (secondary == AccessorKind.GET) {
                tag = createProperty(method, secondary);
            } else if (secondary == AccessorKind.IS) {
                tag = createProperty(method, secondary);
            } else {
                // Only NONE reaches this check, for a name that starts with none of get, is or
                // set.
                if (secondary != AccessorKind.SET) {
                    throw new PropertyException("Annotation %s must mark a set or get method", new Object[]{annotation});
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                String methodName = method.getName();
                // A setter must take exactly one argument. Both zero and two arguments are
                // rejected here.
                if (parameterTypes.length != 1) {
                    throw new PropertyException("Set method %s is not a valid property", new Object[]{method});
                }
                int prefix = secondary.getPrefix();
                // When the name is no longer than the prefix offset, for example a method named
                // just set, the whole name is passed on rather than an empty string.
                int length = methodName.length();
                String propertyName = NameUtils.getPropertyName(length > prefix ? methodName.substring(prefix, length) : methodName);
                tag = new A_2(method, secondary, propertyName);
            }
            // The handler's last argument is 1 only when tag.d equals AccessorKind.SET; getters
            // and is-methods get 0.
            var inline = tag.d == AccessorKind.SET;
            return inline
                    ? new MethodHandler(tag, annotation, parameterAnnotations, 1)
                    : new MethodHandler(tag, annotation, parameterAnnotations, 0);
        } catch (Throwable e) {
            // Every failure, checked or not, leaves as an unchecked throw, so callers need not
            // declare PropertyException.
            throw throwAny(e);
        }
    }

    /**
     * Matches case-sensitive prefixes in the order get, is, set. A pure prefix test means issue
     * counts as IS, settle as SET, and getter as GET; Get or names with no such prefix give NONE.
     */
    public static AccessorKind accessorKind(Method method) {
        String methodName = method.getName();
        return methodName.startsWith("get") ? AccessorKind.GET
                : methodName.startsWith("is") ? AccessorKind.IS
                : methodName.startsWith("set") ? AccessorKind.SET
                : AccessorKind.NONE;
    }

    /**
     * Shared by the get and is paths: the accessor must take no arguments. The property name is
     * derived the same way as on the set path.
     */
    public static A_2 createProperty(Method method, AccessorKind accessorKind) throws PropertyException {
        Class<?>[] parameterTypes = method.getParameterTypes();
        String methodName = method.getName();

        if (parameterTypes.length != 0) {
            throw new PropertyException("Get method %s is not a valid property", new Object[]{method});
        }

        int prefix = accessorKind.getPrefix();
        int length = methodName.length();
        String propertyName = NameUtils.getPropertyName(length > prefix ? methodName.substring(prefix, length) : methodName);
        return new A_2(method, accessorKind, propertyName);
    }

    /**
     * Returns the one parameter's type for a one-argument setter and the return type for a
     * zero-argument get or is method. It returns null for any other shape instead of throwing as
     * createMethodHandler does.
     */
    public static Class<?> getPropertyType(Method method) {
        AccessorKind accessorKind = accessorKind(method);
        return (accessorKind == AccessorKind.SET && method.getParameterTypes().length == 1)
                ? method.getParameterTypes()[0]
                : (accessorKind == AccessorKind.GET && method.getParameterTypes().length == 0)
                ? method.getReturnType()
                : (accessorKind == AccessorKind.IS && method.getParameterTypes().length == 0)
                ? method.getReturnType()
                : null;
    }

    /**
     * Does nothing once CrashShield has marked this object as crashing. Response 0 reads the
     * referrer, stores it only when it starts with fb or facebook, then marks the referrer as
     * updated. Response 2 only marks it updated. Every other code writes nothing.
     */
    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        Object object = this.target;
        if (CrashShield.isCrashing(this)) {
            return;
        }
        try {
            if (responseCode != 0) {
                if (responseCode == 2) {
                    // The same preferences file and key are used on both branches, so code 2 stops
                    // the referrer from being treated as pending without storing any referrer.
                    com.facebook.w.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply();
                }
            } else {

                try {
                    // target must be the ReferrerClient given to the kind-16 constructor. A
                    // RemoteException from fetchDetails is swallowed below and leaves
                    // is_referrer_updated unset.
                    String string = ((ReferrerClient) object).fetchDetails().a.getString("install_referrer");
                    if (string != null && (StringUtils.startsWith(string, "fb", false) || StringUtils.startsWith(string, "facebook", false))) {
                        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = com.facebook.appevents.l_2.c;
                        com.facebook.w.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("install_referrer", string).apply();
                    }
                    // Written whether or not the referrer matched the prefixes, so a non-matching
                    // referrer still counts as handled.
                    com.facebook.w.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply();
                } catch (RemoteException ignored) {
                }
            }
        } catch (Throwable error) {
            // Any other throwable is handed to CrashShield, which marks this object so the early
            // return above skips later calls.
            CrashShield.handleCrash(this, error);
        }
    }

    /**
     * A network failure reaches the polling request's listeners as one error event that carries
     * the IOException.
     */
    @Override
    public final void onFailure(Call call, IOException exception) {
        PollingRequest request = (PollingRequest) target;
        request.emit("error", exception);
    }

    /**
     * Stores the response on the request, then emits its headers as a name-to-values map before
     * the body is touched. A 2xx status emits the body text as data and then success. A body read
     * failure emits error instead. Any other status emits error with an IOException whose message
     * is the status code, for example 404.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        PollingRequest request = (PollingRequest) target;
        request.response = response;
        request.emit("responseHeaders", response.headers().toMultimap());

        try {
            if (response.isSuccessful()) {
                // Read through request.response, which the line above set to this same response.
                ResponseBody body = request.response.body();
                try {
                    request.emit("data", body.string());
                    request.emit("success");
                } catch (IOException exception) {
                    request.emit("error", exception);
                }

            } else {
                request.emit("error", new IOException(Integer.toString(response.code())));
            }
        } finally {
            // Runs on every path, including after a failed body read, so the connection's
            // resources are released once.
            response.close();
        }
    }

    /**
     * Disconnection is ignored; no preference is written.
     */
    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    /**
     * Only UPC_A is accepted. Any other format throws before target is touched.
     */
    @Override
    public final BitMatrix encode(String str, BarcodeFormat format, EnumMap enumMap) {
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
        }
        // UPC-A is written as EAN-13 with a leading zero, so 036000291452 is encoded as
        // 0036000291452. target must be the BarcodeEncoder that kind 7 creates.
        return ((BarcodeEncoder) target).encode("0".concat(String.valueOf(str)), BarcodeFormat.EAN_13, enumMap);
    }

    /**
     * Big-endian: Java evaluates the left operand first, so the first byte read becomes the high
     * byte. Bytes 0x12 then 0x34 give 0x1234, which is 4660. End of data in either read throws
     * EndOfDataException.
     */
    @Override
    public final int readUnsignedShort() throws IOException {
        return readByte() << 8 | readByte();
    }

    /**
     * target must be a ConfigSource. The resulting config holds that same map object, not a copy,
     * together with a new CacheStrategy.
     */
    public final RequestConfig buildConfig() {
        Map map = ((ConfigSource) target).getValues();
        CacheStrategy cacheStrategy = new CacheStrategy();
        RequestConfig requestConfig = new RequestConfig();
        Checks.checkArgument(map.isEmpty());
        requestConfig.values = map;
        requestConfig.strategy = cacheStrategy;
        return requestConfig;
    }

    /**
     * Copies an InputStream into the file through a 64 KiB buffer borrowed from the ArrayPool
     * target. It returns true only if every write and the close succeed. An IOException is logged
     * at debug level when loggable and turns into false. The input stream itself is not closed
     * here.
     */
    @Override
    public final boolean encodeToFile(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool arrayPool = (ArrayPool) target;
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies until read returns -1, writing only the bytes actually read each time, so a
            // short last read such as 1000 bytes writes exactly 1000.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed flush on close count as a failure rather than
            // success.
            outputStream.close();
            success = true;
        } catch (IOException exception) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", exception);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, so the pool's 65536-byte buffer is
            // not lost on failure.
            arrayPool.put(buffer);
        }
        return success;
    }


    /**
     * The chain argument is not used. Kind 10 wraps the ConnectionHolder that the kind-10
     * constructor creates in a BridgeInterceptor. Every other kind casts target to this class,
     * which holds for kind 14 because its target is a kind-11 instance.
     */
    @Override
    public final Interceptor createInterceptor(InterceptorChain interceptorChain) {
        switch (this.kind) {
            case 10:
                return new BridgeInterceptor((ConnectionHolder) this.target, 1);
            default:
                return new DelegateInterceptor((TaggedDelegateLibraryParts) this.target);
        }
    }

    /**
     * Applies one unsigned-integer Matroska element, by id, to the extractor's state. Track fields
     * first call ensureCurrentTrack, and version or algorithm fields reject unsupported values
     * with ParserException. Ids handled by neither switch are ignored without error.
     */
    public final void setElementValue(int id, long value) throws ParserException {
        MatroskaExtractor matroskaExtractor = (MatroskaExtractor) this.target;
        // Id 20529, which the exception below names as ContentEncodingOrder, skips the whole
        // switch and is checked after it.
        if (id != 20529) {
            if (id == 20530) {
                // ContentEncodingScope is accepted only at exactly 1, and nothing is stored.
                if (value != 1) {
                    throw ParserException.a("ContentEncodingScope " + value + " not supported", null);
                }
                return;
            }
            boolean flagForced = false;
            boolean flagDefault = false;
            switch (id) {
                case 131:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.type = (int) value;
                    return;
                case 136:
                    matroskaExtractor.ensureCurrentTrack(id);
                    Track track = matroskaExtractor.currentTrack;
                    // Only a value of exactly 1 sets the flag. 0 and any other value leave
                    // flagDefault false, overriding the true default from onElementOpened.
                    if (value == 1) {
                        flagDefault = true;
                    }
                    track.flagDefault = flagDefault;
                    return;
                case 155:
                    // Block durations and cue times pass through scaleTimestamp, while cue
                    // positions, at id 241, are stored unscaled.
                    matroskaExtractor.blockDurationUs = matroskaExtractor.scaleTimestamp(value);
                    return;
                case 159:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.channelCount = (int) value;
                    return;
                case 176:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.width = (int) value;
                    return;
                case 179:
                    matroskaExtractor.ensureCueElement(id);
                    matroskaExtractor.cueTimesUs.addTimestamp(matroskaExtractor.scaleTimestamp(value));
                    return;
                case 186:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.height = (int) value;
                    return;
                case 215:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.number = (int) value;
                    return;
                case 231:
                    matroskaExtractor.clusterTimecodeUs = matroskaExtractor.scaleTimestamp(value);
                    return;
                case 238:
                    matroskaExtractor.blockAdditionalId = (int) value;
                    return;
                case 241:
                    // Records only the first position after each cue point. onElementOpened clears
                    // seekForCuesEnabled when element 187 opens, so later positions in the same
                    // cue point are dropped.
                    if (!matroskaExtractor.seekForCuesEnabled) {
                        matroskaExtractor.ensureCueElement(id);
                        matroskaExtractor.cuePositionsTimesUs.addTimestamp(value);
                        matroskaExtractor.seekForCuesEnabled = true;
                        return;
                    }
                    return;
                case 251:
                    matroskaExtractor.sampleSeenReferenceBlock = true;
                    return;
                case 16871:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.nalUnitLengthFieldLength = (int) value;
                    return;
                case 16980:
                    // This check and the following ones accept only one value, or a range of two
                    // for DocTypeReadVersion, and store nothing, so an accepted file leaves no
                    // trace of them.
                    if (value != 3) {
                        throw ParserException.a("ContentCompAlgo " + value + " not supported", null);
                    }
                    return;
                case 17029:
                    if (value < 1 || value > 2) {
                        throw ParserException.a("DocTypeReadVersion " + value + " not supported", null);
                    }
                    return;
                case 17143:
                    if (value != 1) {
                        throw ParserException.a("EBMLReadVersion " + value + " not supported", null);
                    }
                    return;
                case 18401:
                    if (value != 5) {
                        throw ParserException.a("ContentEncAlgo " + value + " not supported", null);
                    }
                    return;
                case 18408:
                    if (value != 1) {
                        throw ParserException.a("AESSettingsCipherMode " + value + " not supported", null);
                    }
                    return;
                case 21420:
                    // Seek positions are relative to the segment's content start. With content
                    // starting at 40, a value of 1000 is stored as 1040.
                    matroskaExtractor.seekEntryPosition = value + matroskaExtractor.segmentContentPosition;
                    return;
                case 21432:
                    // Maps 0 to 0, 1 to 2, 3 to 1 and 15 to 3. Any other value leaves stereoMode
                    // as it was, -1 for a fresh track.
                    int stereoModeValue = (int) value;
                    matroskaExtractor.ensureCurrentTrack(id);
                    if (stereoModeValue == 0) {
                        matroskaExtractor.currentTrack.stereoMode = 0;
                        return;
                    }
                    if (stereoModeValue == 1) {
                        matroskaExtractor.currentTrack.stereoMode = 2;
                        return;
                    } else if (stereoModeValue == 3) {
                        matroskaExtractor.currentTrack.stereoMode = 1;
                        return;
                    } else if (stereoModeValue != 15) {
                        return;
                    } else {
                        matroskaExtractor.currentTrack.stereoMode = 3;
                        return;
                    }
                case 21680:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.displayWidth = (int) value;
                    return;
                case 21682:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.displayUnit = (int) value;
                    return;
                case 21690:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.displayHeight = (int) value;
                    return;
                case 21930:
                    matroskaExtractor.ensureCurrentTrack(id);
                    Track forcedTrack = matroskaExtractor.currentTrack;
                    if (value == 1) {
                        flagForced = true;
                    }
                    forcedTrack.flagForced = flagForced;
                    return;
                case 21998:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.maxBlockAdditionId = (int) value;
                    return;
                case 22186:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.codecDelayNs = value;
                    return;
                case 22203:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.seekPreRollNs = value;
                    return;
                case 25188:
                    matroskaExtractor.ensureCurrentTrack(id);
                    matroskaExtractor.currentTrack.audioBitDepth = (int) value;
                    return;
                case 30114:
                    matroskaExtractor.durationTimecode = value;
                    return;
                case 30321:
                    // Values 0 to 3 are kept as they are. Anything else leaves projectionType at
                    // the track's -1 default.
                    int projectionValue = (int) value;
                    matroskaExtractor.ensureCurrentTrack(id);
                    if (projectionValue == 0) {
                        matroskaExtractor.currentTrack.projectionType = 0;
                        return;
                    } else if (projectionValue == 1) {
                        matroskaExtractor.currentTrack.projectionType = 1;
                        return;
                    } else if (projectionValue == 2) {
                        matroskaExtractor.currentTrack.projectionType = 2;
                        return;
                    } else if (projectionValue != 3) {
                        return;
                    } else {
                        matroskaExtractor.currentTrack.projectionType = 3;
                        return;
                    }
                case 2352003:
                    matroskaExtractor.ensureCurrentTrack(id);
                    // Narrowed to int, so a duration above Integer.MAX_VALUE nanoseconds wraps.
                    matroskaExtractor.currentTrack.defaultSampleDurationNs = (int) value;
                    return;
                case 2807729:
                    matroskaExtractor.timecodeScale = value;
                    return;
                default:
                    // Ids 21945 to 21949 fall outside the outer cases and are handled by this
                    // second switch. Ids not listed here are ignored.
                    switch (id) {
                        case 21945:
                            int rangeValue = (int) value;
                            matroskaExtractor.ensureCurrentTrack(id);
                            // Swaps the codes, storing 2 for 1 and 1 for 2. Other values leave
                            // colorRange at -1.
                            if (rangeValue == 1) {
                                matroskaExtractor.currentTrack.colorRange = 2;
                                return;
                            } else if (rangeValue != 2) {
                                return;
                            } else {
                                matroskaExtractor.currentTrack.colorRange = 1;
                                return;
                            }
                        case 21946:
                            matroskaExtractor.ensureCurrentTrack(id);
                            // ColorMapper returns -1 for values it does not map, and then
                            // colorTransfer keeps its previous value.
                            int transferFor = ColorMapper.transferFor((int) value);
                            if (transferFor != -1) {
                                matroskaExtractor.currentTrack.colorTransfer = transferFor;
                                return;
                            }
                            return;
                        case 21947:
                            matroskaExtractor.ensureCurrentTrack(id);
                            // Set before the mapping, so even an unmapped primaries value marks
                            // the track as having color information.
                            matroskaExtractor.currentTrack.hasColorInfo = true;
                            int primariesFor = ColorMapper.primariesFor((int) value);
                            if (primariesFor != -1) {
                                matroskaExtractor.currentTrack.colorSpace = primariesFor;
                                return;
                            }
                            return;
                        case 21948:
                            matroskaExtractor.ensureCurrentTrack(id);
                            matroskaExtractor.currentTrack.maxContentLuminance = (int) value;
                            return;
                        case 21949:
                            matroskaExtractor.ensureCurrentTrack(id);
                            matroskaExtractor.currentTrack.maxFrameAverageLuminance = (int) value;
                            return;
                        default:
                            return;
                    }
            }
        } else if (value != 0) {
            // ContentEncodingOrder must be 0; any other value stops parsing.
            throw ParserException.a("ContentEncodingOrder " + value + " not supported", null);
        }
    }

    /**
     * The flag is appended to the ValueHolder target only when isEncrypted is true; otherwise the
     * call has no effect.
     */
    public final void handleFlag(int flag, boolean isEncrypted) {
        ValueHolder holder = (ValueHolder) target;
        if (isEncrypted) {
            holder.appendBool(flag);
        }
    }

    /**
     * Reacts to a master element opening. Block (160) clears per-block state. Track entry (174)
     * starts a fresh Track. 187 re-arms cue position capture. 19899 clears the seek entry. Two ids
     * mark encryption or color info on the current track. 408125543 records the segment bounds.
     * 475249515 starts new cue lists. 524531317 may emit the seek map. extractorOutput must
     * already be set, or Assertions fails first.
     */
    public final void onElementOpened(int id, long contentPosition, long contentSize) throws ParserException {
        MatroskaExtractor matroskaExtractor = (MatroskaExtractor) this.target;
        Assertions.checkNotNull(matroskaExtractor.extractorOutput);
        if (id != 160) {
            if (id != 174) {
                if (id != 187) {
                    if (id != 19899) {
                        if (id != 20533) {
                            if (id != 21968) {
                                if (id != 408125543) {
                                    if (id != 475249515) {
                                        // The seek map is sent at most once. When cue seeking is
                                        // on and the cues position is known, it is deferred:
                                        // seekForCues is set and nothing is sent yet.
                                        if (id == 524531317 && !matroskaExtractor.sentSeekMap) {
                                            if (matroskaExtractor.cueSeekingEnabled && matroskaExtractor.cuesContentPosition != -1) {
                                                matroskaExtractor.seekForCues = true;
                                                return;
                                            }
                                            // Without cues, a TimeOffset built from durationUs is
                                            // sent as the seek map.
                                            matroskaExtractor.extractorOutput.seekMap(new TimeOffset(matroskaExtractor.durationUs));
                                            matroskaExtractor.sentSeekMap = true;
                                            return;
                                        }
                                        return;
                                    }
                                    matroskaExtractor.cueTimesUs = new PlayerAdHelper(3);
                                    matroskaExtractor.cuePositionsTimesUs = new PlayerAdHelper(3);
                                    return;
                                }
                                long segmentPosition = matroskaExtractor.segmentContentPosition;
                                // -1 means no segment has been seen yet. A segment at 52 is
                                // recorded, a repeat at 52 is accepted, and a second one at 900
                                // throws.
                                if (segmentPosition == -1 || segmentPosition == contentPosition) {
                                    matroskaExtractor.segmentContentPosition = contentPosition;
                                    matroskaExtractor.segmentContentSize = contentSize;
                                    return;
                                }
                                throw ParserException.a("Multiple Segment elements not supported", null);
                            }
                            matroskaExtractor.ensureCurrentTrack(id);
                            matroskaExtractor.currentTrack.hasColorInfo = true;
                            return;
                        }
                        matroskaExtractor.ensureCurrentTrack(id);
                        matroskaExtractor.currentTrack.hasContentEncryption = true;
                        return;
                    }
                    matroskaExtractor.seekEntryId = -1;
                    matroskaExtractor.seekEntryPosition = -1;
                    return;
                }
                matroskaExtractor.seekForCuesEnabled = false;
                return;
            }
            // Every field gets a fresh default so nothing carries over from the previous track. -1
            // marks values not yet given, while channel count 1, sample rate 8000, luminance 1000
            // and 200, language eng and flagDefault true apply when the file gives none.
            Track track = new Track();
            track.width = -1;
            track.height = -1;
            track.displayWidth = -1;
            track.displayHeight = -1;
            track.displayUnit = 0;
            track.projectionType = -1;
            track.projectionPoseYaw = 0.0F;
            track.projectionPosePitch = 0.0F;
            track.projectionPoseRoll = 0.0F;
            track.backgroundColor = null;
            track.stereoMode = -1;
            track.hasColorInfo = false;
            track.colorSpace = -1;
            track.colorTransfer = -1;
            track.colorRange = -1;
            track.maxContentLuminance = 1000;
            track.maxFrameAverageLuminance = 200;
            track.primaryRChromaticityX = -1.0F;
            track.primaryRChromaticityY = -1.0F;
            track.primaryGChromaticityX = -1.0F;
            track.primaryGChromaticityY = -1.0F;
            track.primaryBChromaticityX = -1.0F;
            track.primaryBChromaticityY = -1.0F;
            track.whitePointChromaticityX = -1.0F;
            track.whitePointChromaticityY = -1.0F;
            track.maxMasteringLuminance = -1.0F;
            track.minMasteringLuminance = -1.0F;
            track.channelCount = 1;
            track.audioBitDepth = -1;
            track.sampleRate = 8000;
            track.codecDelayNs = 0L;
            track.seekPreRollNs = 0L;
            track.flagDefault = true;
            track.language = "eng";
            matroskaExtractor.currentTrack = track;
            return;
        }
        // Clears the per-block flags so one block's reference and duration state does not leak
        // into the next.
        matroskaExtractor.sampleSeenReferenceBlock = false;
        matroskaExtractor.durationTimecode = 0L;
    }

    /**
     * Skips up to n bytes, returning how many were skipped, and returns 0 for negative n. When
     * InputStream.skip makes no progress, reading one byte tells a stall from the end: a byte
     * counts as one skipped, and -1 stops. For n=10, with skip giving 4, then 0 and a readable
     * byte, then 5, the result is 10; at end after 4 bytes it is 4.
     */
    @Override
    public final long skip(long n) throws IOException {
        if (n < 0) {
            return 0L;
        }
        long cnt = n;
        while (cnt > 0) {
            long skipped = ((InputStream) target).skip(cnt);

            if (skipped > 0) {
                cnt -= skipped;
            } else {
                boolean eof = ((InputStream) target).read() == -1;
                if (eof) {
                    break;
                }
                cnt--;
            }
        }
        return n - cnt;
    }

    @Override
    public final short readByte() throws IOException {
        // A value of -1 means end of stream and throws EndOfDataException; any other result is a
        // byte from 0 to 255.
        int read = ((InputStream) target).read();
        if (read == -1) {
            throw new EndOfDataException();
        }
        return (short) read;
    }

    /**
     * Fills dest from index 0 with up to size bytes, stopping early at end of stream, and returns
     * the count read. It throws only when nothing was read and the stream has ended. With size 8
     * and 5 bytes left it returns 5. A size of 0 returns 0 without touching the stream.
     */
    @Override
    public final int readFully(int size, byte[] dest) throws IOException {
        int totalReadSize = 0;
        int readSize = 0;
        while (totalReadSize < size) {
            readSize = ((InputStream) target).read(dest, totalReadSize, size - totalReadSize);
            if (readSize == -1) {
                break;
            }
            totalReadSize += readSize;
        }

        if (totalReadSize == 0 && readSize == -1) {
            throw new EndOfDataException();
        }

        return totalReadSize;
    }

    /**
     * Reads ID3 tags that sit back to back at the input's start. Each pass peeks a 10-byte header
     * into the target buffer, which must hold at least 10 bytes; the default-kind constructor
     * allocates exactly 10. Only the first tag is decoded, and later tags' bodies are skipped. The
     * summed tag lengths are then skipped after peekPosition is reset. It returns null when no
     * header matches.
     */
    public final Metadata readId3Tag(ExtractorInput extractorInput, FramePredicate framePredicate) throws IOException {
        Metadata metadata = null;
        final ParsableByteArray parsableByteArray = (ParsableByteArray) this.target;
        int peekedLength = 0;
        while (true) {
            try {
                // Running out of input before a full header ends the scan normally rather than
                // failing.
                extractorInput.peekFully(parsableByteArray.data, 0, 10, false);
            } catch (final EOFException endOfInput) {
                break;
            }
            parsableByteArray.setPosition(0);
            // Shifting the first int right by 8 keeps only its first three bytes. Any other value
            // there ends the scan, so only leading tags are read.
            if ((parsableByteArray.readInt() >>> 8) != 4801587) {
                break;
            }
            // The first int left the position at 4, so skipping 2 puts it at 6, where the body
            // size field starts.
            parsableByteArray.skipBytes(2);
            int readSynchSafeInt = parsableByteArray.readSynchSafeInt();
            // The stored size excludes the 10-byte header, which is added here so tagLength covers
            // the whole tag.
            int tagLength = readSynchSafeInt + 10;
            if (metadata == null) {
                final byte[] tagData = new byte[tagLength];
                // The header already peeked is copied to the front so the decoder receives the
                // complete tag, header and body, in one array.
                System.arraycopy(parsableByteArray.data, 0, tagData, 0, 10);
                extractorInput.peekFully(tagData, 10, readSynchSafeInt, false);
                metadata = new Id3Decoder(framePredicate).decode(tagLength, tagData);
            } else {
                extractorInput.skipFully(readSynchSafeInt, false);
            }
            peekedLength += tagLength;
        }
        extractorInput.peekPosition = 0;
        extractorInput.skipFully(peekedLength, false);
        return metadata;
    }

    /**
     * Reads a binary element's content into the extractor. Ids 161 and 163 are blocks, resumed
     * across calls through sampleBytesRead: 0 reads the track number, 1 reads the header and
     * lacing, and 2 reads the samples. Other listed ids store raw bytes on the current track or
     * the seek entry. Any unlisted id throws ParserException.
     */
    public final void readBlockData(int id, int contentSize, ExtractorInput input) throws IOException {
        MatroskaExtractor matroskaExtractor = (MatroskaExtractor) target;

        SparseArray sparseArray = matroskaExtractor.tracks;

        switch (id) {
            case 161, 163 -> {
                int blockState = matroskaExtractor.sampleBytesRead;
                ParsableByteArray blockHeader = matroskaExtractor.blockAudioBitDepthBuffer;
                if (blockState == 0) {
                    // Reads the track number as a vint of up to 8 bytes. Its length is kept in
                    // blockAddIDExtraSize because every later size calculation subtracts it. The
                    // duration is reset to Long.MIN_VALUE + 1.
                    matroskaExtractor.blockAddIDValue = (int) matroskaExtractor.vintReader.readVint(input, false, true, 8);
                    matroskaExtractor.blockAddIDExtraSize = matroskaExtractor.vintReader.length;
                    matroskaExtractor.blockDurationUs = -9223372036854775807L;
                    matroskaExtractor.sampleBytesRead = 1;
                    blockHeader.reset(0);
                }
                Track track = (Track) sparseArray.get(matroskaExtractor.blockAddIDValue);
                // Blocks of unknown tracks skip their remaining content and reset the state, so
                // the next block starts from the track number again.
                if (track == null) {
                    input.skip(contentSize - matroskaExtractor.blockAddIDExtraSize);
                    matroskaExtractor.sampleBytesRead = 0;
                    return;
                }
                if (matroskaExtractor.sampleBytesRead == 1) {
                    matroskaExtractor.ensureBytes(input, 3);
                    // Bits 1 and 2 of the flags byte give the lacing, 0 to 3. Flags 0x02 give 1,
                    // 0x04 give 2, and 0x06 give 3.
                    int lacing = (blockHeader.data[2] & 6) >> 1;
                    if (lacing == 0) {
                        // Without lacing the block holds one sample, and sampleInvTimecodeScale
                        // holds the sample count. With 1000 content bytes and a 1-byte track
                        // number the sample is 1000 - 1 - 3 = 996 bytes.
                        matroskaExtractor.sampleInvTimecodeScale = 1;
                        int[] sampleSizes = matroskaExtractor.blockSampleSizes;
                        if (sampleSizes == null) {
                            sampleSizes = new int[1];
                        } else if (sampleSizes.length < 1) {
                            sampleSizes = new int[Math.max(sampleSizes.length * 2, 1)];
                        }
                        matroskaExtractor.blockSampleSizes = sampleSizes;
                        sampleSizes[0] = (contentSize - matroskaExtractor.blockAddIDExtraSize) - 3;
                    } else {
                        matroskaExtractor.ensureBytes(input, 4);
                        // The byte after the flags holds the count minus one, so 1 to 256 samples.
                        // The sizes array is reused across blocks and grows to at least double its
                        // length.
                        int sampleCount = (blockHeader.data[3] & 255) + 1;
                        matroskaExtractor.sampleInvTimecodeScale = sampleCount;
                        int[] sampleSizes = matroskaExtractor.blockSampleSizes;
                        if (sampleSizes == null) {
                            sampleSizes = new int[sampleCount];
                        } else if (sampleSizes.length < sampleCount) {
                            sampleSizes = new int[Math.max(sampleSizes.length * 2, sampleCount)];
                        }
                        matroskaExtractor.blockSampleSizes = sampleSizes;
                        if (lacing == 2) {
                            int extraSize = (contentSize - matroskaExtractor.blockAddIDExtraSize) - 4;
                            int invTimecodeScale = matroskaExtractor.sampleInvTimecodeScale;
                            // Fixed lacing gives every sample the same size by integer division.
                            // 1005 content bytes, a 1-byte track number and 4 samples give (1005 -
                            // 1 - 4) / 4 = 250 each, and any remainder is dropped.
                            Arrays.fill(sampleSizes, 0, invTimecodeScale, extraSize / invTimecodeScale);
                        } else if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                            int headerSize = 4;
                            int sampleIndex = 0;
                            int sizeByte = 0;
                            int totalSize = 0;
                            // Every sample but the last adds bytes until one below 255 appears, so
                            // the bytes 255 then 10 give 265. headerSize counts each size byte
                            // consumed, and it must be tracked so the last sample's size can be
                            // derived.
                            while (sampleIndex < matroskaExtractor.sampleInvTimecodeScale - 1) {
                                matroskaExtractor.blockSampleSizes[sampleIndex] = 0;
                                do {
                                    headerSize++;
                                    matroskaExtractor.ensureBytes(input, headerSize);
                                    sizeByte = blockHeader.data[headerSize - 1] & 255;
                                    int[] sizes = matroskaExtractor.blockSampleSizes;
                                    sizes[sampleIndex] = sizes[sampleIndex] + sizeByte;
                                } while (sizeByte == 255);
                                totalSize += matroskaExtractor.blockSampleSizes[sampleIndex];
                                sampleIndex++;
                            }
                            // The last sample takes what is left. With 1000 content bytes, a
                            // 1-byte track number, sizes 265 and 100 and headerSize 7, it gets
                            // 1000 - 1 - 7 - 365 = 627.
                            matroskaExtractor.blockSampleSizes[matroskaExtractor.sampleInvTimecodeScale - 1] = (((contentSize - matroskaExtractor.blockAddIDExtraSize) - headerSize) - totalSize);
                        } else if (lacing == 3) {
                            // EBML lacing: the first size is a varint, later ones are signed differences.
                            int headerSize = 4;
                            int totalSize = 0;
                            for (int sampleIndex = 0; sampleIndex < matroskaExtractor.sampleInvTimecodeScale - 1; sampleIndex++) {
                                matroskaExtractor.blockSampleSizes[sampleIndex] = 0;
                                headerSize++;
                                matroskaExtractor.ensureBytes(input, headerSize);
                                // A zero byte has no set bit to mark its length, so no vint can
                                // start there.
                                if (blockHeader.data[headerSize - 1] == 0) {
                                    throw ParserException.a("No valid varint length mask found", null);
                                }
                                long readValue = 0;
                                // The first set bit from the top marks the vint length, and
                                // bitIndex more bytes follow. The marker bit is masked off before
                                // the following bytes are shifted in.
                                for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                                    int lengthMask = 1 << (7 - bitIndex);
                                    if ((blockHeader.data[headerSize - 1] & lengthMask) != 0) {
                                        int readPosition = headerSize;
                                        headerSize += bitIndex;
                                        matroskaExtractor.ensureBytes(input, headerSize);
                                        readValue = blockHeader.data[readPosition - 1] & 255 & (~lengthMask);
                                        while (readPosition < headerSize) {
                                            readValue = (readValue << 8) | (blockHeader.data[readPosition] & 255);
                                            readPosition++;
                                        }
                                        if (sampleIndex > 0) {
                                            // Later sizes are signed differences, stored with a
                                            // bias of 2^(6 + 7*bitIndex) - 1. A one-byte 0x81
                                            // gives 1 - 63 = -62.
                                            readValue -= (1L << (6 + (bitIndex * 7))) - 1;
                                        }
                                        break;
                                    }
                                }
                                // Each size must fit an int. A difference is added to the previous
                                // size, so 500 followed by -62 gives 438.
                                if (readValue >= -2147483648L && readValue <= 2147483647L) {
                                    int sampleSize = (int) readValue;
                                    int[] sizes = matroskaExtractor.blockSampleSizes;
                                    if (sampleIndex != 0) {
                                        sampleSize += sizes[sampleIndex - 1];
                                    }
                                    sizes[sampleIndex] = sampleSize;
                                    totalSize += sizes[sampleIndex];
                                } else {
                                    throw ParserException.a("EBML lacing sample size out of range.", null);
                                }
                            }
                            // As with Xiph lacing, the last sample takes the remaining bytes after
                            // the header and the sizes already read.
                            matroskaExtractor.blockSampleSizes[matroskaExtractor.sampleInvTimecodeScale - 1] = (((contentSize - matroskaExtractor.blockAddIDExtraSize) - headerSize) - totalSize);
                        } else {
                            throw ParserException.a("Unexpected lacing value: " + lacing, null);
                        }
                    }
                    byte[] headerData = blockHeader.data;
                    // Bytes 0 and 1 form a signed 16-bit offset from the cluster time, because
                    // byte 0 keeps its sign when shifted. 0xFF 0xF6 gives -10, which is scaled and
                    // added to clusterTimecodeUs.
                    matroskaExtractor.blockTimeUs = matroskaExtractor.clusterTimecodeUs + matroskaExtractor.scaleTimestamp((headerData[1] & 255) | (headerData[0] << 8));
                    // blockFlags is 1 when the track's type is 2, or when id is 163 and bit 7 of
                    // the flags byte is set. In every other case it is 0.
                    matroskaExtractor.blockFlags = ((track.type != 2) && (id != 163 || ((blockHeader.data[2] & 128) != 128))) ? 0 : 1;
                    // Moving to state 2 means a repeated call resumes at the samples.
                    // sampleCurrentNalBytesRemaining serves as the index of the next sample from
                    // here on.
                    matroskaExtractor.sampleBytesRead = 2;
                    matroskaExtractor.sampleCurrentNalBytesRemaining = 0;
                }

                // For id 163 every sample is read and committed at once. Sample i is timed at
                // blockTimeUs + i * defaultSampleDurationNs / 1000; with a 21333000 ns duration,
                // sample 2 lands 42666 µs later. The state then returns to 0.
                if (id == 163) {
                    while (matroskaExtractor.sampleCurrentNalBytesRemaining < matroskaExtractor.sampleInvTimecodeScale) {
                        int readSample = matroskaExtractor.readSample(input, track, matroskaExtractor.blockSampleSizes[matroskaExtractor.sampleCurrentNalBytesRemaining], false);
                        matroskaExtractor.commitSample(track, matroskaExtractor.blockTimeUs + ((matroskaExtractor.sampleCurrentNalBytesRemaining * track.defaultSampleDurationNs) / 1000), matroskaExtractor.blockFlags, readSample, 0);
                        matroskaExtractor.sampleCurrentNalBytesRemaining++;
                    }
                    matroskaExtractor.sampleBytesRead = 0;
                    return;
                }

                // For id 161 each size is replaced by readSample's result and nothing is
                // committed. The state stays at 2, which the 165 case requires.
                while (matroskaExtractor.sampleCurrentNalBytesRemaining < matroskaExtractor.sampleInvTimecodeScale) {
                    int[] sizes = matroskaExtractor.blockSampleSizes;
                    int sampleIndex = matroskaExtractor.sampleCurrentNalBytesRemaining;
                    sizes[sampleIndex] = matroskaExtractor.readSample(input, track, sizes[sampleIndex], true);
                    matroskaExtractor.sampleCurrentNalBytesRemaining++;
                }
            }
            case 165 -> {
                // Additional data is considered only while a block is in state 2. It is kept only
                // for additional id 4 on a V_VP9 track; in every other case it is skipped.
                if (matroskaExtractor.sampleBytesRead == 2) {
                    Track track = (Track) sparseArray.get(matroskaExtractor.blockAddIDValue);
                    if (matroskaExtractor.blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                        ParsableByteArray blockAdditionalData = matroskaExtractor.blockAdditionalData;
                        blockAdditionalData.reset(contentSize);
                        input.readFully(blockAdditionalData.data, 0, contentSize, false);
                    } else {
                        input.skip(contentSize);
                    }
                }
            }
            case 16877 -> {
                matroskaExtractor.ensureCurrentTrack(id);
                Track track = matroskaExtractor.currentTrack;
                int lengthFieldLength = track.nalUnitLengthFieldLength;
                // The bytes are kept only when nalUnitLengthFieldLength holds one of these two
                // fixed values. Otherwise they are skipped unread.
                if (lengthFieldLength == 1685485123 || lengthFieldLength == 1685480259) {
                    track.blockAddIdExtraData = new byte[contentSize];
                    input.readFully(track.blockAddIdExtraData, 0, contentSize, false);
                } else {
                    input.skip(contentSize);
                }
            }
            case 16981 -> {
                matroskaExtractor.ensureCurrentTrack(id);
                // Each track gets its own copy of the stripped header bytes, replacing any earlier
                // value.
                matroskaExtractor.currentTrack.sampleStrippedBytes = new byte[contentSize];
                input.readFully(matroskaExtractor.currentTrack.sampleStrippedBytes, 0, contentSize, false);
            }
            case 18402 -> {
                // The whole content is read as the key before the current track is ensured, then
                // wrapped in a TrackEncryption with mode 1 and both trailing values 0.
                byte[] encryptionKey = new byte[contentSize];
                input.readFully(encryptionKey, 0, contentSize, false);
                matroskaExtractor.ensureCurrentTrack(id);
                matroskaExtractor.currentTrack.cryptoData = new TrackEncryption(1, encryptionKey, 0, 0);
            }
            case 21419 -> {
                // A seek ID may be 0 to 4 bytes long, and any other length throws.
                if (contentSize < 0 || contentSize > 4) {
                    throw ParserException.a("SeekID size " + contentSize + " not supported", null);
                }
                ParsableByteArray scratch = matroskaExtractor.scratch;
                // The scratch buffer is zeroed and the ID written right-aligned into its first 4
                // bytes. Shorter IDs therefore gain leading zeros and are read back as one
                // unsigned int.
                Arrays.fill(scratch.data, (byte) 0);
                input.readFully(scratch.data, 4 - contentSize, contentSize, false);
                scratch.setPosition(0);
                matroskaExtractor.seekEntryId = (int) scratch.readUnsignedInt();
            }
            case 25506 -> {
                matroskaExtractor.ensureCurrentTrack(id);
                matroskaExtractor.currentTrack.codecPrivate = new byte[contentSize];
                input.readFully(matroskaExtractor.currentTrack.codecPrivate, 0, contentSize, false);
            }
            case 30322 -> {
                matroskaExtractor.ensureCurrentTrack(id);
                matroskaExtractor.currentTrack.backgroundColor = new byte[contentSize];
                input.readFully(matroskaExtractor.currentTrack.backgroundColor, 0, contentSize, false);
            }
            // Every id not listed above is an error here, unlike setElementValue, which ignores
            // unknown ids.
            default -> throw ParserException.a("Unexpected id: " + id, null);
        }
    }

    /**
     * An open packet while OPENING moves the client to OPEN, marks it connected and emits open. A
     * close packet moves it to CLOSED, emits close and returns false without emitting packet.
     * Every other packet, open included, is emitted as packet and returns true.
     */
    public final boolean onSocketPacket(final SocketPacket packet) {
        SocketClient socketClient = (SocketClient) target;
        if (socketClient.readyState == ReadyState.OPENING && "open".equals(packet.type)) {
            socketClient.readyState = ReadyState.OPEN;
            socketClient.connected = true;
            socketClient.emit("open");
        }
        if ("close".equals(packet.type)) {
            socketClient.readyState = ReadyState.CLOSED;
            socketClient.emit("close");
            return false;
        }
        socketClient.emit("packet", packet);
        return true;
    }

    /**
     * Writes the element with the SerializerConfig's mode, indent, separator and nullable setting.
     * An IOException is swallowed, so the result is whatever was written before it, possibly an
     * empty string.
     */
    public final String serializeToString(Object jsonElement) {
        StringWriter stringWriter = new StringWriter();
        try {
            final SerializerConfig serializerConfig = (SerializerConfig) target;
            final ObjectSerializer jsonWriter = new ObjectSerializer(stringWriter, serializerConfig.mode, serializerConfig.indent, serializerConfig.separator, serializerConfig.nullable);
            jsonWriter.write(jsonElement);
            jsonWriter.finish();
            jsonWriter.out.flush();
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    /**
     * The annotation's type picks a converter class, its annotation class and, for NestedFormat,
     * ElementFormat and KeyFormat, a second annotation class. The converter's constructor is then
     * looked up by those types. annotation1 must be non-null exactly when a second class is
     * chosen, or newInstance gets the wrong number of arguments and the call throws.
     */
    public final Converter createConverter(Constructor constructor, Annotation annotation, Annotation annotation1, int index) {
        try {
            Constructor constructor2;
            ConverterSpec converterSpec;
            if (annotation instanceof ObjectFormat) {
                converterSpec = new ConverterSpec(ObjectConverter.class, ObjectFormat.class, null, 1);
            } else if (annotation instanceof CollectionFormat) {
                converterSpec = new ConverterSpec(CollectionConverter.class, CollectionFormat.class, null, 1);
            } else if (annotation instanceof ArrayFormat) {
                converterSpec = new ConverterSpec(ArrayConverter.class, ArrayFormat.class, null, 1);
            } else if (annotation instanceof NestedFormat) {
                converterSpec = new ConverterSpec(NestedConverter.class, NestedFormat.class, MapFormat.class, 1);
            } else if (annotation instanceof ElementFormat) {
                converterSpec = new ConverterSpec(ElementConverter.class, ElementFormat.class, CollectionFormat.class, 1);
            } else if (annotation instanceof KeyFormat) {
                converterSpec = new ConverterSpec(KeyConverter.class, KeyFormat.class, ObjectFormat.class, 1);
            } else if (annotation instanceof MapFormat) {
                converterSpec = new ConverterSpec(MapConverter.class, MapFormat.class, null, 1);
            } else if (annotation instanceof PrimitiveFormat) {
                converterSpec = new ConverterSpec(PrimitiveConverter.class, PrimitiveFormat.class, null, 1);
            } else if (annotation instanceof RawFormat) {
                converterSpec = new ConverterSpec(RawConverter.class, RawFormat.class, null, 1);
            } else {
                // Annotations outside these nine types are rejected with ConverterException, which
                // leaves through throwAny like every other failure.
                throw new ConverterException("Annotation %s not supported", annotation);
            }
            Class cls = converterSpec.converterClass;
            Class cls2 = converterSpec.annotationClass;
            Class optionalFormatCls = converterSpec.optionalClass;

            if (optionalFormatCls != null) {
                constructor2 = cls.getConstructor(Constructor.class, cls2, optionalFormatCls, MultiTypeHolder.class, Integer.TYPE);
            } else {
                constructor2 = cls.getConstructor(Constructor.class, cls2, MultiTypeHolder.class, Integer.TYPE);
            }

            // Allows converters whose constructors are not public.
            if (!constructor2.isAccessible()) {
                constructor2.setAccessible(true);
            }
            MultiTypeHolder holder = (MultiTypeHolder) this.target;
            // The index is boxed because reflection passes every argument as an object.
            return (Converter) (annotation1 != null ? constructor2.newInstance(constructor, annotation, annotation1, holder, Integer.valueOf(index)) : constructor2.newInstance(constructor, annotation, holder, Integer.valueOf(index)));
        } catch (Throwable e) {
            throw throwAny(e);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Copies three of the insets' values into the InsetsState target, calls apply, and returns
        // the same insets object.
        InsetsState insetsState = (InsetsState) this.target;
        int left = insets.f();
        insetsState.left = left;
        insetsState.top = insets.g();
        insetsState.right = insets.h();
        insetsState.apply();
        return insets;
    }


    // Uses the variable's bound type if known, else resolves its declared bounds.
    public Type resolveTypeVariable(TypeVariable variable, com.google.common.reflect.f forDependants) {
        // The key is built from the variable and looked up in the TypeRegistry target. With no
        // entry and no bounds the variable itself is returned. Otherwise the bounds are resolved
        // with forDependants: when NATIVE_TYPE_VARIABLE_ONLY is set and they are unchanged, the
        // variable is returned, and in other cases an artificial variable with the same
        // declaration and name but the resolved bounds.
        com.google.common.reflect.g_2 key = new com.google.common.reflect.g_2(variable);
        Type type = (Type) ((TypeRegistry) target).get(key);
        if (type == null) {
            Type[] bounds = variable.getBounds();
            if (bounds.length == 0) {
                return variable;
            }
            Type[] resolvedBounds = new com.google.common.reflect.j_2(forDependants).c(bounds);
            if (com.google.common.reflect.NativeTypeVariableEquals.NATIVE_TYPE_VARIABLE_ONLY && Arrays.equals(bounds, resolvedBounds)) {
                return variable;
            }
            return ArtificialTypeVariables.newArtificialTypeVariable(variable.getGenericDeclaration(), variable.getName(), resolvedBounds);
        }
        // A registered type is itself resolved again with forDependants rather than returned as it
        // is.
        return new com.google.common.reflect.j_2(forDependants).b(type);
    }

    /**
     * Kind 8 takes a ConfigLoader built from the context with 4.
     */
    public TaggedDelegateLibraryParts(Context context) {
        kind = 8;
        ConfigLoader configLoader = new ConfigLoader(context, 4);
        target = configLoader;
    }

    /**
     * The kind alone chooses a new target. Kind 14 wraps a kind-11 instance, whose target is
     * Throttle(500L), and that is what createInterceptor's default branch expects. Any unlisted
     * kind gets the 10-byte ParsableByteArray that readId3Tag needs for headers.
     */
    public TaggedDelegateLibraryParts(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                target = new BarcodeEncoder(0);
                return;
            case 10:
                target = new ConnectionHolder(7);
                return;
            case 11:
                target = new Throttle(500L);
                return;
            case 14:
                target = new TaggedDelegateLibraryParts(11);
                return;
            case 17:
                target = new ValueHolder(1);
                return;
            case 19:
                target = TypeRegistry.EMPTY;
                return;
            case 22:
                target = Registries.create();
                return;
            case 25:
                target = new ObjectPool();
                return;
            default:
                target = new ParsableByteArray(10);
                return;
        }
    }

    /**
     * Kind 16 keeps the referrer client that onInstallReferrerSetupFinished reads details from.
     */
    public TaggedDelegateLibraryParts(ReferrerClient referrerClient, ReferrerCallback callback) {
        kind = 16;
        target = referrerClient;
    }

    /**
     * Kind 26 builds its ValueHolder from the schema and support.
     */
    public TaggedDelegateLibraryParts(ConversionSchema schema, ConversionSupport support) {
        kind = 26;
        target = new ValueHolder(schema, support);
    }

    /**
     * Kind 27 works on the support's source object, not on the support itself.
     */
    public TaggedDelegateLibraryParts(ConversionSupport support) {
        kind = 27;
        target = support.source;
    }

    /**
     * Kind 24 makes the field accessible once, at construction, so later reflective access through
     * target needs no further call.
     */
    public TaggedDelegateLibraryParts(Field field) {
        kind = 24;
        target = field;
        field.setAccessible(true);
    }

    // Rethrows any throwable without the caller having to declare it.
    private static <T extends Throwable> RuntimeException throwAny(Throwable thrown) throws T {
        // The cast to T has no effect at run time, so the throwable is rethrown as it is, checked
        // or not. Callers write throw throwAny(e) so their statement is complete even though this
        // method never returns.
        throw (T) thrown;
    }
}
