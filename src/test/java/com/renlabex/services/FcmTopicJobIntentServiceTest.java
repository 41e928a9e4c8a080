/*
 * Tests FcmTopicJobIntentService, which sends the device info with the saved push token and
 * schedules its own next run. setUp clears JobIntentService's static enqueuer map and stores a
 * push token. pendingJob finds this service's job among the pending jobs, and runJob handles one
 * work item directly, advances 3 s and returns the next alarm. After sign-in, the login screen
 * enqueues the job. A successful send sets FCM_TOKEN_SENT_TO_SERVER and an alarm 360 hours ahead,
 * and firing that alarm clears the flag and enqueues the job again. With notifications off, the
 * alarm is one hour ahead and the flag stays unset.
 */
package com.renlabex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.JobIntentService;

import com.renlabex.j_activity.LoginActivity;
import com.renlabex.receiver.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.common.ShareHelper;
import testsupport.Session;
import testsupport.StubServer;

/** The topic job, enqueued by sign-in, sends the device info with the push token and sets its 15-day alarm. */
@RunWith(RobolectricTestRunner.class)
public class FcmTopicJobIntentServiceTest {
    /**
     * One hour in milliseconds; 360 * HOUR is the 15-day alarm.
     */
    private static final long HOUR = 3_600_000L;
    private Context app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // JobIntentService keeps each service's enqueuer (and the JobScheduler of an earlier test's app) in a static map
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
        ShareHelper.setString(app, "fcm_registration_token", "token-42");     // as onNewToken keeps it
    }

    /**
     * Returns null when no pending job belongs to this service.
     */
    private JobInfo pendingJob() {
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            if (job.getService().getClassName().equals(FcmTopicJobIntentService.class.getName())) return job;
        }
        return null;
    }

    private ShadowAlarmManager.ScheduledAlarm runJob() {
        FcmTopicJobIntentService service = Robolectric.buildService(FcmTopicJobIntentService.class).create().get();
        // onHandleWork is called directly, without the scheduler, so the work runs on the test
        // thread.
        service.onHandleWork(new Intent(app, FcmTopicJobIntentService.class));
        StubServer.advance(3000);
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void signInSendsTheDeviceInfoAndSetsTheAlarm() throws Exception {
        Session.signInWithChild();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(pendingJob() != null);

        long start = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = runJob();
        StubServer.waitUntil(() -> ShareHelper.getBooleanPreference(app, "FCM_TOKEN_SENT_TO_SERVER"), 10_000);
        // start is read before the job runs, so the trigger must be 15 days later within a minute.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - start - 360 * HOUR) < 60_000);
        // The alarm receiver must be enabled for the alarm to be delivered.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AlarmReceiver.class)));

        Robolectric.buildActivity(LoginActivity.class).setup();      // sent: sign-in does not enqueue it again
        ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();
        assertEquals(null, pendingJob());

        alarm.operation.send();                                        // the alarm goes off: the job runs again
        StubServer.advance(10);
        assertFalse(ShareHelper.getBooleanPreference(app, "FCM_TOKEN_SENT_TO_SERVER"));
        assertTrue(pendingJob() != null);
    }

    @Test
    public void withNotificationsOffTheJobOnlyTriesAgainInAnHour() throws Exception {
        Session.signInWithChild();
        Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        long start = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = runJob();
        // With notifications off, the alarm is only one hour away.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - start - HOUR) < 60_000);
        // A short real sleep gives any background send time to happen before the flag is checked
        // to be still false.
        Thread.sleep(500);
        StubServer.advance(10);
        assertFalse(ShareHelper.getBooleanPreference(app, "FCM_TOKEN_SENT_TO_SERVER"));
    }
}
