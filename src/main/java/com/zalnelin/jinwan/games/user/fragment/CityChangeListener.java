package com.zalnelin.jinwan.games.user.fragment;

import com.zalnelin.jinwan.games.model.CityData;
import com.zalnelin.jinwan.games.ui.dialog.WheelChangeListener;
import com.zalnelin.jinwan.games.ui.dialog.WheelView;

/**
 * Each time the third wheel changes, stores the chosen region as "top | second | third" in the
 * fragment's selectedLocation.
 */
class CityChangeListener implements WheelChangeListener {
    final UserProfileFragment fragment;
    private final WheelView wvCcity;
    private final WheelView wvCity;
    private final WheelView wvCountry;

    CityChangeListener(UserProfileFragment fragment, WheelView wvCountry, WheelView wvCity, WheelView wvCcity) {
        this.fragment = fragment;
        this.wvCountry = wvCountry;
        this.wvCity = wvCity;
        this.wvCcity = wvCcity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // All three indexes are read from the wheels at the moment of the change, so the wheels
        // must already be filled with matching rows.
        fragment.selectedLocation = new StringBuilder(
                String.valueOf(CityData.countries[this.wvCountry
                        .getCurrentItem()])).append(" | ").append(
                CityData.cities[this.wvCountry
                        .getCurrentItem()][this.wvCity
                        .getCurrentItem()]).append(" | ")
                .append(CityData.districts[this.wvCountry
                        .getCurrentItem()][this.wvCity
                        .getCurrentItem()][this.wvCcity
                        .getCurrentItem()]).toString();
    }
}
