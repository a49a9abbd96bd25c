// Stand-in for MobTech ShareSDK cn.sharesdk.framework.Platform. There is no social app or platform server here:
// every share, authorize or showUser is answered on the main thread as ShareSDK.getAnswer() says, which is a
// user who cancels unless a test has set another answer with ShareSDK.setAnswer.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener platformActionListener;
    private boolean authValid;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    /**
     * The flag is ignored here; in ShareSDK it decides whether login may go through the platform's
     * own app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
        db.removeAccount();
    }

    /**
     * The params are never read: unlike ShareSDK, nothing is sent, and the ending is whatever
     * ShareSDK.getAnswer() gives.
     */
    public void share(ShareParams params) {
        answer(ACTION_SHARE);
    }

    public void authorize() {
        answer(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR);
    }

    private void answer(int action) {
        ShareSDK.Answer answer = ShareSDK.getAnswer();
        new Handler(Looper.getMainLooper()).post(() -> {
            PlatformActionListener listener = platformActionListener;
            if (answer == ShareSDK.Answer.COMPLETE && action != ACTION_SHARE) {
                authValid = true;
            }
            if (listener == null) {
                return;
            }
            switch (answer) {
                case COMPLETE:
                    listener.onComplete(this, action, new HashMap<>());
                    break;
                case ERROR:
                    listener.onError(this, action, new IllegalStateException(name + " is not installed"));
                    break;
                default:
                    listener.onCancel(this, action);
                    break;
            }
        });
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private String imagePath;
        private boolean friend;
        private int shareType;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public boolean getFriend() {
            return friend;
        }

        public void setFriend(boolean friend) {
            this.friend = friend;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
