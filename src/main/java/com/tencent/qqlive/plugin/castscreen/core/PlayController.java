/*
 * Turns cast-screen control requests into commands for the connected device's PlayerManager, which
 * is held on PlayPosHelper.transport. The class keeps no state of its own. Each call reads the
 * manager again, so a manager replaced on the transport is used on the next command. Seeking and
 * stopping are handed to ProjectionHelper. The other commands either call a PlayerManager method
 * directly (resume, pause, rewind, fast-forward, volume, clarity) or build a message and push it
 * through sendMessage. That message is either a SettingMessage wrapping a JSON object or a bare
 * TmMessage with a command name in its head. None of them takes effect until SdkInitialization has
 * published ProjectionHelper.enabled.
 */
package com.tencent.qqlive.plugin.castscreen.core;

import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.SettingMessage;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmMessageHead;

import app.dlna.AppUtils;

import org.json.JSONObject;

import app.transport.PlayPosHelper;

import org.json.JSONException;

import app.projection.ProjectionHelper;

import player.PlayerManager;

/**
 * 投屏的控制类
 * 包含播放控制、设备控制和弹幕控制
 */
public class PlayController {

    /**
     * seek 到指定位置
     *
     * @param seekTime 要 seek 到的时间点
     */
    public static void seekTo( int seekTime) {
        // Seeking goes straight to ProjectionHelper, which makes the enabled and player-manager
        // checks itself.
        ProjectionHelper.seekTo( seekTime );
    }

    /**
     * 继续播放
     */
    public static void resume() {
        // Every player command below follows the same rule: it does nothing until
        // ProjectionHelper.enabled is set by SdkInitialization, and it logs and returns when the
        // transport has no player manager, so a call made before a device is connected is dropped
        // rather than queued.
        AppUtils.logInfo( "ProjectionHelp", "resume" );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "playerManager is null" );
                return;
            }
            playerManager.resume();
        }
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        AppUtils.logInfo( "ProjectionHelp", "pause" );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "playerManager is null" );
                return;
            }
            playerManager.pause();
        }
    }

    /**
     * 设置播放速率
     *
     * @param speed 播放速率
     */
    public static void setSpeedRate( String speed ) {
        AppUtils.logInfo( "ProjectionHelp", "setSpeed:" + speed );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "setSpeed mPlayerManager is null" );
                return;
            }
            AppUtils.logInfo( "ProjectionHelp", "setSpeed " + speed );
            // The speed string goes in unchanged under the "speed" key, so "1.5" becomes
            // {"speed":"1.5"}. No format or range check happens here.
            JSONObject params = new JSONObject();
            try {
                params.put( "speed", speed );
                // The item name "speed" is one of the names PlayStatus.onSettingChange accepts,
                // and there it updates curSpeed.
                playerManager.sendMessage( new SettingMessage( "speed", params ) );
            } catch ( JSONException e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 快退
     */
    public static void rewind() {
        AppUtils.logInfo( "ProjectionHelp", "rewind" );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "playerManager is null" );
                return;
            }
            playerManager.rewind();
        }
    }

    /**
     * 快进
     */
    public static void speed() {
        AppUtils.logInfo( "ProjectionHelp", "seek" );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "playerManager is null" );
                return;
            }
            // Fast-forward is a single step. How far it moves is decided inside
            // PlayerManager.speed, not here.
            playerManager.speed();
        }
    }

    /**
     * 停止播放
     */
    public static void stop() {
        // Stopping is delegated to ProjectionHelper, which makes the enabled and player-manager
        // checks itself.
        ProjectionHelper.stop();
    }

    /**
     * 设置音量
     *
     * @param speed 音量值
     */
    public static void setVolume( int speed ) {
        // The player manager is read before the enabled check; PlayPosHelper.transport is final,
        // so the read is safe even when the SDK is not initialised.
        PlayerManager playerManager = PlayPosHelper.transport.playerManager;
        AppUtils.logInfo( "ProjectionHelp", "setVolume:" + speed );
        if ( ProjectionHelper.enabled ) {
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "playerManager is null" );
                return;
            }
            // The value is passed through as given, with no clamping here. volumeUp and volumeDown
            // below send relative steps instead of an absolute level.
            playerManager.setVolume( speed );
        }
    }

    /**
     * 音量加
     */
    public static void volumeUp() {
        AppUtils.logInfo( "ProjectionHelp", "volumeUp" );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "volumeUp playerManager is null" );
                return;
            }
            playerManager.volumeUp();
        }
    }

    /**
     * 音量减
     */
    public static void volumeDown() {
        AppUtils.logInfo( "ProjectionHelp", "volumeDown" );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "volumeDown playerManager is null" );
                return;
            }
            playerManager.volumeDown();
        }
    }

    /**
     * 播放器静音
     */
    public static void mute() {
        AppUtils.logInfo( "ProjectionHelp", "mute" );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "mute playerManager is null" );
                return;
            }
            // Mute is sent as a bare TmMessage. Its head already exists on the message, so only
            // the cmd and from fields are filled in. There is no body and no on/off flag.
            TmMessage message = new TmMessage();
            TmMessageHead head = message.head;
            head.cmd = "mute";
            head.from = "cast";
            playerManager.sendMessage( message );
        }
    }

    /**
     * 设置清晰度
     *
     * @param definition 要设置的清晰度
     */
    public static void setDefinition( ClarityInfo definition ) {
        // A null definition is logged as an empty string but is still passed on to setClarity.
        AppUtils.logInfo( "ProjectionHelp",
                new StringBuilder( "setClarity:" ).append( definition != null ? definition.toString() : "" ).toString() );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "setClarity,playerManager is null" );
                return;
            }
            playerManager.setClarity( definition );
        }
    }

    /**
     * 开关弹幕
     *
     * @param onOrOff 弹幕开关类型
     */
    public static void sendDanmuSwitch( int onOrOff) {
        AppUtils.logInfo( "ProjectionHelp", "sendDanmuSwitch:" + onOrOff );
        if ( ProjectionHelper.enabled ) {
            PlayerManager playerManager = PlayPosHelper.transport.playerManager;
            if ( playerManager == null ) {
                AppUtils.logError( "ProjectionHelp", "sendDanmuSwitch mPlayerManager is null" );
                return;
            }
            AppUtils.logInfo( "ProjectionHelp", "sendDanmuSwitch " + onOrOff );
            JSONObject params = new JSONObject();
            try {
                // The int is stored under "type", so 1 becomes {"type":1}. PlayStatus reads the
                // same key and treats any non-zero value as danmu open.
                params.put( "type", onOrOff );
                playerManager.sendMessage( new SettingMessage( "danmu", params ) );
            } catch ( JSONException e ) {
                e.printStackTrace();
            }
        }
    }
}
