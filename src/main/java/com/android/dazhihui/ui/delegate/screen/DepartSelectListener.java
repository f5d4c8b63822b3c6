/*
 * Maps a picked department name to its DepartConfig.yqsyFlag row and updates the form. A row
 * matches when column 2 equals the name and column 0 equals accountMode as a string; if several
 * match, the last one wins. Columns 1 and 4 set the department code and display text when etDepart
 * is clickable, and column 3 selects the matching account type.
 */
package com.android.dazhihui.ui.delegate.screen;

import com.android.dazhihui.database.config.DepartConfig;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.widget.DropDownEditTextView2;

final class DepartSelectListener implements DropDownEditTextView2.ItemSelectListener {
  final TradeLogin login;

  DepartSelectListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onItemSelected(String str) {
    // -1 means no row matched, which leaves the form untouched.
    int code = -1;
    for (int i = 0; i < DepartConfig.yqsyFlag.length; i++) {
      if (DepartConfig.yqsyFlag[i][2].equals(str)
          && DepartConfig.yqsyFlag[i][0].equals(login.accountMode + "")) {
        code = i;
      }
    }
    if (code != -1) {
      if (login.etDepart.isClickable()) {
        login.departCode = DepartConfig.yqsyFlag[code][1];
        login.departCodeHz = DepartConfig.yqsyFlag[code][4];
        login.etDepart.setText(DepartConfig.yqsyFlag[code][4]);
      }
      if (login.departCodes != null) {
        for (int i = 0; i < login.departCodes.length; i++) {
          if (DepartConfig.yqsyFlag[code][3].equals(login.departCodes[i])) {
            login.accountTypeView.setDataAndSelect(login.accountTypeView.getDataList(), i, false);
            login.onAccountTypeSelected(login.accountTypeView.getDataList().get(i));
          }
        }
      }
      if (TradeLoginManager.getInstance().pendingOrders == null) {
        return;
      }
    }
  }
}
