/*
 * Change listener for a profile location wheel. When the selection moves, it has the fragment
 * rebuild the district wheel from districtItems for the current province and the new index, then
 * sets the fragment's selectedLocation to the province, city and district names from CityData,
 * joined by " | ".
 */
package com.zalnelin.jinwan.games.user.fragment;

import com.zalnelin.jinwan.games.model.CityData;
import com.zalnelin.jinwan.games.ui.dialog.WheelChangeListener;
import com.zalnelin.jinwan.games.ui.dialog.WheelView;

class UserProfileDistrictWheelListener implements WheelChangeListener {
    final UserProfileFragment fragment;
    private final WheelView districtWheel;
    private final String[][][] districtItems;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;

    UserProfileDistrictWheelListener(UserProfileFragment fragment, WheelView districtWheel, String[][][] districtItems, WheelView provinceWheel, WheelView cityWheel) {
        this.fragment = fragment;
        this.districtWheel = districtWheel;
        this.districtItems = districtItems;
        this.provinceWheel = provinceWheel;
        this.cityWheel = cityWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The province index is read from the province wheel at the moment of the change, so that
        // wheel's current position decides which districts are loaded.
        fragment.setupCityWheel(this.districtWheel, this.districtItems, this.provinceWheel.getCurrentItem(), newValue);
        // Example: wheel positions 1, 3 and 0 give provinces[1] + " | " + cities[1][3] + " | " +
        // districts[1][3][0]. Each index must fit the CityData array sizes, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        fragment.selectedLocation = String.valueOf(CityData.provinces[this.provinceWheel.getCurrentItem()]) + " | " + CityData.cities[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()] + " | " + CityData.districts[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()][this.districtWheel.getCurrentItem()];
    }

}
