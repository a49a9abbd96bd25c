package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Holds no data; its serialVersionUID is its only member.
 */
public class BaseMemberEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
