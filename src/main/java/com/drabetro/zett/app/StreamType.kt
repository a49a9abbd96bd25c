package com.drabetro.zett.app

/**
 * A live stream with one source (ORDINARY) or several camera sources (MULTIPLE).
 */
enum class StreamType {
    ORDINARY, MULTIPLE
}
