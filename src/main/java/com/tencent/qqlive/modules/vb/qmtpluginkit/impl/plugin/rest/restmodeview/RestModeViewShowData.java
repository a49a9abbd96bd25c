/*
 * Immutable value object created through its nested Builder. Each setter stores one value and
 * returns the builder for chaining, and build copies the current values into a new instance.
 * Values never set stay false or 0, and a builder can be reused, with each build taking a
 * snapshot.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview;

/**
 * 定义视图显示数据结构, 将这些数据传递到IRestModeView
 */
public class RestModeViewShowData {

    /**
     * Read by QMTRestDialog: when false, resting mode is forced and the rest mode and duration are
     * not used.
     */
    private final boolean mIsCountingDown;

    private final boolean mIsSmallScreen;
    private final boolean mIsVerticalStream;

    /**
     * Compared against RestModeChangeMonitor.MODE_RESTING to pick the resting layout while
     * counting down.
     */
    private final int mRestMode;
    /**
     * RestModeView formats this into the countdown text.
     */
    private final int mRestDuration;

    public RestModeViewShowData(Builder builder) {
        this.mIsSmallScreen = builder.isSmallScreen;
        this.mIsVerticalStream = builder.isVerticalStream;
        this.mRestMode = builder.restMode;
        this.mRestDuration = builder.restDuration;
        this.mIsCountingDown = builder.isCountingDown;
    }

    public int getRestDuration() {
        return mRestDuration;
    }

    public int getRestMode() {
        return mRestMode;
    }

    public boolean isCountingDown(){
        return mIsCountingDown;
    }

    public boolean isSmallScreen() {
        return mIsSmallScreen;
    }

    public boolean isVerticalStream() {
        return mIsVerticalStream;
    }

    public static class Builder{
        private boolean isSmallScreen;
        private boolean isVerticalStream;
        private int restMode;
        private int restDuration;
        private boolean isCountingDown;

        public RestModeViewShowData build(){
            return new RestModeViewShowData(this);
        }

        public Builder setSmallScreen(boolean smallScreen) {
            isSmallScreen = smallScreen;
            return this;
        }

        public Builder setRestMode(int restMode) {
            this.restMode = restMode;
            return this;
        }

        public Builder setRestDuration(int restDuration) {
            this.restDuration = restDuration;
            return this;
        }

        public Builder setCountingDown(boolean countingDown) {
            isCountingDown = countingDown;
            return this;
        }

        public Builder setVerticalStream(boolean verticalStream) {
            isVerticalStream = verticalStream;
            return this;
        }
    }
}
