package app.mine;

import android.view.View;

import com.drabetro.zett.mine.ui.MyMedalDetailActivity;

import viewmodel.UserViewModel;

/**
 * The medal detail page's buttons. Index 0 closes the page; 1 and 5 take the worn medal off; 2 and
 * 4 wear it; 3 is the button of a medal not earned yet and does nothing.
 */
public final class MedalDetailClickListener implements View.OnClickListener {
    public final int index;
    public final MyMedalDetailActivity activity;

    public MedalDetailClickListener(MyMedalDetailActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The view model is fetched before the switch, so this happens for every index.
        UserViewModel viewModel = (UserViewModel) activity.viewModel$delegate.getValue();
        switch (this.index) {
            case 0:
                activity.finish();
                return;
            case 1:
            case 5:
                // Acts on the static medalItem set by the grid click that opened this page;
                // argument 0 takes the medal off, 1 wears it.
                viewModel.requestMedalDefault(MyMedalDetailActivity.medalItem.getId(), 0);
                return;
            case 2:
            case 4:
                viewModel.requestMedalDefault(MyMedalDetailActivity.medalItem.getId(), 1);
                return;
            // Index 3 and any unknown index do nothing.
            default:
                return;
        }
    }
}
