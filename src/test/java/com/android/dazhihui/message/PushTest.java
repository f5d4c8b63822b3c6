package com.android.dazhihui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.dazhihui.R;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.QuoteStandInCase;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.ui.screen.StartTest;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.screen.stock.MessageCenterList;
import com.android.dazhihui.ui.screen.stock.MessageCenterSettingScreen;
import com.android.dazhihui.ui.server.AppState;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends QuoteStandInCase {
    @Before
    public void connect() throws Exception {
        // Pushes sent before the main socket is up would have no connection to travel on.
        servers.awaitConnected();
    }

    /**
     * Reads the notification that the shadowed NotificationManager holds under id, or null when
     * none was posted.
     */
    private static Notification notification(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    @Test
    public void pushedWarningAndPublicMessageAreStoredAndNotified() throws Exception {
        servers.main.pushWarning(71, "600000", "浦发银行", "股价高于10.00元");
        servers.main.pushPublic(72, 0, "", "系统维护通知");
        // The await runs the main looper until both ids 1 and 2 have a notification, so the loads
        // below see the stored messages.
        MainConnection.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notification(1) != null && notification(2) != null;
            }
        });
        List<PushManager.PushWarn> warnings = DatabaseManager.getInstance().loadWarnMessages();
        assertEquals(1, warnings.size());
        assertEquals(71, warnings.get(0).messageId);
        assertEquals("股价高于10.00元", warnings.get(0).message);
        List<PushManager.PushPublic> notices = DatabaseManager.getInstance().loadPublicMessages();
        assertEquals("系统维护通知", notices.get(0).message);
        // The warning text is built from the name, then the code in parentheses, then the pushed
        // message.
        assertEquals("浦发银行(600000)股价高于10.00元",
                notification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void switchedOffPushesAreStoredButNotNotified() throws Exception {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        // tapDrawer returns the intent that the drawer entry starts, and that intent is used to
        // open the message center.
        Intent warnings = StartTest.tapDrawer(main, R.string.DrawerSettingMenu_EarlyWarningSettings);
        MessageCenterList center = Robolectric.buildActivity(MessageCenterList.class, warnings).setup().get();
        center.findViewById(R.id.push_setting).performClick();
        // The next activity started by the push-setting click is the settings screen, whose intent
        // opens it below.
        Intent switches = shadowOf(center).getNextStartedActivity();
        MessageCenterSettingScreen settings = Robolectric.buildActivity(MessageCenterSettingScreen.class, switches).setup().get();
        settings.findViewById(R.id.setting_warn_stock_toggle).performClick();
        settings.findViewById(R.id.setting_public_message_toggle).performClick();
        // The screen is finished before the pushes, after both toggles have been clicked.
        settings.finish();
        servers.main.pushWarning(73, "600000", "浦发银行", "股价高于10.00元");
        servers.main.pushPublic(74, 0, "", "系统维护通知");
        MainConnection.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the public message is awaited, and the warning count below is checked
                // without a further wait.
                return DatabaseManager.getInstance().loadPublicMessages().size() == 1;
            }
        });
        assertEquals(1, DatabaseManager.getInstance().loadWarnMessages().size());
        assertNull(notification(1));
        assertNull(notification(2));
    }

    @Test
    public void jsonPublicPushWithoutParamIsStored() throws Exception {
        RequestPacket body = new RequestPacket();
        body.writeByte(0);
        body.writeString("{\"msg\":\"系统维护通知\",\"MsgType\":5,\"md\":75}");
        byte[] json = body.buffer.toByteArray();
        // The record's length short is taken from json, so the body must be fully encoded before
        // the header is written.
        RequestPacket push = new RequestPacket(); // one 512 record, as QuoteServer.records lays it out
        push.writeByte(3);
        push.writeShort(512);
        push.writeShort(json.length);
        push.writeShort(0);
        push.writeInt(1);
        push.writeBytes(json);
        push.writeShort(0);
        push.writeShort(2);
        // Sent as a 3001 push, which the app must take apart record by record.
        servers.main.push(3001, push.buffer.toByteArray());
        MainConnection.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DatabaseManager.getInstance().loadPublicMessages().size() == 1;
            }
        });
        assertEquals("系统维护通知", DatabaseManager.getInstance().loadPublicMessages().get(0).message);
    }

    @Test
    public void serverTimeSetsClockOffset() throws Exception {
        // Sends a 2207 request, and the await waits until a reply has set serverTime to a nonzero
        // value.
        RequestManager.getInstance().sendRequest(new PacketRequest(new RequestPacket(2207)));
        MainConnection.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppState.getInstance().serverTime != 0;
            }
        });
        AppState state = AppState.getInstance();
        assertNotNull(state);
        // serverTime and localTime must differ by less than 5000.
        assertTrue(Math.abs(state.serverTime - state.localTime) < 5000);
    }
}
