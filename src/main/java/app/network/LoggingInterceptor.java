/*
 * OkHttp interceptor that times each call and logs the URL, the elapsed milliseconds and the full
 * response text. It then returns a response whose body can still be read downstream.
 */
package app.network;

import app.util.DebugLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    private String tag = getClass().getSimpleName();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        chain.request();


        long t1 = System.nanoTime();
        Response response = chain.proceed(chain.request());

        MediaType contentType = response.body().contentType();
        String content = response.body().string();
        //接口耗时
        long t2 = System.nanoTime();

        // Dividing nanoseconds by 1e6 gives milliseconds, so 2,500,000 ns is logged as 2.5ms.
        DebugLog.debug(tag, String.format("Received response for %s in %.1fms%nContent:%s", response.request().url(),
                (t2 - t1) / 1e6d, content));


        if (response.body() != null) {
            // string() consumed the original body, so the saved text goes into a fresh body with
            // the same content type.
            ResponseBody responseBody= ResponseBody.create(contentType, content);

            Response.Builder newBuilder= response.newBuilder();
            newBuilder.body(responseBody);


            response =  newBuilder.build();
        }

        return response;
    }
}
