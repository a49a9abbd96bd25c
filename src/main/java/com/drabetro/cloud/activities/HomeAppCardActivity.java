package com.drabetro.cloud.activities;

import com.drabetro.cloud.fragments.CardNewsContainers;
import com.drabetro.cloud.fragments.NewsContainers;

/**
 * The home of the card template: the tab home with the card kind of columns.
 */
public class HomeAppCardActivity extends HomeAppTabActivity {

    @Override
    protected NewsContainers createContainers() {
        // This is the only difference from the tab home: every menu gets card columns.
        return new CardNewsContainers();
    }
}
