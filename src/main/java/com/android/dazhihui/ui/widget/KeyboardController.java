/*
 * Drives an in-app KeyboardView that types into one EditText in place of the system input method.
 * Either constructor loads a letter keyboard and a symbol keyboard, finds the keyboard view under
 * the given activity or root view, starts on the symbol keyboard and routes key events to
 * keyListener. showKeyboard hides the system soft input before making the view visible, and key
 * code 10000 does the reverse, hiding this view and asking for the system keyboard. onKey edits
 * the field's text and cursor directly, toggles case on the letter keyboard and switches between
 * the two layouts.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.List;

public final class KeyboardController {

    Keyboard qwertyKeyboard;
    Keyboard symbolKeyboard;
    KeyboardView keyboardView;
    Context context;
    EditText inputEdit;
    /**
     * Tracks which layout is on screen; it starts true because both constructors install
     * symbolKeyboard first, and KEYCODE_MODE_CHANGE flips it.
     */
    public boolean symbolsShown = true;
    /**
     * Case state of qwertyKeyboard; the key labels and codes are rewritten in place on each shift,
     * so this flag must stay in step with them.
     */
    public boolean shiftOn = false;
    private Activity activity;
    private View rootView;
    InputMethodManager imm;

    /**
     * Needs an activity whose content holds a KeyboardView with id keyboard_view; otherwise
     * findViewById yields null and the setKeyboard call throws.
     */
    public KeyboardController(Activity _activity, Context _context, EditText _inputEdit) {
        this.activity = _activity;
        this.context = _context;
        this.inputEdit = _inputEdit;
        qwertyKeyboard = new Keyboard(context, ResourceIds.KeyboardConfig.qwerty);
        symbolKeyboard = new Keyboard(_context, ResourceIds.KeyboardConfig.symbols);

        keyboardView = (KeyboardView) _activity.findViewById(ResourceIds.Id.keyboard_view);
        keyboardView.setKeyboard(symbolKeyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    /**
     * Same setup as the activity constructor, but the keyboard view is looked up under the given
     * root view and activity stays null.
     */
    public KeyboardController(View _rootView, Context _context, EditText _inputEdit) {
        this.rootView = _rootView;
        this.context = _context;
        this.inputEdit = _inputEdit;
        qwertyKeyboard = new Keyboard(context, ResourceIds.KeyboardConfig.qwerty);
        symbolKeyboard = new Keyboard(_context, ResourceIds.KeyboardConfig.symbols);

        keyboardView = (KeyboardView) _rootView.findViewById(ResourceIds.Id.keyboard_view);
        keyboardView.setKeyboard(symbolKeyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    /**
     * Asks the input method manager to hide the system soft keyboard tied to the field's window so
     * it does not cover the custom keyboard; the manager is also kept in imm.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        this.imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the system keyboard first, then shows the custom view only if it is hidden, so
     * repeated calls change nothing.
     */
    public void showKeyboard() {
        hideSoftInput();
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the keyboard keeps its layout space and surrounding
     * views do not shift.
     */
    public void hideKeyboard() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Translates key codes into edits on inputEdit; only onKey does work, and the other callbacks
     * are empty.
     */
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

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
            Editable editable = inputEdit.getText();
            int start = inputEdit.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                // Rewrites the qwertyKeyboard keys in place: letter labels change case and their
                // first code moves by 32, the ASCII gap between cases, so 'a' (97) becomes 'A'
                // (65) and back. Only the letter layout is touched, and setKeyboard is called
                // again so the view redraws the changed labels.
                List<Keyboard.Key> keyList = qwertyKeyboard.getKeys();
                if (shiftOn) {
                    shiftOn = false;
                    for (Keyboard.Key key : keyList) {
                        if (key.label != null && isLetter(key.label.toString())) {
                            key.label = key.label.toString().toLowerCase();
                            key.codes[0] = key.codes[0] + 32;
                        }
                    }
                } else {
                    shiftOn = true;
                    for (Keyboard.Key key : keyList) {
                        if (key.label != null && isLetter(key.label.toString())) {
                            key.label = key.label.toString().toUpperCase();
                            key.codes[0] = key.codes[0] - 32;
                        }
                    }
                }
                keyboardView.setKeyboard(qwertyKeyboard);
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                // Flips between the two layouts and records an event with a different numeric id
                // for each direction; shiftOn is kept, so the letter keys return in the case they
                // were left in.
                if (symbolsShown) {
                    symbolsShown = false;
                    keyboardView.setKeyboard(qwertyKeyboard);
					StringUtils.recordEvent("",1069);
                } else {
                    symbolsShown = true;
                    keyboardView.setKeyboard(symbolKeyboard);
					StringUtils.recordEvent("",1068);
                }
            } else if (primaryCode == 57419) {
                // Moves the cursor one place left and stays put at position 0.
                if (start > 0) {
                    inputEdit.setSelection(start - 1);
                }
            } else if (primaryCode == 57421) {
                // Moves the cursor one place right, no further than the text length.
                if (start < inputEdit.length()) {
                    inputEdit.setSelection(start + 1);
                }
            } else if (primaryCode == 10000) {
                // Hands input back to the system keyboard: the custom view is hidden and
                // showSoftInput is requested for the field.
                hideKeyboard();
                imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputEdit, 0);
            } else {
                boolean find = false;
                // A code found in specialKeyCodes emits the multi-character string at the same
                // index in specialKeyLabels, for example 99060 gives "600"; these strings go to
                // the end of the text via append, not to the cursor.
                for (int i = 0; i < specialKeyCodes.length; i++) {
                    if (primaryCode == specialKeyCodes[i]) {
                        if (inputEdit.getText() == null || inputEdit.getText().equals("")) {
                            inputEdit.setText(specialKeyLabels[i]);
                        } else {
                            inputEdit.append(specialKeyLabels[i]);
                        }
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    // Any other code is taken as a character value and inserted at the cursor, for
                    // example 65 inserts "A".
                    editable.insert(start, Character.toString((char) primaryCode));
                }
            }
        }
    };

    /**
     * True when the lowercased string occurs in the alphabet string: "Q" becomes "q", found at
     * index 16, so true; "5" gives -1, so false.
     */
    static boolean isLetter(String str) {
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        return !(wordStr.indexOf(str.toLowerCase()) < 0);
    }

    /**
     * Parallel arrays: the code at each index pairs with the label at the same index, so both must
     * keep the same length and order.
     */
    int[] specialKeyCodes = {99003, 99004, 99060, 99000, 99300};
    String[] specialKeyLabels = {"03", "04", "600", "000", "300"};
}
