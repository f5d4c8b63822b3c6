/*
 * Drives an on-screen numeric keypad that sits in an existing layout and writes into an EditText.
 * The constructor finds every button under the given view and routes all clicks through one
 * listener. That listener turns digit, decimal, triple-zero, close and delete presses into key
 * codes for keyListener, and sends the four left function buttons and confirm to an optional
 * KeyboardListener. keyListener edits the current target field at its cursor. attach retargets the
 * pad, hides the system input method and shows the frame, while hide collapses the frame and
 * reports back; setMode only restyles the confirm button for a trading action.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import com.app.resources.ResourceIds;

public final class NumberKeyboard
{
  /**
   * Optional callback set from outside; while it is null, the four left function buttons, confirm
   * and the hide notice do nothing.
   */
  KeyboardListener listener = null;

  /**
   * Container of the whole keypad; attach and hide toggle its visibility.
   */
  private FrameLayout keyboardFrame;
  /**
   * Used to reach the input method service and the color resources for the confirm button.
   */
  private Context context;
  /**
   * Buttons are named by their position on the pad; the key code each one sends is fixed in
   * buttonClickListener, not by these names.
   */
  private Button confirmButton, middleButton000, middleButton9,
          middleButton8, middleButton7, middleButton6, middleButton5, middleButton4,
          middleButton3, middleButton2, middleButton1, middleButton0, leftButton5,
          leftButton4,leftButton3, leftButton2, leftButton1;
  private ImageButton deleteButton, closeButton;

  /**
   * The view must contain the frame and all nineteen buttons; a missing id leaves a null field,
   * and the setOnClickListener calls below then throw NullPointerException.
   */
  public NumberKeyboard(View paramView, Context paramContext, EditText paramEditText)
  {
    // rootView must be set before the lookups below, which all go through it.
    this.rootView = paramView;
    this.context = paramContext;
    this.editText = paramEditText;
    this.keyboardFrame = ((FrameLayout)paramView.findViewById(ResourceIds.Id.fl_keyboard));
    this.leftButton1 =  ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_left_button_1));
    this.leftButton2 =  ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_left_button_2));
    this.leftButton3 =  ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_left_button_3));
    this.leftButton4 =  ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_left_button_4));
    this.leftButton5 =  ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_left_button_5));
    this.middleButton0 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_0));
    this.middleButton1 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_1));
    this.middleButton2 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_2));
    this.middleButton3 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_3));
    this.middleButton4 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_4));
    this.middleButton5 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_5));
    this.middleButton6 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_6));
    this.middleButton7 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_7));
    this.middleButton8 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_8));
    this.middleButton9 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_9));
    this.middleButton000 = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_000));
    this.closeButton = ((ImageButton)this.rootView.findViewById(ResourceIds.Id.keyboard_middle_button_close));
    this.deleteButton = ((ImageButton)this.rootView.findViewById(ResourceIds.Id.keyboard_right_button_1));
    this.confirmButton = ((Button)this.rootView.findViewById(ResourceIds.Id.keyboard_right_button_2));
    // buttonClickListener already exists here, because field initializers run before the
    // constructor body even though the field is declared further down.
    this.leftButton1.setOnClickListener(this.buttonClickListener);
    this.leftButton2.setOnClickListener(this.buttonClickListener);
    this.leftButton3.setOnClickListener(this.buttonClickListener);
    this.leftButton4.setOnClickListener(this.buttonClickListener);
    this.leftButton5.setOnClickListener(this.buttonClickListener);
    this.middleButton0.setOnClickListener(this.buttonClickListener);
    this.middleButton1.setOnClickListener(this.buttonClickListener);
    this.middleButton2.setOnClickListener(this.buttonClickListener);
    this.middleButton3.setOnClickListener(this.buttonClickListener);
    this.middleButton4.setOnClickListener(this.buttonClickListener);
    this.middleButton5.setOnClickListener(this.buttonClickListener);
    this.middleButton6.setOnClickListener(this.buttonClickListener);
    this.middleButton7.setOnClickListener(this.buttonClickListener);
    this.middleButton8.setOnClickListener(this.buttonClickListener);
    this.middleButton9.setOnClickListener(this.buttonClickListener);
    this.middleButton000.setOnClickListener(this.buttonClickListener);
    this.closeButton.setOnClickListener(this.buttonClickListener);
    this.deleteButton.setOnClickListener(this.buttonClickListener);
    this.confirmButton.setOnClickListener(this.buttonClickListener);
  }

  /**
   * Current target field, set by the constructor and replaced by attach; keyListener reads it on
   * every key, so input follows the latest attach.
   */
  EditText editText;
  /**
   * Assigned only in attach, so it stays null before the first attach.
   */
  private InputMethodManager inputMethodManager;
  private View rootView;
  // Maps button clicks to key codes: '.', digits, 99000 for "000", and Keyboard's cancel and delete
  private View.OnClickListener buttonClickListener = new View.OnClickListener(){

    @Override
    public void onClick(View v) {
      // Left buttons 1 to 4 and confirm call the external listener; every other button goes
      // through keyListener, which also handles hiding for the close key.
      int id = v.getId();
      if (id == ResourceIds.Id.keyboard_left_button_1) {
        if (NumberKeyboard.this.listener != null) {
          NumberKeyboard.this.listener.onLeftButton1Click();
        }
      } else if (id == ResourceIds.Id.keyboard_left_button_2) {
        if (NumberKeyboard.this.listener != null) {
          NumberKeyboard.this.listener.onLeftButton2Click();
        }
      } else if (id == ResourceIds.Id.keyboard_left_button_3) {
        if (NumberKeyboard.this.listener != null) {
          NumberKeyboard.this.listener.onLeftButton3Click();
        }
      } else if (id == ResourceIds.Id.keyboard_left_button_4) {
        if (NumberKeyboard.this.listener != null) {
          NumberKeyboard.this.listener.onLeftButton4Click();
        }
      } else if (id == ResourceIds.Id.keyboard_left_button_5) {
        // Code 46 is the character '.', which keyListener inserts at the cursor like a digit.
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(46,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_0) {
        if(NumberKeyboard.this.keyListener != null) {
          // Digit keys send 48 to 57, the character codes of '0' to '9', so keyListener's default
          // branch can insert them directly.
          NumberKeyboard.this.keyListener.onKey(48,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_1) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(49,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_2) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(50,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_3) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(51,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_4) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(52,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_5) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(53,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_6) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(54,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_7) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(55,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_8) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(56,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_9) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(57,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_000) {
        if(NumberKeyboard.this.keyListener != null) {
          // 99000 is not a character this pad types; keyListener special-cases it to enter three
          // zeros.
          NumberKeyboard.this.keyListener.onKey(99000,null);
        }
      } else if (id == ResourceIds.Id.keyboard_middle_button_close) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(Keyboard.KEYCODE_CANCEL,null);
        }
      } else if (id == ResourceIds.Id.keyboard_right_button_1) {
        if(NumberKeyboard.this.keyListener != null) {
          NumberKeyboard.this.keyListener.onKey(Keyboard.KEYCODE_DELETE,null);
        }
      } else if (id == ResourceIds.Id.keyboard_right_button_2) {
          // Confirm only notifies the listener; it neither hides the pad nor reads the text.
          if(NumberKeyboard.this.listener != null) {
              NumberKeyboard.this.listener.onConfirm();
          }
      }
    }
  };

  /**
   * This is also a field initializer, so it exists before the constructor runs; in this class it
   * is called only from buttonClickListener and is never set on a KeyboardView.
   */
  KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener(){

    @Override
    public void onKey(int paramAnonymousInt, int[] paramAnonymousArrayOfInt) {
      // Text and cursor position are read once, before branching, from whichever field is the
      // current target.
      Editable text = editText.getText();
      int selectionIndex = editText.getSelectionStart();
      if (paramAnonymousInt == Keyboard.KEYCODE_CANCEL)
        hide();
      else  if (paramAnonymousInt == Keyboard.KEYCODE_DELETE)
      {
        // Removes the one character left of the cursor: with "123" and the cursor at 2, delete(1,
        // 2) leaves "13". With the cursor at 0 nothing is removed.
        if ((text != null) && (text.length() > 0) && (selectionIndex > 0))
          text.delete(selectionIndex - 1, selectionIndex);
      }
      else {
        if (paramAnonymousInt == 99000) {
          if (editText.getText() == null || editText.getText().equals("")) {
            editText.setText("000");
          } else {
            // append adds at the end of the text, not at the cursor, unlike the single-character
            // branch below.
            editText.append("000");
          }
        } else {
          // Any other code is cast to a char and inserted at the cursor: code 53 with "12" and the
          // cursor at 1 gives "152".
          text.insert(selectionIndex, Character.toString((char)paramAnonymousInt));
        }
      }
    }

      // The remaining callbacks are required by the interface and do nothing here.
      @Override
      public void onPress(int i)
      {
      }

      @Override
      public void onRelease(int i)
      {
      }

      @Override
      public void onText(CharSequence paramAnonymousCharSequence)
      {
      }

      @Override
      public void swipeDown()
      {
      }

      @Override
      public void swipeLeft()
      {
      }

      @Override
      public void swipeRight()
      {
      }

      @Override
      public void swipeUp()
      {
      }
  };

  /**
   * Odd handled modes (1 buy, 5 collateral buy, 7 margin buy) get the buy background and text
   * color. Even ones (2 sell, 6 collateral sell, 8 short sell) get the sell style. Any other mode
   * leaves the button unchanged.
   */
  public void setMode(int mode) {
    if (mode == 1) {
      this.confirmButton.setText("买入");
      this.confirmButton.setBackgroundResource(ResourceIds.Drawable2.fest_trade_confirm_dialog_buy_bg);
      this.confirmButton.setTextColor(this.context.getResources().getColorStateList(ResourceIds.Color2.wt_button_buy_text_color));
    } else if (mode == 2) {
      this.confirmButton.setText("卖出");
      this.confirmButton.setBackgroundResource(ResourceIds.Drawable2.fest_trade_confirm_dialog_sell_bg);
      this.confirmButton.setTextColor(this.context.getResources().getColorStateList(ResourceIds.Color2.wt_button_sell_text_color));
    } else if ( mode == 6) {
      this.confirmButton.setText("担保卖出");
      this.confirmButton.setBackgroundResource(ResourceIds.Drawable2.fest_trade_confirm_dialog_sell_bg);
      this.confirmButton.setTextColor(this.context.getResources().getColorStateList(ResourceIds.Color2.wt_button_sell_text_color));
    }  else if ( mode == 5) {
      this.confirmButton.setText("担保买入");
      this.confirmButton.setBackgroundResource(ResourceIds.Drawable2.fest_trade_confirm_dialog_buy_bg);
      this.confirmButton.setTextColor(this.context.getResources().getColorStateList(ResourceIds.Color2.wt_button_buy_text_color));
    } else if (mode == 8) {
      this.confirmButton.setText("融券卖出");
      this.confirmButton.setBackgroundResource(ResourceIds.Drawable2.fest_trade_confirm_dialog_sell_bg);
      this.confirmButton.setTextColor(this.context.getResources().getColorStateList(ResourceIds.Color2.wt_button_sell_text_color));
    } else if (mode == 7) {
      this.confirmButton.setText("融资买入");
      this.confirmButton.setBackgroundResource(ResourceIds.Drawable2.fest_trade_confirm_dialog_buy_bg);
      this.confirmButton.setTextColor(this.context.getResources().getColorStateList(ResourceIds.Color2.wt_button_buy_text_color));

    }
  }

  /**
   * Retargets the pad, so later key presses edit this field instead of the one passed to the
   * constructor.
   */
  public void attach(EditText editText) {
    this.editText = editText;
    // Hides the system input method so it does not cover this pad; the same call is repeated below
    // through the stored manager.
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    this.inputMethodManager = ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE));
    this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    int i = this.keyboardFrame.getVisibility();
    // GONE and INVISIBLE are both made VISIBLE.
    if ((i == View.GONE) || (i == View.INVISIBLE))
      this.keyboardFrame.setVisibility(View.VISIBLE);
    // Moves the cursor to the end, so the next digits go after the existing text.
    Selection.setSelection(editText.getText(), editText.getText().length());
  }

  /**
   * Uses GONE, so the frame gives up its layout space; onHide is sent on every call, even when the
   * frame was already hidden.
   */
  public void hide() {
    if (this.keyboardFrame.getVisibility() == View.VISIBLE) {
      this.keyboardFrame.setVisibility(View.GONE);
    }
    if (this.listener != null) {
      this.listener.onHide();
    }
  }

  /**
   * Callbacks from the pad to its owner; all fire on button clicks except onHide, which hide
   * sends, including after the close key.
   */
  public interface KeyboardListener {
    void onLeftButton1Click();
    void onLeftButton2Click();
    void onLeftButton3Click();
    void onLeftButton4Click();
    void onHide();
    void onConfirm();
  }

}
