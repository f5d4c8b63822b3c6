/*
 * Activity that shows the agreement text passed in the "content" extra. When the user taps the
 * agree button while logged in, it sends a "18018" request. handleResponse matches the reply to
 * that request. On success it shows field 1208, opens NewRobotTabActivity and finishes; otherwise
 * it shows field 21009 or a connection-failure message. The header button tagged 0 closes the
 * screen.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

public class NewRobotRiskAgreementActivity extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private DzhHeader header;
    private TextView contentView;
    private Button agreeButton;

    private String content;

    private TradeRequest riskRequest;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.riskagreement_layout);

        // With no extras, content stays null and the text view shows no text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            content = bundle.getString("content");
        }

        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        header.setup(this, this);

        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText(content);


        agreeButton = (Button) findViewById(R.id.btn);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, the tap does nothing and no message is shown.
                if (RequestBuilder.isLoggedIn()) {

                    TradeResult tv = RequestBuilder.create("18018");
                    RequestPacket packet = new RequestPacket(tv.build());
                    riskRequest = new TradeRequest(new RequestPacket[]{packet});
                    riskRequest.setListener(NewRobotRiskAgreementActivity.this);
                    sendRequest(riskRequest, true);
                }
            }
        });
    }

    @Override
    public boolean onHeaderButtonClick(View view) {
        // The view tag is cast to int, so each header button that reaches here must carry an
        // Integer tag. Tag 0 closes the screen and other tags are ignored.
        switch ((int) view.getTag()) {
            case 0:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig conf) {

        // Style 40 is passed on as given. Setting the listener here sends header button clicks to
        // onHeaderButtonClick.
        conf.style = 40;
        conf.title = "打新机器人服务协议";

        conf.listener = this;
    }

    @Override
    public void setHeader(DzhHeader h) {
        // Replaces the header reference that onThemeChanged later refreshes.
        header = h;
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (request == riskRequest) {
            RequestPacket packet = ((TradePackResponse) response).response;
            // checkConnected decides whether the reply is parsed or the connection-failure toast
            // is shown instead.
            if (RequestPacket.checkConnected(packet, this)) {
                TradeResult result = TradeResult.parse(packet.payload);
                if (result.isSuccess()) {

                    Toast toast = Toast.makeText(this, result.getString(0, "1208"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // On success this screen is replaced by NewRobotTabActivity, because finish
                    // follows the start.
                    startScreen(NewRobotTabActivity.class, null);

                    finish();
                } else {
                    Toast toast = Toast.makeText(this, result.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(this, "　　连接失败，请重试。", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }


    /**
     * Refreshes the header after the base class applies the theme. header must already be set by
     * init or setHeader.
     */
    @Override
    protected void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        //更新title
        header.refresh();
    }

}
