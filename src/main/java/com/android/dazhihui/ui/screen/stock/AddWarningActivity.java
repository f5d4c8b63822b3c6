/*
 * Edits one stock's price alert. init fills the four fields from a stored WarningItem for this
 * code, if there is one. save rejects the form when no field holds a usable value; otherwise it
 * builds the request from the fields and the user session and sends it through the base class.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.R;
import com.android.dazhihui.UserSession;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.ui.model.stock.WarningItem;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.server.AppState;

/**
 * 预警设置: the price and day-change limits of one stock (extras "code", "name"). Saving sends
 * 3001 with sub-packet 300 (new) or 308 (change of the user's warning on this code); an empty
 * field is sent as -1, "not set"; with no field filled in nothing is sent. PushManager finishes
 * this page when the server accepts it.
 */
public class AddWarningActivity extends BaseActivity {
	private String code;
	private String name;
	private WarningItem item;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.add_warn_screen);
		code = getIntent().getStringExtra("code");
		name = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.add_warn_name)).setText(name + " " + code);
		if (AppState.getInstance().warningItems != null) {
			for (WarningItem warning : AppState.getInstance().warningItems) {
				// There is no break, so when several warnings share this code the last one wins.
				if (warning.getmWarningCode().equals(code)) {
					item = warning;
					show(R.id.above_price, item.getmOverPrice());
					show(R.id.below_price, item.getmBelowPrice());
					show(R.id.day_increase, item.getmDayIncrease());
					show(R.id.day_fall, item.getmDayFall());
				}
			}
		}
		findViewById(R.id.add_warn_set).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void show(int id, float value) {
		// A negative value means unset and leaves the field empty.
		if (value >= 0) {
			((EditText) findViewById(id)).setText(String.valueOf(value));
		}
	}

	private float read(int id) {
		String text = ((EditText) findViewById(id)).getText().toString().trim();
		try {
			// Empty or unparseable text becomes -1: "12.5" gives 12.5, and "abc" gives -1. A typed
			// negative such as "-3" also counts as unset.
			return TextUtils.isEmpty(text) ? -1 : Float.parseFloat(text);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	final void save() {
		// The fields are read again when the packet is written, so the checked values and the sent
		// values come from the same text.
		if (read(R.id.above_price) < 0 && read(R.id.below_price) < 0 && read(R.id.day_increase) < 0 && read(R.id.day_fall) < 0) {
			showMessage(getString(R.string.inputWarnPrice));
			return;
		}
		RequestPacket request = new RequestPacket(3001);
		request.writeByte(2);
		// 308 edits the existing warning and needs its id written below; 300 creates a new warning
		// and sends no id.
		RequestPacket warning = new RequestPacket(item == null ? 300 : 308);
		warning.writeString("");
		warning.writeString("");
		String mobile = UserSession.getInstance().phoneNumber;
		// A phone number shorter than 11 characters is sent as an empty string.
		warning.writeString(!TextUtils.isEmpty(mobile) && mobile.length() >= 11 ? mobile : "");
		warning.writeString(UserSession.getInstance().userAccount);
		warning.writeString(AppConfig.getInstance().clientId);
		warning.writeByte(3);
		warning.writeByte(AppConfig.getInstance().channelId);
		if (item != null) {
			warning.writeInt(item.getmWarningId());
		}
		warning.writeString(code);
		warning.writeString(name);
		warning.writeFloat(read(R.id.above_price));
		warning.writeFloat(read(R.id.below_price));
		warning.writeFloat(read(R.id.day_increase));
		warning.writeByte(0);
		warning.writeFloat(read(R.id.day_fall));
		warning.writeByte(0);
		// Fixed values go into the slots this page cannot edit.
		warning.writeFloat(-1);
		warning.writeByte(0);
		warning.writeByte(0);
		// A new warning sends 2 decimals; an edit sends back the stored decimal count.
		warning.writeByte(item == null ? 2 : item.getmDecimalNum());
		// The inner packet is wrapped into the 3001 request together with the current sequence.
		request.wrapPacketWithTag(warning, AppState.getInstance().sequence);
		sendRequest(new PacketRequest(request, PacketRequest.PacketMode.LOGOUT));
	}
}
