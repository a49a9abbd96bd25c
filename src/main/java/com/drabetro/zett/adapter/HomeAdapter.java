/*
 * Binds a home-feed list whose rows are server page entries, each carrying a string type code. The
 * constructor installs a delegate that maps each code to one of ten view types and registers one
 * layout per type. convert then sends each bound row to a per-type init method, which fills text,
 * sizes images from the screen width and loads pictures through PicassoUtil. Several rows start
 * navigation or playback on click: banner pages open a details screen through SysUtils,
 * horizontal-scroll items open HomeDetailsActivity, and audio rows play in a floating view through
 * MediaPlayerInstance. Title size and line limits depend on the language setting held by
 * MyApplication.
 */
package com.drabetro.zett.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.drabetro.zett.R;
import com.drabetro.zett.activity.HomeDetailsActivity;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.bean.DetailsWebBean;
import com.drabetro.zett.bean.HomeContentBean;
import com.drabetro.zett.config.MyJzvdStd;
import com.drabetro.zett.floatingview.FloatingView;
import com.drabetro.zett.utils.AppManager;
import com.drabetro.zett.utils.GlideImageLoader;
import com.drabetro.zett.utils.JzViewOutlineProvider;
import com.drabetro.zett.utils.MediaPlayerInstance;
import com.drabetro.zett.utils.PicassoUtil;
import com.drabetro.zett.utils.SysUtils;
import com.drabetro.zett.weight.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter over page entries. The int view type is computed per position by the delegate
 * set in the constructor rather than stored on the entry, so one entry list can mix any of the row
 * kinds.
 */
public class HomeAdapter extends BaseDelegateMultiAdapter<HomeContentBean.ResultBean.PagesBean, BaseViewHolder> {

    /**
     * View-type keys, each distinct. Each value is used twice: as what getItemType returns and as
     * the key addItemType ties to a layout. Two equal values would make two row kinds share one
     * layout and one convert branch.
     */
    private static final int TYPE_TEXT=97;
    private static final int TYPE_TEXTRIGHT=104;
    /**
     * Big-picture rows. Six server codes, 3_3, 7_2, 8, 9, 10_0 and 11, all bind through
     * initImageBig.
     */
    private static final int TYPE_IMGBIG=98;
    private static final int TYPE_IMGTHIRD=99;
    /**
     * Serves both code 6 and code 5. initVideo tells them apart again by comparing the raw code
     * string.
     */
    private static final int TYPE_VIDEO=100;//视频
    private static final int TYPE_IMG=101;
    private static final int TYPE_BANNER=96;//轮播图
    /**
     * Channel rows with codes 2_1 to 2_4. The suffix chooses where initTitle places each slot's
     * icon.
     */
    private static final int TYPE_TITLE=102;//频道
    private static final int TYPE_SCROLL=105;//横向滚动
    /**
     * Fallback for any code not listed in the delegate. convert has no branch for it, so the empty
     * layout is shown as inflated.
     */
    private static final int TYPE_OTHER=103;



