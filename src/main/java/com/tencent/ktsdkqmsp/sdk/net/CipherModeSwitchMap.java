/*
 * Empty abstract class that declares no members.
 */
package com.tencent.ktsdkqmsp.sdk.net;

public abstract class CipherModeSwitchMap {
}
