/*
 * Lets one class stand in for ten different no-argument PlayerDlnaView callbacks. The action
 * number fixed at construction picks which static handler invoke calls, and the view is passed
 * along. It implements PlayerDlnaView.Function, so it can be handed to any code that expects that
 * interface.
 */
package com.tencent.qqlive.plugin.castscreen.view.play;

// Dispatches to one of PlayerDlnaView's handlers chosen by the action index.
public final class DlnaActionRunnable
implements PlayerDlnaView.Function {
    public final int action;
    public final PlayerDlnaView playerDlnaView;

    public DlnaActionRunnable(PlayerDlnaView playerDlnaView, int action) {
        this.action = action;
        this.playerDlnaView = playerDlnaView;
    }

    @Override
    public final void invoke() {
        // Action 0 falls out of the empty case to handleFirstAction at the end. Values 1 to 8 map
        // to the second through ninth handlers, and any other value, such as 9 or -1, goes to
        // handleTenthAction.
        switch (this.action) {
            default: {
                PlayerDlnaView.handleTenthAction(this.playerDlnaView);
                return;
            }
            case 8: {
                PlayerDlnaView.handleNinthAction(this.playerDlnaView);
                return;
            }
            case 7: {
                PlayerDlnaView.handleEighthAction(this.playerDlnaView);
                return;
            }
            case 6: {
                PlayerDlnaView.handleSeventhAction(this.playerDlnaView);
                return;
            }
            case 5: {
                PlayerDlnaView.handleSixthAction(this.playerDlnaView);
                return;
            }
            case 4: {
                PlayerDlnaView.handleFifthAction(this.playerDlnaView);
                return;
            }
            case 3: {
                PlayerDlnaView.handleFourthAction(this.playerDlnaView);
                return;
            }
            case 2: {
                PlayerDlnaView.handleThirdAction(this.playerDlnaView);
                return;
            }
            case 1: {
                PlayerDlnaView.handleSecondAction(this.playerDlnaView);
                return;
            }
            case 0: 
        }
        PlayerDlnaView.handleFirstAction(this.playerDlnaView);
    }
}
