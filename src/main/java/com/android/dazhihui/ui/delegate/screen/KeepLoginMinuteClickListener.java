/*
 * Switches the keep-online picker from days to minutes, the reverse of KeepLoginDayClickListener.
 * Acting only outside minute mode, it stores the seek position as the day default, labels the
 * range 5 to maxOnlineMinutes, swaps the styles and restores the saved minute default.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.graphics.Color;
import android.view.View;

import com.app.resources.ResourceIds;

/** 交易长上线分钟点击listener */
final class KeepLoginMinuteClickListener implements View.OnClickListener {
  final TradeLogin login;

  KeepLoginMinuteClickListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    if (!login.inMinuteMode) {
      login.inMinuteMode = true;
      login.defaultOnlineDays = login.onlineSetSeekBar.getProgress();
      login.tvTimeUnit.setText("分钟");
      login.tvMinText.setText("5");
      login.tvMaxText.setText(login.maxOnlineMinutes + "");
      login.tvToday.setTextColor(Color.BLACK);
      login.imgToday.setImageResource(ResourceIds.Drawable2.keeplogining_selected);
      login.tvDays.setTextColor(
          login.getResources().getColor(ResourceIds.Color2.keeplogining_textcolor_unselected));
      login.imgDays.setImageResource(ResourceIds.Drawable2.keeplogining_unselected);
      // Bar position 0 stands for 5 minutes; with maxOnlineMinutes 60 the max is 55.
      login.onlineSetSeekBar.setMax(login.maxOnlineMinutes - 5);
      login.onlineSetSeekBar.setProgress(login.defaultOnlineMinutes);
    }
  }
}
