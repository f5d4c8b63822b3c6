/*
 * Dialog fragment with a title, a message, a password field, confirm and cancel buttons and a text
 * button for sending the password. Callers set the public text, flag and callback fields before
 * showing it, because onCreateView reads them once while building the view. Typing in the password
 * field updates password and enables or greys out confirm, and every click is routed by view id to
 * its optional callback.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.ResourceIds;

public final class MobileVerifyDialog extends DialogFragment {
    public String title;
    public String content;
    public String confirmText;
    public String cancelText;
    Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView contentView;
    /**
     * Each callback is optional; when it is null its button does nothing on click.
     */
    public ConfirmCallback confirmCallback;
    public ConfirmCallback sendPasswordCallback;
    public ConfirmCallback cancelCallback;
    /**
     * These flags are read only in onCreateView, so changing them after the view is built has no
     * effect.
     */
    public boolean showConfirm;
    public boolean showCancel;
    public boolean showTitle;
    /**
     * White here means keep the layout's own cancel color; any other value is applied to the
     * cancel button.
     */
    private int cancelTextColor = Color.WHITE;
    private View divider;
    private View bottomDivider;
    private LinearLayout bottomLayout;
    private EditText passwordEdit;
    private TextView sendPasswordView;
    /**
     * Holds the last non-empty text typed in the password field.
     */
    public String password;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Drops the window title bar so only the layout's own title view is used.
		getDialog().requestWindowFeature(STYLE_NO_TITLE);
		View root = inflater.inflate(ResourceIds.Layout.mobileverify_dialog, null);
        titleView = (TextView) root.findViewById(ResourceIds.Id.title);
        confirmButton = (Button) root.findViewById(ResourceIds.Id.confirm);
        cancelButton = (Button) root.findViewById(ResourceIds.Id.cancel);
        contentView = (TextView) root.findViewById(ResourceIds.Id.content);
		passwordEdit = (EditText) root.findViewById(ResourceIds.Id.ml_password);
		sendPasswordView = (TextView) root.findViewById(ResourceIds.Id.ml_sendpassword);
        divider = root.findViewById(ResourceIds.Id.divider);
        bottomDivider = root.findViewById(ResourceIds.Id.bottomDivider);
        bottomLayout = (LinearLayout) root.findViewById(ResourceIds.Id.bottom);

        // The flags only switch views to VISIBLE; a false flag leaves a view as the layout defines
        // it.
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
		
		// With both buttons shown, the divider between them is shown too; with only one button it
		// stays as laid out.
		if (showCancel && showConfirm) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
		}else if (showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
		}else if (showConfirm) {
            confirmButton.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
		}
        confirmButton.setOnClickListener(new ButtonClickListener());
        cancelButton.setOnClickListener(new ButtonClickListener());
        sendPasswordView.setOnClickListener(new ButtonClickListener());
		// Updates password and the confirm state on every change: non-empty text enables confirm
		// in blue, and empty text disables it in grey.
		passwordEdit.addTextChangedListener(new TextWatcher(){  
            @Override  
            public void afterTextChanged(Editable s) {  
					
            }  
            @Override  
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {  
            }  
            @Override  
            public void onTextChanged(CharSequence s, int start,int before, int count) {  
                if(s.length() != 0){  
                    password = s.toString();
					confirmButton.setEnabled(true);
					confirmButton.setTextColor(0xFF3D77F0);
                }else{
                    confirmButton.setEnabled(false);
					confirmButton.setTextColor(0xFFA9A9A9);
                }
            }
        });
		
        // Texts are applied once the views are found; a null field leaves its view empty.
        titleView.setText(title);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        contentView.setText(content);
        if (cancelTextColor != Color.WHITE) {
            cancelButton.setTextColor(cancelTextColor);
        }

        return root;
    }
    
	/**
	 * Restyles the send-password view; it needs onCreateView to have run first, since
	 * sendPasswordView is null before that.
	 */
	public void setSendPasswordButton(int ResourceId,int color,boolean type,String str) {
		sendPasswordView.setBackgroundResource(ResourceId);
		sendPasswordView.setTextColor(color);
		sendPasswordView.setEnabled(type);
		sendPasswordView.setText(str);
    }

    /**
     * Skips showing when the activity is null or finishing, avoiding a fragment transaction on an
     * activity that is going away; the fragment is added with an empty tag.
     */
    public void show(Activity _activity) {
        if (_activity != null && !_activity.isFinishing())
            super.show(_activity.getFragmentManager(), "");
    }

    /**
     * One listener type serves all three clickable views and dispatches by view id.
     */
    private final class ButtonClickListener implements View.OnClickListener {
        private ButtonClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ResourceIds.Id.confirm) {
                if (confirmCallback != null) confirmCallback.onAction();
            } else if (v.getId() == ResourceIds.Id.cancel) {
                if (cancelCallback != null) cancelCallback.onAction();
            } else if (v.getId() == ResourceIds.Id.ml_sendpassword) {
                if (sendPasswordCallback != null) sendPasswordCallback.onAction();
            }
        }
    }

    public interface ConfirmCallback {
        void onAction();
    }

}
