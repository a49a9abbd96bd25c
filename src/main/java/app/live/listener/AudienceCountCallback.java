/*
 * Keeps the owning StreamItemView's mOnlineNum in step with the live room. A fetched count
 * replaces it, member enter and leave events change it by one, and a failed fetch resets it to
 * zero.
 */
package app.live.listener;

import com.drabetro.zett.player.liveroom.IMLVBLiveRoomListener;

import java.util.List;

public final class AudienceCountCallback implements IMLVBLiveRoomListener.GetAudienceListCallback {
    public final EnterRoomCallback owner;

    public AudienceCountCallback(EnterRoomCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupInfoChanged(List list) {

    }

    @Override
    public void onMemberEnter() {
        owner.streamView.mOnlineNum++;
    }

    @Override
    public void onMemberLeave() {
        // Keeps the count from going below zero, so a leave event at 0 leaves it at 0.
        if (owner.streamView.mOnlineNum > 0) {
            owner.streamView.mOnlineNum--;
        }
    }

    @Override
    public void onSuccess(int count) {
        owner.streamView.mOnlineNum = count;
    }

    @Override
    public void onError(int code, String msg) {
        owner.streamView.mOnlineNum = 0;
    }
}
