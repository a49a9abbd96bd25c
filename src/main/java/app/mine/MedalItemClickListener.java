package app.mine;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.mine.bean.MedalItem;
import com.drabetro.zett.mine.bean.MyMedalItem;
import com.drabetro.zett.mine.ui.MyMedalActivity;
import com.drabetro.zett.mine.ui.MyMedalDetailActivity;

/**
 * Opens a medal's detail page. Index 0 is the earned grid (MyMedalItem rows), any other index the
 * grid of medals not yet earned (MedalItem rows, shown as not obtained).
 */
public final class MedalItemClickListener implements OnItemClickListener {
    public final int index;
    public final MyMedalActivity activity;

    public MedalItemClickListener(MyMedalActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the adapter's data, so each row's type must match the grid's index or
        // the cast below fails.
        Object item = adapter.getData().get(position);
        if (this.index == 0) {
            // The detail page reads this static field, so it must be set before the activity
            // starts.
            MyMedalDetailActivity.medalItem = (MyMedalItem) item;
        } else {
            MedalItem medal = (MedalItem) item;
            // The two zeros and false fill the fields that a MedalItem does not have.
            MyMedalDetailActivity.medalItem = new MyMedalItem(medal.getId(), medal.getName(), medal.getImage(),
                    medal.getImageUnattained(), 0, 0, medal.getDesc(), false);
        }
        activity.startActivity(new Intent(activity, MyMedalDetailActivity.class));
    }
}
