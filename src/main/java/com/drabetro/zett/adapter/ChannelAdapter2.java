/*
 * Drives the "my channels" editing grid: position 0 is an edit header, positions 1 through the
 * list size show the entries of mMyChannelItems, and one trailing entry opens SubscribeActivity. A
 * shared isEditMode flag decides whether tapping a channel shows its name in a toast or removes
 * it, and whether edit icons are shown. The flag is toggled from the header button or set by
 * long-pressing a channel. Removal writes the channel back through ChannelChinaHelper with its
 * check flag set, drops it from the list and posts two EventBus string events, while dragging
 * reorders the list in place through onItemMove. The first channel, at position 1, stays fixed: it
 * cannot be dragged, moved onto, removed or shown with an edit icon.
 */
package com.drabetro.zett.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.activity.ChannelActivity;
import com.drabetro.zett.activity.SubscribeActivity;
import com.drabetro.zett.bean.ChannelEntity;
import com.drabetro.zett.db.ChannelChinaHelper;
import com.drabetro.zett.listener.OnDragVHListener;
import com.drabetro.zett.listener.OnItemMoveListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * 我的栏目的Header
     */
    public final static int TYPE_MY_CHANNEL_HEADER = 0;
    /**
     * 我的栏目
     */
    public final static int TYPE_MY = 1;
    /**
     * 其他栏目的Header
     */
    public final static int TYPE_OTHER_CHANNEL_HEADER = 2;

    /**
     * 推荐的频道
     * 获取更多频道
     */
    public final static int TYPE_OTHER = 3;
    /**
     * 在我的频道没添加"我的频道"的Header catgegory_header
     */
    private final static int COUNT_PRE_MY_HEADER = 1;


    /**
     * The caller's list, kept by reference and changed in place by moveMyToOther and onItemMove,
     * so the caller sees removals and reorders; adapter position p maps to list index p -
     * COUNT_PRE_MY_HEADER.
     */
    private List<ChannelEntity> mMyChannelItems;
    /**
     * Used to start a drag from the long-press listener on a channel item.
     */
    private ItemTouchHelper mItemTouchHelper;
    private LayoutInflater mInflater;
    /**
     * Cast to ChannelActivity in the long-press listener, so the adapter must be built with that
     * activity as its context or the cast throws ClassCastException.
     */
    private Context mContext;
    /**
     * 按下的时间
     */
    private long startTime;
    /**
     * item之间移动时间间隔
     */
    private static final long SPACE_TIME = 100;
    /**
     * 我的频道的标识
     */
    private String mChannelId;
    /**
     * 是否是编辑模式
     */
    public boolean isEditMode;

    /**
     * @param mMyChannelItems 我的栏目数据
     * @param channelId  我的频道的标识
     */
    public ChannelAdapter2(Context context,ItemTouchHelper itemTouchHelper, List<ChannelEntity> mMyChannelItems,String channelId) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = itemTouchHelper;
        this.mMyChannelItems = mMyChannelItems;
        mContext = context;
        // Sent as the "channelId" extra to SubscribeActivity and stamped on every entity written
        // back in moveMyToOther.
        mChannelId=channelId;
    }

    @Override
    public int getItemViewType(int position) {
        // With three channels the count is 5: position 0 is the header, 1 to 3 are channels, and 4
        // (size + 1) is the trailing entry.
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + COUNT_PRE_MY_HEADER) {
            return TYPE_OTHER;
        } else {
            return TYPE_MY;
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        final View view;
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER://栏目编辑
                view = mInflater.inflate(R.layout.item_my_channel_header, parent, false);
                final MyChannelHeaderViewHolder  headerHolder = new MyChannelHeaderViewHolder(view);
                // Toggles edit mode for the views now attached to the RecyclerView and swaps the
                // label between the finish and edit strings; parent is cast because the adapter is
                // hosted by a RecyclerView.
                headerHolder.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEditMode) {
                            startEditMode((RecyclerView) parent);
                            headerHolder.tvBtnEdit.setText(R.string.activity_channel_setting_finish);
                        } else {
                            cancelEditMode((RecyclerView) parent);
                            headerHolder.tvBtnEdit.setText(R.string.activity_channel_setting_edit);
                        }

                    }
                });
                holder = headerHolder;
                break;
            case TYPE_MY://我的频道item
                view = mInflater.inflate(R.layout.item_my, parent, false);
                final MyViewHolder myHolder = new MyViewHolder(view);
                myHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at creation, because
                        // holders are recycled and items shift after removals and moves.
                        int position = myHolder.getAdapterPosition();
                        if (isEditMode) {//编辑模式
                            moveMyToOther(myHolder);
                        } else {
                            // Outside edit mode a tap only toasts the channel name; position - 1
                            // turns the adapter position into a list index.
                            ToastUtils.showShort(mMyChannelItems.get(position - 1).getName());
                        }
                    }
                });
                myHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press outside edit mode also enters edit mode and tells the
                        // activity through onBtnChannelText.
                        if (!isEditMode) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            startEditMode(recyclerView);
                            if (view == recyclerView.getLayoutManager().findViewByPosition(0)) {
                                TextView tvBtnEdit = view.findViewById(R.id.tv_btn_edit);
                                tvBtnEdit.setText(R.string.activity_channel_setting_finish);
                            }
                            ((ChannelActivity)mContext).onBtnChannelText();
                        }
                        // Position 1 is the fixed first channel and never starts a drag; any other
                        // channel starts one, whether edit mode was already on or was just
                        // entered.
                        if (myHolder.getLayoutPosition() != 1) {
                            mItemTouchHelper.startDrag(myHolder);
                        }
                        return true;
                    }
                });
                myHolder.textView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (!isEditMode) {
                            return false;
                        }
                        // Returning false in every case leaves the event unconsumed, so the click
                        // and long-click listeners still fire; outside edit mode nothing is
                        // recorded.
                        switch (MotionEventCompat.getActionMasked(event)) {
                            case MotionEvent.ACTION_DOWN:
                                // startTime is one adapter field shared by all channel holders and
                                // is reset to 0 when the gesture ends or is cancelled.
                                startTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                long intervalTime = System.currentTimeMillis() - startTime;
                                if (intervalTime > SPACE_TIME) {
                                    myHolder.getLayoutPosition();
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                startTime = 0;
                                break;
                        }
                        return false;
                    }
                });
                holder = myHolder;
                break;
            case TYPE_OTHER_CHANNEL_HEADER://点击更多栏目
                view = mInflater.inflate(R.layout.item_other_channel_header, parent, false);
                holder = new RecyclerView.ViewHolder(view) {

                };
                break;
            case TYPE_OTHER://推荐的频道
                view = mInflater.inflate(R.layout.item_other, parent, false);
                final OtherViewHolder otherHolder = new OtherViewHolder(view);
                // The trailing entry opens SubscribeActivity for the channel identifier the
                // adapter was built with.
                otherHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SubscribeActivity.class);
                        intent.putExtra("channelId",mChannelId);
                        mContext.startActivity(intent);
                    }
                });
                holder = otherHolder;
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Binding re-applies edit-mode state for holders that were not attached when startEditMode
        // or cancelEditMode walked the children, since those methods touch only current child
        // views.
        if (holder instanceof MyViewHolder) {//我的频道
            MyViewHolder tempHolder = (MyViewHolder) holder;
            tempHolder.textView.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getName());
            if (isEditMode) {
                // The fixed first channel keeps its edit icon hidden even in edit mode.
                if (position == 1) {
                    tempHolder.imgEdit.setVisibility(View.INVISIBLE);
                } else {
                    tempHolder.imgEdit.setVisibility(View.VISIBLE);
                }
            } else {
                tempHolder.imgEdit.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof MyChannelHeaderViewHolder) {//选择我的频道的的header
            MyChannelHeaderViewHolder headerHolder = (MyChannelHeaderViewHolder) holder;
            if (isEditMode) {
                headerHolder.tvBtnEdit.setText(R.string.activity_channel_setting_finish);
            } else {
                headerHolder.tvBtnEdit.setText(R.string.activity_channel_setting_edit);

            }
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one trailing entry, so an empty list still yields 2 items.
        return mMyChannelItems.size() + COUNT_PRE_MY_HEADER+1;
    }

    /**
     * 移动我的频道到其他频道
     */
    private void moveMyToOther(MyViewHolder holder) {
        // With channels [A, B, C], tapping B at adapter position 2 gives list index 1. B is copied
        // into a new entity with its id, name, a true check flag and this adapter's channel id,
        // then written through ChannelChinaHelper and removed, leaving [A, C] and a count of 4.
        final int position = holder.getAdapterPosition();
        int tempPosition = position - COUNT_PRE_MY_HEADER;
        // Stops on the trailing entry, whose position is one past the last channel.
        if (tempPosition > mMyChannelItems.size() - 1) {
            return;
        }
        // Position 1 is the fixed first channel and is never removed; the later
        // notifyDataSetChanged still runs and only rebinds.
        if (position != COUNT_PRE_MY_HEADER) {
        	ChannelEntity channelEntity=new ChannelEntity();
        	
        	channelEntity.setId(mMyChannelItems.get(tempPosition).getId());
			channelEntity.setCheck(true);
			channelEntity.setName(mMyChannelItems.get(tempPosition).getName());
			channelEntity.setChannelId(mChannelId);

			//写入数据库
			ChannelChinaHelper.getsInstance().updateChannelInfo(channelEntity);
            // Removal comes after the database write because the entity is built from the list
            // element at this index.
            mMyChannelItems.remove(tempPosition);///删除本item
            
            // Subscribers to String[] events receive these two messages in this order.
            EventBus.getDefault().post(new String[]{"刷新"});//刷新首页界面
            EventBus.getDefault().post(new String[]{"回到主页"});//回到首页
            }
        // The full refresh rebinds every holder, so positions, edit icons and the header label all
        // follow the shorter list.
        notifyDataSetChanged();

    }
    @Override
    public void onItemMove(int starPos, int endPos) {
        // Moves with either end at position 1 are refused, so the fixed first channel stays first.
        // With [A, B, C, D], moving from 2 to 4 removes B at index 1, giving [A, C, D], then
        // inserts it at index 3, giving [A, C, D, B].
        if (endPos != 1 && starPos != 1) {
            ChannelEntity channelEntity=mMyChannelItems.get(starPos - 1);

            // Removing first makes endPos - 1 the element's final index in the shortened list,
            // which matches where notifyItemMoved places it.
            mMyChannelItems.remove(starPos - 1);//删除之前位置，加到现在位置
            mMyChannelItems.add(endPos - 1, channelEntity);
            notifyItemMoved(starPos, endPos);

        }
    }

    /**
     * Channel holder whose imgEdit visibility follows isEditMode; as an OnDragVHListener it swaps
     * the text background to bg_channel_p on selection and back to bg_channel when the drag
     * finishes.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private TextView textView;
        private ImageView imgEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {//拖动时
            textView.setBackgroundResource(R.drawable.bg_channel_p);

        }

        @Override
        public void onItemFinish() {
            textView.setBackgroundResource(R.drawable.bg_channel);

        }

    }

    /**
     * 在栏目中添加"添加更多，点击后会弹出其他栏目"
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public OtherViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }

    }

    /**
     * textView编辑
     */
    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBtnEdit;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.tv_btn_edit);
        }

    }

    /**
     * 开启编辑模式
     */
    public void startEditMode(RecyclerView parent) {
        // Only attached views change here, and holders bound later take their icon state from
        // onBindViewHolder. The loop starts at child index 2, leaving the first two attached
        // children as they are; at the top of the list those are the header and the fixed first
        // channel.
        isEditMode = true;
        int childCount = parent.getChildCount();//添加一个获取离屏幕最后一屏的显示个数
        for (int i = 2; i < childCount; i++) {
            final View itemView = parent.getChildAt(i);
            ImageView imgEdit = itemView.findViewById(R.id.img_edit);

            // Children without an img_edit view are passed over by the null check.
            if (imgEdit != null) {
                imgEdit.setVisibility(View.VISIBLE);

            }
            // The trailing entry is recognised by its holder type, and its whole view is hidden
            // while editing.
            if (parent.getChildViewHolder(itemView) instanceof OtherViewHolder) {//取消最后一个显示
                itemView.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 取消编辑模式
     */
    public void cancelEditMode(RecyclerView parent) {
        // Mirrors startEditMode over the attached children from index 2: icons are hidden, and the
        // trailing entry is made visible again together with its own img_edit if it has one.
        isEditMode = false;
        int childCount = parent.getChildCount();//添加一个获取离屏幕最后一屏的显示个数
        for (int i = 2; i < childCount; i++) {
            final View itemView = parent.getChildAt(i);
            ImageView imgEdit = itemView.findViewById(R.id.img_edit);

            if (imgEdit != null) {
                imgEdit.setVisibility(View.INVISIBLE);

            }
            if (parent.getChildViewHolder(itemView) instanceof OtherViewHolder) {//恢复最后一个显示
                itemView.setVisibility(View.VISIBLE);
                if (imgEdit != null) {
                    imgEdit.setVisibility(View.VISIBLE);

                }
            }

        }
    }
}
