package com.drabetro.zett.app

/**
 * Language codes sent to the server (the Language header, translate source and target).
 */
enum class LANGUAGE {
    /**
     * The constant names are the codes themselves, so renaming one changes what the server
     * receives.
     */
    zh, ru
}
