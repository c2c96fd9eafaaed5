/*
 * Runs one request through a fixed life cycle and keeps its per-request state: API name and
 * version, config, interceptor, outcome sink, a state code and step timestamps. Background sends
 * run on one shared pool, and the AsyncResult is finished whether processRealRequest returns or
 * throws a RuntimeException. Interceptors are gathered fresh at every hook. The login delegate
 * from DoloresBusiness decides whether a request needing a session goes on or ends as expired.
 */
package com.alibaba.pictures.dolores;

import android.os.SystemClock;
import com.alibaba.pictures.dolores.business.AsyncResult;
import com.alibaba.pictures.dolores.business.IRequestInterceptor;
import com.alibaba.pictures.dolores.business.Result;
import com.alibaba.pictures.dolores.log.DLogKt;
import com.alibaba.pictures.dolores.login.IDoloresLoginDelegate;
import com.alibaba.pictures.dolores.request.DoloresRequest;
import com.alibaba.pictures.dolores.response.BizResponseType;
import com.alibaba.pictures.dolores.response.DoloresResponse;
import com.alibaba.pictures.dolores.response.HttpUrlResponse;
import com.alibaba.pictures.dolores.transfer.IRemoteDataTransformer;
import com.alibaba.pictures.dolores.utils.ReqProtocolEnum;
import com.alibaba.pictures.request.RequestConfig;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Carries one request through its steps: the request's own and the global interceptor see it before it goes out
 * and when its answer comes back, a session check and login come first when asked for, and each step's time is
 * kept. Subclasses send the request ({@link #processRealRequest}).
 */
public abstract class DoloresKernel<BizResponse> {
    public static final String TAG = "DoloresKernel";
    /**
     * Shared by every kernel. Idle threads are reused and new ones are created on demand, so a new
     * request does not wait behind running ones.
     */
    private static final ExecutorService EXECUTOR = newExecutor();

    private String apiName;
    private String apiVersion;
    private RequestConfig requestConfig;
    /** 0 waiting, 1 running, 2 cancelled, 3 done. */
    private volatile int processState;
    private IRequestInterceptor requestInterceptor;
    private boolean needCheckAndLogin;
    private AsyncResult<BizResponse> asyncResult;
    /** Elapsed-realtime of each step: 1 start, 2 sent, 3 answered. */
    public final long[] requestTimestamps = new long[4];

    /** A fresh pool of the daemon threads requests run on (the kernel keeps one; SingletonFactory's kind 20). */
    public static ExecutorService newExecutor() {
        // Daemon threads named "dolores" do not hold up JVM exit, and they are easy to spot by
        // name in thread dumps.
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "dolores");
            thread.setDaemon(true);
            return thread;
        });
    }

    public abstract void setDoloresRequest(DoloresRequest<BizResponse> value);

    public abstract DoloresRequest<BizResponse> getDoloresRequest();

    public abstract void setMIRemoteDataTransformer(IRemoteDataTransformer<BizResponse> transformer);

    public abstract IRemoteDataTransformer<BizResponse> getMIRemoteDataTransformer();

    public abstract void recycle();

    public abstract DoloresResponse<BizResponse> processRealRequest(Result<BizResponse> result);

    public String getApiName() { return apiName; }

    public void setApiName(String apiName) { this.apiName = apiName; }

    public String getApiVersion() { return apiVersion; }

    public void setApiVersion(String apiVersion) { this.apiVersion = apiVersion; }

    public RequestConfig getRequestConfig() { return requestConfig; }

    public void setRequestConfig(RequestConfig requestConfig) { this.requestConfig = requestConfig; }

    public int getProcessState() { return processState; }

    public void setProcessState(int processState) { this.processState = processState; }

    /** The interceptor of this request alone (see Dolores.setRequestInterceptor). */
    public IRequestInterceptor getRequestInterceptor() { return requestInterceptor; }

    public void setRequestInterceptor(IRequestInterceptor requestInterceptor) { this.requestInterceptor = requestInterceptor; }

    /** Where the outcome of a background request goes. */
    public AsyncResult<BizResponse> getAsyncResult() { return asyncResult; }

    public void setAsyncResult(AsyncResult<BizResponse> asyncResult) { this.asyncResult = asyncResult; }

    /**
     * Sends the request in the background, its outcome to {@link #getAsyncResult()}; {@code retry} when flow
     * control asked for it again. Answers are never cached, so {@code useCache} changes nothing.
     */
    public void asyncRequest(boolean useCache, boolean retry) {
        // Without an outcome sink nothing is sent. Dolores.asyncRequest always sets one first.
        AsyncResult<BizResponse> result = asyncResult;
        if (result == null) return;
        // retry only adds a log line; the request is sent the same way.
        if (retry) printLog("retry");
        EXECUTOR.execute(() -> {
            // Marked running only once a pool thread picks the task up.
            processState = 1;
            DoloresResponse<BizResponse> response;
            try {
                response = processRealRequest(result);
            } catch (RuntimeException e) {
                // a request that breaks still ends, as a failure, so whoever waits for it goes on
                DLogKt.logE(TAG, apiName + ": " + e);
                // For example, an IllegalStateException("boom") becomes a response with the
                // RESULT_FAIL code and message "boom". A null message becomes the text "null"
                // through String.valueOf.
                response = new DoloresResponse<>();
                response.setBizReturnCode(BizResponseType.RESULT_FAIL.getCode());
                response.setBizReturnMessage(String.valueOf(e.getMessage()));
            }
            processState = 3;
            // The handlers therefore run on this pool thread, not on the thread that called
            // asyncRequest.
            result.finish(response);
        });
    }

    /** The business response type the request names. */
    public Type getBizResponseType() {
        DoloresRequest<BizResponse> request = getDoloresRequest();
        // Null while no request is set.
        return request == null ? null : request.responseType();
    }

    private List<IRequestInterceptor> interceptors() {
        List<IRequestInterceptor> list = new ArrayList<>(2);
        // The global interceptor is asked before the request's own. If the global onPreRequest
        // returns true, the request's own interceptor is never asked.
        IRequestInterceptor global = DoloresBusiness.Companion.getGlobalRequestInterceptor();
        if (global != null) list.add(global);
        if (requestInterceptor != null) list.add(requestInterceptor);
        return list;
    }

    public void printLog(String msg) {
        DLogKt.logD(TAG, apiName + ": " + msg);
    }

    /** Lets the interceptors adjust the request and its configuration. */
    public void handleRequestConfig() {
        for (IRequestInterceptor interceptor : interceptors()) interceptor.onRequestConfig(this, getDoloresRequest());
    }

    public Boolean isConfigHttps() {
        // Null when no API name is set. Otherwise true only when the name begins with
        // ReqProtocolEnum's secure protocol text.
        return apiName == null ? null : apiName.startsWith(ReqProtocolEnum.HTTP_SECURE.getProtocol());
    }

    public Boolean isConfigGet() {
        // Returns null, not false, when no config is set.
        return requestConfig == null ? null : requestConfig.isGet();
    }

    public void setNeedCheckAndLogin(Boolean need) {
        // Only Boolean.TRUE turns the check on; null and false both turn it off.
        needCheckAndLogin = Boolean.TRUE.equals(need);
    }

    public void markRequestTimestamp(int step) {
        // Elapsed realtime does not jump when the wall clock changes. step must be 0 to 3, or the
        // array index throws.
        requestTimestamps[step] = SystemClock.elapsedRealtime();
    }

    /** True when an interceptor stops the request before it goes out. */
    public boolean handlePreRequest() {
        for (IRequestInterceptor interceptor : interceptors()) {
            // Stops at the first interceptor that returns true, so later ones never see this
            // request.
            if (interceptor.onPreRequest(this, getDoloresRequest())) return true;
        }
        return false;
    }

    /** True when an interceptor takes the answer over. */
    public boolean handlePreProcessData(HttpUrlResponse response) {
        for (IRequestInterceptor interceptor : interceptors()) {
            if (interceptor.onPreProcessData(this, response)) return true;
        }
        return false;
    }

    public void handleAfterProcessData(DoloresResponse<BizResponse> response) {
        // Every interceptor sees the final response, and none can stop the others.
        for (IRequestInterceptor interceptor : interceptors()) interceptor.onAfterProcessData(this, response);
    }

    /**
     * For a request that needs a logged-in user: with no valid session, login is started and the request ends as
     * session-expired; otherwise null, and the request goes on.
     */
    public DoloresResponse<BizResponse> checkSessionValid(boolean check) {
        IDoloresLoginDelegate delegate = DoloresBusiness.Companion.getLoginDelegate();
        // Goes on (null) if any of these holds: check is false, this request was not marked, no
        // delegate is set, or the session is valid. Only when none holds does the request end as
        // expired.
        if (!check || !needCheckAndLogin || delegate == null || delegate.isSessionValid()) return null;
        // Login starts without waiting, and its outcome does not change this response.
        checkAndTryLogin(true);
        DoloresResponse<BizResponse> response = new DoloresResponse<>();
        response.setBizReturnCode(BizResponseType.RESULT_CODE_SESSION_EXPIRED.getCode());
        response.setBizReturnMessage(BizResponseType.RESULT_CODE_SESSION_EXPIRED.getDesc());
        response.setBizReturnCodeLocalDes(BizResponseType.RESULT_CODE_SESSION_EXPIRED.getLocalDes());
        return response;
    }

    /**
     * Starts the app's login when {@code needLogin}. Login is the user's, so it does not end while the request
     * waits: the request is not retried (false).
     */
    public boolean checkAndTryLogin(boolean needLogin) {
        IDoloresLoginDelegate delegate = DoloresBusiness.Companion.getLoginDelegate();
        if (needLogin && delegate != null) {
            // The callback only logs the outcome; nothing here waits for it or resends the
            // request.
            delegate.doLogin(false, success -> printLog("login finished: " + success));
        }
        return false;
    }
}
