package com.tencent.qqlive.modules.vb.playerplugin.impl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a value of the video info comes from.
 */
public final class VMTFrom {

    /**
     * Never instantiated; the class only groups annotations, and with SOURCE retention they are
     * gone after compiling.
     */
    private VMTFrom() {
    }

    /** Where the video's definition was chosen: 0 by default, else by the user or the page. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VMTVideoDefinitionSource {
    }
}
