/*
 * Custom numeric keyboard for a quantity EditText, with a hide icon and four side buttons that
 * replace the text with a fraction of quantity rounded down to whole hundreds. show hides the
 * system soft keyboard, reveals the keyboard views and, 100 ms later, scrolls scrollTarget up so
 * the field sits above the keyboard; hide undoes that scroll. Key presses edit the field at the
 * cursor. quantity and listener are public fields that the caller sets before the side buttons are
 * used.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.resources.ResourceIds;

public final class QuantityKeyboard {
    private LinearLayout keyboardLayout;
    private KeyboardView keyboardView;
    ImageView hideIcon;
    private Keyboard keyboard;
    private View rootView;
    private Context context;
    EditText quantityEdit;
    View scrollTarget;
    private InputMethodManager imm;
    /**
     * Pixels scrolled by the last show, kept so hide can scroll back by the same amount; it is 0
     * when nothing has been scrolled.
     */
    int scrollOffset = 0;
    private Button leftButton1;
    private Button leftButton2;
    private Button leftButton3;
    private Button leftButton4;
    /**
     * Base amount for the side buttons; the caller sets it, and this class does not update it from
     * the field's text.
     */
    public int quantity = 0;
    /**
     * Optional; when it is null, the side buttons do nothing below a quantity of 100.
     */
    public QuantityListener listener = null;

    public QuantityKeyboard(View _rootView, Context _context, EditText _quantityEdit, View _scrollTarget) {

        rootView = _rootView;
        context = _context;
        quantityEdit = _quantityEdit;
        scrollTarget = _scrollTarget;
        keyboard = new Keyboard(context, ResourceIds.KeyboardConfig.keyboard_quantity);

        keyboardView = (KeyboardView) rootView
                .findViewById(ResourceIds.Id.keyboard_quantity_view);
        hideIcon = (ImageView) rootView.findViewById(ResourceIds.Id.keyboard_quantity_hide);
        keyboardLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.keyboard_ll);
        leftButton1 = (Button) rootView.findViewById(ResourceIds.Id.keyboard_left_button_1);
        leftButton2 = (Button) rootView.findViewById(ResourceIds.Id.keyboard_left_button_2);
        leftButton3 = (Button) rootView.findViewById(ResourceIds.Id.keyboard_left_button_3);
        leftButton4 = (Button) rootView.findViewById(ResourceIds.Id.keyboard_left_button_4);

        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);

        keyboardView.setOnKeyboardActionListener(keyActionListener);
        hideIcon.setOnClickListener(clickListener);
        leftButton1.setOnClickListener(clickListener);
        leftButton2.setOnClickListener(clickListener);
        leftButton3.setOnClickListener(clickListener);
        leftButton4.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            int id = arg0.getId();
            if (id == ResourceIds.Id.keyboard_quantity_hide) {
                hide();
            } else {
                // Below 100 every button result would be 0, so without a listener the click is
                // ignored.
                if (quantity < 100 && listener == null) {
                    return;
                }
                // Whole amount rounded down to hundreds: 1250 / 100 = 12, giving 1200. Each button
                // fires a different listener callback, and this one fires onRound4.
                if (id == ResourceIds.Id.keyboard_left_button_1) {
                    int factor = quantity / 100;
					int result = factor * 100;
					quantityEdit.setText(String.valueOf(result));
					// Moves the cursor to the end of the new text so further typing appends.
					Selection.setSelection(quantityEdit.getText(), quantityEdit.getText().length());
                    if (listener != null) listener.onRound4();
                } else if (id == ResourceIds.Id.keyboard_left_button_2) {
                    // Half rounded down to hundreds: 1250 / 200 = 6, giving 600.
                    int factor = quantity / 200;
					int result = factor * 100;
					quantityEdit.setText(String.valueOf(result));
					Selection.setSelection(quantityEdit.getText(), quantityEdit.getText().length());
                    if (listener != null) listener.onRound3();
                } else if (id == ResourceIds.Id.keyboard_left_button_3) {
                    // Third rounded down to hundreds: 1250 / 300 = 4, giving 400.
                    int factor = quantity / 300;
					int result = factor * 100;
					quantityEdit.setText(String.valueOf(result));
					Selection.setSelection(quantityEdit.getText(), quantityEdit.getText().length());
                    if (listener != null) listener.onRound2();
                } else if (id == ResourceIds.Id.keyboard_left_button_4) {
                    // Quarter rounded down to hundreds: 1250 / 400 = 3, giving 300.
                    int factor = quantity / 400;
					int result = factor * 100;
					quantityEdit.setText(String.valueOf(result));
					Selection.setSelection(quantityEdit.getText(), quantityEdit.getText().length());
                    if (listener != null) listener.onRound1();
                }
            }
        }
    };

    public void show() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(quantityEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        this.imm.hideSoftInputFromWindow(quantityEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Acts only when the keyboard is hidden, so repeated show calls do not scroll again.
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
            hideIcon.setVisibility(View.VISIBLE);
            keyboardLayout.setVisibility(View.VISIBLE);
			
		    // Delayed so the newly visible keyboard has been laid out before screen positions are
		    // read.
		    new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] cts = new int[2];
                    hideIcon.getLocationOnScreen(cts);
                    int[] vts = new int[2];
                    quantityEdit.getLocationOnScreen(vts);
                    int height = quantityEdit.getMeasuredHeight();
                    // Overlap is the field's bottom minus the hide icon's top: a field at y 900
                    // with height 60 and the icon at 800 gives 160, so the target scrolls up 160
                    // pixels; there is no scroll when the field is already above the icon.
                    scrollOffset = vts[1] + height - cts[1];
                    if (scrollOffset > 0 && scrollTarget != null) {
                        scrollTarget.scrollBy(0, scrollOffset);
                    }
                }
            }, 100L);
        }
    }

    public void hide() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);
            hideIcon.setVisibility(View.INVISIBLE);
            keyboardLayout.setVisibility(View.INVISIBLE);
            // Reverses the scroll made by show and clears the offset, so a later show starts from
            // zero.
            if (scrollOffset > 0 && scrollTarget != null) {
                scrollTarget.scrollBy(0, -scrollOffset);
                scrollOffset = 0;
            }
        }
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public interface QuantityListener {
        public void onRound1();

        public void onRound2();

        public void onRound3();

        public void onRound4();
    }

    /**
     * Only onKey acts; the other callbacks are empty.
     */
    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence arg0) {
        }

        @Override
        public void onRelease(int arg0) {
        }

        @Override
        public void onPress(int arg0) {
        }

        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = quantityEdit.getText();
            int start = quantityEdit.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hide();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Deletes the character before the cursor, and does nothing at position 0.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == 99000) {//用于股票数量，键盘输入多个000
                // Appends "000" at the end of the text, not at the cursor.
                if (quantityEdit.getText() == null || quantityEdit.getText().equals("")) {
                    quantityEdit.setText("000");
                } else {
                    quantityEdit.append("000");
                }
            } else {
                // Other codes are character values inserted at the cursor, for example 55 inserts
                // "7".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

    };

}
