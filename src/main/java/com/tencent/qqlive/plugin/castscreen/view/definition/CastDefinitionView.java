/*
 * Shows a definition picker for the cast screen: the inflated layout either lists one tappable
 * label per definition supplied by CastDefinitionViewModel, or shows a no-definition message when
 * that list is empty. Tapping the background dismisses the panel by unregistering the view model.
 * Tapping a label passes its list index to the view model, which requests the switch and then
 * dismisses. The labels are rebuilt from the list on every bind, and the view keeps no state of
 * its own.
 */
package com.tencent.qqlive.plugin.castscreen.view.definition;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.castscreen.R;

import java.util.List;

/**
 * 清晰度View
 */
public class CastDefinitionView extends VMTBaseView<CastDefinitionViewModel> {



    /**
     * Inflated with attachToRoot false, so the inflater does not add the view to the parent
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.cast_definition_layout, viewGroup, false);
    }

    @Override
    public void onBindViewModel(final CastDefinitionViewModel model) {

        // The root acts as a backdrop: a tap that lands outside every label closes the panel
        // without changing the definition.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                model.unregisterViewModel();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        TextView mTvNoDefinition = (TextView) getView().findViewById(R.id.no_def);
        LinearLayout llDefinitionContainer = (LinearLayout) getView().findViewById(R.id.defs_container);
        // Cleared first so that binding again does not append a second set of labels after the old
        // ones.
        llDefinitionContainer.removeAllViews();
        List<VMTDefinition> definitionList = model.getDefinitionList();

        Log.d("castdebug","显示清晰度列表:"+definitionList.size());
        //没有清晰度数据
        if (definitionList.size() == 0) {
            llDefinitionContainer.removeAllViews();
            llDefinitionContainer.setVisibility(View.GONE);
            mTvNoDefinition.setVisibility(View.VISIBLE);
            return;
        }

        llDefinitionContainer.setVisibility(View.VISIBLE);
        mTvNoDefinition.setVisibility(View.GONE);
        for (int i = 0; i < definitionList.size(); i++) {
            VMTDefinition vmtDefinition = definitionList.get(i);
            String lName = vmtDefinition.getLName();
            TextView textView = new TextView(getView().getContext());
            textView.setText(lName);
            // Sizes are raw pixels, 400 wide and 150 high, and are not scaled by screen density.
            textView.setLayoutParams(new ViewGroup.LayoutParams(400,150));
            textView.setTextSize(getView().getContext().getResources().getDimension(R.dimen.d06));
            textView.setBackgroundColor(Color.parseColor("#236f89"));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            // The loop counter keeps changing, so the anonymous listener needs this final copy; it
            // is the index into definitionList, so the third label sends 2.
            final int pos = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QAPMActionInstrumentation.onClickEventEnter(v, this);
                    model.definitionChanged(pos);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
            llDefinitionContainer.addView(textView);


        }
    }

    @Override
    public void onUnbindViewModel() {
        Log.e("castdebug","onUnbindViewModel");
    }
}