    /**
     * The delegate is installed first because getMultiTypeDelegate() returns the delegate that was
     * set. The addItemType chain below would have nothing to register on otherwise.
     */
    public HomeAdapter( @Nullable List<HomeContentBean.ResultBean.PagesBean> data) {
        super(data);
        setMultiTypeDelegate(new BaseMultiTypeDelegate<HomeContentBean.ResultBean.PagesBean>() {
            @Override
            public int getItemType(List<? extends HomeContentBean.ResultBean.PagesBean> data, int position) {
                // A switch on a String throws NullPointerException when getType() returns null, so
                // every entry must carry a type. For example, an entry of type "7_1" yields
                // TYPE_TEXTRIGHT and is inflated from adapter_home_wz6.
                HomeContentBean.ResultBean.PagesBean homeContentBean = data.get(position);
                String type = homeContentBean.getType();
                switch (type) {
                    case "1":
                        return TYPE_BANNER;
                    case "3_1":
                    case "7":
                        return TYPE_TEXT;
                    case "3_2":
                    case "7_1":
                        return TYPE_TEXTRIGHT;
                    case "3_3":
                    case "7_2":
                    case "8":
                    case "9":
                    case "10_0":
                    case "11":
                        return TYPE_IMGBIG;
                    case "3_4":
                    case "4":
                    case "7_3":
                        return TYPE_IMGTHIRD;
                    case "6":
                    case "5":
                        return TYPE_VIDEO;
                    case "10_1":
                        return TYPE_IMG;
                    case "2_1":
                    case "2_2":
                    case "2_3":
                    case "2_4":
                        return TYPE_TITLE;
                    case "2_5":
                        return TYPE_SCROLL;
                    default:
                        return TYPE_OTHER;
                }
            }
        });
        // Registers one layout per view type. Every value getItemType can return has an entry
        // here, including the TYPE_OTHER default, so inflation never meets an unregistered type.
        getMultiTypeDelegate().addItemType(HomeAdapter.TYPE_BANNER,R.layout.item_ppt)
                .addItemType(HomeAdapter.TYPE_IMGBIG,R.layout.adapter_home_wz1)
                .addItemType(HomeAdapter.TYPE_TEXT,R.layout.adapter_home_wz2)
                .addItemType(HomeAdapter.TYPE_TEXTRIGHT,R.layout.adapter_home_wz6)
                .addItemType(HomeAdapter.TYPE_IMGTHIRD,R.layout.adapter_home_wz3)
                .addItemType(HomeAdapter.TYPE_IMG,R.layout.adapter_home_wz4)
                .addItemType(HomeAdapter.TYPE_VIDEO,R.layout.adapter_home_wz5)
                .addItemType(HomeAdapter.TYPE_TITLE,R.layout.adapter_home_pd1)
                .addItemType(HomeAdapter.TYPE_SCROLL,R.layout.adapter_home_sroll)
                .addItemType(HomeAdapter.TYPE_OTHER,  R.layout.adapter_home_empty);
        // The channel slots of a channel row report their clicks to the owner's item-child click
        // listener.
        addChildClickViewIds(R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5);
    }


