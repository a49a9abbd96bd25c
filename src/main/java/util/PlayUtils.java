package util;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

/**
 * Helpers for the LAN play messages.
 */
public abstract class PlayUtils {
    /**
     * The time to send to the receiver, in seconds: the receivers take seconds, as the positions in
     * their replies (VideoInfoParser) show.
     */
    public static long convertTime(DeviceWrapper device, long seconds) {
        return seconds;
    }

    public static boolean isSuccessReply(TmReplyMessage reply) {
        // A null reply or a null head counts as failure, and only the SUCC code counts as success.
        return reply != null && reply.head != null && reply.head.code == TmReplyMessage.SUCC;
    }
}
