/*
 * Accumulates foreground time across app sessions. The constructor restores the total and the last
 * exit time from PreferenceStore, and recordStart marks the first entry. recordExit adds the time
 * since the last entry to the total and persists it, and recordResume resets the entry time when
 * the app comes back.
 */
package com.fentenor;

public class AutoStatTrack {

    /**
     * 30 minutes, i.e. 1,800,000 ms.
     */
    private long maxGapMillis = 30 * 60 * 1000L;

    private long enterTimeMillis = 0L;
    private long exitTimeMillis = 0L;

    private float durationSeconds = 0f;
    private int activityCount = 0;

    AutoStatTrack(){
        this.durationSeconds = PreferenceStore.getDuration("stat_duration");
        this.exitTimeMillis = PreferenceStore.getExitTime("stat_exit_app_time");
        AdhocLog.debug("AdhocAutoStatTrack",String.format("AdhocAutoStatTrack Duration = %f \nmExitTimeMillSeconds = %d",durationSeconds,exitTimeMillis));
    }

    public static AutoStatTrack getInstance() {
        return AutoStatTrackHolder.instance;
    }

    public void recordStart() {
        activityCount += 1;
        // Only the first start sets the entry time; later starts just bump the count.
        if (enterTimeMillis == 0L) {
            AdhocLog.debug("AdhocAutoStatTrack", "start -------- mEnterTimeMillSeconds = " + enterTimeMillis);
            enterTimeMillis = System.currentTimeMillis();
        }
    }

    public void recordExit() {
        long cha;
        float cha_duration ;
        exitTimeMillis = System.currentTimeMillis();
        AdhocLog.debug("AdhocAutoStatTrack", "forceground -------- mExitTimeMillSeconds = " + exitTimeMillis);
        PreferenceStore.putLong("stat_exit_app_time", exitTimeMillis);
        // Example: entering at 10,000 ms and exiting at 25,500 ms adds 15.5 seconds to the total.
        cha = exitTimeMillis - enterTimeMillis;
        AdhocLog.debug("AdhocAutoStatTrack", "forceground -------- cha = " + cha);
        cha_duration = cha / 1000f;
        AdhocLog.debug("AdhocAutoStatTrack", "forceground -------- duration cha = " + cha_duration);
        this.durationSeconds = this.durationSeconds + cha_duration;
        AdhocLog.debug("AdhocAutoStatTrack", "forceground -------- mDuration = " + durationSeconds);
        PreferenceStore.putFloat("stat_duration", durationSeconds);
    }

    public void recordResume() {
        long gap = System.currentTimeMillis() - this.exitTimeMillis;
        // Resetting the entry time here means the next exit measures only the time since
        // returning.
        this.enterTimeMillis = System.currentTimeMillis();
        AdhocLog.debug("AdhocAutoStatTrack", "back2App -------- max gap time = " + maxGapMillis);
        if (gap <= maxGapMillis) {
        }
    }
}
