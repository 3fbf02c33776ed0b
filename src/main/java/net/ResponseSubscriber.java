/*
 * Base subscriber for network calls that return a TGResponse. It turns both transport errors and
 * responses that report failure into a single onFail callback, and passes the payload of a
 * successful response to onSuccess. Subclasses supply only onSuccess and onFail.
 */
package net;

import rx.Subscriber;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.ErrorThrowable;

/**
 * Network request subscriber
 */
public abstract class ResponseSubscriber<T> extends Subscriber<TGResponse<T>> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Errors are told apart by simple class name, ignoring case, so any exception class named
        // UnknownHostException or TimeoutException matches. Every transport error uses code 5.
        String error = e.getClass().getSimpleName();
        ErrorThrowable errorThrowable;
        if ("UnknownHostException".equalsIgnoreCase(error)) {
            errorThrowable = new ErrorThrowable(5, "No network connection");
        } else if ("TimeoutException".equalsIgnoreCase(error)) {
            errorThrowable = new ErrorThrowable(5, "Request timeout");
        } else {
            errorThrowable = new ErrorThrowable(5, "NetWork Busy");
        }
        onFail(errorThrowable);
    }

    @Override
    public void onNext(TGResponse<T> tgResponse) {
        // A false status means failure: the server's error code and the message, cast to String,
        // go to onFail. A message of another type makes the cast throw.
        if (tgResponse.isStatus()) {
            onSuccess(tgResponse.getMessage());
        } else {
            onFail(new ErrorThrowable(tgResponse.getErrorCode(), (String) tgResponse.getMessage()));
        }
    }

    public abstract void onSuccess(T message);

    public abstract void onFail(Throwable e);
}
