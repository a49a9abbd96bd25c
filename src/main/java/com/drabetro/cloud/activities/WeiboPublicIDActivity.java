/*
 * Hosts the detail fragment for one public account: WeiboFragment for type 0 and WeChatFragment
 * for any other type, each given the "id" extra as its public id. The title comes from the "title"
 * extra, and the title bar uses the theme color. The fragment transaction is committed only when
 * an account with a non-empty member id is found; otherwise the fragment container stays empty.
 */
package com.drabetro.cloud.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.fragments.WeChatFragment;
import com.drabetro.cloud.fragments.WeiboFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

// 微信或微博的详情页面
public class WeiboPublicIDActivity extends FragmentActivity implements
		View.OnClickListener {
	// 标题对象
	private TextView titleText;

	// 接收上一个页面的意图对象
	private Intent intent;

	// 标题栏布局
	private RelativeLayout tabLayout;
	// 公众号
	private String publicId;

	// 返回键
	private TextView backButton;

	private int type;
	// 判断账户是否登陆
	AccountEntity account = null;

	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.weibo_public);
		type = getIntent().getIntExtra("type", 0);
		tabLayout = (RelativeLayout) findViewById(R.id.invite_tab_layout);
		int color = ActivityUtils.getThemeColor(this);
		tabLayout.setBackgroundColor(color);
		// 标题信息
		titleText = (TextView) findViewById(R.id.title_id);
		titleText.setText(getIntent().getStringExtra("title"));

		backButton = (TextView) findViewById(R.id.tx_indicat);
		BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_44,
				R.color.color_ffffff);
		backButton.setOnClickListener(this);
		// 获取上一个页面的意图对象
		intent = getIntent();
		publicId = intent.getStringExtra("id");

		// The transaction is built for both types but committed below only when the login check
		// passes.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// type=0,表示微博的详情页面,type=1,表示微信的详情页面
		if (type == 0) {
			WeiboFragment weibofragment = new WeiboFragment();
			weibofragment.setPublicId(publicId);
			ft.replace(R.id.fragment_ly, weibofragment);
		} else {
			WeChatFragment wechatfragment = new WeChatFragment();
			wechatfragment.setPublicId(publicId);
			ft.replace(R.id.fragment_ly, wechatfragment);
		}
		account = AccountUtils
				.getAccountEntity(this);
		// Without an account or a member id, commit is never called and no fragment is shown.
		if (account != null
				&& !StringUtils.isEmpty(account.getMemberid())) {
			ft.commit();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tx_indicat: {
			finish();
			break;
		}
		default:
			break;
		}
	}
}
