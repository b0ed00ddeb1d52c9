/*
 * Logs each OkHttp call through the given Logger. It writes the request line, optionally the
 * request headers and text body, and then, once the call returns, the status line with the elapsed
 * time and optionally the response headers and text body. A call that fails with IOException is
 * logged and the exception rethrown, so the caller still sees the failure.
 */
package com.zalroria.luqiaomodule.api;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Writes HTTP traffic to a Logger. Level decides how much: nothing, the request and status lines,
 * the headers as well, or also text bodies (JSON, XML, form and text/* bodies; binary and
 * multipart bodies are never printed).
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level {
        /**
         * 不打印
         */
        NONE,
        /**
         * 只打印请求行和响应行
         */
        BASIC,
        /**
         * 另外打印请求头和响应头
         */
        HEADERS,
        /**
         * 另外打印文本类型的请求体和响应体
         */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger logger;
    /**
     * Volatile so that a level set from another thread is seen by later intercept calls.
     */
    private volatile Level level = Level.NONE;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once into a local, so one call logs at a single level even if setLevel runs
        // meanwhile.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        // BODY implies HEADERS, and body logging happens only inside the header branch.
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        String requestLine = "--> " + request.method() + ' ' + request.url();
        if (requestBody != null) {
            // contentLength is -1 when the length is unknown, and that value is printed as is.
            requestLine += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(requestLine);

        if (logHeaders) {
            // The Content-Type comes from the RequestBody and may not be among request.headers()
            // at this point.
            if (requestBody != null && requestBody.contentType() != null) {
                logger.log("Content-Type: " + requestBody.contentType());
            }
            logHeaders(request.headers());
            if (logBody && requestBody != null && isText(requestBody.contentType())) {
                // The body is written into a separate buffer so it can be read as text, in the
                // content type's charset or UTF-8.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                logger.log(buffer.readString(charsetOf(requestBody.contentType())));
            }
            logger.log("--> END " + request.method());
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        String message = response.message();
        // An empty status message is left out to avoid a double space; the URL is that of the
        // request that produced this response, which can differ from the one sent.
        logger.log("<-- " + response.code() + (message.isEmpty() ? "" : " " + message) + ' '
                + response.request().url() + " (" + tookMs + "ms)");

        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody responseBody = response.body();
            if (logBody && responseBody != null && isText(responseBody.contentType())) {
                // peekBody reads a copy, so the caller still gets the whole body.
                ResponseBody copy = response.peekBody(Long.MAX_VALUE);
                logger.log(copy.string());
            }
            logger.log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static boolean isText(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        // Examples: text/html passes here; "application/json; charset=utf-8" passes on its subtype
        // "json"; image/png and multipart/form-data fail.
        if ("text".equals(contentType.type())) {
            return true;
        }
        String subtype = contentType.subtype().toLowerCase();
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType contentType) {
        // Returns the declared charset, or UTF-8 when none is declared.
        return contentType != null ? contentType.charset(UTF8) : UTF8;
    }
}
