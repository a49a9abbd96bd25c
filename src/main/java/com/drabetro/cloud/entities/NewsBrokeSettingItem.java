package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Declares no fields, so every instance serializes to the same empty state.
 */
public class NewsBrokeSettingItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
