package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.ConsultDetailEntity;
import com.drabetro.cloud.entities.ConsultMyQuestionDataEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my questions" tab of the consultation page: the questions the member asked.
 */
public class ConsultMyItemView {
    private final Context context;
    private final ListView listView;
    private final List<String> titles = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OpenCmsClient request;

    public ConsultMyItemView(Context context) {
        this.context = context;
        listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter reads the titles list directly, so the list must be changed in place and
        // then notified.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
    }

    public View getContentView() {
        return listView;
    }

    public void loadData() {
        // The earlier request is cancelled so a slow older answer cannot overwrite a newer list.
        if (request != null) {
            request.cancelRequests();
        }
        // The questions are asked for the member id that AccountUtils holds for this context.
        request = CTMediaCloudRequest.getInstance().requestConsultMyQuestion(AccountUtils.getMemberId(context), 20, 1,
                ConsultMyQuestionDataEntity.class, new CmsSubscriber<ConsultMyQuestionDataEntity>(context) {
                    @Override
                    public void onSuccess(ConsultMyQuestionDataEntity entity) {
                        // A success with no data clears the list. A failure keeps the old titles.
                        titles.clear();
                        if (entity != null && entity.getData() != null) {
                            for (ConsultDetailEntity question : entity.getData()) {
                                titles.add(question.getTitle());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    public void refreshData() {
        loadData();
    }
}
