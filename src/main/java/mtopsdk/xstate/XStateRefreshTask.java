/*
 * A Runnable that keeps nothing from its loader and only calls XStateFlags.refresh when run.
 */
package mtopsdk.xstate;

final class XStateRefreshTask implements Runnable {

    XStateRefreshTask(XStateLoader loader) {

    }

    @Override
    public final void run() {
        XStateFlags.refresh();
    }

}
