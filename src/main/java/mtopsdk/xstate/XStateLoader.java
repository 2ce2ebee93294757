package mtopsdk.xstate;

import mtopsdk.common.util.AsyncTaskBase;
import mtopsdk.mtop.util.TaskRunner;
import mtopsdk.xstate.aidl.XStateCallback;

final class XStateLoader extends AsyncTaskBase<XStateCallback> {


    XStateLoader(Class instance, Class method) {
        super(instance, method);
    }

    @Override
    protected final void execute() {
        // clear the pending flag, then refresh on a worker thread
        XStateFlags.pending.compareAndSet(true, false);
        // Pending is cleared before the refresh task is queued, and refresh runs on a TaskRunner
        // thread.
        TaskRunner.execute(new XStateRefreshTask(this));
    }
}
