package com.drabetro.zett.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.bean.ChannelRuEntity;
import com.drabetro.zett.db.ChannelRuHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Every channel under a home channel (Russian site) with a switch: on puts it back among my channels
 * (stored unchecked), off takes it out (checked); the home page is rebuilt after each change.
 */
public class SubscriptionManagement2Adapter extends BaseQuickAdapter<ChannelRuEntity, BaseViewHolder> {
    private final String mChannelId;

    public SubscriptionManagement2Adapter(String channelId, List<ChannelRuEntity> data) {
        super(R.layout.item_subscription_management, data);
        mChannelId = channelId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChannelRuEntity item) {
        holder.setText(R.id.tv_subscription_name, item.getName());
        android.widget.CompoundButton button = holder.getView(R.id.sw_subscription);
        // The listener is cleared first so that setChecked below cannot fire a recycled row's old
        // listener, which would write that item's state to the database.
        button.setOnCheckedChangeListener(null);
        // The stored flag is the inverse of the switch: isCheck true means the channel is switched
        // off.
        button.setChecked(!item.getIsCheck());
        button.setOnCheckedChangeListener((view, subscribed) -> {
            // The inverse of the switch is stored, and the row is tagged with this adapter's home
            // channel id before the update.
            item.setIsCheck(!subscribed);
            item.setChannelId(mChannelId);
            ChannelRuHelper.getsInstance().updateChannelRuInfo(item);
            // The same event is posted by the Chinese-site adapter, so one listener rebuilds the
            // home page for either site.
            EventBus.getDefault().post(new String[]{"刷新"});
        });
    }
}
