/*
 * Reports a session's length when an InternetCheckTask finishes: a true result stamps the owner's
 * elapsedTime with the current time and works out whole seconds since startTime. It then starts an
 * AddToWatchListLevelTask with the owner's ids, texts and category name, and a false result does
 * nothing.
 */
package app.ui;

import android.util.Log;

import java.util.Objects;

import app.api.ApiUtils.AddToWatchListLevelTask;
import app.api.ApiUtils.InternetCheckTask;

public final class ElapsedTimeReporter implements InternetCheckTask.InternetCheckCallback {
    public final SortItemFragment owner;

    @Override
    public final void onResult(Boolean result) {
        SortItemFragment session = owner;
        Objects.requireNonNull(session);
        // A null result would throw when unboxed here.
        if (result) {
            try {
                // elapsedTime receives the clock time itself, not a duration; a start of 10000 ms
                // and a now of 75500 ms give 65 seconds, and that value fills both time arguments.
                int elapsedSeconds = (int) (((session.elapsedTime = System.currentTimeMillis()) - session.startTime) / 1000L);
                new AddToWatchListLevelTask(session.activity, session.contentId, session.sessionId,
                        session.placeholderText1, session.placeholderText2, String.valueOf(elapsedSeconds),
                        String.valueOf(elapsedSeconds), session.sortCategory.getCategoryName()).execute();
            } catch (Exception e) {
                Log.d("LearnApp", e.toString());
            }
        }
    }

    public ElapsedTimeReporter(SortItemFragment gameSession) {
        this.owner = gameSession;
    }
}
