/*
 * Rebuilds the fragment's selectedLocation on each change of the district wheel it is attached to.
 * It reads the current positions of all three wheels and ignores the event values. Positions 1, 1
 * and 1 give countries[1] + " | " + cities[1][1] + " | " + districts[1][1][1], a string that the
 * location confirm listener and saveProfile split on the bar.
 */
package com.zalnelin.jinwan.games.user.fragment;

import com.zalnelin.jinwan.games.model.CityData;
import com.zalnelin.jinwan.games.ui.dialog.WheelChangeListener;
import com.zalnelin.jinwan.games.ui.dialog.WheelView;

class CityChangeListener implements WheelChangeListener {
    final UserProfileFragment fragment;
    private final WheelView wvDistrict;
    private final WheelView wvCity;
    private final WheelView wvCountry;

    CityChangeListener(UserProfileFragment fragment, WheelView wvCountry, WheelView wvCity, WheelView wvDistrict) {
        this.fragment = fragment;
        this.wvCountry = wvCountry;
        this.wvCity = wvCity;
        this.wvDistrict = wvDistrict;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        fragment.selectedLocation = CityData.countries[this.wvCountry.getCurrentItem()] + " | "
                + CityData.cities[this.wvCountry.getCurrentItem()][this.wvCity.getCurrentItem()] + " | "
                + CityData.districts[this.wvCountry.getCurrentItem()][this.wvCity.getCurrentItem()][this.wvDistrict
                        .getCurrentItem()];
    }
}
