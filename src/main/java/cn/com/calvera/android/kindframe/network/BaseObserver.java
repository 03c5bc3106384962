/*
 * Adapts an RxJava Observer to two callbacks: each item goes to onSuccess, and every error reaches
 * onFailure as an ApiException, so subclasses handle a single error type.
 */
package cn.com.calvera.android.kindframe.network;

import android.util.Log;

import cn.com.calvera.android.kindframe.network.exception.HttpErrorMapper;
import cn.com.calvera.android.kindframe.network.exception.HttpErrorMapper.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 通用Observer
 **/
public abstract class BaseObserver<T> implements Observer<T> {
    protected final String tag = this.getClass().getSimpleName();

    public abstract void onSuccess(T response);
    public abstract void onFailure(ApiException e);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(tag, "onError: "+e.getMessage());
        if (e instanceof ApiException) {
            onFailure((ApiException) e);
        } else {
            // Errors not already mapped, for example from a stream composed without
            // ErrorHandlingTransformer, are wrapped with the UNKNOWN_ERROR code.
            onFailure(new ApiException(e, HttpErrorMapper.ErrorCodes.UNKNOWN_ERROR));
        }
    }

    @Override
    public void onComplete() {

    }
}
