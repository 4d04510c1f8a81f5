/*
 * One row of the city list for a multi-type adapter. The constructor that is called fixes
 * itemType, and only the matching payload is set. AddressActivity builds a flat list in which each
 * title row comes before its cities.
 */
package com.zenmerio.androidX.Bean.MultiItem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the city list: type 1 a first-letter title, type 2 a city.
 */
public class AddressMultiItem implements MultiItemEntity {
    /**
     * Fixed at construction. The adapter reads it through getItemType to decide how the row is
     * drawn.
     */
    private final int itemType;
    private AddressTitle addressTitle;
    private AddressData addressData;

    public AddressMultiItem(AddressTitle addressTitle) {
        this.itemType = 1;
        this.addressTitle = addressTitle;
    }

    public AddressMultiItem(AddressData addressData) {
        this.itemType = 2;
        this.addressData = addressData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Null on a city row (type 2).
     */
    public AddressTitle getAddressTitle() {
        return addressTitle;
    }

    /**
     * Null on a title row (type 1).
     */
    public AddressData getAddressData() {
        return addressData;
    }

    public static class AddressTitle {
        private final String title;

        public AddressTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class AddressData {
        private final String name;

        public AddressData(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
