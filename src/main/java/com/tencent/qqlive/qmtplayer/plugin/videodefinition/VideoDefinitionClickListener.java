/*
 * Dispatches a view click to one of two static handlers on VideoDefinitionReceiver, chosen by a
 * selector fixed at construction.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import android.view.View;

public final class VideoDefinitionClickListener implements View.OnClickListener
{

    public final int selector;
    public final VideoDefinitionReceiver receiver;

    public VideoDefinitionClickListener(VideoDefinitionReceiver receiver, int selector)
    {
        this.selector = selector;
        this.receiver = receiver;
    }


    @Override
    public final void onClick(View v)
    {
        // Selector 0 shows the definition panel; every other value, such as 1 or 7, falls to the
        // default branch and closes the guide.
        switch (selector)
        {
            case 0:
                VideoDefinitionReceiver.onShowDefinitionClick(receiver, v);
                return;
            default:
                VideoDefinitionReceiver.onGuideCloseClick(receiver, v);
                return;
        }
    }

}
