package mtopsdk.network.domain;

/**
 * The network statistics a call is recorded into (CallBuilder.setStats).
 */
public class NetworkStats {
}
