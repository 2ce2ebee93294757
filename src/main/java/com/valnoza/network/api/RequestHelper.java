package com.valnoza.network.api;

import com.valnoza.network.result.ResultSubscriber;

/**
 * Every public entry point applies an unwrapping function, then subscribes the caller's
 * ResultSubscriber through either subscribeOnScheduler or subscribeDirect.
 */
public class RequestHelper {

    private static rx.i wrapResult(rx.i observable) {
        return observable.c(new DataUnwrapFunc());
    }
    private static rx.i wrapResultWithTag(rx.i observable, String tag) {
        return observable.c(new FieldExtractFunc(tag));
    }
    private static rx.i zipResults(rx.i obs1, rx.i obs2) {
        return obs1.a(obs2, new PairCombiner());
    }
    /**
     * The transformer is cast to rx.l without a check, so a transformer of any other type throws
     * ClassCastException here.
     */
    public static void subscribeWithLifecycle(rx.i base, com.trello.rxlifecycle.e transformer, ResultSubscriber subscriber) {
        rx.i obs = wrapResult(base);
        subscribeOnScheduler(obs, (rx.l) transformer, subscriber);
    }
    public static void subscribeWithLifecycleTagged(rx.i base, com.trello.rxlifecycle.e transformer, String tag, ResultSubscriber subscriber) {
        rx.i obs = wrapResultWithTag(base, tag);
        subscribeOnScheduler(obs, (rx.l) transformer, subscriber);
    }
    public static void subscribeWrapped(rx.i base, ResultSubscriber subscriber) {
        rx.i obs = wrapResult(base);
        subscribeDirect(obs, subscriber);
    }
    public static void subscribeWrappedTagged(rx.i base, String tag, ResultSubscriber subscriber) {
        rx.i obs = wrapResultWithTag(base, tag);
        subscribeDirect(obs, subscriber);
    }
    /**
     * Each source is unwrapped with DataUnwrapFunc before combining, so PairCombiner pairs the
     * unwrapped values, first source first.
     */
    public static void subscribeZipped(rx.i obs1, rx.i obs2, com.trello.rxlifecycle.e transformer, ResultSubscriber subscriber) {
        rx.i zipped = zipResults(wrapResult(obs1), wrapResult(obs2));
        subscribeOnScheduler(zipped, (rx.l) transformer, subscriber);
    }
    /**
     * This is the same chain as subscribeDirect, except the lifecycle transformer is inserted
     * after the two scheduler steps and before subscribing.
     */
    public static void subscribeOnScheduler(rx.i obs, rx.l lifecycleTransformer, ResultSubscriber subscriber) {
        obs.b(rx.d.a_2.a())
                .a(rx.a.b.a_2.a())
                .a(lifecycleTransformer)
                .b(subscriber);
    }
    /**
     * List responses go through MessageUnwrapFunc instead of DataUnwrapFunc.
     */
    private static rx.i unwrapList(rx.i base) {
        return base.c(new MessageUnwrapFunc());
    }
    public static void subscribeListWithLifecycle(rx.i base, com.trello.rxlifecycle.e transformer, ResultSubscriber subscriber) {
        rx.i listObs = unwrapList(base);
        subscribeOnScheduler(listObs, (rx.l) transformer, subscriber);
    }
    public static void subscribeList(rx.i base, ResultSubscriber subscriber) {
        rx.i listObs = unwrapList(base);
        subscribeDirect(listObs, subscriber);
    }
    public static void subscribeDirect(rx.i obs, ResultSubscriber subscriber) {
        obs.b(rx.d.a_2.a())
                .a(rx.a.b.a_2.a())
                .b(subscriber);
    }
}
