/*
 * Groups int codes for the additional info the player can report; with source retention, the
 * annotation only marks int usage in source code.
 */
package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TPAdditionalInfoType {

    /**
     * 渲染字幕相关的附加信息。byte[]格式，用户需要把该byte[]转换为TPSubtitleRenderInfo类，使用 CBOR 脚本对象表示法反序列化 byte[].
     */
    int TP_ADDITIONAL_INFO_TYPE_SUBTITLE_RENDER_INFO = 0x0012;
}
