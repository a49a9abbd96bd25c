/*
 * Serializable command for an audio player, with a type plus an optional seek position and an
 * optional item. Each constructor sets the type and at most one of the other two. All fields are
 * public, and seekTo has a setter but no getter.
 */
package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.AudioPlayerType;

import java.io.Serializable;

public class EBAudioServiceEntity implements Serializable{

    private static final long serialVersionUID = 1L;

    public EBAudioServiceEntity() {
    }

    public EBAudioServiceEntity( AudioPlayerType cmdType ) {
        super();
        this.cmdType = cmdType;
    }

    public EBAudioServiceEntity( AudioPlayerType cmdType ,int seekTo) {
        super();
        this.cmdType = cmdType;
        this.seekTo = seekTo;
    }

    public EBAudioServiceEntity( AudioPlayerType cmdType , EBAudioItemEntity itementity) {
        super();
        this.cmdType = cmdType;
        this.itementity = itementity;
    }

    public void setCmdType(AudioPlayerType cmdType) {
        this.cmdType = cmdType;
    }

    public AudioPlayerType getCmdType() {
        return cmdType;
    }

    public EBAudioItemEntity getItementity() {
        return itementity;
    }

    public void setItementity(EBAudioItemEntity itementity) {
        this.itementity = itementity;
    }

    public void setSeekTo(int seekTo) {
        this.seekTo = seekTo;
    }

    public AudioPlayerType cmdType;

    public EBAudioItemEntity itementity;

    /**
     * The initializer runs before any constructor body, so seekTo stays -1 unless the (type, int)
     * constructor or setSeekTo gives it another value.
     */
    public int seekTo = -1 ;

}
