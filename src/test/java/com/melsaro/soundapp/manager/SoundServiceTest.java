/*
 * Robolectric tests of SoundService, driven through a ServiceController and the service's binder.
 * They start it with an intent carrying a uri, a SoundObject, a title and two effects. They then
 * check the main and effect players, the foreground notification and the intent it reopens, pause,
 * resume and stop, the sleep countdown and the sleep alarm. Every source reports ten seconds of
 * media, and countdown ends are read back from the debug log.
 */
package com.melsaro.soundapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Log;

import com.melsaro.sea.sounds.R;
import com.melsaro.soundapp.app.ListenActivity;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from the last start, so tests can send later start commands to the same service or
     * destroy it.
     */
    private ServiceController<SoundService> controller;

    @Before
    public void setUp() {
        // Stands in for the device's decoder: every source plays for ten seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    private Intent soundIntent(String uri) {
        return soundIntent(uri, "Sea");
    }

    /**
     * The effects are sea_waves at volume 0 and river_lake at 90. The tests expect player1 to play
     * the first at 0 and player2 the second at 0.5.
     */
    private Intent soundIntent(String uri, String title) {
        SoundObject sound = new SoundObject();
        sound.setmTitleSound(title);
        Intent intent = new Intent(app, SoundService.class);
        intent.putExtra("uri_sound", uri);
        intent.putExtra("sound_obj", sound);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("effect", new ArrayList<>(Arrays.asList(
                new SoundEffect(R.raw.sea_waves, 0), new SoundEffect(R.raw.river_lake, 90))));
        return intent;
    }

    private SoundService start(Intent intent) {
        // Creates the service and delivers one start command with flags 0 and start id 1. The
        // service's own onBind then gives the MusicBinder, whose getService returns that service.
        controller = Robolectric.buildService(SoundService.class, intent).create().startCommand(0, 1);
        return ((SoundService.MusicBinder) controller.get().onBind(intent)).getService();
    }

    private SoundService playSea() {
        return start(soundIntent("android.resource://com.melsaro.sea.sounds/" + R.raw.sea));
    }

    /**
     * Checks that the player is running and looping, with the same given volume on the left and
     * right channels.
     */
    private static void assertLoopingPlay(MediaPlayer player, float volume) {
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(volume, shadowOf(player).getLeftVolume(), 1e-5);
        assertEquals(volume, shadowOf(player).getRightVolume(), 1e-5);
    }

    @Test
    public void playLoopsTheSoundAndItsEffectsInTheForeground() {
        SoundService service = playSea();
        assertTrue(service.player.isPlaying());
        assertTrue(service.player.isLooping());
        assertEquals("android.resource://com.melsaro.sea.sounds/" + R.raw.sea,
                shadowOf(service.player).getSourceUri().toString());
        assertLoopingPlay(service.player1, 0f);
        assertLoopingPlay(service.player2, 0.5f);
        assertEquals(R.raw.river_lake, shadowOf(service.player2).getSourceResId());

        // The foreground notification is posted with id 1000, titled "Sea Sounds" with the sound
        // title as its text. Tapping it opens ListenActivity with the start intent's title, sound
        // and both effects.
        assertEquals(1000, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Sea Sounds", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sea", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ListenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Sea", open.getStringExtra("title"));
        assertEquals("Sea", ((SoundObject) open.getParcelableExtra("sound_obj")).getmTitleSound());
        assertEquals(2, open.getParcelableArrayListExtra("effect").size());
    }

    @Test
    public void theNotificationReopensTheLatestSound() {
        playSea();
        // A second start command on the same service, with start id 2, replaces the notification's
        // intent with the new sound's extras.
        controller.withIntent(soundIntent("android.resource://com.melsaro.sea.sounds/" + R.raw.river_lake, "River"))
                .startCommand(0, 2);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("River", open.getStringExtra("title"));
        assertEquals("River", ((SoundObject) open.getParcelableExtra("sound_obj")).getmTitleSound());
    }

    @Test
    public void anEmptyUriPlaysNothing() {
        // An empty uri creates no players and posts no notification, but the service still starts
        // and binds.
        SoundService service = start(soundIntent(""));
        assertNull(service.player);
        assertNull(service.player1);
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void pausePausesTheSoundAndEveryEffect() {
        SoundService service = playSea();
        service.pauseBackgroundMusic();
        assertFalse(service.player.isPlaying());
        assertFalse(service.player1.isPlaying());
        assertFalse(service.player2.isPlaying());
    }

    @Test
    public void resumeRebuildsTheSoundAndEffectsFromTheStartIntent() {
        SoundService service = playSea();
        // References kept before the pause, so the test can check that they were released after
        // the resume.
        MediaPlayer paused = service.player;
        MediaPlayer pausedEffect = service.player1;
        service.pauseBackgroundMusic();
        service.resumePlayer();
        // Resume builds new players instead of restarting the paused ones, and the old ones reach
        // END, the released state.
        assertNotSame(paused, service.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(pausedEffect).getState());
        assertTrue(service.player.isPlaying());
        assertLoopingPlay(service.player1, 0f);
        assertLoopingPlay(service.player2, 0.5f);
    }

    @Test
    public void stopReleasesThePlayersAndLeavesTheForeground() {
        SoundService service = playSea();
        service.stopBackgroundMusic();
        // stopBackgroundMusic releases the main player; destroy later releases the effect players
        // and removes notification 1000.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.player).getState());

        service.stopApp();
        // stopApp ends with the service stopping itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.player1).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.player2).getState());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(1000));
    }

    /**
     * Counts debug entries under COUNTDOWN that read "Timer finished", the line
     * CountDownTimerClass.onFinish logs through AppLog.
     */
    private static int finished() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("COUNTDOWN")) {
            if (item.type == Log.DEBUG && item.msg.equals("Timer finished")) {
                count++;
            }
        }
        return count;
    }

    private static void advance(long millis) {
        // Runs the main looper's due tasks while moving its clock forward, which is what fires the
        // CountDownTimer's ticks and its finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countDownFinishesOnceAndIsReplacedOrCancelled() {
        SoundService service = start(soundIntent(""));
        // Trace: the first countdown would end at 5000 ms. Restarting it at 3000 ms moves the end
        // to 8000, so nothing has finished by 7000 and one finish is logged by 9000.
        service.setCountDown(5000);
        advance(3000);
        service.setCountDown(5000);
        advance(4000);
        assertEquals(0, finished());
        advance(2000);
        assertEquals(1, finished());

        service.setCountDown(3000);
        // A countdown of 0 set right after one of 3000 leaves no timer running, so ten more
        // seconds add no finish.
        service.setCountDown(0);
        advance(10000);
        assertEquals(1, finished());
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("soundapp", Context.MODE_PRIVATE);
    }

    @Test
    public void cancelAlarmRemovesTheSleepAlarm() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Schedules an alarm for AlarmReciever a minute ahead with request code 9999 and sets
        // "timerset" to 1. The test then shows cancelAlarm removing an alarm that exists and
        // resetting the flag.
        PendingIntent alarm = PendingIntent.getBroadcast(app, 9999, new Intent(app, AlarmReciever.class), 0);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, alarm);
        prefs().edit().putInt("timerset", 1).commit();

        SoundService service = start(soundIntent(""));
        service.cancelAlarm();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(0, prefs().getInt("timerset", -1));
    }

    @Test
    public void theAlarmStopsTheServiceAndClearsTheTimer() {
        prefs().edit().putInt("timerset", 1).commit();
        playSea();
        // Delivered by calling onReceive directly; the shadow application records the stopService
        // call it makes.
        new AlarmReciever().onReceive(app, new Intent(app, AlarmReciever.class));
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(SoundService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(0, prefs().getInt("timerset", -1));
    }
}
