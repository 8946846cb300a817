/*
 * Callback receiving the result of taking a rescue order.
 */
package com.velsabex.caremployee.view.driver;

/**
 * 接单
 */
public interface TakeOrderInfoView {

    void onTakeOrderSuccess(Object tRescueOrderTakeOrder);

}
