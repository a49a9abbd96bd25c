/*
 * Turns four integer ids, gathered through a fluent Builder, into the dialog's title, content,
 * confirm and cancel texts by passing each to CollectionUtils.getString inside build(). The
 * private constructor leaves build() as the only way to create an entity.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.entity;

import util.CollectionUtils;

public class QMTDialogEntity {

    private QMTDialogEntity() {
    }

    public String title;
    public String content;
    public String cancelTips;
    public String confirmTips;

    /**
     * Each setter only stores its id and returns the same builder, so no lookup happens until
     * build(). An id that is never set stays 0 and is still passed to getString.
     */
    public static final class Builder {

        private int titleResId;
        private int contentResId;
        private int confirmResId;
        private int cancelResId;

        public QMTDialogEntity build() {
            QMTDialogEntity entity = new QMTDialogEntity();
            entity.title = CollectionUtils.getString(titleResId);
            entity.content = CollectionUtils.getString(contentResId);
            entity.confirmTips = CollectionUtils.getString(confirmResId);
            entity.cancelTips = CollectionUtils.getString(cancelResId);
            return entity;
        }

        public Builder cancel(int cancelResId) {
            this.cancelResId = cancelResId;
            return this;
        }

        public Builder confirm(int confirmResId) {
            this.confirmResId = confirmResId;
            return this;
        }

        public Builder content(int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        public Builder title(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }
    }

}
