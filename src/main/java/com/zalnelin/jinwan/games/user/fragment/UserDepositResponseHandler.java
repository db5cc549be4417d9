/*
 * Handles the deposit price request for UserDepositFragment. A successful Result is parsed entry
 * by entry into DepositPrice objects, which are appended to depositPrices and then handed to the
 * adapter. The price error layout is hidden, or shows its no-data state when the list is empty,
 * and the pull-to-refresh view is told the refresh is done. A failed request with a JSON body
 * shows the network-error state instead.
 */
package com.zalnelin.jinwan.games.user.fragment;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.DepositPrice;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserDepositResponseHandler extends JsonHttpResponseHandler {
    final UserDepositFragment fragment;

    UserDepositResponseHandler(UserDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The refresh is completed here as well, so the pull-to-refresh spinner stops after a
        // failure too.
        fragment.priceErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        fragment.priceListView.onRefreshComplete();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,  JSONObject response) {
        Result result = null;
        try {
            result = Result.parse(response);
            if (result.isIsSuccess()) {
                for (int i = 0; i < result.getObjData().length(); i++) {
                    DepositPrice price = DepositPrice.parse(result.getObjData().getJSONObject(i));
                    fragment.depositPrices.add(price);
                }
            }
        } catch (AppException e) {
            // Every exception is only logged, so the adapter, layout and refresh steps below still
            // run with whatever prices were parsed before it.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.depositAdapter.addData(fragment.depositPrices);
        // HIDE_LAYOUT is set first, and NODATA replaces it only when the list is empty.
        fragment.priceErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (fragment.depositPrices.size() == 0) {
            fragment.priceErrorLayout.setErrorType(EmptyLayout.NODATA);
        }
        fragment.priceListView.onRefreshComplete();
        super.onSuccess(statusCode, headers, response);
    }

}
