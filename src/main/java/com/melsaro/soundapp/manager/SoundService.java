/*
 * Plays a looping main sound plus up to three looping effect sounds as a foreground service,
 * driven by the extras of the start intent. Each start releases any existing players, builds new
 * ones from the "uri_sound", "effect" and "sound_obj" extras, and posts a notification that
 * reopens ListenActivity with the same sound and effects. The start intent is kept so resumePlayer
 * can rebuild the same mix later. Bound clients reach the service object through MusicBinder to
 * pause or stop playback, set a countdown or cancel the alarm. The countdown and alarm are handled
 * beside the players and do not touch them.
 */
package com.melsaro.soundapp.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.melsaro.sea.sounds.R;
import com.melsaro.soundapp.app.ListenActivity;
import com.melsaro.soundapp.helper.AppLog;
import com.melsaro.soundapp.helper.CountDownTimerClass;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;

import java.util.ArrayList;

public class SoundService extends Service {
    /**
     * Returned from onBind; its getService hands clients in this process the service object
     * itself.
     */
    private final IBinder musicBind = new MusicBinder();
    public LooperMediaPlayer player;
    /**
     * Effect players exist only when the effect list has at least one, two or three entries;
     * otherwise they stay null.
     */
    public MediaPlayer player1;
    public MediaPlayer player2;
    public MediaPlayer player3;
    /**
     * Top of the effect volume scale used in the logarithmic volume mapping.
     */
    int maxVolume = 100;
    private Context mContext;
    public AudioManager mAudioManager;
    public CountDownTimerClass countDown;
    private long timeDifference;
    /**
     * Last start intent, kept so resumePlayer can rebuild the same players.
     */
    Intent mIntent;
    private static final String TAG = "SOUNDSERVICE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mIntent = intent;
       initMusicPlayer(intent);

