/*
 * Plays a sound asset through one shared MediaPlayer and reports one boolean result per play
 * request to the most recent callback. play stores the callback, stops and resets the player,
 * loads the descriptor's byte range, and startPlayback prepares synchronously, requests audio
 * focus when SessionStore supplies a focus type, then starts. Completion and errors arrive through
 * onCompletion and onError, which release focus and call invokeCallback. The phone-state and focus
 * listeners stop, pause, duck or resume playback around calls, and an active call makes
 * startPlayback report true without playing.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.session.SessionStore;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;

public class SoundPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

  /**
   * Created on the first getInstance call from the application returned by Utils.getApp().
   */
  public static SoundPlayer instance = null;
  public Context context;
  public AudioManager audioManager;
  public TelephonyManager telephonyManager;
  public TelecomManager telecomManager;
  public MediaPlayer mediaPlayer;
  /**
   * Replaced by each play call, so a result from an earlier sound goes to the newest callback.
   */
  public PlayCallback<Boolean> callback;

  /**
   * 获取单例
   *
   * @return 播放器
   */
  public static SoundPlayer getInstance() {
    if (instance == null) {
      instance = new SoundPlayer(Utils.getApp());
    }
    return instance;
  }

  public SoundPlayer(Context context) {
    // Holding the application context keeps this long-lived singleton from referencing an
    // Activity.
    this.context = context.getApplicationContext();
    audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    initPlayer();
  }

  /**
   * Runs from the constructor and again from onError after the old player is released, so each
   * call also re-registers the phone listener.
   */
  public final void initPlayer() {
    mediaPlayer = new MediaPlayer();
    // 设置音频流类型
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    // 保持 CPU 唤醒
    mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    // 播放完成回调
    mediaPlayer.setOnCompletionListener(this);
    // 加载异常回调
    mediaPlayer.setOnErrorListener(this);
    // 注册通话监听
    registerPhoneListener();
  }

  /**
   * 开始播放声音
   *
   * @param descriptor 资源
   * @param callback   回调
   */
  public void play(AssetFileDescriptor descriptor, PlayCallback<Boolean> callback) {
    try {
      // 1.保存回调
      this.callback = callback;
      // 2.停止播放
      if (isPlaying()) stopPlayback();
      // 3.重置
      mediaPlayer.reset();
      // 4.加载声音资源
      mediaPlayer.setDataSource(
          descriptor.getFileDescriptor(),
          descriptor.getStartOffset(),
          descriptor.getLength()
      );
      // 5.开始播放
      startPlayback();
    } catch (Exception e) {
      // Any failure here, including a null descriptor or a bad player state, is reported as false.
      e.printStackTrace();
      invokeCallback(false);
    }
  }


  /**
   * 停止播放
   */
  public void stopPlayback() {
    if (isPlaying()) {
      mediaPlayer.stop();
      audioManager.abandonAudioFocus(focusListener);
    }
  }


  /**
   * 注册电话监听
   */
  public final void registerPhoneListener() {
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (manager != null) {
      try {
        // A failure here is only printed, so playback still works but is no longer stopped by
        // incoming calls.
        manager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 开始播放声音
   */
  public final void startPlayback() {
    // During a call nothing plays, and the callback receives true so callers carry on as if the
    // sound had finished.
    if (isInCall()) {
      invokeCallback(true);
    } else {
      // 设置音量
      mediaPlayer.setVolume(1f, 1f);
      // 准备
      try {
        // prepare blocks the calling thread until the data is loaded. On IOException, false is
        // reported and start is skipped.
        mediaPlayer.prepare();
      } catch (IOException e) {
        e.printStackTrace();
        invokeCallback(false);
        return;
      }
      // 播放设置
      int voiceFocusType = SessionStore.getVoiceFocusType();
      // A value of -1 from SessionStore means play without requesting focus. Any other value is
      // passed as the focus duration hint.
      if (voiceFocusType != -1) {
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, voiceFocusType);
      }
      // 开始播放
      mediaPlayer.start();
    }
  }

  /**
   * 播放焦点
   */
  public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
    @Override
    public void onAudioFocusChange(int focusChange) {
      // A permanent loss only stops playback during a call. true is reported first because stop
      // does not trigger onCompletion.
      if (AudioManager.AUDIOFOCUS_LOSS == focusChange) {
        if (isInCall()) {//正在通话
          if (isPlaying()) invokeCallback(true);
          stopPlayback();
        }
      } else if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT == focusChange) {
        if (isInCall()) mediaPlayer.pause();
      } else if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK == focusChange) {
        mediaPlayer.setVolume(0.5f, 0.5f);
      } else if (AudioManager.AUDIOFOCUS_GAIN == focusChange) {
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.start();
      }
    }
  };

  /**
   * 监听电话状态
   */
  public PhoneStateListener phoneListener = new PhoneStateListener() {
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
      super.onCallStateChanged(state, phoneNumber);
      // Fires on every call-state change. stopPlayback does not invoke the callback, so the
      // pending result is not delivered here.
      if (isInCall()) stopPlayback();
    }
  };


  /**
   * 是否正在打电话
   *
   * @return boolean
   */
  @SuppressLint("MissingPermission")
  public final boolean isInCall() {
    try {
      // From Lollipop onward TelecomManager answers. Older versions treat ringing or off-hook as
      // in a call. Any Throwable, such as a missing permission, yields false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) return telecomManager.isInCall();
      return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 是否正在播放
   *
   * @return boolean
   */
  public boolean isPlaying() {
    return mediaPlayer.isPlaying();
  }

  /**
   * 播放完成
   *
   * @param mp MediaPlayer
   */
  @Override
  public void onCompletion(MediaPlayer mp) {
    audioManager.abandonAudioFocus(focusListener);
    invokeCallback(true);
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int error, int extra) {
    Log.d("MultiPlayer", "Error: " + error + "," + extra);
    // MEDIA_ERROR_SERVER_DIED leaves the player unusable, so it is rebuilt. Returning true keeps
    // the platform from also calling onCompletion.
    if (MediaPlayer.MEDIA_ERROR_SERVER_DIED == error) {
      mediaPlayer.release();
      this.initPlayer();
      invokeCallback(false);
      return true;
    } else {
      // Other errors only release focus. The player is not rebuilt, and the next play resets it.
      audioManager.abandonAudioFocus(focusListener);
      invokeCallback(false);
      return true;
    }
  }

  public final void invokeCallback(boolean result) {
    if (callback != null) {
      callback.onResult(result);
    }
  }

  public interface PlayCallback<T> {
    void onResult(T t);
  }
}
