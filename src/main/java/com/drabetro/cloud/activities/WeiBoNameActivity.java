/*
 * Lists recommended accounts in a grid: the microblog list for "type" extra 0, the WeChat public
 * account list for any other value. afterViewInit sets the title, attaches an empty
 * RecommendAdapter and calls loadRecommendList. That request's callback hands the returned
 * MetaData list to the adapter and hides the loading layout. The requesting flag keeps one request
 * in flight and gates the retry tap on the status image. Tapping an item icon opens
 * WeiboPublicIDActivity with that item's id, the same type and its name as the title.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CommonListAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.TwoWeiEntity;
import com.drabetro.cloud.entities.TwoWeiEntity.MetaData;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class WeiBoNameActivity extends BaseActivity {

	// 关注微信公众号界面的GridView
	private GridView nameGrid;
	// 关注微信公众号列表的适配器
	private RecommendAdapter nameAdapter;

	// 从上一页面传递的标识，确定是微信公众号推荐还是微博推荐
	// type=0表示微博推荐，type=1表示微信公众号推荐
	private int recommendType;
	// 标题对象
	private TextView titleText;

	// 返回键
	private TextView backButton;

	// 主目录背景色
	private RelativeLayout tabLayout;
	// 判断账户是否登陆
	AccountEntity accountEntity = null;

	@Override
	public void onClick(View view) {
		// Tapping the failure image retries only when no request is running; showStatus first
		// brings back the spinner.
		switch (view.getId()) {
		case R.id.add_load_image:
			if (!requesting) {
				showStatus(R.drawable.loading, R.string.loading);
				loadRecommendList();
			}
			break;
		case R.id.tx_indicat: {
			finish();
			break;
		}
		default:
			break;

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.weibo_name_gridview;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		recommendType = getIntent().getIntExtra("type", 0);
		// 获取登陆实体类对象
		accountEntity = AccountUtils.getAccountEntity(this);
		if (accountEntity != null
				&& StringUtils.isEmpty(accountEntity.getMemberid())) {

		}

	}

	/**
	 * True from the start of a list request until its success or failure callback, so a second
	 * request is refused meanwhile.
	 */
	private boolean requesting = false;

	/**
	 * Both branches share the same success and failure handling and differ only in which list
	 * endpoint is called.
	 */
	public void loadRecommendList() {
		if (!requesting) {
			requesting = true;
			
				if (recommendType == 0) {
					// type=0,表示微博推荐列表
					CTMediaCloudRequest.getInstance().requestWeiBoRecommendList(
							TwoWeiEntity.class,
							new CmsSubscriber<TwoWeiEntity>(activity) {
								@Override
								public void onSuccess(TwoWeiEntity data) {
									handleList(data);
								}

								@Override
								public void onFailure(String errStr) {
									requesting = false;
									showStatus(R.drawable.loading_cup,
											R.string.load_fail);
									ToastUtils.show(activity, activity
											.getString(R.string.dataisfail));
								}

								// Clears the guard before checking the result. A null list hides
								// the spinner and message but leaves the loading layout shown over
								// the grid.
								public void handleList(TwoWeiEntity openEntity) {
									requesting = false;
									// 如果微博推荐列表成功
									if (openEntity.getList() != null) {
										loadingLayout.setVisibility(View.GONE);
										// 向微博适配器设置list
										nameAdapter
												.updateList(openEntity.getList());
									} else {
										loadProgress.setVisibility(View.GONE);
										loadText.setVisibility(View.GONE);
									}
								}
							});
				} else {
					CTMediaCloudRequest.getInstance()
							.requestWeChatRecommendList(
									TwoWeiEntity.class,
									new CmsSubscriber<TwoWeiEntity>(activity) {
										@Override
										public void onSuccess(TwoWeiEntity data) {
											handleList(data);
										}

										@Override
										public void onFailure(String errStr) {
											requesting = false;
											showStatus(R.drawable.loading_cup,
													R.string.load_fail);
											ToastUtils.show(
													activity,
													activity.getString(R.string.dataisfail));
										}

										public void handleList(
												TwoWeiEntity openEntity) {
											requesting = false;
											// 如果微信公众号推荐列表成功
											if (openEntity.getList() != null) {
												loadingLayout
														.setVisibility(View.GONE);
												// 向微信公众号适配器设置list
												nameAdapter
														.updateList(openEntity.getList());
											} else {
												loadProgress
														.setVisibility(View.GONE);
												loadText.setVisibility(View.GONE);
											}
										}
									});
				}
		}
	}

	private RelativeLayout loadingLayout;
	private ImageView loadImage;
	private TextView loadText;
	private ProgressBar loadProgress;

	@Override
	protected void initView() {
		// loadImage doubles as the retry control once a failure image is shown.
		loadingLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
		loadImage = (ImageView) findView(R.id.add_load_image);
		loadText = (TextView) findView(R.id.add_load_text);
		loadProgress = (ProgressBar) findView(R.id.add_load_progress);
		nameGrid = (GridView) findView(R.id.weibo_name_grid);
		nameGrid.setVisibility(View.VISIBLE);
		// 标题信息
		titleText = (TextView) findView(R.id.title_id);

		backButton = (TextView) findView(R.id.tx_indicat);
		BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_44,
				R.color.color_ffffff);
		backButton.setOnClickListener(this);
		tabLayout = (RelativeLayout) findView(R.id.invite_tab_layout);
		// The title bar takes the app theme color.
		int color = ActivityUtils.getThemeColor(this);
		tabLayout.setBackgroundColor(color);

	}

	@Override
	protected void afterViewInit() {
		loadImage.setOnClickListener(this);
		showStatus(R.drawable.loading, R.string.loading);
		// type=0,微博推荐
		titleText.setText(recommendType == 0 ? R.string.weibo_title
				: R.string.wechat_title);
		// Starts with an empty list so the grid is attached before data arrives; updateList fills
		// it later.
		nameAdapter = new RecommendAdapter(activity, new ArrayList<MetaData>());
		nameGrid.setAdapter(nameAdapter);
		loadRecommendList();

	}

	// 显示提示图片
	private void showStatus(int statusId, int stringId) {
		// Always re-shows the loading layout, since a successful load hides it. The loading
		// drawable selects the spinner, and any other id is shown as an image.
		loadingLayout.setVisibility(View.VISIBLE);
		loadText.setText(stringId);
		if (statusId == R.drawable.loading) {
			loadProgress.setVisibility(View.VISIBLE);
			loadImage.setVisibility(View.GONE);
		} else {
			loadImage.setVisibility(View.VISIBLE);
			loadProgress.setVisibility(View.GONE);
			loadImage.setImageResource(statusId);
		}
	}

	// 微博公众号列表的适配器
	class RecommendAdapter extends CommonListAdapter<MetaData> {

		/**
		 * Last item bound in getItemView; the click listeners look items up by position instead of
		 * using this field.
		 */
		MetaData currentItem;
		// 通过第三方ImageLoader获取图片
		private DisplayImageOptions imageOptions;

		/**
		 * Image loader options: a placeholder while loading and for empty URLs, a failure image on
		 * error, in-memory caching, exact scaling and RGB_565 bitmaps.
		 */
		@SuppressWarnings("deprecation")
		public RecommendAdapter(Context context, List<MetaData> list) {
			setData(context, list);
			// 图片显示配置
			imageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.loading_more_default_bg)
					.showImageForEmptyUri(R.drawable.loading_more_default_bg)
					.showImageOnFail(R.drawable.loadfail_more_default_bg)
					.cacheInMemory(true).considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
					.resetViewBeforeLoading(false)
					.displayer(new SimpleBitmapDisplayer()).build();
		}

		// 设置每一项展现的内容
		@Override
		protected View getItemView(int position, View contentView, ViewGroup group) {
			// Inflates the item layout only when no recycled view is given and caches its views in
			// a ViewHolder tag. Every call rebinds the name, the icon and a new click listener for
			// this position.
			ViewHolder holder;
			// 获取holder
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = LayoutInflater.from(
						context).inflate(
								R.layout.adp_gac_item,
						null);
				holder.icon = (ImageView) contentView
						.findViewById(R.id.lgv_menu_image);
				holder.nameText = (TextView) contentView
						.findViewById(R.id.lgv_menu_name);
				// 通过setTag将holder与View联系起来
				contentView.setTag(holder);
			} else {
				// getTag,取出holder,不用每次都重新new
				holder = (ViewHolder) contentView.getTag();
			}

			// 通过之前封装好的metaData实体类对微博或者微信的元数据进行数据项展现
			currentItem = list.get(position);
			holder.nameText.setText(currentItem.getName());
			ImageLoadUtils.displayImage(activity,
					currentItem.getIcon(), holder.icon,
					R.drawable.loading_more_default_bg, imageOptions);
			// 添加事件监听
			holder.icon.setOnClickListener(new ItemClickListener(position));
			return contentView;
		}

		// 托管事件对每一项进行监听
		class ItemClickListener implements View.OnClickListener {
			/**
			 * Captures the position at bind time; the item itself is fetched from the list on
			 * click, so it reflects the list as it is then.
			 */
			private int position;
			private MetaData item;

			public ItemClickListener(int position) {
				this.position = position;

			}

			@Override
			public void onClick(View view) {
				item = list.get(position);
				switch (view.getId()) {
				case R.id.lgv_menu_image: {
					// 点击，跳转到微博详情页面
					Intent intent = new Intent();
					intent.setClass(activity, WeiboPublicIDActivity.class);
					// Sends the id that matches the list type, weiboid for type 0 and wechatid
					// otherwise, plus the type and name that WeiboPublicIDActivity reads.
					intent.putExtra("id", recommendType == 0 ? item.getWeiboid()
							: item.getWechatid());
					intent.putExtra("type", recommendType);
					intent.putExtra("title", item.getName());
					startActivity(intent);
					break;
				}
				default:
					break;
				}

			}

		}

		// 存放组件的单元
		class ViewHolder {
			private TextView nameText;
			private ImageView icon;
		}

	}
}
