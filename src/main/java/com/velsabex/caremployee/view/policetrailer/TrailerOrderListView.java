/*
 * Two success and error callback pairs, one for the clearance list and one for the committed
 * clearance list; neither error callback takes an argument.
 */
package com.velsabex.caremployee.view.policetrailer;

public interface TrailerOrderListView {

    void onGetTPoliceClearanceListSuccess(Object msg);

    void onGetTPoliceClearanceListError();

    void onGetCommitTPoliceClearanceListSuccess(Object msg);

    void onGetCommitTPoliceClearanceListError();
}
