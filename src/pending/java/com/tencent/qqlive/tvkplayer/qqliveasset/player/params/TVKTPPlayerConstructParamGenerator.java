/*
 * Maps the player strategy picked by the context's chooser to construct params carrying one
 * core-type queue option. It returns null when the strategy does not pin a core type.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;
import com.tencent.thumbplayer.api.player.TPPlayerConstructParams;

/**
 * 根据播放器策略生成播放器构造参数（核心类型），无需指定核心类型时返回null
 */

public class TVKTPPlayerConstructParamGenerator {
    public static TPPlayerConstructParams generatePlayerConstructParam(TVKQQLiveAssetPlayerContext context) {
        // The strategy is read once per call, and the whole result depends on it.
        TVKStrategyEnum.PlayerStrategy playerStrategy = context.getPlayerAndDecoderChooser().choosePlayerStrategy();
        int[] playerCoreTypes = getPlayerCoreTypes(playerStrategy);

        if (playerCoreTypes == null) {
            // Callers receive null here instead of empty construct params.
            return null;
        }

        TPPlayerConstructParams constructParams = new TPPlayerConstructParams();
        // The array becomes an int queue under this key. With a single element, only that one core
        // type is listed.
        TPOptionalParam<?> coreTypeOptionalParam = TPOptionalParam.buildQueueInt("construct_id_queue_int_core_type", playerCoreTypes);
        constructParams.addOptionalParam(coreTypeOptionalParam);


        return constructParams;
    }

    /**
     * Only the two "only" strategies give a one-element array: system-only gives 1 and self-only
     * gives 2. Every other enum value falls through the switch to null, and a null strategy makes
     * the switch throw NullPointerException.
     */
    private static int[] getPlayerCoreTypes(TVKStrategyEnum.PlayerStrategy playerStrategy) {
        switch (playerStrategy) {
            case PLAYER_STRATEGY_SYSTEM_ONLY: {
                return new int[]{1};
            }
            case PLAYER_STRATEGY_SELF_ONLY: {
                return new int[]{2};
            }
        }

        return null;
    }
}
