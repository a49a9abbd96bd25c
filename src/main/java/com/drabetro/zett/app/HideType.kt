package com.drabetro.zett.app

/**
 * Why a stream item's controls are hidden: NORMAL for the usual auto-hide, OTHER for previews and
 * ended streams, which stays until reset.
 */
enum class HideType {
    /**
     * OTHER is not ended by the usual auto-hide; only a reset ends it.
     */
    NORMAL, OTHER
}
