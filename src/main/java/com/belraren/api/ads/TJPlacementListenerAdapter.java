/*
 * Tapjoy placement listener with an empty body for every callback, so a subclass overrides only
 * the events it needs.
 */
package com.belraren.api.ads;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

public class TJPlacementListenerAdapter implements TJPlacementListener
{
    @Override public void onContentDismiss(TJPlacement placement) {
    }
    @Override public void onContentShow(TJPlacement placement) {
    }
    @Override public void onRequestSuccess(TJPlacement placement) {
    }
    @Override public void onContentReady(TJPlacement placement) {
    }
    @Override public void onRequestFailure(TJPlacement placement, TJError error) {
    }
    /**
     * The reward id and quantity are dropped here. A subclass must override this method to grant
     * anything.
     */
    @Override public void onRewardRequest(TJPlacement placement, TJActionRequest request, String id, int quantity) {
    }
    @Override public void onClick(TJPlacement placement) {
    }
    @Override public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
    }
}
