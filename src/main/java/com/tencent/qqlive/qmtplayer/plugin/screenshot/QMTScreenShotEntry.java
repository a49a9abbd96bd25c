/*
 * Icon view for the screenshot entry. It inflates the image button once, then mirrors the bound
 * view model's enabled flag and drawable onto it through two observers and sends its clicks to the
 * model's click listener. Binding needs onCreateView to have run first, because both observers and
 * the click hookup touch the icon. Unbinding detaches the click listener and removes the same
 * observer instances from the model that was bound.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class QMTScreenShotEntry extends VMTBaseView<QMTScreenShotIconComponentVM> {

    private ImageView mShotIcon;

    /**
     * Kept as fields so onUnbindViewModel can remove exactly the instances that were added.
     */
    private OnDataChangedObserver<Boolean> iconEnableObserver;
    private OnDataChangedObserver<Drawable> iconDrawableObserver;
    private QMTScreenShotIconComponentVM mBoundViewModel;

    @Override
    public void onBindViewModel(final QMTScreenShotIconComponentVM viewModel) {
        iconEnableObserver = new OnDataChangedObserver<Boolean>() {
            @Override
            public void onDataChanged(Boolean oldValue, Boolean newValue) {

                mShotIcon.setEnabled(newValue);
            }
        };
        viewModel.iconEnableField.addObserver(iconEnableObserver);
        iconDrawableObserver = new OnDataChangedObserver<Drawable>() {
            @Override
            public void onDataChanged(Drawable oldValue, Drawable newValue) {
                mShotIcon.setImageDrawable(newValue);
            }
        };
        viewModel.iconDrawableField.addObserver(iconDrawableObserver);
        mShotIcon.setOnClickListener(viewModel.clickListener);
        mBoundViewModel = viewModel;
    }

    @Override
    public void onUnbindViewModel() {
        mShotIcon.setOnClickListener(null);
        if (mBoundViewModel != null) {
            mBoundViewModel.iconEnableField.removeObserver(iconEnableObserver);
            mBoundViewModel.iconDrawableField.removeObserver(iconDrawableObserver);
            mBoundViewModel = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // A view that already exists is returned as is, so the icon reference is set only on the
        // first inflation.
        if (getView() != null) {
            return getView();
        }

        View view = inflater.inflate(R.layout.qmt_plugin_screen_shot_icon, viewGroup, false);
        mShotIcon = (ImageView) view.findViewById(R.id.qmt_screen_shot_icon);
        return view;
    }

}
