/*
 * An intent event aimed at VMTPlayerPlugin, as returned by getReceiver, that carries a
 * LayoutParams holder of optional height, width and four margins. The holder is a mutable nested
 * class with paired getters and setters, and the event keeps only a reference to it, so any setter
 * call on the holder is seen by whoever reads the event's field. Implementing IVMTIntentEvent
 * directly means the event supplies getReceiver itself rather than inheriting it.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public final class RequestSetTvkLayoutParamsEvent implements IVMTIntentEvent {

    public RequestSetTvkLayoutParamsEvent(LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /**
     * Public and final: the reference cannot be reassigned, but the holder's values can still
     * change through its setters, and a null argument is stored as is.
     */
    public final LayoutParams layoutParams;

    /**
     * Always returns VMTPlayerPlugin.class; this event does not extend BasePlayerIntentEvent, so
     * it must supply the receiver here.
     */
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return VMTPlayerPlugin.class;
    }

    /**
     * Every field is a boxed Integer and stays null until its setter is called;
     * callers must treat null as "not set" before unboxing, or an unboxing NullPointerException
     * follows.
     */
    public static final class LayoutParams {
        private Integer height;
        private Integer width;
        private Integer leftMargin;
        private Integer topMargin;
        private Integer rightMargin;
        private Integer bottomMargin;

        public final Integer getBottomMargin() {
            return this.bottomMargin;
        }

        public final Integer getWidth() {
            return this.width;
        }

        public final Integer getLeftMargin() {
            return this.leftMargin;
        }

        public final Integer getTopMargin() {
            return this.topMargin;
        }

        public final Integer getRightMargin() {
            return this.rightMargin;
        }

        public final Integer getHeight() {
            return this.height;
        }

        /**
         * Each setter accepts null, which puts that value back into the unset state described
         * above.
         */
        public final void setHeight(Integer height) {
            this.height = height;
        }

        public final void setWidth(Integer width) {
            this.width = width;
        }

        public final void setLeftMargin(Integer leftMargin) {
            this.leftMargin = leftMargin;
        }

        public final void setTopMargin(Integer topMargin) {
            this.topMargin = topMargin;
        }

        public final void setRightMargin(Integer rightMargin) {
            this.rightMargin = rightMargin;
        }

        public final void setBottomMargin(Integer bottomMargin) {
            this.bottomMargin = bottomMargin;
        }

    }
}
