/*
 * Change listener for a profile location wheel. When the selection moves, it has the fragment
 * rebuild the city wheel from cityItems for the new index, then sets the fragment's
 * selectedLocation to the province, city and district names from CityData, joined by " | ".
 */
package com.zalnelin.jinwan.games.user.fragment;

import com.zalnelin.jinwan.games.model.CityData;
import com.zalnelin.jinwan.games.ui.dialog.WheelChangeListener;
import com.zalnelin.jinwan.games.ui.dialog.WheelView;

class UserProfileCityWheelListener implements WheelChangeListener {
    final UserProfileFragment fragment;
    private final WheelView cityWheel;
    private final String[][] cityItems;
    private final WheelView provinceWheel;
    private final WheelView districtWheel;

    UserProfileCityWheelListener(UserProfileFragment fragment, WheelView cityWheel, String[][] cityItems, WheelView provinceWheel, WheelView districtWheel) {
        this.fragment = fragment;
        this.cityWheel = cityWheel;
        this.cityItems = cityItems;
        this.provinceWheel = provinceWheel;
        this.districtWheel = districtWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The rebuild runs first, so the city index read on the next line comes from the refreshed
        // wheel.
        fragment.setupWheel(this.cityWheel, this.cityItems, newValue);
        // Example: wheel positions 2, 0 and 1 give provinces[2] + " | " + cities[2][0] + " | " +
        // districts[2][0][1]. An index outside these arrays throws ArrayIndexOutOfBoundsException.
        fragment.selectedLocation = String.valueOf(CityData.provinces[this.provinceWheel.getCurrentItem()]) + " | " + CityData.cities[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()] + " | " + CityData.districts[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()][this.districtWheel.getCurrentItem()];
    }

}
