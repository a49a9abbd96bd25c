package com.tencent.qqlive.svpplayer

/**
 * A wanted definition, with its resolution as width times height, the unit Player compares the
 * sub-streams of an HLS master playlist in.
 */
enum class Definition(val resolution: Int) {
    /**
     * Pixel counts, e.g. SD is 230400. Comparing them orders SD lowest and UHD highest.
     */
    SD(640 * 360),
    HD(854 * 480),
    SHD(1280 * 720),
    FHD(1920 * 1080),
    UHD(3840 * 2160)
}
