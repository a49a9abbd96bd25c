package com.drabetro.ctmediacloud.config;

/**
 * Kind of file an upload carries (sent as file_type).
 */
public enum MediaFileType {
    /**
     * Three kinds only; no other file kind has a constant.
     */
    IMAGE, SOUND, VIDEO
}
