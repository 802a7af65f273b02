/*
 * Runs one deferred action chosen by an integer kind, casting target and payload to whatever that
 * branch expects, so a mismatched pair fails with ClassCastException only when run is called. The
 * actions cover playback source refresh, render stages, player event fan-out to listeners, URI
 * loading, future hand-off and buffering, RTSP message handling and byte writing, and
 * thread-priority wrapping. They also cover callable-to-future bridging, web player rate changes
 * and feed comment counting. Several branches write shared state: controller fields, the RTSP
 * client's pending requests and counter, and the global feed caches.
 */
package app.feed2

import android.content.Intent
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.widget.TextView
import app.callbacks4.CallbackHandler
import collect.ResponseBuilder
import collect.RtspResponse
import collect.StringList
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.CardItem
import com.google.android.exoplayer2.x0_2
import components.CallbackRegistrar
import components.ResultBuffer
import errors.RtspError
import events.EventArgs
import events.EventHandler
import executors.PriorityRunnable
import executors.ThreadFuture
import app.home.NotificationRouter
import app.stream.MultiTypeHolder
import X4.PendingFuture
import X4.ResultSink
import items.MediaSourceItem
import medialoader.MediaUriLoader
import app.model.FeedCommentResponseWrapper
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import player.PlaybackQualityValue
import player.PlaybackRateValue
import app.playerapi.PlayerErrorValue
import player.PlayerEventRouter
import app.playerapi.PlayerStateValue
import playerview.PlayerController
import render.RenderRequest
import render.RenderStage
import rtsp.RtpInfoParser
import rtsp.RtspClient
import rtsp.RtspHeaders
import rtsp.RtspOutputWriter
import rtsp.RtspProtocolException
import rtsp.RtspRangeValue
import rtsp.RtspRequestRecord
import rtsp.RtspUtil
import rtsp.SdpMediaParser
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.task2.HeaderJoiner
import media.PlaybackTimeline
import extractor.TimeOffset
import util.Assertions
import util.StringUtils
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [payload].
 */
class DispatchTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {
    /**
     * Builds a kind 12 task with the writer as target and the bytes as payload; the response
     * argument is not stored anywhere.
     */
    constructor(writer: RtspOutputWriter?, data: ByteArray?, response: RtspResponse?) : this(12, writer, data)

