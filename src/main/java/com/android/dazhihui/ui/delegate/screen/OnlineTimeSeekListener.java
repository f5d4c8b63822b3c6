/*
 * Shows the seek bar value as a real time in tvOnlineSetLabel, the text OnlineTimeConfirmListener
 * later parses.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.widget.SeekBar;

/** 修改在线时长拖动 */
final class OnlineTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
  final TradeLogin login;

  OnlineTimeSeekListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress is an offset: in minute mode progress 10 shows 15, in day mode minOnlineDays is
    // added instead.
    int progressMinu = progress + (login.inMinuteMode ? 5 : login.minOnlineDays);
    login.tvOnlineSetLabel.setText(String.valueOf(progressMinu));
  }
}
