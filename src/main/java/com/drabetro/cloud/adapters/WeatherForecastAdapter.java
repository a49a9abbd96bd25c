package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.activities.WeatherActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * The forecast of the coming days.
 */
public class WeatherForecastAdapter extends CommonListAdapter<WeatherActivity.ForecastItem> {

    public WeatherForecastAdapter() {
    }

    public void setData(Context context, ArrayList<WeatherActivity.ForecastItem> items) {
        super.setData(context, items);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        WeatherActivity.ForecastItem item = list.get(position);
        // Each row is one line: week, weather and temperature joined by two spaces, e.g. "Mon
        // Sunny  25" for those three values.
        return textRow(convertView, item.getWeek() + "  " + item.getWeather() + "  " + item.getTemp());
    }
}
