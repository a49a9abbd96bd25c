/*
 * Shows the current weather and a three-day forecast for one city, and lets the user pick another
 * city. Data either arrives as a serialized WeatherEntity in the starting intent, or is requested
 * through CTMediaCloudRequest in loadWeather. That request's callback stores the result in the
 * weather field and calls showWeather, which fills the text views and the forecast grid. The saved
 * city code chooses the city; without one, the device location or a fixed default code is used.
 * Picking a city launches ChangeCityActivity with request code 502, and on exit the current
 * weather and city name go back to the caller unless a city change is still pending.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.WeatherForecastAdapter;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.CityEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.entities.WeatherEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WeatherActivity extends BaseActivity {
	/**
	 * Held so the anonymous request callback can pass the activity as a Context to CmsSubscriber
	 * and XmlUtils.
	 */
	private Context activityContext;

	// 返回键
	private TextView backIcon;

	// 城市名
	private TextView cityText;
	/**
	 * Location pin beside the city name; here it only gets an icon, and taps on it are handled by
	 * the shared onClick cases.
	 */
	private TextView locationIcon;

	// 声明天气布局管理类
	private RelativeLayout weatherLayout;

	// 加载提示布局
	private RelativeLayout loadingLayout;
	private ImageView loadImage;
	private ProgressBar loadProgress;
	private TextView loadText;

	private TextView temperatureText;
	private TextView dateText;
	private TextView pmText;
	private TextView stateText;
	private TextView windText;
	private TextView weatherIcon;

	private GridView forecastGrid;
	private WeatherForecastAdapter forecastAdapter;

	/**
	 * Backing list for the forecast grid. afterViewInit replaces this instance and hands the new
	 * one to the adapter, and showWeather then refills that same list in place.
	 */
	private ArrayList<ForecastItem> forecastItems = new ArrayList<ForecastItem>();
	private ImageView bgImage;

	/**
	 * Weather id of the selected city. Empty means no saved city, which makes loadWeather fall
	 * back to the device location or a default code.
	 */
	private String cityCode;
	private WeatherEntity weather;
	private String location;
	/**
	 * Set when a city is picked in ChangeCityActivity and cleared only after that city's weather
	 * loads. As a result the code is saved only on success, and exit returns no result while this
	 * stays true.
	 */
	private boolean cityChanged;
	// 是否正在请求天气
	private boolean loading = false;

	@Override
	protected int getLayoutId() {
		return R.layout.aty_weather;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		activityContext = this;
		// Reads the last saved city code, defaulting to an empty string, before any view exists so
		// loadWeather can use it.
		cityCode = XmlUtils.getInstance(this).getKeyStringValue(
				"citycode", "");
		// 获取传递的实体类对象
		weather = (WeatherEntity) getIntent().getSerializableExtra("WeatherEntity");
	}

	@Override
	protected void initView() {
		// 返回键
		backIcon = (TextView) findView(R.id.tx_indicatorright);
		backIcon.setOnClickListener(this);
		// 城市名
		cityText = (TextView) findView(R.id.title_location_city);
		locationIcon = (TextView) findView(R.id.title_location_icon);
		BgTool.setTextBgIcon(this, backIcon, R.string.txicon_top_back_48);
		BgTool.setTextBgIcon(this, locationIcon, R.string.txicon_location);
		weatherLayout = (RelativeLayout) findView(R.id.weather_layout);
		// The loading area doubles as a retry button: onClick reloads when it is tapped and no
		// request is running.
		loadingLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
		loadingLayout.setOnClickListener(this);
		loadImage = (ImageView) findView(R.id.add_load_image);
		loadProgress = (ProgressBar) findView(R.id.add_load_progress);
		loadText = (TextView) findView(R.id.add_load_text);
		cityText.setOnClickListener(this);

		temperatureText = (TextView) findView(R.id.weather_temperature_difference);
		dateText = (TextView) findView(R.id.weather_date);
		pmText = (TextView) findView(R.id.weather_pm);
		stateText = (TextView) findView(R.id.weather_state);
		windText = (TextView) findView(R.id.weather_wind);
		weatherIcon = (TextView) findView(R.id.weather_icon);
		forecastGrid = (GridView) findView(R.id.weather_gridview);
		bgImage = (ImageView) findView(R.id.weather_bg);

		loadBackground(this, bgImage);
	}

	@Override
	protected void afterViewInit() {
		forecastItems = new ArrayList<WeatherActivity.ForecastItem>();
		forecastAdapter = new WeatherForecastAdapter();
		// The adapter keeps this list, so the later clears and adds in showWeather appear once
		// setData is called again.
		forecastAdapter.setData(this, forecastItems);
		forecastGrid.setAdapter(forecastAdapter);

		// 查询天气
		if (weather == null) {
			loadWeather();
		} else {
			// 显示天气数据
			showWeather();
		}
	}

	/**
	 * Hides the weather content, shows the spinner and requests weather by city code or
	 * coordinates. The loading flag blocks city changes and retries until a callback clears it.
	 */
	private void loadWeather() {
		loading = true;
		weatherLayout.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		showStatus(R.drawable.loading, R.string.loading);

		// Chooses the query. A saved code wins; otherwise the location is sent as
		// "latitude:longitude" with the code left empty, e.g. 39.9 and 116.4 give "39.9:116.4".
		// With no location a fixed default code is used.
		if (StringUtils.isEmpty(cityCode)) {
			if (LocationUtils.getInstance().getLocation() == null) {
				cityCode = "CHBJ000000";
			} else {
				location = LocationUtils.getInstance().getLocation()
						.getLatitude()
						+ ":"
						+ LocationUtils.getInstance().getLocation()
								.getLongitude();
			}
		}
		CTMediaCloudRequest.getInstance().requestWeather(
				cityCode,
				location,
				WeatherEntity.class,
				new CmsSubscriber<WeatherEntity>(activityContext) {
					@Override
					public void onSuccess(WeatherEntity data) {
						handleWeather(data);

					}

					@Override
					public void onFailure(String errStr) {
						loading = false;
						ToastUtils
								.show(WeatherActivity.this,
										getString(R.string.dataisfail));
						showToast(R.string.dataisfail);
						weatherLayout.setVisibility(View.INVISIBLE);
						showStatus(R.drawable.loading_cup, R.string.load_fail);
					}

					// A null result only clears the loading flag and leaves the loading layout as
					// it was.
					public void handleWeather(WeatherEntity weathers) {
						loading = false;
						if (weathers != null) {
							weather = weathers;
							// Saves the newly chosen city only now that its weather has loaded, so
							// a failed lookup keeps the previously saved city.
							if (cityChanged) {
								cityChanged = false;
								XmlUtils.getInstance(activityContext)
										.saveKey("citycode", cityCode);
							}
							showWeather();
						}
					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent info) {
		super.onActivityResult(requestCode, resultCode, info);
		// Only a confirmed pick from ChangeCityActivity (request 502) with a non-null City
		// triggers a reload; cancelling keeps the current data.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 502:
				CityEntity.CityGroup.City city = (CityEntity.CityGroup.City) info
						.getSerializableExtra("City");
				if (city != null) {
					cityChanged = true;
					cityCode = city.getWeatherid();
					loadWeather();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Uses the weather background URL from the cached splash configuration when every link of the
	 * chain is present and the URL is non-empty; otherwise it shows the bundled left_menu_bg
	 * drawable.
	 */
	private void loadBackground(Context context, ImageView imageView) {
		SplashStartEntity entity = AppData.getInstance()
				.getSplashStartEntity(this);
		if (entity != null && entity.getDisplay() != null
				&& entity.getDisplay().getStyle() != null
				&& entity.getDisplay().getStyle().getWeather() != null
				&& !StringUtils.isEmpty(entity.getDisplay().getStyle()
						.getWeather().getBgimage())) {
			ImageLoader.getInstance().displayImage(
					entity.getDisplay().getStyle().getWeather().getBgimage(),
					imageView);
		} else {
			imageView.setImageResource(R.drawable.left_menu_bg);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets up the result for the back key before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit(1);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Hands the displayed city name and weather back to the caller only when weather is present
	 * and no city change is pending, then closes with the given animation number.
	 */
	public void exit(int animation) {
		if (weather != null && !cityChanged) {
			Intent data = new Intent();
			data.putExtra("cityName", cityText.getText().toString());
			data.putExtra("WeatherEntity", weather);
			setResult(RESULT_OK, data);
		}
		finishActi(this, animation);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.tx_indicatorright:
			exit(1);
			break;
		case R.id.title_location_icon:
		case R.id.title_location_city:
			// City selection is blocked while a request runs, so a picked city cannot change
			// cityCode during a load.
			if (!loading) {
				intent = new Intent(this, ChangeCityActivity.class);
				startActivityForResult(intent, 502);
				AnimationUtil.setAcitiityAnimation(this, 0);
			}
			break;
		case R.id.news_content_BigImageView:
			if (!loading) {
				loadWeather();
			}
			break;
		}
	}

	/**
	 * The loading drawable means a spinner; any other drawable id is shown as a static image in
	 * the spinner's place. The message text is set in both cases.
	 */
	private void showStatus(int statusId, int stringId) {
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

	/**
	 * Expects weather to be non-null; it is reached only after weather is set from the intent or
	 * from a successful response.
	 */
	private void showWeather() {
		// 获取 Weather 实体类
		WeatherEntity.Weather weathers = weather.getWeather();
		// A response with no Weather body shows the no-data image instead of the weather layout.
		if (weathers != null) {
			cityText.setText(weathers.getCity());
			weatherLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);

			// Day 1 fields fill the header, with the date, week1 and date_nl values joined by
			// single spaces.
			dateText.setText(weathers.getDate() + " " + weathers.getWeek1()
					+ " " + weathers.getDate_nl());
			temperatureText.setText(weathers.getTemp1());
			stateText.setText(weathers.getWeather1());
			windText.setText(weathers.getWind1());
			pmText.setText("PM2.5  " + weathers.getPm25());
			BgTool.setWeatherIcon(this, weatherIcon, R.color.color_ffffff,
					weathers.getCode1());

			// Days 2 to 4 become the three forecast cells. Clearing first keeps repeated loads
			// from appending duplicates.
			forecastItems.clear();
			forecastItems
					.add(new ForecastItem(weathers.getCode2(), weathers
							.getWeather2(), weathers.getWind2(), weathers
							.getTemp2(), weathers.getWeek2()));
			forecastItems
					.add(new ForecastItem(weathers.getCode3(), weathers
							.getWeather3(), weathers.getWind3(), weathers
							.getTemp3(), weathers.getWeek3()));
			forecastItems.add(new ForecastItem(weathers.getCode4(), weathers
					.getWeather4(), weathers.getWind4(), weathers.getTemp4(),
					weathers.getWeek4()));
			forecastAdapter.setData(this, forecastItems);
		} else {
			weatherLayout.setVisibility(View.INVISIBLE);
			showStatus(R.drawable.comment_nodata, R.string.load_fail_null);
		}
	}

	/**
	 * Value for one forecast cell, holding the icon code and the text the adapter shows.
	 */
	public class ForecastItem {
		private String temp;
		private String week;
		private String weather;
		private String wind;
		private int code;

		public ForecastItem(int code, String weather, String wind, String temp,
				String week) {
			this.code = code;
			this.weather = weather;
			this.wind = wind;
			this.temp = temp;
			this.week = week;
		}

		public String getWeek() {
			return week;
		}

		public int getCode() {
			return code;
		}

		public String getWeather() {
			return weather;
		}

		public String getWind() {
			return wind;
		}

		public String getTemp() {
			return temp;
		}

	}

}
