/*
 * Base of all presenters. ContractProxy assigns the public fields mView and mModel rather than
 * passing them to constructors. The presenter posts delayed work on a main-thread Handler and
 * collects its Rx subscriptions in one composite.
 */
package www.tg.com.tg.Base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and model that ContractProxy binds, and the requests the presenter starts.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    public Context mContext;
    public V mView;
    public M mModel;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread posts
     * them.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscribe(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public boolean isViewBind() {
        // Stays true after ContractProxy.unbindView, which swaps in a non-null do-nothing view.
        return mView != null;
    }

    /**
     * Drops the delayed callbacks; requests already sent still finish.
     */
    public void stop() {
        // A null token removes every pending callback and message posted to this handler.
        mHandler.removeCallbacksAndMessages(null);
    }
}
