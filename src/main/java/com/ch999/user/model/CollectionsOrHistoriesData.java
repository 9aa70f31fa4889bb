package com.ch999.user.model;

/**
 * A page of the user's favourites or browsing history.
 */
public class CollectionsOrHistoriesData {
}
