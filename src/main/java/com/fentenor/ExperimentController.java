package com.fentenor;

import com.fentenor.adhocsdk.ExperimentFlags;

/**
 * Holds the flags the app reads synchronously (AdhocTracker.getFlag) and refreshes them from the
 * server at start, on return to the foreground and when saved flags are handed out.
 */
public class ExperimentController {

    ExperimentController() {
    }

    private static class Holder {
        static final ExperimentController INSTANCE = new ExperimentController();
    }

    public static ExperimentController getInstance() {
        return Holder.INSTANCE;
    }

    /** Start: fetch flags in the background (the saved ones serve until the answer arrives). */
    public void init() {
        refresh();
    }

    /** The saved flags, or no flags at all when none were fetched yet. */
    public ExperimentFlags getExperimentFlags() {
        refresh();
        boolean empty = FlagManager.isFlagsEmpty();
        ExperimentFlags flags = empty
                ? ExperimentFlags.getNullExperimentflag()
                : new ExperimentFlags(FlagManager.getSavedFlags());
        if (!empty) {
            flags.setFlagState("EXPERIMENT_OK");
        }
        return flags;
    }

    /** Fetches flags again unless the server's least interval between fetches has not passed. */
    public void refresh() {
        if (ForegroundState.takeFlagFetchSlot()) {
            FlagManager.fetchFlags();
        }
    }

    public void onForeground() {
        refresh();
    }
}
