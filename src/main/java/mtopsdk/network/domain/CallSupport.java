/*
 * Declares a package-private class with no members in the network domain package.
 */
package mtopsdk.network.domain;

class CallSupport {
}
