/*
 * Collects the handlers for one request's outcome. Handlers registered before the outcome are
 * queued for finish; those registered after it are run at once by their adder. finish sets done
 * and the registration methods check done under the same lock, so a handler is never both queued
 * and run directly. A raw-answer handler that returns true sets consumed, which silences every
 * outcome handler.
 */
package com.alibaba.pictures.dolores.business

import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.BizResponseType
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.response.HttpUrlResponse

/**
 * The outcome of a request sent in the background. Handlers may be added before or after it ends; each is called
 * once, on the thread that finished the request or the one that adds it late. A [doOnKTReceiveOri] handler that
 * returns true takes the raw answer over, and the success and failure handlers are then not called.
 */
class AsyncResult<BizResponse> : Result<BizResponse> {
    companion object {
        /** Hands the response of the ended [request] to [result]'s handlers again. */
        @JvmStatic
        fun notifyResult(result: AsyncResult<*>?, request: DoloresRequest<*>?) {
            // Re-runs the handlers queued before the first finish with the stored response.
            // Nothing happens when result is null or no response has been stored yet.
            @Suppress("UNCHECKED_CAST")
            (result as AsyncResult<Any?>?)?.let { r -> r.response?.let(r::finish) }
        }
    }

    private var ori: HttpUrlResponse? = null
    /**
     * Once set, later raw-answer handlers are skipped and deliver returns without calling
     * anything.
     */
    private var consumed = false
    /**
     * Set under the lock by finish. After that, registrations deliver at once instead of queuing.
     */
    private var done = false

    /** The business response, once the request ended. */
    var response: DoloresResponse<BizResponse>? = null
        private set

    private val oriHandlers = mutableListOf<(Any?) -> Boolean>()
    private val successHandlers = mutableListOf<(BizResponse) -> Unit>()
    private val successNullHandlers = mutableListOf<(DoloresResponse<BizResponse>) -> Unit>()
    private val failHandlers = mutableListOf<(DoloresResponse<BizResponse>) -> Unit>()

    fun doOnKTReceiveOri(handler: (Any?) -> Boolean): AsyncResult<BizResponse> = apply {
        val late = synchronized(this) { if (done) true else { oriHandlers += handler; false } }
        // A late raw-answer handler gets the stored answer at once, which is null if
        // onReceiveOriResponse never ran.
        if (late && !consumed && handler(ori)) consumed = true
    }

    fun doOnKTSuccess(handler: (BizResponse) -> Unit): AsyncResult<BizResponse> = apply {
        // For example, a success handler added after a success finish with a non-null body is
        // called at once with that body. After a failure finish it is neither stored nor called.
        if (register(successHandlers, handler)) deliver(listOf(handler), emptyList(), emptyList())
    }

    fun doOnKTSuccessNull(handler: (DoloresResponse<BizResponse>) -> Unit): AsyncResult<BizResponse> = apply {
        if (register(successNullHandlers, handler)) deliver(emptyList(), listOf(handler), emptyList())
    }

    fun doOnKTFail(handler: (DoloresResponse<BizResponse>) -> Unit): AsyncResult<BizResponse> = apply {
        if (register(failHandlers, handler)) deliver(emptyList(), emptyList(), listOf(handler))
    }

    /** True when the request already ended, so the caller delivers to the handler itself. */
    private fun <H> register(list: MutableList<H>, handler: H): Boolean = synchronized(this) {
        if (!done) list += handler
        done
    }

    /** Called by the kernel with the raw answer, before the business response is made. */
    fun onReceiveOriResponse(response: HttpUrlResponse?) {
        ori = response
        // Copied under the lock and called outside it, so a handler may register further handlers
        // without changing the list being walked.
        val handlers = synchronized(this) { oriHandlers.toList() }
        handlers.forEach { if (!consumed && it(response)) consumed = true }
    }

    /** Ends the request as failed with [response] (such as flow control cancelling it). */
    fun onFail(response: DoloresResponse<BizResponse>) = finish(response)

    /** Called once the request ended. */
    fun finish(result: DoloresResponse<BizResponse>) {
        synchronized(this) {
            response = result
            done = true
        }
        // The lists are copied after done is set, so a handler added from now on takes the direct
        // route and is not delivered twice.
        deliver(successHandlers.toList(), successNullHandlers.toList(), failHandlers.toList())
    }

    private fun deliver(
        success: List<(BizResponse) -> Unit>,
        successNull: List<(DoloresResponse<BizResponse>) -> Unit>,
        fail: List<(DoloresResponse<BizResponse>) -> Unit>
    ) {
        val result = response ?: return
        if (consumed) return
        val body = result.bizResponse
        when {
            // Any code other than the success code counts as failure, even when a body exists. A
            // success with a null body goes to the success-null handlers.
            result.bizReturnCode != BizResponseType.RESULT_SUCCESS.code -> fail.forEach { it(result) }
            body != null -> success.forEach { it(body) }
            else -> successNull.forEach { it(result) }
        }
    }
}
