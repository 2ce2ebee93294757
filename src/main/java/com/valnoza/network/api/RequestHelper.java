/*
 * Wires a service Observable to a ResultSubscriber, with upstream work on the io scheduler and
 * delivery on the Android main thread. Before that, the response is mapped through DataUnwrapFunc,
 * through FieldExtractFunc with a field name, or through MessageUnwrapFunc; two responses may be
 * zipped into a Pair, or it is left raw. Chains given a lifecycle transformer apply it after the
 * thread switch; the others have no lifecycle bound.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultSubscriber;

import rx.Observable;

public class RequestHelper {

    private static Observable wrapResult(Observable observable) {
        return observable.map(new DataUnwrapFunc());
    }
    private static Observable wrapResultWithTag(Observable observable, String tag) {
        return observable.map(new FieldExtractFunc(tag));
    }
    /**
     * zipWith pairs the nth item of each stream and stops once either completes. For two
     * single-response requests, the subscriber therefore gets one Pair with obs1's result first.
     */
    private static Observable zipResults(Observable obs1, Observable obs2) {
        return obs1.zipWith(obs2, new PairCombiner());
    }
    /**
     * The transformer is cast to Observable.Transformer without a check, so a transformer of any other type throws
     * ClassCastException here.
     */
    public static void subscribeWithLifecycle(Observable base, com.trello.rxlifecycle.LifecycleTransformer transformer, ResultSubscriber subscriber) {
        Observable obs = wrapResult(base);
        subscribeOnScheduler(obs, (Observable.Transformer) transformer, subscriber);
    }
    public static void subscribeWithLifecycleTagged(Observable base, com.trello.rxlifecycle.LifecycleTransformer transformer, String tag, ResultSubscriber subscriber) {
        Observable obs = wrapResultWithTag(base, tag);
        subscribeOnScheduler(obs, (Observable.Transformer) transformer, subscriber);
    }
    public static void subscribeWrapped(Observable base, ResultSubscriber subscriber) {
        Observable obs = wrapResult(base);
        subscribeDirect(obs, subscriber);
    }
    public static void subscribeWrappedTagged(Observable base, String tag, ResultSubscriber subscriber) {
        Observable obs = wrapResultWithTag(base, tag);
        subscribeDirect(obs, subscriber);
    }
    public static void subscribeZipped(Observable obs1, Observable obs2, com.trello.rxlifecycle.LifecycleTransformer transformer, ResultSubscriber subscriber) {
        // Each request is unwrapped on its own before zipping, so an error in either one fails the
        // pair and the subscriber never sees a partial result.
        Observable zipped = zipResults(wrapResult(obs1), wrapResult(obs2));
        subscribeOnScheduler(zipped, (Observable.Transformer) transformer, subscriber);
    }
    public static void subscribeOnScheduler(Observable obs, Observable.Transformer lifecycleTransformer, ResultSubscriber subscriber) {
        // compose comes after observeOn, so the lifecycle transformer acts on the main-thread
        // side; the io scheduler carries the subscription and the upstream work.
        obs.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(subscriber);
    }
    private static Observable unwrapList(Observable base) {
        return base.map(new MessageUnwrapFunc());
    }
    public static void subscribeListWithLifecycle(Observable base, com.trello.rxlifecycle.LifecycleTransformer transformer, ResultSubscriber subscriber) {
        Observable listObs = unwrapList(base);
        subscribeOnScheduler(listObs, (Observable.Transformer) transformer, subscriber);
    }
    public static void subscribeList(Observable base, ResultSubscriber subscriber) {
        Observable listObs = unwrapList(base);
        subscribeDirect(listObs, subscriber);
    }
    public static void subscribeDirect(Observable obs, ResultSubscriber subscriber) {
        // This uses the same threading as subscribeOnScheduler, but nothing here unsubscribes the
        // subscriber when a lifecycle ends.
        obs.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // The entry points that ProductApi calls, each one of the chains above.

    public static void request(Observable base, com.trello.rxlifecycle.LifecycleTransformer transformer, ResultSubscriber subscriber) {
        // With a transformer, the unwrapped result is tied to that lifecycle; the two-argument
        // overload below is the same chain without it.
        subscribeWithLifecycle(base, transformer, subscriber);
    }

    public static void request(Observable base, ResultSubscriber subscriber) {
        subscribeWrapped(base, subscriber);
    }

    /**
     * No unwrapping: the subscriber receives the response as the service returns it.
     */
    public static void requestRaw(Observable obs, com.trello.rxlifecycle.LifecycleTransformer transformer, ResultSubscriber subscriber) {
        subscribeOnScheduler(obs, (Observable.Transformer) transformer, subscriber);
    }

    public static void requestRaw(Observable obs, ResultSubscriber subscriber) {
        subscribeDirect(obs, subscriber);
    }

    /**
     * field is passed on as the tag that FieldExtractFunc is built with.
     */
    public static void requestField(Observable base, com.trello.rxlifecycle.LifecycleTransformer transformer, String field, ResultSubscriber subscriber) {
        subscribeWithLifecycleTagged(base, transformer, field, subscriber);
    }

    public static void requestField(Observable base, String field, ResultSubscriber subscriber) {
        subscribeWrappedTagged(base, field, subscriber);
    }

    /**
     * Two requests can only be combined in the lifecycle-bound form, and the subscriber receives a
     * Pair.
     */
    public static void requestBoth(Observable obs1, Observable obs2, com.trello.rxlifecycle.LifecycleTransformer transformer, ResultSubscriber subscriber) {
        subscribeZipped(obs1, obs2, transformer, subscriber);
    }
}
