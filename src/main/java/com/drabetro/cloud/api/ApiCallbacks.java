package com.drabetro.cloud.api;

import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.AdEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.entities.BrokeItemEntity;
import com.drabetro.cloud.entities.BrokeMenuEntity;
import com.drabetro.cloud.entities.CityNameList;
import com.drabetro.cloud.entities.FindPasswordEntity;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.cloud.entities.ImportantNewsEntity;
import com.drabetro.cloud.entities.InputInviteEntity;
import com.drabetro.cloud.entities.IntegarlAdvDetailEntityData;
import com.drabetro.cloud.entities.InviteCodeEntity;
import com.drabetro.cloud.entities.InviteSettingEntity;
import com.drabetro.cloud.entities.LiveCommonEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewsBrokeItemEntity;
import com.drabetro.cloud.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.PersonalMoreEntity;
import com.drabetro.cloud.entities.PlatformAskBarEntity;
import com.drabetro.cloud.entities.PlatformCommon;
import com.drabetro.cloud.entities.PlatformListEntity;
import com.drabetro.cloud.entities.PlatformMainEntity;
import com.drabetro.cloud.entities.ReadmeEntity;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.entities.ServiceRecommendEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.entities.TwoWeiEntity;
import com.drabetro.cloud.entities.VerificationCodeEntity;
import com.drabetro.ctmediacloud.base.BaseResultEntity;

/**
 * The answers of ApiManager's requests: each callback gets the parsed module of a successful answer, or the
 * error text.
 */
public interface ApiCallbacks {

    /**
     * The text is the server's error field when state is false, a fixed text when the answer
     * cannot be read, or the transport error's message, and it can be null. A success method in
     * any interface below can get null when the answer's data has no entry for the requested
     * module.
     */
    interface Failure {
        void onFailure(String errorSr);
    }

    interface AdLoadCallback extends Failure {
        void onAdLoaded(AdEntity adEntity);
    }

    /**
     * Shared by findPassword, bindEmail and sendBindMobileCode.
     */
    interface BindCallback extends Failure {
        void onSuccess(FindPasswordEntity entity);
    }

    /**
     * Shared by every member call answered with a BaseMemberEntity: logout, checkVerificationCode,
     * setNewPassword, modifyPassword, updateMemberField and bindMobile.
     */
    interface LogoutCallback extends Failure {
        void onSuccess(BaseMemberEntity entity);
    }

    interface PersonalMoreCallback extends Failure {
        void onSuccess(PersonalMoreEntity entity);
    }

    interface ImportantNewsCallback extends Failure {
        void onSuccess(ImportantNewsEntity entity);
    }

    interface CityNameSubscriber extends Failure {
        void onSuccess(CityNameList entity);
    }

    interface VerificationCodeCallback extends Failure {
        void onSuccess(VerificationCodeEntity entity);
    }

    /**
     * Answers socialLogin, both bindSocialAccount forms and bindRegist.
     */
    interface BindAccountCallback extends Failure {
        void onSuccess(SocialLoginEntity entity);
    }

    /**
     * Answers replyLiveComment.
     */
    interface CommentCallback extends Failure {
        void onSuccess(BaseResultEntity entity);
    }

    interface RegisterCallback extends Failure {
        void onSuccess(AccountEntity entity);
    }

    interface LoginCallback extends Failure {
        void onSuccess(AccountEntity entity);
    }

    /**
     * Answers requestPlatformDetail: one page of an account's content.
     */
    interface PlatformDetailCallback extends Failure {
        void onSuccess(PlatformMainEntity entity);
    }

    interface HomeDataCallback extends Failure {
        void onSuccess(MenuListEntity entity);
    }

    interface TwoWeiContentCallback extends Failure {
        void onSuccess(TwoWeiEntity entity);
    }

    /**
     * Answers getReadmeNewsItems, the contentlist module of menudata.
     */
    interface NewsItemCallback extends Failure {
        void onSuccess(ReadmeNewsItemEntity entity);
    }

    interface PlatformListCallback extends Failure {
        void onListLoaded(PlatformListEntity entity);
    }

    interface PlatformCommonCallback extends Failure {
        void onResult(PlatformCommon entity);
    }

    interface AskBarLoadCallback extends Failure {
        void onSuccess(PlatformAskBarEntity entity);
    }

    interface NewsBrokeItemCallback extends Failure {
        void onSuccess(NewsBrokeItemEntity entity);
    }

    /**
     * Answers article, special and link detail requests alike.
     */
    interface NewsDetailCallback extends Failure {
        void onSuccess(NewsDetailEntity entity);
    }

    interface BrokeCallback extends Failure {
        void onSuccess(BrokeItemEntity entity);
    }

    interface ReadmeEntityCallback extends Failure {
        void onReadmeLoaded(ReadmeEntity entity);
    }

    /** Told of a loaded recommendation only: a failed one leaves the page as it is. */
    interface ServiceCallback extends Failure {
        void onSuccess(ServiceRecommendEntity entity);
    }

    interface CreditsCallback extends Failure {
        void onSuccess(GoodsDetailEntityData entity);
    }

    interface SettingCallback extends Failure {
        void onSuccess(NewsBrokeSettingItem entity);
    }

    interface MenuCallback extends Failure {
        void onSuccess(BrokeMenuEntity entity);
    }

    interface NewsListCallback extends Failure {
        void onNewsLoaded(NewsItemEntity entity);
    }

    interface LiveContentCallback extends Failure {
        void onSuccess(LiveCommonEntity entity);
    }

    interface InviteSettingCallback extends Failure {
        void onSettingLoaded(InviteSettingEntity entity);
    }

    /**
     * Answers the incheck request; InviteCallback answers incode, and both are parsed into
     * InputInviteEntity.
     */
    interface InviteStatusCallback extends Failure {
        void onStatusLoaded(InputInviteEntity entity);
    }

    interface InviteCallback extends Failure {
        void onInviteResult(InputInviteEntity entity);
    }

    interface InviteRecordCallback extends Failure {
        void onRecordsLoaded(InviteCodeEntity entity);
    }

    interface DetailLoadListener extends Failure {
        void onDetailLoaded(IntegarlAdvDetailEntityData entity);
    }
}
