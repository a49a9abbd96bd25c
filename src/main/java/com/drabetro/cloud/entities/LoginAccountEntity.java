package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.LoginType;
import java.io.Serializable;

public class LoginAccountEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean isSuccess;
    public com.drabetro.cloud.listener.LoginType loginType;

    public LoginAccountEntity() {
    }

    /**
     * The no-arg form leaves loginType null and isSuccess false.
     */
    public LoginAccountEntity(com.drabetro.cloud.listener.LoginType loginType, boolean isSuccess) {
        this.loginType = loginType;
        this.isSuccess = isSuccess;
    }
}
