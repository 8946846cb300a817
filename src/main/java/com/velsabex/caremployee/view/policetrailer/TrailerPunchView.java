/*
 * Success and error callbacks for loading the rescue car list.
 */
package com.velsabex.caremployee.view.policetrailer;

public interface TrailerPunchView {

    void onGetRescueCarListSuccess(Object msg);

    void onGetRescueCarListError();
}