    /**
     * Any kind outside 0 through 17, including negative values, goes to the final else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as PlaybackController
                val format = controller.headers
                val timeline = payload as PlaybackTimeline
                // -9223372036854775807L marks an unset time
                controller.timeline = if (format == null) timeline else TimeOffset(-9223372036854775807L)
                controller.durationUs = timeline.getDurationUs()
                // Duration counts as unset only when no length is known and the timeline reports
                // the sentinel, e.g. lengthKnown false and duration -9223372036854775807 gives
                // true, while lengthKnown true always gives false.
                controller.durationUnset = !controller.lengthKnown && timeline.getDurationUs() == -9223372036854775807L
                // dataType is 1 when the duration is known and 7 when it is unset.
                controller.dataType = if (!controller.durationUnset) 1 else 7
                // The listener is called after durationUs and durationUnset are stored, so it
                // receives the refreshed values.
                controller.listener.onSourceInfoRefreshed(controller.durationUs, timeline.isSeekable(), controller.durationUnset)
                // maybeFinishPrepare is reached only while prepared is false; later refreshes just
                // update fields and notify.
                if (!controller.prepared) controller.maybeFinishPrepare()
            }
            1 -> {
                val stage = target as RenderStage
                val request = payload as RenderRequest
                // The request's two parts are passed to the stage in order, first then second.
                stage.process(request.first, request.second)
            }
            // Kinds 2 through 6 share one pattern: every listener from getListeners receives the
            // player instance plus the payload, in the order the list returns them.
            2 -> {
                val router = target as PlayerEventRouter
                val event = payload as PlaybackQualityValue

                for (listener in router.player.getListeners()) {
                    listener.onPlaybackQualityChange(router.player.getInstance(), event)
                }
            }
            3 -> {
                val router = target as PlayerEventRouter
                val event = payload as PlaybackRateValue

                for (listener in router.player.getListeners()) {
                    listener.onPlaybackRateChange(router.player.getInstance(), event)
                }
            }
            4 -> {
                val router = target as PlayerEventRouter
                val key = payload as String

                // The payload here is a plain String forwarded as the video id.
                for (listener in router.player.getListeners()) {
                    listener.onVideoId(router.player.getInstance(), key)
                }
            }
            5 -> {
                val router = target as PlayerEventRouter
                val event = payload as PlayerErrorValue

                for (listener in router.player.getListeners()) {
                    listener.onError(router.player.getInstance(), event)
                }
            }
            6 -> {
                val router = target as PlayerEventRouter
                val event = payload as PlayerStateValue

                for (listener in router.player.getListeners()) {
                    listener.onStateChange(router.player.getInstance(), event)
                }
            }
            7 -> {
                val loader = target as MediaUriLoader
                // loading is cleared before load runs with the payload URI.
                loader.loading = false
                loader.load(payload as Uri)
            }
            8 -> {
                val registrar = target as CallbackRegistrar
                val future = payload as PendingFuture
                // Hand-off happens at most once: if delegate is no longer EMPTY, check throws
                // IllegalStateException with the given message.
                check(registrar.delegate === CallbackRegistrar.EMPTY) { "provide() can be called only once." }
                val sink: ResultSink?
                synchronized(registrar) {
                    sink = registrar.handler
                    registrar.handler = null
                    registrar.delegate = future
                }
                // The handler is invoked outside the lock; the !! throws NullPointerException if
                // no handler was waiting.
                sink!!.handle(future)
            }
            9 -> {
                val buffer = target as ResultBuffer
                val future = payload as PendingFuture
                synchronized(buffer) {
                    // While values is null, futures are queued in pending; once values exists,
                    // get() is read and the result appended, all under the buffer's lock.
                    if (buffer.values == null) buffer.pending.add(future)
                    else buffer.values!!.add(future.get())
                }
            }
            // The target is a map entry whose key is the handler; the entry's value is not used.
            10 -> ((target as Map.Entry<*, *>).key as EventHandler).handle(payload as EventArgs)
            11 -> {
                // Status lines answer pending requests by CSeq; any other message is a server request, answered with 405
                val controller = target as com.google.android.exoplayer2.T_2
                val lines = payload as StringList
                val client = controller.c as RtspClient
                if (RtspUtil.STATUS_LINE_PATTERN.matcher(lines[0] as CharSequence).matches()) {
                    val matcher = RtspUtil.STATUS_LINE_PATTERN.matcher(lines[0] as CharSequence)
                    Assertions.checkArgument(matcher.matches())
                    // Group 1 of the status pattern holds the numeric code, e.g. a matching line
                    // with 200 gives 200; toInt throws NumberFormatException for non-numeric text.
                    val statusCode = matcher.group(1)!!.toInt()
                    // The first empty line ends the headers; indexOf returns -1 when there is
                    // none, which checkArgument rejects.
                    val headerEndIndex = lines.indexOf("")
                    Assertions.checkArgument(headerEndIndex > 0)
                    val headerBuilder = CallbackHandler(7)
                    headerBuilder.parseHeaders(lines.subList(1, headerEndIndex))
                    // Lines after the blank line are joined with the RTSP line separator to form
                    // the body, e.g. lines a and b give a, separator, b.
                    val body = HeaderJoiner(
                        RtspUtil.LINE_SEPARATOR, 12
                    ).join(lines.subList(headerEndIndex + 1, lines.size))
                    val response = MultiTypeHolder(statusCode, RtspHeaders(headerBuilder), body)
                    val statusCodeHeader = response.first as RtspHeaders
                    val cSeq = statusCodeHeader.get("CSeq")
                    Assertions.checkNotNull(cSeq)
                    val cseqValue = cSeq!!.toInt()
                    // A response whose CSeq matches no pending request is dropped without any
                    // error.
                    val outstandingRequest: RtspRequestRecord = RtspClient.pendingRequests(client).get(cseqValue) as RtspRequestRecord?
                        ?: return
                    // The request is removed before handling, so a second response with the same
                    // CSeq is ignored.
                    RtspClient.pendingRequests(client).remove(cseqValue)
                    val method = response.intValue
                    val requestMethod = outstandingRequest.method
                    // x0_2 and IllegalArgumentException thrown in any status branch fall through
                    // to one error dispatch below; every other path returns inside the try, and
                    // IllegalStateException escapes run.
                    val error: Exception = try {
                        when (method) {
                            200 -> when (requestMethod) {
                                // For these request methods a 200 needs no further handling.
                                1, 3, 7, 8, 9, 11, 12 -> {
                                }
                                2 -> {
                                    // The body is parsed as SDP and passed, together with the
                                    // response headers, to o.
                                    controller.o(MediaSourceItem(statusCodeHeader, false, SdpMediaParser.parse(response.second as String?), 24))
                                }
                                4 -> {
                                    controller.p(CallbackHandler(RtspUtil.parsePublicHeader(statusCodeHeader.get("Public"))))
                                }
                                5 -> {
                                    controller.q()
                                }
                                6 -> {
                                    val range = statusCodeHeader.get("Range")
                                    // A missing Range header falls back to RtspRangeValue.DEFAULT.
                                    val computedRtpInfo = if (range == null) RtspRangeValue.DEFAULT else RtspRangeValue.parse(range)
                                    val rtpInfo: RtspResponse = try {
                                        val rtpInfoHeader = statusCodeHeader.get("RTP-Info")
                                        if (rtpInfoHeader == null) StringList.of() else RtpInfoParser.parse(
                                            RtspClient.getUri(client), rtpInfoHeader
                                        )
                                    } catch (e: x0_2) {
                                        StringList.of()
                                    }
                                    controller.r(MediaSourceItem(computedRtpInfo, rtpInfo))
                                }
                                10 -> {
                                    val sessionId = statusCodeHeader.get("Session")
                                    val transport = statusCodeHeader.get("Transport")
                                    // Session and Transport are both required; a missing one
                                    // throws, and the catch below turns that into an RTSP error.
                                    if (sessionId == null || transport == null) {
                                        throw x0_2.b("Missing mandatory session or transport header", null)
                                    }
                                    val sessionDescription = RtspUtil.parseSessionHeader(sessionId)
                                    controller.s(CallbackHandler(sessionDescription, 12))
                                }
                                else -> {
                                    // A 200 for any request method not listed throws
                                    // IllegalStateException, which the catches here do not cover.
                                    throw IllegalStateException()
                                }
                            }
                            301, 302 -> {
                                // Handle redirection
                                if (client.rtspState != -1) {
                                    client.rtspState = 0
                                }
                                val redirectionUrl = statusCodeHeader.get("Location")
                                if (redirectionUrl == null) {
                                    client.sessionListener.onSessionFailed("Redirection without new location.", null)
                                    return
                                }

                                // Parse the new URI from the Location header
                                val newUri = Uri.parse(redirectionUrl)
                                // User info is split off the Location URI: the URI is stored
                                // without it, and the credentials are kept separately for
                                // authentication.
                                client.uri = RtspUtil.removeUserInfo(newUri)
                                client.rtspAuthUserInfo = RtspUtil.parseUserInfo(newUri)

                                // The last request is sent again to the new URI with the current
                                // session id.
                                RtspClient.getMessageSender(client).sendRequest(RtspClient.getUri(client), client.sessionId)
                            }
                            401 -> {
                                // Handle unauthorized request
                                if (client.rtspAuthUserInfo == null || client.receivedAuthorizationRequest) {
                                    RtspClient.dispatchRtspError(client, RtspError(RtspUtil.toMethodString(requestMethod) + " " + method))
                                } else {
                                    val authenticateHeaders = statusCodeHeader.namesAndValues.get(RtspHeaders.normalizeName("WWW-Authenticate"))
                                    if (authenticateHeaders.isEmpty()) {
                                        throw x0_2.b("Missing WWW-Authenticate header in a 401 response.", null)
                                    }
                                    // Challenges are parsed in turn and the last one is kept,
                                    // unless one has mechanism 2, which ends the loop and is used.
                                    for (i in 0 until authenticateHeaders.size) {
                                        client.rtspAuthenticationInfo = RtspUtil.parseWwwAuthenticateHeader(authenticateHeaders[i] as String)
                                        if (client.rtspAuthenticationInfo.authenticationMechanism == 2) {
                                            break
                                        }
                                    }
                                    // The last request is retried with the chosen authentication
                                    // info, then the flag is set so a further 401 fails.
                                    RtspClient.getMessageSender(client).retryLastRequest()
                                    client.receivedAuthorizationRequest = true
                                }
                            }
                            461 -> {
                                // Handle unsupported transport
                                val url = RtspUtil.toMethodString(requestMethod) + " " + method
                                val transport = outstandingRequest.headers.get("Transport")
                                Assertions.checkNotNull(transport)
                                // For method 10 whose Transport lacks TCP, e.g. RTP/AVP;unicast, a
                                // 461 raises RtspProtocolException; otherwise a plain RtspError is
                                // dispatched.
                                val protocolExceptionMessage = if (requestMethod == 10 &&
                                    !transport!!.contains("TCP")) {
                                    RtspProtocolException(url)
                                } else {
                                    RtspError(url)
                                }
                                RtspClient.dispatchRtspError(client, protocolExceptionMessage)
                            }
                            else -> {
                                // Any other status fails the request
                                RtspClient.dispatchRtspError(client, RtspError(RtspUtil.toMethodString(requestMethod) + " " + method))
                            }
                        }
                        return
                    } catch (e: x0_2) {
                        e
                    } catch (e: IllegalArgumentException) {
                        e
                    }
                    // Reached only when one of the two caught exception types was thrown; it
                    // becomes the cause of the dispatched RtspError.
                    RtspClient.dispatchRtspError(client, RtspError(error))
                } else {
                    val matcher = RtspUtil.REQUEST_LINE_PATTERN.matcher(lines[0] as CharSequence)
                    // checkArgument throws when the first line matches neither the status pattern
                    // nor the request pattern.
                    Assertions.checkArgument(matcher.matches())
                    val protocolVersion = matcher.group(1)!!
                    RtspUtil.parseMethod(protocolVersion)
                    val uri = matcher.group(2)!!
                    Uri.parse(uri)
                    val headerEndIndex = lines.indexOf("")
                    Assertions.checkArgument(headerEndIndex > 0)
                    val headerBuilder = CallbackHandler(7)
                    headerBuilder.parseHeaders(lines.subList(1, headerEndIndex))
                    val requestHeaders = headerBuilder.statusCodeHeader()
                    HeaderJoiner(
                        RtspUtil.LINE_SEPARATOR, 12
                    ).join(lines.subList(headerEndIndex + 1, lines.size))
                    // The reply echoes the request's CSeq; the !! throws if the header is missing.
                    val cSeqHeader = requestHeaders.get("CSeq")!!
                    val cSeq = cSeqHeader.toInt()
                    val sender = client.requestCounter
                    val senderClient = sender.second as RtspClient
                    // Every request from the server is answered with 405 and an empty body,
                    // carrying the client's user agent, session id and the echoed CSeq.
                    val response = MultiTypeHolder(
                        405,
                        CallbackHandler(
                            senderClient.userAgent, senderClient.sessionId, cSeq
                        ).statusCodeHeader(),
                        ""
                    )
                    val responseHeaders = response.first as RtspHeaders
                    Assertions.checkArgument(responseHeaders.get("CSeq") != null)

                    val event = ResponseBuilder()
                    // The status line is RTSP/1.0, the code and its reason phrase, e.g. RTSP/1.0
                    // 405 Method Not Allowed; a code missing from the table throws
                    // IllegalArgumentException.
                    event.add(StringUtils.formatInvariant("%s %s %s", "RTSP/1.0", response.intValue,
                        when (response.intValue) {
                            405 -> "Method Not Allowed"
                            200 -> "OK"
                            301 -> "Move Permanently"
                            302 -> "Move Temporarily"
                            400 -> "Bad Request"
                            401 -> "Unauthorized"
                            404 -> "Not Found"
                            454 -> "Session Not Found"
                            455 -> "Method Not Valid In This State"
                            456 -> "Header Field Not Valid"
                            457 -> "Invalid Range"
                            461 -> "Unsupported Transport"
                            500 -> "Internal Server Error"
                            505 -> "RTSP Version Not Supported"
                            else -> throw IllegalArgumentException()
                        }))
                    val headers = responseHeaders.asMultiMap()
                    // Each header value becomes its own Name: value line, so a name with two
                    // values yields two lines.
                    val iterator = headers.keys().keyIterator()
                    while (iterator.hasNext()) {
                        val headerName = iterator.next() as String
                        val headerValues = headers.get(headerName)
                        for (i in 0 until headerValues.size) {
                            event.add(StringUtils.formatInvariant("%s: %s", headerName, headerValues[i]))
                        }
                    }
                    // A blank line separates the headers from the body line that follows.
                    event.add("")
                    event.add(response.second as String?)
                    val outputWriter = senderClient.messageChannel
                    outputWriter.send(event.build())
                    // The request counter is raised to at least the server's CSeq plus one, e.g.
                    // counter 3 and CSeq 7 gives 8, so the client's next request carries a higher
                    // CSeq.
                    sender.intValue = Math.max(sender.intValue, cSeq + 1)
                }
            }
            12 -> {
                val outputWriter = target as RtspOutputWriter
                val data = payload as ByteArray

                try {
                    // Write failures are reported as RTSP errors only while the channel is open;
                    // after it closes they are discarded.
                    outputWriter.outputStream.write(data)
                } catch (e: Exception) {
                    if (!outputWriter.channel.closed) {
                        val messageListener: com.google.android.exoplayer2.T_2 = outputWriter.channel.messageListener
                        RtspClient.dispatchRtspError(messageListener.c as RtspClient, RtspError(e))
                    }
                }
            }
            13 -> {
                val priorityRunnable = target as PriorityRunnable
                // Priority and StrictMode policy are set on the current thread before the wrapped
                // runnable runs, and they stay in effect after it returns.
                Process.setThreadPriority(priorityRunnable.threadPriority)

                val threadPolicy = priorityRunnable.threadPolicy
                if (threadPolicy != null) StrictMode.setThreadPolicy(threadPolicy)

                (payload as Runnable).run()
            }
            14 -> {
                val callable = target as Callable<*>
                val future = (payload as CallbackHandler).value as ThreadFuture
                try {
                    // Any exception from call() is stored in the future instead of propagating, so
                    // it surfaces when the future is read.
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            // The rate is applied by loading a JavaScript call, e.g. RATE_1_5 loads
            // javascript:setPlaybackRate(1.5) and RATE_1 loads setPlaybackRate(1.0).
            15 -> (target as PlayerController).loadUrl(
                "javascript:setPlaybackRate(" + (when (payload as PlaybackRateValue) {
                    // UNKNOWN falls back to normal speed.
                    PlaybackRateValue.UNKNOWN,
                    PlaybackRateValue.RATE_1 -> 1F
                    PlaybackRateValue.RATE_0_25 -> 0.25F
                    PlaybackRateValue.RATE_0_5 -> 0.5F
                    PlaybackRateValue.RATE_1_5 -> 1.5F
                    PlaybackRateValue.RATE_2 -> 2F
                }.toString()) + ")"
            )
            16 -> {
                val intent = target as Intent
                val listener = payload as NotificationRouter
                intent.getStringExtra("fromSticky") == "reels"
            }

            17 -> {
                val activity = target as NewsFeedPageActivity
                val wrapper = payload as FeedCommentResponseWrapper

                try {
                    // The count updates sit inside one try, so a failure anywhere in them still
                    // lets the new comment reach the sheet below.
                    activity.commentCount++
                    try {
                        // If the intent lacks screenType, the !! throws and the feed screen is
                        // marked refreshed instead.
                        AppState.refreshedScreens[activity.intent.getStringExtra("screenType")!!] = true
                    } catch (e: Exception) {
                        AppState.refreshedScreens["feed"] = true
                    }
                    // The cached card at the activity's position gets its first item's comment
                    // count raised by one and is stored back at that index.
                    if (FeedCache.cardsByInterest[activity.feedKey] != null) {
                        val getCard = (FeedCache.cardsByInterest[activity.feedKey] as ArrayList<*>)[activity.position] as Card
                        val getLikes = (getCard.items[0] as CardItem).appComments!! + 1
                        (getCard.items[0] as CardItem).appComments = getLikes
                        (FeedCache.cardsByInterest[activity.feedKey] as ArrayList<Any?>)[activity.position] = getCard
                    }
                    // With a single cached post, index 0 is used; otherwise the activity's
                    // position picks the post.
                    val getTime: Int = if (FeedCache.posts.size == 1) 0 else activity.position
                    val getLikes1 = (FeedCache.posts[getTime] as FeedItem).post?.appComments!! + 1
                    (FeedCache.posts[getTime] as FeedItem).post?.appComments = getLikes1
                    val view: TextView? = activity.binding?.likeCount
                    // The label shows likes and the new comment total, e.g. 12 likes and 4
                    // comments reads 12 Likes  & 4 Comments.
                    view!!.text = "${activity.likesCount} Likes  & $getLikes1 Comments"
                } catch (e: Exception) {
                }

                // The returned comment, when present, is added to the sheet whether or not the
                // count updates succeeded.
                wrapper.result?.comment?.let { activity.commentsSheet?.addComment(it) }
            }
            else -> PostNativeDetailActivity.handlePostId(target as PostNativeDetailActivity, payload as String)
        }
    }
}
