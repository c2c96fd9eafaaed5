/*
 * Defines the message channel Dart uses to send network requests. The codec extends the standard
 * one with three type tags: 129 for MethodType, 130 for RequestBodyType and 131 for RequestOption.
 * Each is written as its raw int or as a five-item list and read back the same way. setUp installs
 * a handler on the SEND_REQUEST channel that wraps the api in MultiCallbackAdapter.
 */
package com.garsavan.plugin.request

import com.jalrilin.android.dispatch.MultiCallbackAdapter
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** An error for Dart: its code, message and details reach the Dart side as they are. */
class FlutterError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null,
) : Throwable()

/**
 * The raw ints are what crosses the channel, so renumbering them changes how incoming messages
 * decode.
 */
enum class MethodType(val raw: Int) {
    GET(0),
    POST(1);

    companion object {
        /**
         * An unknown raw value gives null rather than an error.
         */
        fun ofRaw(raw: Int): MethodType? = values().firstOrNull { it.raw == raw }
    }
}

enum class RequestBodyType(val raw: Int) {
    JSON(0),
    FORM(1);

    companion object {
        fun ofRaw(raw: Int): RequestBodyType? = values().firstOrNull { it.raw == raw }
    }
}

/** How Dart wants a request sent: its parameters and headers, method, login check and body format. */
data class RequestOption(
    val priorityParams: Map<String, Any?>? = null,
    val extHeaders: Map<String?, String?>? = null,
    val method: MethodType? = null,
    val needCheckAndLogin: Boolean? = null,
    val bodyType: RequestBodyType? = null,
) {
    /**
     * fromList reads these slots by index, so this order and fromList's must stay the same.
     */
    fun toList(): List<Any?> = listOf(priorityParams, extHeaders, method, needCheckAndLogin, bodyType)

    companion object {
        // A list shorter than five throws IndexOutOfBoundsException, and a wrong type in a slot
        // throws ClassCastException. The map casts are unchecked, so entry types are not verified.
        @Suppress("UNCHECKED_CAST")
        fun fromList(list: List<Any?>) = RequestOption(
            list[0] as Map<String, Any?>?,
            list[1] as Map<String?, String?>?,
            list[2] as MethodType?,
            list[3] as Boolean?,
            list[4] as RequestBodyType?,
        )
    }
}

/** The codec of the network channel: the standard one, with the option and its enums as own types. */
class HKTNetworkChannelCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
        // Example: tag 129 followed by the int 1 decodes to POST, while an int with no matching
        // constant decodes to null.
        129.toByte() -> (readValue(buffer) as Int?)?.let { MethodType.ofRaw(it) }
        130.toByte() -> (readValue(buffer) as Int?)?.let { RequestBodyType.ofRaw(it) }
        // The list's items were already decoded by this same codec, so slot 2 is a MethodType, not
        // an int.
        131.toByte() -> (readValue(buffer) as List<Any?>?)?.let { RequestOption.fromList(it) }
        else -> super.readValueOfType(type, buffer)
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is MethodType -> {
                // The tag byte goes first and the raw int follows through writeValue, mirroring
                // readValueOfType.
                stream.write(129)
                writeValue(stream, value.raw)
            }
            is RequestBodyType -> {
                stream.write(130)
                writeValue(stream, value.raw)
            }
            is RequestOption -> {
                stream.write(131)
                // The list's items are written through this codec too, so the method and body type
                // inside get their own tags.
                writeValue(stream, value.toList())
            }
            else -> super.writeValue(stream, value)
        }
    }
}

/** Dart's network API: `sendRequest(url, option)` answers the response text. */
interface HKTNetworkChannel {
    fun sendRequest(url: String, option: RequestOption?, callback: (Result<String>) -> Any?)

    companion object {
        const val SEND_REQUEST = "dev.flutter.pigeon.HKTNetworkChannel.sendRequest"

        // Built once on first use and shared by every setUp call.
        val codec: MessageCodec<Any?> by lazy { HKTNetworkChannelCodec() }

        /** Handles Dart's requests on [binaryMessenger] with [api]; null stops handling them. */
        fun setUp(binaryMessenger: BinaryMessenger, api: HKTNetworkChannel?) {
            // A null api removes the handler from the channel.
            BasicMessageChannel(binaryMessenger, SEND_REQUEST, codec).setMessageHandler(api?.let { MultiCallbackAdapter(it, 0) })
        }
    }
}
