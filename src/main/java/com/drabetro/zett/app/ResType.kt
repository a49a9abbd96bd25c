package com.drabetro.zett.app

/**
 * Content types as the server names them in the `type` field (`ResType.valueOf(item.type)`).
 */
enum class ResType {
    ARTICLE, VIDEO, STREAM, SUBJECT, H5, QA, QUIZ, COMMENT, COLLECTION, AUDIO
}
