/*
 * Carries one player error for the events below. Model, what, the detail string and the payload
 * are fixed at construction, while position, the quick-play flag, tips, the detail message, the
 * full code, the reason and the queue info are filled in later through setters. Two predicates
 * classify the error from its codes, and toString builds a short log line.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.error;

import util.TextUtil;

import androidx.annotation.Keep;

@Keep
public final class ErrorInfo {

    public ErrorInfo(int model, int what, int position, String detailInfo, Object info) {
        this.model = model;
        this.what = what;
        this.position = position;
        this.detailInfo = detailInfo;
        this.info = info;
    }

    private final int model;
    private final int what;
    /**
     * Not final, unlike model and what, so setPosition can change it after construction and with
     * it the result of isForDisplay.
     */
    private int position;
    private final String detailInfo;
    private final Object info;
    /**
     * Defaults to false until setQuickPlay is called; it is separate from the flag OnErrorEvent
     * carries.
     */
    private boolean isQuickPlay;
    private String tips;
    private String detailErrorMessage;
    private String fullErrorCode;
    private String reason;
    private QueueInfo queueInfo;

    public final String getDetailErrorMessage() {
        return this.detailErrorMessage;
    }

    public final String getDetailInfo() {
        return this.detailInfo;
    }

    public final String getFullErrorCode() {
        return this.fullErrorCode;
    }

    public final Object getInfo() {
        return this.info;
    }

    public final int getModel() {
        return this.model;
    }

    public final int getPosition() {
        return this.position;
    }

    public final QueueInfo getQueueInfo() {
        return this.queueInfo;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getTips() {
        return this.tips;
    }

    public final int getWhat() {
        return this.what;
    }

    /**
     * True only when model, what and position are all zero, for example an ErrorInfo built as (0,
     * 0, 0, ...); calling setPosition(5) afterwards makes it false.
     */
    public final boolean isForDisplay() {
        return this.model == 0 && this.what == 0 && this.position == 0;
    }

    /**
     * Matches only the exact pair model 10102 with what 1300283; any other model or what gives
     * false, and position plays no part.
     */
    public final boolean isNotPay() {
        return this.model == 10102 && this.what == 1300283;
    }

    public final boolean isQuickPlay() {
        return this.isQuickPlay;
    }

    public final void setDetailErrorMessage(String detailErrorMessage) {
        this.detailErrorMessage = detailErrorMessage;
    }

    public final void setFullErrorCode(String fullErrorCode) {
        this.fullErrorCode = fullErrorCode;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setQueueInfo(QueueInfo queueInfo) {
        this.queueInfo = queueInfo;
    }

    public final void setQuickPlay(boolean isQuickPlay) {
        this.isQuickPlay = isQuickPlay;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        // Only model, what, position, detailInfo and tips are printed; the builder, tips and the
        // closing text are passed to TextUtil.appendTwo to finish the string, while the payload,
        // reason, codes, messages and queue info are left out.
        String result = TextUtil.appendTwo(new StringBuilder("ErrorInfo{ mode: ").append(this.model).append(", what: ").append(this.what)
                .append(", position: ").append(this.position).append(", detailInfo: ").append(this.detailInfo).append(", tips: "),
                this.tips, " }");
        return result;
    }
}
