package com.drabetro.cloud.entities;

/** What an edit screen did, posted on the event bus to the list it came from. */
public enum ContentEditEnum {
    /**
     * Receivers compare the constant, so each edit kind needs its own value.
     */
    CONSULT_ADD, CONSULT_CLOSE, BROKE_ADD
}