        initSounds(this);
        // START_STICKY asks the system to recreate the service after it is killed. Such a restart
        // can deliver a null intent, which initMusicPlayer handles by only releasing players.
        return START_STICKY;
    }

    public void initSounds(Context theContext)
    {
        mContext = theContext;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

    }


    public void stopBackgroundMusic(){


        // Only the main player is stopped here; the effect players are not touched.
        player.stopAndRelease();
    }

    public void pauseBackgroundMusic(){
        // A null player1, player2 or player3 throws inside the try and is caught and logged, so
        // effect players after a missing one are not checked.
        try {
         if(player !=null)
         {
             player.pause();
             if(player1.isPlaying()){
                 player1.pause();
             }
             if(player2.isPlaying()){
                 player2.pause();
             }
             if(player3.isPlaying()){
                 player3.pause();
             }
         }
        }
        catch (Exception e){
            Log.e("NULL", "Player null");
        }
    }


    public void stopApp(){

        // Asks the system to stop the service; onDestroy runs once it is actually destroyed.
        stopSelf();
    }

    int isStop = 0;

    public void initMusicPlayer(Intent intent) {


        // The previous main and effect players are released before new ones are built, so old
        // sounds never play on beside the new ones.
        if (player != null) {
            player.release();
            player = null;
        }
        if (player1 != null) {
            player1.release();
            player1 = null;
        }
        if (player2 != null) {
            player2.release();
            player2 = null;
        }
        if (player3 != null) {
            player3.release();
            player3 = null;
        }
        // With no intent, nothing is rebuilt and the service is left without players.
        if (intent != null)
        {

            // An empty or absent uri_sound also leaves only released players, and no notification
            // is posted.
            if(! intent.getExtras().getString("uri_sound" , "").equals(""))
            {
                player = new LooperMediaPlayer(this, Uri.parse(intent.getExtras().getString("uri_sound")));

                ArrayList<SoundEffect> mListEffect;
                float log1;
                float log2;
                float log3;
                mListEffect =  intent.getExtras().getParcelableArrayList("effect");
                // Effect volume (0..maxVolume) is mapped onto a logarithmic player volume
                switch (mListEffect.size())
                {
                    // The effect count picks how many effect players are built, each from the
                    // entry at the same index; a list size outside 1 to 3 builds none.
                    case 1:

                        player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
                        player1.setLooping(true);
                        player1.start();
                        // log1 is ln(maxVolume - volume) / ln(maxVolume), and the player gets 1 -
                        // log1. Volume 90 gives ln 10 / ln 100 = 0.5, so 0.5; volume 0 gives 1 - 1
                        // = 0, which is silence.
                        log1=(float)(Math.log(maxVolume-mListEffect.get(0).getVolume())/Math.log(maxVolume));
                        player1.setVolume(1-log1,1-log1);

                        break;

                    case 2:


                        player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
                        player1.setLooping(true);
                        player1.start();
                        log1=(float)(Math.log(maxVolume-mListEffect.get(0).getVolume())/Math.log(maxVolume));
                        player1.setVolume(1-log1,1-log1);

                        player2 = MediaPlayer.create(this, mListEffect.get(1).getRawId());
                        player2.setLooping(true);
                        player2.start();
                        log2=(float)(Math.log(maxVolume-mListEffect.get(1).getVolume())/Math.log(maxVolume));
                        player2.setVolume(1-log2,1-log2);
                        break;


                    case 3:


                        player1 = MediaPlayer.create(this, mListEffect.get(0).getRawId());
                        player1.setLooping(true);
                        player1.start();
                        log1=(float)(Math.log(maxVolume-mListEffect.get(0).getVolume())/Math.log(maxVolume));
                        player1.setVolume(1-log1,1-log1);

                        player2 = MediaPlayer.create(this, mListEffect.get(1).getRawId());
                        player2.setLooping(true);
                        player2.start();
                         log2=(float)(Math.log(maxVolume-mListEffect.get(1).getVolume())/Math.log(maxVolume));
                        player2.setVolume(1-log2,1-log2);

                        player3 = MediaPlayer.create(this, mListEffect.get(2).getRawId());
                        player3.setLooping(true);
                        player3.start();
                        log3=(float)(Math.log(maxVolume-mListEffect.get(2).getVolume())/Math.log(maxVolume));
                        player3.setVolume(1-log3,1-log3);

                        break;

                }


                // The tap intent carries the same sound object, effect list and title, so
                // ListenActivity reopens on the mix that is playing.
                SoundObject soundObject = intent.getExtras().getParcelable("sound_obj");

                Intent notificationIntent = new Intent(this, ListenActivity.class);
                notificationIntent.putExtra("sound_obj", soundObject);
                notificationIntent.putParcelableArrayListExtra("effect", mListEffect);
                notificationIntent.putExtra("title", soundObject.getmTitleSound());
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras with the newest sound.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification notification = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_notif_playing)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentIntent(pendingIntent)
                        .setContentText(intent.getExtras().getString("title", "Sound"))
                        .build();

                // A foreground service with a visible notification is far less likely to be killed
                // while playing. Reusing id 1000 on each start replaces the earlier notification.
                startForeground(1000, notification);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // All the steps share one try, so the first null player ends the sequence in the catch and
        // the steps after it do not run.
        try
        {
            player.stopAndRelease();
            player1.stop();
            player1.release();
            player2.stop();
            player2.release();
            player3.stop();
            player3.release();
            stopForeground(true);
            stopSelf();
            isStop = 0;
        }
        catch (Exception e){

        }

    }



    public void resumePlayer(){

        // Rebuilds every player from the saved start intent; the effect players are created anew
        // and start from the beginning.
        initMusicPlayer(mIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when clients bind again.
        return false;
    }



    public class MusicBinder extends Binder {

        public SoundService getService() {
            return SoundService.this;
        }
    }


    public void cancelAlarm()
    {


        AlarmManager alarmManager = (AlarmManager)
                getSystemService(Context.ALARM_SERVICE);

        // For cancel to find the alarm, this PendingIntent must match the one used to set it, with
        // the same component and request code 9999.
        Intent intentAlarm = new Intent(this, AlarmReciever.class);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(this, 9999, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
        SharedPreferences sharedPreferences = getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        // commit writes timerset back to 0 synchronously, before the alarm is cancelled.
        sharedPreferences.edit().putInt("timerset", 0).commit();
        alarmManager.cancel(alarmPendingIntent);
        // Besides removing the alarm, this also voids the PendingIntent itself.
        alarmPendingIntent.cancel();
    }




    public void setCountDown(long timeToSet)
    {
    // A non-zero time replaces any running countdown with a new one; zero only cancels the current
    // one.
    if(timeToSet !=0)
    {
        try {
            // On the first call countDown is still null; the exception is caught, since there is
            // nothing to cancel yet.
            countDown.cancel();
            AppLog.showLog(TAG , "Timer Stopped");
        }
        catch (Exception e)
        {

        }
        // A fresh timer is built each time because the old one was cancelled, using timeToSet with
        // a tick step of 1000.
        countDown = new CountDownTimerClass(timeToSet, 1000);
        countDown.start();


    }
        else
    {
        try {
            countDown.cancel();
            AppLog.showLog(TAG , "Timer Stopped");
        }
        catch (Exception e)
        {

        }

    }
    }


}
