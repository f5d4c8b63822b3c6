/*
 * Handles the reply to a function-info request made for the find-account or find-password buttons.
 * On data it picks route action 5011 or 5004 from the clicked view's id and opens the resolved
 * screen with the item's link url under the url key; network errors and timeouts show a retry
 * message, and raw responses are ignored.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.delegate.model.callback.DataCallback;
import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.app.resources.ResourceIds;

final class FunctionInfoCallback implements DataCallback {
  final TradeLogin$39 outer;
  final View view;

  FunctionInfoCallback(TradeLogin$39 outer, View view) {
    this.outer = outer;
    this.view = view;
  }

  @Override
  public final void onData(Object data) {
    FunctionItemInfo info = (FunctionItemInfo) data;
    // A null item opens nothing.
    if (info != null) {
      // Stays 0 when the view is neither of the two buttons.
      int routeAction = 0;
      if (view.getId() == ResourceIds.Id.btnFindAccount) {
        routeAction = 5011;
      } else if (view.getId() == ResourceIds.Id.btnFindPsw) {
        routeAction = 5004;
      }
      Bundle bundle = new Bundle();
      bundle.putString("url", info.getLinkurl());
      outer.login.getActivity().startActivity(IntentRouter.resolveIntent(
          new RouteRequest(
              outer.login.getActivity(), bundle, 0, routeAction)));
    }
  }

  @Override
  public final void handleResponse(Request request, Response response) {}

  @Override
  public final void netException(Request request, Exception exception) {
    outer.login.showMessage("网络异常，请稍候再试！");
  }

  @Override
  public final void handleTimeout(Request request) {
    outer.login.showMessage("网络超时，请稍候再试！");
  }
}
