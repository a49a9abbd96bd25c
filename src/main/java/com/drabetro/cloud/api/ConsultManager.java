package com.drabetro.cloud.api;

import android.content.Context;

import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * Searches of the card template's search page.
 */
public class ConsultManager {
    /**
     * Created with the class and shared. Unlike ApiManager, searches here go through
     * CTMediaCloudRequest with a CmsSubscriber.
     */
    private static final ConsultManager instance = new ConsultManager();

    public static ConsultManager getInstance() {
        return instance;
    }

    /**
     * callback must not be null. It is only used when the result arrives, so a null one fails then
     * rather than at this call.
     */
    public OpenCmsClient searchNews(Context context, int page, int pageSize, String keyword, final NewsSearchCallbacks.SearchResultCallback callback) {
        return CTMediaCloudRequest.getInstance().searchNewsListData(page, pageSize, keyword, NewsItemEntity.class,
                new CmsSubscriber<NewsItemEntity>(context) {
                    @Override
                    public void onSuccess(NewsItemEntity entity) {
                        callback.onSuccess(entity);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                });
    }
}
