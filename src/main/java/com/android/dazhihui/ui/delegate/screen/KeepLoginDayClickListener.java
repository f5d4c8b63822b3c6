/*
 * Switches the keep-online picker from minutes to days, acting only while minute mode is on. It
 * saves the current seek position as the minute default, labels the range minOnlineDays to
 * maxOnlineDays, swaps the selected and unselected styles, and restores the saved day default.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.graphics.Color;
import android.view.View;

import com.app.resources.ResourceIds;

/** 交易长上线天数点击listener */
final class KeepLoginDayClickListener implements View.OnClickListener {
  final TradeLogin login;

  KeepLoginDayClickListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    if (login.inMinuteMode) {
      login.inMinuteMode = false;
      login.defaultOnlineMinutes = login.onlineSetSeekBar.getProgress();
      login.tvTimeUnit.setText("天");
      login.tvMinText.setText(login.minOnlineDays + "");
      login.tvMaxText.setText(login.maxOnlineDays + "");
      login.tvDays.setTextColor(Color.BLACK);
      login.imgDays.setImageResource(ResourceIds.Drawable2.keeplogining_selected);
      login.tvToday.setTextColor(
          login.getResources().getColor(ResourceIds.Color2.keeplogining_textcolor_unselected));
      login.imgToday.setImageResource(ResourceIds.Drawable2.keeplogining_unselected);
      // The bar counts offsets from the minimum; e.g. 1 to 30 days gives max 29, and
      // OnlineTimeSeekListener adds minOnlineDays back.
      login.onlineSetSeekBar.setMax(login.maxOnlineDays - login.minOnlineDays);
      login.onlineSetSeekBar.setProgress(login.defaultOnlineDays);
    }
  }
}
