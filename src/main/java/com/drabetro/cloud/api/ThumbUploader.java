package com.drabetro.cloud.api;

import com.drabetro.cloud.entities.ThumbEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.UploadSubscriber;

/**
 * Uploads the member's new head picture.
 */
public class ThumbUploader {

    public interface ThumbUploaderCallback {
        void onSuccess(ThumbEntity entity);

        void onProgress(long total, long current, boolean isUploading, String path);

        void onFailure();
    }

    /**
     * callback is used without a null check, so it must not be null.
     */
    public static void upload(String memberId, final String path, final ThumbUploaderCallback callback) {
        CTMediaCloudRequest.getInstance().uploadAccountThumb(memberId, path, ThumbEntity.class, new UploadSubscriber<ThumbEntity>() {
            @Override
            public void onLoading(long total, long current) {
                // isUploading stays true until current reaches total, so the last progress call
                // reports false. path tells the caller which picture the progress is for.
                callback.onProgress(total, current, current < total, path);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(ThumbEntity entity) {
                callback.onSuccess(entity);
            }
        });
    }
}
