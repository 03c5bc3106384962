/*
 * Retry policy for Observable.retryWhen. Each upstream error becomes a timer that, after the
 * delay, makes retryWhen resubscribe. Once the retry budget is spent, the error itself is emitted
 * instead, which ends the stream.
 */
package cn.com.calvera.android.kindframe.network;

import cn.com.calvera.android.kindframe.file.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
    protected final String tag = RetryWithDelay.class.getSimpleName();
    /**
     * Counts across the life of this object and is never reset, so a second stream sharing the
     * instance starts with the budget already used.
     */
    private int retryCount;//当前已经重试过的次数
    private final int maxRetries;//最大重试次数
    private final int retryDelayMillis;//重试等待的时间

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> objectObservable) {
        return objectObservable
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) {
                        //可以根据错误码进行重试的选择
                        if (++retryCount <= maxRetries ) {
                            Logger.log("发生错误，尝试等待时间="+retryDelayMillis+",当前重试次数="+retryCount);
                            return Observable.timer(retryDelayMillis,
                                    TimeUnit.MILLISECONDS);
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                });
    }
}
