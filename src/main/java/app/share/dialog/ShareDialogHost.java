package app.share.dialog;

/**
 * What hosts a share dialog; a click on the dialog that only reports itself
 * (app.click.ClickDispatcher kind 13) is made for one.
 */
public interface ShareDialogHost {
}
