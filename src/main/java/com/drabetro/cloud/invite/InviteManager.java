package com.drabetro.cloud.invite;

/**
 * Whether the invitation entry of the home columns shows: only while the first column is on screen.
 */
public class InviteManager {
    private static final InviteManager instance = new InviteManager();
    /**
     * True until setFirstPage changes it, so the entry shows by default.
     */
    private boolean firstPage = true;
    private boolean showing;

    public static InviteManager getInstance() {
        return instance;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    /**
     * Depends only on firstPage. The showing flag is separate and only records whether show or
     * hide was called last.
     */
    public boolean shouldShow() {
        return firstPage;
    }

    public void show() {
        showing = true;
    }

    public void hide() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
