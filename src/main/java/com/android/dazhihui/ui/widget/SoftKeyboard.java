/*
 * Runs an in-app letter and symbol keyboard on a KeyboardView found in the activity, typing into
 * one EditText at a time. The constructor builds both keyboards and starts on symbols. keyListener
 * handles every key: it edits the target at its cursor, toggles shift or the keyboard page, or
 * hides. setTarget switches the field and saves the current page, and moveCursorTo places the
 * cursor from a touch x and restores that saved page. show hides the system input method, reveals
 * the view and, after a short delay, shifts the scroll view up by the overlap; hide undoes that
 * shift.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.List;

public final class SoftKeyboard
{
  private Activity activity;
  Context context;
  Keyboard letterKeyboard;
  Keyboard symbolKeyboard;
  KeyboardView keyboardView;
  EditText editText;
  View scrollView;
  InputMethodManager inputMethodManager;
  /**
   * Page that was in use when setTarget was last called; moveCursorTo brings it back.
   */
  private boolean savedSymbolMode = true;
  /**
   * Flipped by the page-switch key; shift shows the letter keyboard without clearing it.
   */
  public boolean symbolMode = true;
  public boolean capsLock = false;
  public HideListener listener = null;
  /**
   * Pixels the scroll view was moved up by show; hide moves it back and resets this to 0, so a
   * second hide does not shift again.
   */
  int scrollOffset = 0;
  private ImageView hideButton;
  boolean visible;

  public SoftKeyboard(Activity paramActivity, Context paramContext, EditText paramEditText, ScrollView paramScrollView)
  {
    this.activity = paramActivity;
    this.context = paramContext;
    this.editText = paramEditText;
    this.scrollView = paramScrollView;
    this.letterKeyboard = new Keyboard(paramContext, ResourceIds.KeyboardConfig.qwerty);
    this.symbolKeyboard = new Keyboard(paramContext, ResourceIds.KeyboardConfig.symbols2);
    this.keyboardView = ((KeyboardView)paramActivity.findViewById(ResourceIds.Id.keyboard_view));
    this.hideButton = (ImageView)paramActivity.findViewById(ResourceIds.Id.keyboard_login_hide);
    // Starts on the symbol keyboard, matching symbolMode's initial value of true.
    this.keyboardView.setKeyboard(this.symbolKeyboard);
    this.keyboardView.setEnabled(true);
    this.keyboardView.setPreviewEnabled(false);
    this.keyboardView.setOnKeyboardActionListener(this.keyListener);
    this.visible = false;
  }

  // Own key codes: 10000 switches to the system input method, 57421 moves the cursor right
  private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
      @Override
      public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        // When a HideListener is set, DONE only calls it and leaves hiding to the listener.
        if (primaryCode == Keyboard.KEYCODE_DONE) {
          if (listener != null) {
            listener.onDone();
          } else {
            hide();
          }
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
          hide();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
          if ((editable != null) && (editable.length() > 0) && (start > 0)) {
            editable.delete(start - 1, start);
          }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
          // Shift edits the letter keyboard's keys in place: it flips the case of each one-letter
          // label and moves its code by 32, the ASCII gap between cases, e.g. 'a' 97 to 'A' 65.
          List<Keyboard.Key> localList = SoftKeyboard.this.letterKeyboard.getKeys();
          if (capsLock) {
            capsLock = false;
            for (Keyboard.Key key : localList) {
              if ((key.label != null) && (isLetter(key.label.toString()))) {
                key.label = key.label.toString().toLowerCase();
                key.codes[0] = key.codes[0] + 32;
              }
            }
          }  else {
            capsLock = true;
            for (Keyboard.Key key : localList) {
              if ((key.label != null) && (isLetter(key.label.toString()))) {
                key.label = key.label.toString().toUpperCase();
                key.codes[0] = key.codes[0] - 32;
              }
            }
          }
          // Setting the keyboard again makes the view pick up the new labels, and it always lands
          // on letters, even from the symbol page.
          keyboardView.setKeyboard(letterKeyboard);
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
          if (symbolMode) {
            symbolMode = false;
            keyboardView.setKeyboard(letterKeyboard);
            // Event id 1069 marks a switch to letters and 1068 a switch to symbols; moveCursorTo
            // records the same ids.
            StringUtils.recordEvent("", 1069);
          } else {
            symbolMode = true;
            keyboardView.setKeyboard(symbolKeyboard);
            StringUtils.recordEvent("", 1068);
          }
        } else if (primaryCode == 10000) {
          hide();
          // Hides this keyboard first, then asks the system input method to show for the same
          // field.
          inputMethodManager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
          inputMethodManager.showSoftInput(editText, 0);
        } else if (primaryCode == 57421) {
          if (start < editText.length()) {
            editText.setSelection(start + 1);
          }
        } else {
          // Any other code is inserted at the cursor as one character.
          editable.insert(start, Character.toString((char) primaryCode));
        }
      }

      @Override
      public void onPress(int paramAnonymousInt) {
      }

      @Override
      public void onRelease(int paramAnonymousInt) {
      }

      @Override
      public void onText(CharSequence paramAnonymousCharSequence) {
      }

      @Override
      public void swipeDown() {
      }

      @Override
      public void swipeLeft() {
      }

      @Override
      public void swipeRight() {
      }

      @Override
      public void swipeUp() {
      }
    };

  /**
   * Saves the current page before forcing symbols, so that moveCursorTo can restore the page that
   * was in use.
   */
  public void setTarget(EditText paramEditText) {
    this.savedSymbolMode = this.symbolMode;
    this.symbolMode = true;
    this.editText = paramEditText;
    this.keyboardView.setKeyboard(this.symbolKeyboard);
    this.keyboardView.setOnKeyboardActionListener(this.keyListener);
  }

  /**
   * Empty text returns early, leaving both the cursor and the page unchanged.
   */
  public void moveCursorTo(float paramFloat) {
    if ((this.editText.getText() == null) || (this.editText.getText().toString().equals("")))
    {
      return;
    }
    int j = NumberUtil.getTextWidth(this.editText.getText().toString(), this.editText.getTextSize());
    // Maps the x position linearly onto characters: "abcd" 80 px wide, padding 10 and x 50 give
    // (40 / 80) * 4 = 2, placing the cursor before 'c'.
    int i = (int)((paramFloat - this.editText.getPaddingLeft()) / j * this.editText.getText().toString().length());
    if (i > this.editText.getText().toString().length())
      i = this.editText.getText().toString().length();
    // The cast truncates toward zero, so an x just left of the padding still gives 0; an x further
    // left gives a negative index, and the cursor is left where it was.
    if (i >= 0)
    {
      this.editText.setSelection(i);
    }

    if (this.savedSymbolMode)
    {
      this.symbolMode = true;
      this.keyboardView.setKeyboard(this.symbolKeyboard);
      StringUtils.recordEvent("", 1068);
    }
    else
    {
      this.symbolMode = false;
      this.keyboardView.setKeyboard(this.letterKeyboard);
      StringUtils.recordEvent("", 1069);
    }
  }

  public void show() {
    InputMethodManager localInputMethodManager = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
    localInputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    this.inputMethodManager = ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE));
    this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    this.visible = true;
    int i = this.keyboardView.getVisibility();
    if ((i == View.GONE) || (i == View.INVISIBLE))
    {
      this.keyboardView.setVisibility(View.VISIBLE);
      // Positions are read 100 ms after the view was made VISIBLE, so the keyboard's on-screen top
      // reflects its new layout; if it was already visible, no shift happens.
      new Handler().postDelayed(new Runnable()
      {
        public void run()
        {
          int[] keyboardLocation = new int[2];
          SoftKeyboard.this.keyboardView.getLocationOnScreen(keyboardLocation);
          int[] editTextLocation = new int[2];
          SoftKeyboard.this.editText.getLocationOnScreen(editTextLocation);
          int height = SoftKeyboard.this.editText.getMeasuredHeight();
          // How far the input field's bottom (plus a small margin) reaches below the keyboard's top
          SoftKeyboard.this.scrollOffset = editTextLocation[1] + height + 6 - keyboardLocation[1];
          // Example: field top at 900, height 60 and keyboard top at 800 give 166, so the scroll
          // view moves up 166 px; an offset of zero or less moves nothing.
          if ((SoftKeyboard.this.scrollOffset > 0) && (SoftKeyboard.this.scrollView != null))
          {
            SoftKeyboard.this.scrollView.offsetTopAndBottom(-SoftKeyboard.this.scrollOffset);
          }
        }
      }
      , 100L);
    }
  }

  /**
   * Undoes the scroll shift first, then sets INVISIBLE, which keeps the view's layout space.
   */
  public void hide()
  {
    int i = this.keyboardView.getVisibility();
    if ((this.scrollOffset > 0) && (this.scrollView != null))
    {
      this.scrollView.offsetTopAndBottom(this.scrollOffset);
      this.scrollOffset = 0;
    }
    if (i == View.VISIBLE)
      this.keyboardView.setVisibility(View.INVISIBLE);
  }

  /**
   * True only when the view is VISIBLE.
   */
  public boolean isShown()
  {
    int i = this.keyboardView.getVisibility();
    if (i == View.VISIBLE)
      return true;
    return false;
  }

  /**
   * True when the lowercased label occurs in the alphabet string, so one-letter labels a to z
   * match in either case and "12" does not.
   */
  static boolean isLetter(String paramString)
  {
    if ("abcdefghijklmnopqrstuvwxyz".indexOf(paramString.toLowerCase()) >= 0)
      return true;
    return false;
  }

  /**
   * Owner hook for the DONE key; when set, it is called in place of the default hide.
   */
  public static abstract interface HideListener
  {
    public abstract void onDone();
  }
}