    /**
     * The base adapter calls this for each bound row after inflating the layout registered for its
     * view type. The bound holder may be recycled from another row of the same type, so each init
     * method sets every view it touches rather than relying on layout defaults.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeContentBean.ResultBean.PagesBean item) {
        // helper.getItemViewType() returns the number the delegate produced for this position.
        // This switch must stay in step with the delegate's return values.
        int type = helper.getItemViewType();
        switch (type) {
            case TYPE_BANNER:
                initBanner(helper,item);
                break;
            case TYPE_TEXT:
                initText(helper,item);
                break;
            // The right-image text row reuses initText, so its layout has to provide the same view
            // ids that initText looks up.
            case TYPE_TEXTRIGHT:
                initText(helper,item);
                break;
            case TYPE_IMGTHIRD:
                initImgThird(helper,item);
                break;
            case TYPE_IMGBIG:
                initImageBig(helper,item);
                break;
            case TYPE_VIDEO:
                initVideo(helper,item);
                break;
            case TYPE_IMG:
                initImage(helper,item);
                break;
            case TYPE_TITLE:
                initTitle(helper,item);
                break;
            case TYPE_SCROLL:
                initScroll(helper,item);
                break;
        }

    }

    /**
     * Creates a fresh horizontal LinearLayoutManager and HomeScrollAdapter on every bind. A
     * recycled holder therefore never keeps the previous row's item list.
     */
    private void initScroll(final BaseViewHolder holder, final HomeContentBean.ResultBean.PagesBean pagesBean) {
        RecyclerView recyclerView=holder.getView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        HomeScrollAdapter adapter=new HomeScrollAdapter(pagesBean.getItems());
        recyclerView.setAdapter(adapter);
        // The click position indexes pagesBean.getItems(), the same list handed to
        // HomeScrollAdapter, so the clicked cell and the extras come from the same item. The
        // activity receives the item's channel id, channel URL and isEnabledUrl flag.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getContext(), HomeDetailsActivity.class);
            intent.putExtra("channelId", pagesBean.getItems().get(position).getChannelId());
            intent.putExtra("mChannelUrl",pagesBean.getItems().get(position).getChannelUrl());
            intent.putExtra("isEnabledUrl",pagesBean.getItems().get(position).getIsEnabledUrl());
            getContext().startActivity(intent);
        });
    }

    /**
     * Fills up to five channel slots from the entry's items. Slot n gets item n-1's channel name.
     * SysUtils.setTextDrawable places that item's icon by entry type: 2_1 left, 2_2 right, 2_3 as
     * background, 2_4 bottom, 2_5 top. Slot clicks reach the owner through the child-click ids
     * registered in the constructor.
     */
    private void initTitle(final BaseViewHolder holder, final HomeContentBean.ResultBean.PagesBean pagesBean) {

        // The number of channels decides how many of the five slots are filled, from one to five.
        // A count of zero or above five fills none. All five slots are first set back to the
        // layout's default, gone, so a recycled holder shows no slots from an earlier row.
        holder.setGone(R.id.textView1,true)
                .setGone(R.id.textView2,true)
                .setGone(R.id.textView3,true)
                .setGone(R.id.textView4,true)
                .setGone(R.id.textView5,true);
        // For example, three channels in a 2_4 row make textView1 to textView3 visible with items
        // 0 to 2 and icons below the text. textView4 and textView5 stay gone from the reset above.
        switch (pagesBean.getItems().size()){
            case 5:
                // The TextViews are fetched before the visibility and text calls because
                // setTextDrawable works on the view itself rather than through the holder.
                final TextView textView1= holder.getView(R.id.textView1);
                final TextView textView2= holder.getView(R.id.textView2);
                final TextView textView3= holder.getView(R.id.textView3);
                final TextView textView4= holder.getView(R.id.textView4);
                final TextView textView5= holder.getView(R.id.textView5);
                holder.setVisible(R.id.textView1,true)
                .setVisible(R.id.textView2,true)
                .setVisible(R.id.textView3,true)
                .setVisible(R.id.textView4,true)
                .setVisible(R.id.textView5,true);
                holder.setText(R.id.textView1,pagesBean.getItems().get(0).getChannelName())
                        .setText(R.id.textView2,pagesBean.getItems().get(1).getChannelName())
                        .setText(R.id.textView3,pagesBean.getItems().get(2).getChannelName())
                        .setText(R.id.textView4,pagesBean.getItems().get(3).getChannelName())
                        .setText(R.id.textView5,pagesBean.getItems().get(4).getChannelName());
                // With five channels, any code other than 2_1 to 2_4 falls to the default and gets
                // top icons. The four-or-fewer branches below have no default, so an unlisted code
                // gets names but no setTextDrawable call.
                switch (pagesBean.getType()){
                    case "2_1":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView1,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView2,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView3,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView4,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(4).getIcon(),textView5,"left");
                        break;
                    case "2_2":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView1,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView2,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView3,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView4,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(4).getIcon(),textView5,"right");
                        break;
                    case "2_3":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView1,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView2,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView3,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView4,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(4).getIcon(),textView5,"bg");
                        break;
                    case "2_4":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView1,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView2,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView3,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView4,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(4).getIcon(),textView5,"bottom");
                        break;
                    case "2_5":
                    default:
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView1,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView2,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView3,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView4,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(4).getIcon(),textView5,"top");
                        break;
                }
                break;
            case 4:
                final TextView textView11= holder.getView(R.id.textView1);
                final TextView textView22= holder.getView(R.id.textView2);
                final TextView textView33= holder.getView(R.id.textView3);
                final TextView textView44= holder.getView(R.id.textView4);
                holder.setVisible(R.id.textView1,true)
                        .setVisible(R.id.textView2,true)
                        .setVisible(R.id.textView3,true)
                        .setVisible(R.id.textView4,true);
                holder.setText(R.id.textView1,pagesBean.getItems().get(0).getChannelName())
                        .setText(R.id.textView2,pagesBean.getItems().get(1).getChannelName())
                        .setText(R.id.textView3,pagesBean.getItems().get(2).getChannelName())
                        .setText(R.id.textView4,pagesBean.getItems().get(3).getChannelName());
                switch (pagesBean.getType()){
                    case "2_1":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView11,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView22,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView33,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView44,"left");
                        break;
                    case "2_2":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView11,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView22,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView33,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView44,"right");
                        break;
                    case "2_3":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView11,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView22,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView33,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView44,"bg");
                        break;
                    case "2_4":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView11,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView22,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView33,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView44,"bottom");
                        break;
                    case "2_5":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView11,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView22,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView33,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(3).getIcon(),textView44,"top");
                        break;
                }
                break;
            case 3:
                final TextView textView111= holder.getView(R.id.textView1);
                final TextView textView222= holder.getView(R.id.textView2);
                final TextView textView333= holder.getView(R.id.textView3);
                holder.setVisible(R.id.textView1,true)
                        .setVisible(R.id.textView2,true)
                        .setVisible(R.id.textView3,true);
                holder.setText(R.id.textView1,pagesBean.getItems().get(0).getChannelName())
                        .setText(R.id.textView2,pagesBean.getItems().get(1).getChannelName())
                        .setText(R.id.textView3,pagesBean.getItems().get(2).getChannelName());
                switch (pagesBean.getType()){
                    case "2_1":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView111,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView222,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView333,"left");
                        break;
                    case "2_2":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView111,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView222,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView333,"right");
                        break;
                    case "2_3":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView111,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView222,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView333,"bg");
                        break;
                    case "2_4":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView111,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView222,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView333,"bottom");
                        break;
                    case "2_5":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),textView111,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),textView222,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(2).getIcon(),textView333,"top");
                        break;
                }
                break;

            case 2:
                final TextView oneView= holder.getView(R.id.textView1);
                final TextView twoView= holder.getView(R.id.textView2);
                holder.setVisible(R.id.textView1,true)
                        .setVisible(R.id.textView2,true);
                holder.setText(R.id.textView1,pagesBean.getItems().get(0).getChannelName())
                        .setText(R.id.textView2,pagesBean.getItems().get(1).getChannelName());
                switch (pagesBean.getType()){
                    case "2_1":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),oneView,"left");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),twoView,"left");
                        break;
                    case "2_2":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),oneView,"right");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),twoView,"right");
                        break;
                    case "2_3":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),oneView,"bg");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),twoView,"bg");
                        break;
                    case "2_4":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),oneView,"bottom");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),twoView,"bottom");
                        break;
                    case "2_5":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),oneView,"top");
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(1).getIcon(),twoView,"top");
                        break;
                }
                break;

            // A single channel fills only textView1. The other four slots keep the gone state set
            // at the start of the method.
            case 1:
                final TextView  tv_title= holder.getView(R.id.textView1);
                holder.setVisible(R.id.textView1,true);
                holder.setText(R.id.textView1,pagesBean.getItems().get(0).getChannelName());
                switch (pagesBean.getType()){
                    case "2_1":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),tv_title,"left");
                        break;
                    case "2_2":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),tv_title,"right");
                        break;
                    case "2_3":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),tv_title,"bg");
                        break;
                    case "2_4":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),tv_title,"bottom");
                        break;
                    case "2_5":
                        SysUtils.setTextDrawable(getContext(),pagesBean.getItems().get(0).getIcon(),tv_title,"top");
                        break;
                }
                break;
        }
    }

    /**
     * Binds rows of codes 5 and 6 in three parts: title, author and description text; then a 16:10
     * media frame; then, inside the frame, either the inline video player for code 6 or a cover
     * with a play button for code 5. The frame is shown only when getIsListShowPic() is 0. Any
     * other value hides it along with both players.
     */
    private void initVideo(final BaseViewHolder holder, final HomeContentBean.ResultBean.PagesBean item) {
        TextView tv_biaoqian = holder.getView(R.id.tv_biaoqian);
        // The description tag is hidden when the description is null or empty, so rows without one
        // take no space for it.
        if (TextUtils.isEmpty(item.getDesc())){
            tv_biaoqian.setVisibility(View.GONE);
        } else {
            tv_biaoqian.setVisibility(View.VISIBLE);
        }

        //标题
        TextView tv_title= holder.getView(R.id.tv_title);
        // Titles use 15sp when the language setting equals "1002" and 16sp otherwise. equals is
        // called on the setting, so it must not be null.
        if ( MyApplication.Companion.getGetLanguageChinese().equals("1002")){
            tv_title.setTextSize(15);
        }else {
            tv_title.setTextSize(16);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "FF0000" without the leading #. That stops the bind of this row. The other text rows
        // parse the colour the same way.
        tv_title.setTextColor(Color.parseColor(item.getTitleColor()));
        holder.setText(R.id.tv_title,item.getTitle()).setText(R.id.tv_leixing,item.getAuthor())
                .setText(R.id.tv_biaoqian,item.getDesc());


        FrameLayout rl_video = holder.getView(R.id.rl_video);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The frame is 0.625 times as tall as it is wide, a 16:10 box, with the width taken as the
        // screen width minus 30dp. For example, a 1080px screen at density 3 gives (1080 - 90) *
        // 0.625 = 618.75, truncated to 618px. A 10dp bottom margin is added.
        linearParams.height = ((int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30 )) * 0.625));
        linearParams.bottomMargin = SizeUtils.dp2px(10);
        rl_video.setLayoutParams(linearParams);
        if (item.getIsListShowPic()==0){
            rl_video.setVisibility(View.VISIBLE);
            // The player and the audio frame are both looked up for either code. Whichever one the
            // code does not use is set to GONE, so a recycled holder never shows both.
            final MyJzvdStd videoplayer = holder.getView(R.id.videoplayer);
            FrameLayout fl_meidplay = holder.getView(R.id.fl_meidplay);
            if (item.getType().equals("6")) {//是视频
                videoplayer.setVisibility(View.VISIBLE);
                fl_meidplay.setVisibility(View.GONE);
                // setUp runs on every bind, so a recycled player points at this row's media. The
                // poster is centre-cropped and shows the default cover until the image loads.
                videoplayer.setUp(item.getMedia(), "", 2);
                videoplayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoUtil.setPiscassoLoadImage(getContext(),item.getImage(),R.mipmap.default_cover,videoplayer.posterImageView);
                // Clipping to an outline provider needs API 21 or later. Older devices show the
                // player with square corners.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    videoplayer.setOutlineProvider(new JzViewOutlineProvider(SizeUtils.dp2px(5)));
                    videoplayer.setClipToOutline(true);
                }
            }else if (item.getType().equals("5")){//是音频
                ImageView iv_meidplay_bg = holder.getView(R.id.iv_meidplay_bg);
                ImageView iv_meidplay = holder.getView(R.id.iv_meidplay);
                videoplayer.setVisibility(View.GONE);
                fl_meidplay.setVisibility(View.VISIBLE);
                PicassoUtil.setPiscassoLoadImage(getContext(),item.getImage(),R.mipmap.default_cover,iv_meidplay_bg);
                // The listener is replaced on every bind, so a recycled button plays the current
                // row's media. On click, it adds the floating view when none is present, attaches
                // the view to the activity in front, and then starts playback with the row's media
                // URL, title and content id.
                iv_meidplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FloatingView.get()==null||FloatingView.get().getView()==null){
                            FloatingView.get().add();
                        }
                        FloatingView.get().attach(AppManager.Companion.getAppManager().currentActivity());
                        MediaPlayerInstance.getIntance().setMediaPlayerStart(item.getMedia(),item.getTitle(),item.getCid());
                    }
                });

            }
        }else {
            rl_video.setVisibility(View.GONE);
        }

    }

    /**
     * Sizes the picture as a full-width strip whose height is 2/10 of its width, with the width
     * taken as the screen width minus 30dp. For example, 990px wide gives 990 * 2 / 10 = 198px
     * high; the integer division truncates any remainder.
     */
    private void initImage(final BaseViewHolder holder, final HomeContentBean.ResultBean.PagesBean pagesBean) {
        RoundedImageView riv_img = holder.getView(R.id.riv_img);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.width = (ScreenUtils.getScreenWidth()-SizeUtils.dp2px(30));
        linearParams.height = (linearParams.width*2/10);
        riv_img.setLayoutParams(linearParams);
        PicassoUtil.setPiscassoLoadImage(getContext(),pagesBean.getImage(),R.mipmap.default_cover,riv_img);
    }

    /**
     * Shows up to three thumbnails side by side under the title. Code 4 rows draw from getThumb();
     * the other codes routed here, 3_4 and 7_3, draw from getImages(). One or two entries fill the
     * first slots in order. Three or more fill all three, and entries past the third are not
     * shown. An empty list hides the whole picture row.
     */
    private void initImgThird(final BaseViewHolder holder, final HomeContentBean.ResultBean.PagesBean pagesBean) {

        TextView tv_biaoqian = holder.getView(R.id.tv_biaoqian);
        if (TextUtils.isEmpty(pagesBean.getDesc())) {
            tv_biaoqian.setVisibility(View.GONE);
        } else {
            tv_biaoqian.setVisibility(View.VISIBLE);
        }
        //标题
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setTextColor(Color.parseColor(pagesBean.getTitleColor()));
        holder.setText(R.id.tv_title, pagesBean.getTitle()).setText(R.id.tv_leixing, pagesBean.getAuthor())
                .setText(R.id.tv_biaoqian, pagesBean.getDesc());
        // Under the "1002" language setting the title allows three lines at 15sp; otherwise it
        // allows two lines at 16sp.
        if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
            tv_title.setMaxLines(3);
            tv_title.setTextSize(15);
        } else {
            tv_title.setMaxLines(2);
            tv_title.setTextSize(16);
        }
        LinearLayout ll_img = holder.getView(R.id.ll_img);

        RoundedImageView riv_img1 = holder.getView(R.id.riv_img1);
        RoundedImageView riv_img2 = holder.getView(R.id.riv_img2);
        RoundedImageView riv_img3 = holder.getView(R.id.riv_img3);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each slot is a third of the screen width minus 38dp, with height at 0.625 of that. For
        // example, 1080px at density 3 gives (1080 - 114) / 3 = 322px wide and 201px high.
        linearParams.width = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(38)) / 3);
        linearParams.height = ((int) (linearParams.width * 0.625));
        riv_img1.setLayoutParams(linearParams);

        LinearLayout.LayoutParams spacedParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spacedParams.width = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(38)) / 3);
        spacedParams.height = ((int) (spacedParams.width * 0.625));
        spacedParams.leftMargin = SizeUtils.dp2px(4);
        // Slots two and three share one params object that adds a 4dp left margin as the gap after
        // the preceding slot. Any later change to that object applies to both slots.
        riv_img2.setLayoutParams(spacedParams);
        riv_img3.setLayoutParams(spacedParams);
        // getIsListShowPic() of 0 enables pictures. The list checks below can still hide the row
        // when there is nothing to show.
        if (pagesBean.getIsListShowPic()==0){
            ll_img.setVisibility(View.VISIBLE);
            if (pagesBean.getType().equals("4")) {
                // getThumb() must return a list, empty when there are no pictures. The size check
                // is what chooses how many slots get loaded.
                if (pagesBean.getThumb().size() == 0) {
                    ll_img.setVisibility(View.GONE);
                } else {
                    ll_img.setVisibility(View.VISIBLE);
                    if (pagesBean.getThumb().size() == 1) {
                        // Each element's string form is passed as the image URL.
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getThumb().get(0).toString(), R.mipmap.default_cover, riv_img1);
                    }else if (pagesBean.getThumb().size() == 2){
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getThumb().get(0).toString(), R.mipmap.default_cover, riv_img1);
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getThumb().get(1).toString(), R.mipmap.default_cover, riv_img2);
                    } else {
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getThumb().get(0).toString(), R.mipmap.default_cover, riv_img1);
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getThumb().get(1).toString(), R.mipmap.default_cover, riv_img2);
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getThumb().get(2).toString(), R.mipmap.default_cover, riv_img3);
                    }
                }
            } else {
                // Same slot filling as the code 4 branch, driven by getImages(). This list must
                // also be non-null.
                if (pagesBean.getImages().size() == 0) {
                    ll_img.setVisibility(View.GONE);
                } else {
                    ll_img.setVisibility(View.VISIBLE);
                    if (pagesBean.getImages().size() == 1) {
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getImages().get(0).toString(), R.mipmap.default_cover, riv_img1);
                    }else if (pagesBean.getImages().size() == 2){
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getImages().get(0).toString(), R.mipmap.default_cover, riv_img1);
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getImages().get(1).toString(), R.mipmap.default_cover, riv_img2);
                    } else {
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getImages().get(0).toString(), R.mipmap.default_cover, riv_img1);
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getImages().get(1).toString(), R.mipmap.default_cover, riv_img2);
                        PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getImages().get(2).toString(), R.mipmap.default_cover, riv_img3);
                    }
                }
            }
        }else {
            ll_img.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the text rows with codes 3_1, 7, 3_2 and 7_1. It shows the description tag only when
     * present, sets the title colour and size, and shows one picture only when getIsListShowPic()
     * is 0. Unlike the image rows, it does not resize the picture, so the layout's own size
     * applies.
     */
    private void initText(final BaseViewHolder holder, final HomeContentBean.ResultBean.PagesBean pagesBean) {

        TextView tv_biaoqian = holder.getView(R.id.tv_biaoqian);
        TextView tv_title = holder.getView(R.id.tv_title);
        if (TextUtils.isEmpty(pagesBean.getDesc())) {
            tv_biaoqian.setVisibility(View.GONE);
        } else {
            tv_biaoqian.setVisibility(View.VISIBLE);
        }

        tv_title.setTextColor(Color.parseColor(pagesBean.getTitleColor()));
        if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
            tv_title.setTextSize(15);
        } else {
            tv_title.setTextSize(16);
        }
        holder.setText(R.id.tv_title, pagesBean.getTitle()).setText(R.id.tv_leixing, pagesBean.getAuthor())
                .setText(R.id.tv_biaoqian, pagesBean.getDesc());

        RoundedImageView riv_img = holder.getView(R.id.riv_img);
        // The picture's visibility is set in both branches, so a recycled holder always matches
        // the current entry's flag.
        if (pagesBean.getIsListShowPic()==0){
            riv_img.setVisibility(View.VISIBLE);
            PicassoUtil.setPiscassoLoadImage(getContext(), pagesBean.getImage(), R.mipmap.default_cover, riv_img);
        }else {
            riv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the big-picture row. Text is filled as in the other rows, with the title limited to
     * three lines at 15sp under "1002" and two lines at 16sp otherwise. The picture is a 16:10 box
     * spanning the screen width minus 30dp with a 10dp bottom margin, the same box initVideo
     * builds for its media frame.
     */
    private void initImageBig(final BaseViewHolder holder, final HomeContentBean.ResultBean.PagesBean pagesBean) {
        TextView tv_biaoqian = holder.getView(R.id.tv_biaoqian);
        if (TextUtils.isEmpty(pagesBean.getDesc())) {
            tv_biaoqian.setVisibility(View.GONE);
        } else {
            tv_biaoqian.setVisibility(View.VISIBLE);
        }

        //标题
        TextView tv_title = holder.getView(R.id.tv_title);
        if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
            tv_title.setMaxLines(3);
            tv_title.setTextSize(15);
        } else {
            tv_title.setTextSize(16);
            tv_title.setMaxLines(2);
        }
        tv_title.setTextColor(Color.parseColor(pagesBean.getTitleColor()));
        holder.setText(R.id.tv_title, pagesBean.getTitle()).setText(R.id.tv_leixing, pagesBean.getAuthor())
                .setText(R.id.tv_biaoqian, pagesBean.getDesc());


        RoundedImageView riv_img = holder.getView(R.id.riv_img);
        // The picture is resized and loaded only when getIsListShowPic() is 0. Otherwise it is
        // hidden without touching its size.
        if (pagesBean.getIsListShowPic()==0){
            riv_img.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30));
            linearParams.height = ((int)(linearParams.width * 0.625));
            linearParams.bottomMargin = SizeUtils.dp2px(10);
            riv_img.setLayoutParams(linearParams);


            PicassoUtil.setPiscassoLoadImage(getContext(),pagesBean.getImage(),R.mipmap.default_cover,riv_img);
        }else {
            riv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an auto-looping carousel from the entry's items. Each item supplies one image, its
     * thumb, and one title, kept at the same index in two parallel lists so a page position picks
     * both. The pager spans the full screen width with height 0.625 of it, so a 1080px screen
     * gives 675px. Tapping a page opens that item's details through SysUtils.
     */
    private void initBanner(final BaseViewHolder holder, final HomeContentBean.ResultBean.PagesBean pagesBean) {
        TextView textView= holder.getView(R.id.bannerTitle);
        // The banner title allows three lines under the "1002" language setting and two otherwise.
        if (MyApplication.Companion.getGetLanguageChinese().equals("1002")){
            textView.setMaxLines(3);
        }else {
            textView.setMaxLines(2);
        }
        List<String> titles = new ArrayList<>();
        List<String> bannerImages = new ArrayList<>();
        // An entry with no items leaves both lists empty. The title then starts as an empty
        // string.
        for (int i = 0; i < pagesBean.getItems().size(); i++) {
            bannerImages.add(pagesBean.getItems().get(i).getThumb());
            titles.add(pagesBean.getItems().get(i).getTitle());
        }
        Banner banner = holder.getView(R.id.banner);
        CustomViewPager bannerViewPager = holder.getView(R.id.bannerViewPager);
        // The size goes on bannerViewPager rather than on the banner; the params are
        // ConstraintLayout ones.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width =(ScreenUtils.getScreenWidth());
        layoutParams.height =((int)(layoutParams.width * 0.625));
        bannerViewPager.setLayoutParams(layoutParams);

        // Circle indicator with the title below the pages, indicator centred. Autoplay starts only
        // after start(), so every setting must come before it.
        banner.setIndicator(new CircleIndicator(getContext()));
        // GlideImageLoader acts as the banner's page adapter over the image URL list.
        banner.setAdapter(new GlideImageLoader(bannerImages));
        banner.setPageTransformer(new DepthPageTransformer());
        // The first title is filled by hand, so the text is shown before any page change is
        // reported to the listener below.
        textView.setText(titles.isEmpty() ? "" : titles.get(0));
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // titles and bannerImages share indexes, so the reported position selects the
                // title of the image now shown.
                textView.setText(titles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.isAutoLoop(true);
        // The setting's time is in seconds and is multiplied by 1000 to give the loop interval in
        // milliseconds, so "4" gives 4000ms. A value that is not an integer makes parseInt throw
        // NumberFormatException before start() is reached.
        banner.setLoopTime(Integer.parseInt(pagesBean.getSetting().getTime()) * 1000);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.start();
        // The tapped position indexes getItems(), the same list the images and titles were read
        // from. The listener is replaced on each bind, so taps always use the current entry.
        banner.setOnBannerListener((data, position) -> {

            HomeContentBean.ResultBean.PagesBean.ItemsBean itemsBean =pagesBean.getItems().get(position);
            DetailsWebBean bean = new DetailsWebBean();
            bean.setContentUrl(itemsBean.getContentUrl());
            bean.setContentId(itemsBean.getCid());
            bean.setIsDigg(itemsBean.getIsDigg());
            bean.setIsCollection(itemsBean.getIsCollection());
            bean.setIsOpenComment(itemsBean.getIsOpenComment());
            bean.setImg(itemsBean.getShareImage());
            bean.setTitle(itemsBean.getTitle());
            bean.setContent(itemsBean.getAbstarcts());
            // Maps the item's content type name to the type code sent to the details screen:
            // GALLERY 4, ECOMMERCE 7, LINK 10, SPECIAL 8, VOTE 11, LIVE 9, AUDIO 5, VIDEO 6, and
            // any other name 3. For example, a VOTE item is sent with type "11". The chain calls
            // equals on getType(), so a null type throws NullPointerException.
            bean.setType(itemsBean.getType().equals("GALLERY") ? "4" : itemsBean.getType().equals("ECOMMERCE") ? "7" : itemsBean.getType().equals("LINK") ? "10":itemsBean.getType().equals("SPECIAL") ? "8" :itemsBean.getType().equals("VOTE") ? "11" :itemsBean.getType().equals("LIVE") ? "9" :itemsBean.getType().equals("AUDIO") ? "5" : itemsBean.getType().equals("VIDEO") ? "6" : "3");
            bean.setEcommerceUrl(itemsBean.getEcommerceUrl());
            // SysUtils receives the bean as filled above, so any field the details screen needs
            // must be set before this call.
            SysUtils.intentDetailsWebActivity(getContext(), bean);

        });

    }

}
