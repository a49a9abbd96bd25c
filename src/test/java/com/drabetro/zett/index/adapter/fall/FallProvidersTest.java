package com.drabetro.zett.index.adapter.fall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.ResBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the feed's providers fill a row: list or waterfall layout, subtitle over title, source only with an account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FallProvidersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static ResBean res(String type, String subTitle, String account) {
        String media = account == null ? "null" : "{\"id\":1,\"name\":\"" + account + "\",\"avatar\":\"\",\"cerName\":\"\"}";
        return new Gson().fromJson("{\"id\":7,\"type\":\"" + type + "\",\"select\":false,\"data\":{\"id\":7,"
                + "\"title\":\"Title\",\"subTitle\":\"" + subTitle + "\",\"image\":\"\",\"mediaAccount\":" + media + "}}", ResBean.class);
    }

    private BaseViewHolder holder(int layout) {
        return new BaseViewHolder(LayoutInflater.from(activity).inflate(layout, null, false));
    }

    private static String text(BaseViewHolder h, int id) {
        return ((TextView) h.getView(id)).getText().toString();
    }

    @Test
    public void articleRowPrefersTheSubtitleAndHidesTheSourceWithoutAnAccount() {
        ArticleProvider provider = new ArticleProvider();
        BaseViewHolder list = holder(provider.getLayoutId());
        provider.convert(list, res("ARTICLE", "Sub", null));
        assertEquals("Sub", text(list, R.id.tvTitle_grid));
        assertEquals(View.GONE, list.getView(R.id.tvSource).getVisibility());
        assertEquals(View.VISIBLE, list.getView(R.id.clCard).getVisibility());
        assertEquals(View.GONE, list.getView(R.id.clGrid).getVisibility());

        provider.setSwitchMode(false);
        BaseViewHolder fall = holder(provider.getLayoutId());
        provider.convert(fall, res("ARTICLE", "", "Daily"));
        assertEquals("Title", text(fall, R.id.tvTitle));
        assertEquals("Daily", text(fall, R.id.tvSource_tips));
        assertEquals(View.GONE, fall.getView(R.id.clCard).getVisibility());
        assertEquals(View.VISIBLE, fall.getView(R.id.clGrid).getVisibility());
    }

    @Test
    public void videoRowSwitchesBetweenItsListAndWaterfallLayouts() {
        VideoProvider provider = new VideoProvider();
        BaseViewHolder list = holder(provider.getLayoutId());
        provider.convert(list, res("VIDEO", "", "City"));
        assertEquals("Title", text(list, R.id.title));
        assertEquals("City", text(list, R.id.reporter));
        assertEquals(View.VISIBLE, list.getView(R.id.talk).getVisibility());
        assertEquals(View.GONE, list.getView(R.id.ll_pinterest).getVisibility());

        provider.setSwitchMode(false);
        BaseViewHolder fall = holder(provider.getLayoutId());
        provider.convert(fall, res("VIDEO", "Sub", "City"));
        assertEquals("Sub", text(fall, R.id.title_pinterest));
        assertEquals(View.GONE, fall.getView(R.id.talk).getVisibility());
        assertEquals(View.VISIBLE, fall.getView(R.id.ll_pinterest).getVisibility());
    }
}
