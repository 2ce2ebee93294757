package mtopsdk.network.domain;

/**
 * Receives the outcome of an asynchronous call (CallBuilder.setCallback).
 */
public interface Callback {
}
