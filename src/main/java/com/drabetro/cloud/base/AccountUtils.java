/*
 * Persists the logged-in member's account as a JSON string under AppConfig.ACCOUNT_INFO in
 * XmlUtils storage and reads it back. Login state, member id and cert HTML all come from that
 * parsed entity, and every getter parses the stored JSON again rather than caching it.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;

public class AccountUtils {
    public static boolean isLogin(Context mContext) {
        AccountEntity entity = getAccountEntity(mContext);
        // Logged in means the stored JSON parsed to an entity and its member id is not empty.
        return entity != null && !StringUtils.isEmpty(entity.getMemberid());
    }

    public static String getMemberId(Context mContext) {
        AccountEntity entity = getAccountEntity(mContext);
        // Returns an empty string instead of null, so callers can concatenate or compare it
        // directly.
        return entity != null && !StringUtils.isEmpty(entity.getMemberid()) ? entity.getMemberid() : "";
    }

    public static AccountEntity getAccountEntity(Context mContext) {
        AccountEntity accountEntity = null;
        try {
            // A missing key reads as "" through the default, and a failed parse is only printed,
            // leaving null, so callers treat both as logged out.
            accountEntity = FastJsonTools.createJsonBean(
                    XmlUtils.getInstance(mContext).getKeyStringValue(AppConfig.ACCOUNT_INFO, "")
                    , AccountEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accountEntity;
    }

    public static void setAccountEntity(Context mContext, AccountEntity entity) {
        try {
            // A serialization or storage error is printed and dropped, so the previous stored
            // value may remain.
            XmlUtils.getInstance(mContext).saveKey(AppConfig.ACCOUNT_INFO, FastJsonTools.createJsonString(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCertHtml(Context mContext) {
        AccountEntity entity = getAccountEntity(mContext);
        return entity != null ? entity.getCert_html() : null;
    }
}
