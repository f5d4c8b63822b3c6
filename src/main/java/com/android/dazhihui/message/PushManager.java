/*
 * Takes server push packets, decodes their binary payloads and turns them into state changes,
 * toasts, dialogs, notifications and stored messages. dispatchResponse posts each response to a
 * handler on the main looper, so all parsing and UI work runs on the main thread. The handler
 * reads fields in a fixed order through a ByteReader, writes shared flags, counters and the
 * sequence into the AppState singleton held as warningModel, and starts or finishes activities
 * through the context and activity fields. Warning, public and template messages go both into
 * in-memory lists and into SQLite tables capped near 100 rows, and each save with count set calls
 * every PushListener with a type code. The context and activity fields must be assigned before
 * responses that toast, show dialogs or start activities arrive.
 */
package com.android.dazhihui.message;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.GlobalSettings;
import com.android.dazhihui.LoginState;
import com.android.dazhihui.UserSession;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.model.stock.WarningItem;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.NotificationActivity;
import com.android.dazhihui.ui.screen.stock.AddWarningActivity;
import com.android.dazhihui.ui.screen.stock.MessageCenterList;
import com.android.dazhihui.ui.screen.stock.SystemSetingScreen;
import com.android.dazhihui.ui.screen.stock.TipActivity;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.util.DialogUtils;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送的消息管理类
 */
public final class PushManager
{
	/**
	 * Single shared instance, created by the first getInstance call.
	 */
	private static PushManager instance = null;
	/**
	 * Used for toasts, string lookups, the kick dialog and starting TipActivity. Nothing in this
	 * class assigns it, so callers must set it before such responses are handled.
	 */
	public Context context;
	public List<BaseActivity> activities = new ArrayList<BaseActivity>();//所有Activity对象
	/**
	 * Top-most activity, set through setCurrentActivity. Add and edit warning replies finish it
	 * when it is an AddWarningActivity, and other paths use it for error messages and routing.
	 */
	public BaseActivity activity = null;
	/**
	 * Request that receives forwarded type-2978 responses. When it is null those responses are
	 * only marked handled.
	 */
	public PacketRequest pendingRequest = null;

	/**
	 * Each list grows with every save call and has no limit, unlike the database tables.
	 * hasPendingMessages reports whether any of the three lists is non-empty.
	 */
	public List<PushPublic> publicMessages = new ArrayList<PushPublic>();//公共消息列表
	public List<PushWarn> warnMessages = new ArrayList<PushWarn>();//预警消息列表
	public List<PushTemplate> templateMessages = new ArrayList<PushTemplate>();//模板推送列表
	/**
	 * addListener keeps this list free of nulls and duplicates.
	 */
	public List<PushListener> listeners = new ArrayList<PushListener>();

	/**
	 * The save methods supply the codes for onPush: saveTemplateMessage passes 0, saveWarnMessage
	 * passes 1 and savePublicMessage passes 2.
	 */
	public interface PushListener
	{
		//	0-模板消息新增有未读,
		//	1-预警消息新增有未读,
		//	2-公共消息新增有未读,
		public void onPush(byte type);
		public void onRefresh();
	}

	/**
	 * Filled from three sources. Push tag 310 leaves name and code null, the 317 list fills every
	 * field, and JSON MsgType 5 forces type to 1 and stores the url as param.
	 */
	public static final class PushPublic
	{
		public int messageId;
		public byte type;
		public String param;
		public String name;
		public String code;
		public String message;
		public long time;
	}

	/**
	 * Built only from push tag 304. time is the local receipt time, not a server time.
	 */
	public static final class PushWarn
	{
		public int messageId;
		public String name;
		public String code;
		public String message;
		public long time;
	}

	/**
	 * Built from JSON MsgType 1 or 3. messageType is written to template_message_type and limits
	 * the 100-row cap to rows of the same type; the JSON path always sets it to 0.
	 */
	public static final class PushTemplate
	{
		public int messageId;
		public String redirect;
		public int type;
		public String url;
		public String code;
		public String message;
		public long time;
		public int messageType = 0;
	}

	public static PushManager getInstance()
	{
		if (instance == null)
		{
			instance = new PushManager();
		}
		return instance;
	}

	private PushManager()
	{
	}

	/**
	 * 将推送响应交给主线程处理
	 */
	public final void dispatchResponse(PacketResponse response)
	{
		// what = 1 routes the response to the first branch of the handler. Because the handler
		// runs on the main looper, callers on any thread can hand over a response here.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = response;
		handler.sendMessage(message);
	}

	/**
	 * msg.what selects a family of packet types: 1 for responses posted by dispatchResponse and 0
	 * for a second set. Both branches ignore responses without header data and set handled on the
	 * types they recognise.
	 */
	public Handler handler = new Handler(Looper.getMainLooper())
	{
		@Override
		public final void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
				{
					PacketResponse response = (PacketResponse)msg.obj;
					PacketResponse.PacketHeader header = response.header;
					// An empty payload returns before any reader is created, so none of the
					// branches below run.
					if ((header == null) || (header.data == null) || (header.data.length == 0))
					{
						return;
					}

					NotificationHelper nh = NotificationHelper.getInstance();
					ByteReader reader = new ByteReader(header.data);
					// Payload is an unsigned short year followed by five signed bytes. Server time
					// and local receipt time are stored together so later code can compare the two
					// clocks.
					if (header.type == 2963)
					{
						int year = reader.readUnsignedShort();
						int month = reader.readSignedByte();
						int day = reader.readSignedByte();
						int hour = reader.readSignedByte();
						int minute = reader.readSignedByte();
						int second = reader.readSignedByte();

						warningModel.year = year;
						warningModel.month = month;
						warningModel.day = day;
						warningModel.hour = hour;
						warningModel.minute = minute;
						warningModel.second = second;

						Calendar calendar = Calendar.getInstance();
						// Calendar months start at zero, so a server month of 3 becomes index 2.
						// set does not clear MILLISECOND, so serverTime keeps the millisecond part
						// of the current time.
						calendar.set(year, month - 1, day, hour, minute, second);

						warningModel.serverTime = calendar.getTimeInMillis();
						warningModel.localTime = System.currentTimeMillis();

						response.handled = true;
					}
					else if (header.type == 3001)
					{
						response.handled = true;

						// Status 0 or 1 carries nothing more. Status 2 holds a run of reply
						// sub-packets and status 3 holds pushed messages; other values are
						// ignored.
						int status = reader.readSignedByte();
						if ((status == 0) || (status == 1))
						{
							//ok.
						}
						else if (status == 2)
						{
							boolean complete = false;
							// Each sub-packet starts with a tag, a length, a skipped unsigned
							// short and an int sequence. A length of 2 ends the run. The length is
							// never used to skip a body, so an unknown tag sets complete and stops
							// the loop rather than misread the bytes after it.
							while (!complete)
							{
								int pushType = reader.readUnsignedShort();
								int pushLength = reader.readUnsignedShort();
								if ((pushLength == 2))
								{
									break; //finished.
								}
								reader.readUnsignedShort();
								warningModel.sequence = reader.readInt();
								switch (pushType)
								{
									case 101:{
										// The byte is inverted: 0 means enabled and any other
										// value means disabled.
										int enabled = reader.readSignedByte();
										if(enabled==0){
											warningModel.enabled = true;
										}else{
											warningModel.enabled = false;
										}
										break;
									}
									case 102:
									try{
										// The int count follows only when the flag byte is 0. Any
										// other flag sets count to 0.
										int total = reader.readSignedByte();
										if(total==0){
											int total_Result = reader.readInt();
											warningModel.count = total_Result;
										}else{
											warningModel.count = 0;
										}
									}catch(Exception e){
									}
									break;
									case 300:
									{
										// 0 is followed by an int that is read and discarded. 1 is
										// followed by text appended to the localised failure
										// message.
										int ok = reader.readSignedByte();
										if (ok == 0)
										{
											reader.readInt();
											showToastResource(ResourceIds.StringIds2.addwarnsuccess);

											// The add screen is closed and the state reset only
											// when it is the current activity.
											if ((activity != null) && (activity instanceof AddWarningActivity))
											{
												activity.finish();
												warningModel.resetState();
											}
										}
										else if (ok == 1)
										{
											String error = reader.readString();
											if (activity != null)
											{
												activity.showMessage(context.getResources().getString(ResourceIds.StringIds2.addwarnfail) + error);
											}
										}
										break;
									}
									case 301:
									{
										int ok = reader.readSignedByte();
										if (ok == 0)
										{
											warningModel.resetState();
										}
										else if (ok == 1)
										{
											String reason = reader.readString();
											showToast(reason);
										}

										break;
									}
									case 302:
										break;
									case 307:
									{
										int ok = reader.readSignedByte();
										if (ok == 0)
										{
											// Fields are read in a fixed order. Any change on the
											// server side shifts every later field and sub-packet
											// in the payload.
											int count = reader.readUnsignedShort();
											if (count >= 0)
											{
												if (warningModel.warningItems == null)
												{
													warningModel.warningItems = new ArrayList<>();
												}
												// The list is rebuilt on every reply. Items that
												// fail isWarningValid are dropped and their ids are
												// collected for deletion.
												warningModel.warningItems.clear();

												List<Integer> discardIdList = new ArrayList<Integer>();
												for(int i = 0; i < count; i++)
												{
													WarningItem item = new WarningItem();
													item.setmWarningId(reader.readInt());
													item.setmWarningCode(reader.readString());
													item.setmWarningName(reader.readString());
													item.setmOverPrice(reader.readFloat());
													item.setmBelowPrice(reader.readFloat());
													item.setmDayIncrease(reader.readFloat());
													item.setmDayIncreaseNum(reader.readSignedByte());
													item.setmDayFall(reader.readFloat());
													item.setmDayFallNum(reader.readSignedByte());
													item.setmDayHandOver(reader.readFloat());
													item.setmDayHandOverNum(reader.readSignedByte());
													item.setmDayLandMine(reader.readSignedByte());
													item.setmDecimalNum(reader.readSignedByte());
													if(item.isWarningValid())
													{
														if (warningModel.warningItems == null)
														{
															warningModel.warningItems = new ArrayList<>();
														}
														warningModel.warningItems.add(item);
													} else {
														discardIdList.add(item.getmWarningId());
													}
												}
												if(discardIdList.size() > 0)
												{
													// For example, if the items with ids 7 and 9 are
													// invalid, warnIds becomes {7, 9} and one delete
													// request carries both.
													int[] warnIds = new int[discardIdList.size()];
													for(int i = 0; i < discardIdList.size(); i++)
													{
														warnIds[i] = discardIdList.get(i);
													}
													if(warnIds.length != 0)
													{
														// delete discarded warnings.
														// 3001: packet id.
														RequestPacket requestPacket = new RequestPacket(3001);
														// sub packet id.
														requestPacket.writeByte(2);

														// Sub-packet 301 fields in order: two empty strings,
														// the phone number, the account, the client id, byte
														// 3, the channel id and the id array. It is wrapped
														// inside packet 3001 after the byte 2 and tagged
														// with the current sequence.
														RequestPacket subPacket = new RequestPacket(301);
														subPacket.writeString("");
														subPacket.writeString("");
														// 加入手机号
														String strMobile = UserSession.getInstance().phoneNumber;

														// The phone number is sent only when it has at least
														// 11 characters. A 10-character value is replaced by
														// an empty string.
														if (!TextUtils.isEmpty(strMobile) && strMobile.length() >= 11) {
															subPacket.writeString(strMobile);
														} else {
															subPacket.writeString("");
														}

														subPacket.writeString(UserSession.getInstance().userAccount);
														subPacket.writeString(AppConfig.getInstance().clientId);
														subPacket.writeByte(3);
														subPacket.writeByte(AppConfig.getInstance().channelId);
														subPacket.writeIntArray(warnIds);

														requestPacket.wrapPacketWithTag(subPacket, warningModel.sequence);
														PacketRequest packetRequest = new PacketRequest(requestPacket, PacketRequest.PacketMode.LOGOUT);
														RequestManager.getInstance().sendRequest(packetRequest);
													}
												}
												break;
											}
											return;
										}
										else if (ok == 1)
										{
											String reason = reader.readString();
											showToast(reason);
										}
										break;
									}
									case 308:
									{
										int ok = reader.readSignedByte();
										if (ok == 0)
										{
											showToastResource(ResourceIds.StringIds2.editwarnsuccess);
											// instanceof is false for a null activity, so there is
											// no separate null check here.
											if ((activity instanceof AddWarningActivity))
											{
												activity.finish();
												warningModel.resetState();
												// After the edit screen closes, the state is reset
												// before refresh runs.
												warningModel.refresh();
											}
										}
										else if (ok == 1)
										{
											String error = reader.readString();
											showToast(error);
										}
										break;
									}
									case 309:{
										// The sequence stored from this sub-packet's header is
										// cleared, and its single result byte is consumed.
										warningModel.sequence = 0;
										reader.readSignedByte();
										break;
									}
									case 312:{
										break;
									}
									case 315:
									{
										int result = reader.readSignedByte();
										// The result byte is always read to keep the reader
										// aligned. The toast appears only when uploadEnabled is
										// set, and on failure an int is skipped before the error
										// text.
										if(AppConfig.getInstance().uploadEnabled){
											if(result==0){
												showToastResource(ResourceIds.StringIds2.upload_successfully);
											}else if(result==1){
												reader.readInt();
												String errorMsg = reader.readString();
												showToast(errorMsg);
											}
										}
										break;
									}
									case 317:
									{
										// The helper consumes the whole 317 body itself, including
										// its error fields.
										parsePublicMessages(reader);
										break;
									}
									case 318: {
										// Only a 0 byte is followed by a skipped byte and the
										// status byte. Any other value reads nothing more.
										if (reader.readSignedByte() == 0)
										{
											reader.readSignedByte();
											warningModel.status = reader.readSignedByte();
											for (Object item : warningModel.pendingItems) {}
										}
										break;
									}
									case 500:
									case 520:
									{
										// 0 is followed by a string and 1 by an int and a string.
										// All are read only to move the reader on to the next
										// sub-packet.
										int errorCode = reader.readSignedByte();
										if(errorCode == 0){
											reader.readString();
										}
										else if(errorCode == 1){
											int errorId = reader.readInt();
											String errorMsg = reader.readString();
											new StringBuilder("error code:   ").append(errorId).append("     message:    ")
													.append(errorMsg);
										}
										break;
									}
									case 512:
										// JSON格式消息推送
										parseJsonPush(reader);
										break;
									default:
										complete = true;
										break;
								}
							}
						}
						else if (status == 3)
						{
							// Same sub-packet header as above. 304 is a warning push, 310 a public
							// message and 512 a JSON message; any other tag ends the loop because
							// its body cannot be skipped.
							while (true)
							{
								int ansPushTag = reader.readUnsignedShort();
								int ansPushLen = reader.readUnsignedShort();
								if (ansPushLen == 2)
								{
									break;
								}
								reader.readUnsignedShort();
								warningModel.sequence = reader.readInt();
								if (ansPushTag == 304)
								{
									PushWarn warning = new PushWarn();
									warning.messageId = reader.readInt();
									// The id is stored as lastPushId before the remaining fields
									// are read.
									warningModel.lastPushId = warning.messageId;
									warning.code = reader.readString();
									warning.name = reader.readString();
									warning.message = reader.readString();
									warning.time = System.currentTimeMillis();
									// Passing true makes the listeners receive type 1 before the
									// notification is built.
									saveWarnMessage(warning, true);
									// 预警推送消息提醒
									if (nh.warnNotification == null)
									{
										// Notification objects are built lazily, the first time a
										// warning arrives.
										nh.createNotifications();
									}
									String content = warning.name + "(" + warning.code + ")" + warning.message;
									nh.warnNotification.tickerText = nh.title + ":" + content;
									nh.warnNotification.when = warning.time;
									String title = nh.title;
									// The counter suffix is added only when the warn count is
									// above 1; with exactly one warning the plain title is used.
									if (nh.messageCounter.getWarnCount() > 1)
									{
										title = nh.title + "\uff08" + nh.messageCounter.getWarnCount() + "\u6761\u65b0\u9884\u8b66\u4fe1\u606f\uff09";
									}
									Intent intent = new Intent(nh.context, NotificationActivity.class);
									intent.putExtra("notificationId", 1);
									intent.putExtra("code", warning.code);
									intent.putExtra("name", warning.name);
									intent.putExtra("BUNDLE_PUSH_ID", warning.messageId);
									intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
									// FLAG_CANCEL_CURRENT with request code 30 replaces any
									// earlier intent, so a tap opens the latest warning's code,
									// name and id. Recent Android versions require a mutability
									// flag such as FLAG_IMMUTABLE.
									PendingIntent pendingIntent = PendingIntent.getActivity(nh.context, 30, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
									NotificationHelper.setLatestEventInfo(nh.warnNotification, nh.context, title, content, pendingIntent);
									if (GlobalSettings.getInstance().warnStockPushOn)
										nh.notificationManager.notify(1, nh.warnNotification);
									StringUtils.recordEvent("", 1080);
									warningModel.resetState();
								}
								else if (ansPushTag == 310)
								{
									// Body order is int id, signed byte type, param, then message.
									PushPublic publicMsg = new PushPublic();
									publicMsg.messageId = reader.readInt();
									publicMsg.type = (byte) reader.readSignedByte();
									publicMsg.param = reader.readString();
									publicMsg.message = reader.readString();
									publicMsg.time = System.currentTimeMillis();
									savePublicMessage(publicMsg, true);
									if (GlobalSettings.getInstance().publicMessagePushOn)
										nh.showNotification(publicMsg);
									StringUtils.recordEvent("", 1080);
								}
								else if(ansPushTag ==512){
									// JSON格式消息推送
									parseJsonPush(reader);
								}
								else
								{
									break;
								}
							}
						}
					}else if (warningModel.noticeState == 0 && header.type == 2602) {
						int result = reader.readUnsignedShort();
						int kickId = reader.readUnsignedShort();

						if (result == 0) {
							break;
						}

						if ((AppConfig.getInstance().pendingKick == -1))
						{
							if ((AppConfig.getInstance().kickId == kickId)) {
								break;
							}
							AppConfig.getInstance().kickId = kickId;
						}

						String[] infos = reader.readStringArray();
						// Each string is translated in place, and only the first one is shown in
						// the dialog.
						for (int i = infos.length - 1; i >= 0; i--) {
							infos[i] = StringUtils.translate(infos[i]);
						}

						String info = infos[0];
						DialogUtils.createAlertDialog(
								context,
								context.getString(ResourceIds.StringIds2.ssjp),
								info,
								context.getString(ResourceIds.StringIds2.more),
								context.getString(ResourceIds.StringIds2.cancel),
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										// All three dialog outcomes set pendingKick back to -1,
										// which turns the duplicate-kickId check on again.
										AppConfig.getInstance().pendingKick = -1;
									}
								},
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										AppConfig.getInstance().pendingKick = -1;
									}
								},
								new DialogInterface.OnCancelListener()
								{
									@Override
									public void onCancel(DialogInterface dialog)
									{
										AppConfig.getInstance().pendingKick = -1;
									}
								}
								).show();
					}
					reader.close();
					break;
				}

				case 0:
				{
					PacketResponse response = (PacketResponse)msg.obj;
					PacketResponse.PacketHeader header = response.header;
					if ((header == null) || (header.data == null) || (header.data.length == 0))
					{
						return;
					}

					ByteReader reader = new ByteReader(header.data);

					// Reason 1 routes the current activity to 5012, opens TipActivity type 10 and
					// clears the login state. Reason 2 resets and restarts the main connection.
					// Other reasons do nothing.
					if (header.type == 2907)
					{
						response.handled = true;

						int reason = reader.readSignedByte();
						if (reason == 1)
						{
							if ((activity != null))
							{
								IntentRouter.resolveIntent(new RouteRequest(activity, null, 5012));
							}

							Intent intent = new Intent();
							// NEW_TASK is needed because the context may not be an activity, and
							// starting an activity from a non-activity context requires that flag.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setClass(context, TipActivity.class);
							Bundle extras = new Bundle();
							extras.putInt("type", 10);
							intent.putExtras(extras);

							context.startActivity(intent);
							// Login cleanup runs only when the application instance exists.
							if (DzhApplication.getInstance() != null)
							{
								SystemSetingScreen.clearLoginState();
								UserSession.getInstance().setState(LoginState.Mode.LOGGED_OUT);
							}
						}else if(reason == 2){
							// 重新连接
							RequestManager.getInstance().resetMain();
							RequestManager.getInstance().restart();
						}

					}
					//策略预警
					else if (header.type == 2946)
					{
						response.handled = true;

						if (header.data.length == 0)
						{
							return;
						}

						// The id is persisted under WARNING_ID before TipActivity type 100 shows
						// the text. A null string becomes empty.
						warningModel.warningId = reader.readInt();

						DatabaseManager dbMgr = DatabaseManager.getInstance();
						dbMgr.putInt("WARNING_ID", warningModel.warningId);
						dbMgr.closeResources();

						String information = reader.readString();
						if (information == null)
						{
							information = "";
						}

						Intent intent = new Intent();
						intent.setClass(context, TipActivity.class);
						Bundle extras = new Bundle();
						extras.putInt("type", 100);
						extras.putString("information", information);
						intent.putExtras(extras);

						context.startActivity(intent);
					}
					else if (header.type == 2948)
					{
						response.handled = true;
					}
					else if (((UserSession.getInstance().flags >>> 11) & 1L) != 0L && header.type == 2952)
					{
						response.handled = true;
					}
					else if (header.type == 2978)
					{
						response.handled = true;
						if (pendingRequest != null)
						{
							// The pending request is notified first. Then any queued what-2
							// message is dropped and this response is posted 10 ms later, so only
							// the newest one reaches the request handler.
							RequestManager.getInstance().notifyResponse(pendingRequest);

							Handler requestHandler = pendingRequest.getHandler();
							if (requestHandler.hasMessages(2))
							{
								requestHandler.removeMessages(2);
							}
							Message message = Message.obtain();
							message.what = 2;
							message.obj = response;
							requestHandler.sendMessageDelayed(message, 10L);
						}
					}
					else if (header.type == 2988)
					{
						response.handled = true;
					}
					reader.close();
					break;
				}
				default:
					break;
			}
		}
	};

	//解析公共消息
	private void parsePublicMessages(ByteReader reader)
	{
		NotificationHelper notificationHelper = NotificationHelper.getInstance();
		// Error byte 0 is followed by a count of entries, each starting with a notice type. Only
		// type 2 entries are decoded, saved and shown. recordEvent runs once for every entry,
		// whatever its type.
		int errorCode = reader.readSignedByte();
		if(errorCode == 0){
			int count = reader.readUnsignedShort();
			for(int i=0;i<count;i++){
				int noticetype = reader.readSignedByte();
				PushPublic msg = null;
				switch(noticetype){
				case 2 :
					msg = new PushPublic();
					msg.type = (byte) reader.readSignedByte();
					msg.messageId = reader.readInt();
					msg.code = reader.readString();
					msg.name = reader.readString();
					msg.param = reader.readString();
					msg.message = reader.readString();
					msg.time = System.currentTimeMillis();
					savePublicMessage(msg, true);
					// This path shows the notification without checking publicMessagePushOn,
					// unlike the 310 and JSON paths.
					notificationHelper.showNotification(msg);
					break;
				default :
					break;
				}
				StringUtils.recordEvent("", 1080);
			}
		}else

		if(errorCode == 1){
			// On error the int and text are read and discarded.
			reader.readInt();
			reader.readString();
		}

	}

	/**
	 * Reads msg, MsgType, md and Param; MsgSubType is read and discarded. A missing Param becomes
	 * an empty object so the opt calls return defaults. For example,
	 * {"MsgType":5,"md":12,"msg":"hi","Param":{"url":"u"}} becomes a PushPublic with id 12, type 1
	 * and param "u".
	 */
	private void parseJsonPush(ByteReader reader){
		// JSON格式消息推送
		// 1/3 -->push_template_table保存数据+通知
		// 5 -->push_public_table保存数据+通知
		NotificationHelper notificationHelper = NotificationHelper.getInstance();
		int errorCode = reader.readSignedByte();
		if(errorCode == 0){
			String jsonData = reader.readString();

			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				String msg = jsonObject.optString("msg");
				int msgType = jsonObject.optInt("MsgType");
				jsonObject.optString("MsgSubType");
				int msgid = jsonObject.optInt("md");
				JSONObject param = jsonObject.optJSONObject("Param");
				if (param == null) {
					param = new JSONObject();
				}
				// -->push_template_table
				if(msgType == 1 || msgType == 3){

					PushTemplate tempMsg = new PushTemplate();
					tempMsg.messageId = msgid;
					tempMsg.redirect = param.optString("rt");
					tempMsg.type = param.optInt("ty");
					tempMsg.url = param.optString("url");
					tempMsg.code = param.optString("code");
					tempMsg.time = System.currentTimeMillis();
					tempMsg.message = msg;
					//自选股
					if(tempMsg.type == 9){
						tempMsg.messageType = 0;
						saveTemplateMessage(tempMsg,true);
						if (notificationHelper.templateNotification == null)
						{
							notificationHelper.createNotifications();
						}
						String content = tempMsg.message;
						notificationHelper.templateNotification.tickerText = notificationHelper.title + ":" + content;
						notificationHelper.templateNotification.when = tempMsg.time;
						String appName = notificationHelper.title;
						// The count suffix is added only when more than one template message is
						// counted.
						String title = notificationHelper.messageCounter.getTemplateCount() > 1
								? notificationHelper.title + "\uff08" + notificationHelper.messageCounter.getTemplateCount() + "\u6761\u65b0\u81ea\u9009\u80a1\u4fe1\u606f\uff09" : appName;
						Intent intent = new Intent(notificationHelper.context, MessageCenterList.class);
						intent.putExtra("type", (byte) 0);
						// Request code 22 and notification id 5 keep this notification apart from
						// the warning one (code 30, id 1). The intent opens MessageCenterList with
						// type byte 0.
						PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context, 22, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						NotificationHelper.setLatestEventInfo(notificationHelper.templateNotification, notificationHelper.context, title, content, pendingIntent);
						if (GlobalSettings.getInstance().selfStockPushOn)
							notificationHelper.notificationManager.notify(5, notificationHelper.templateNotification);
					}
				}
				// -->push_public_table
				else if(msgType == 5){

					PushPublic publicMsg = new PushPublic();
					publicMsg.messageId = msgid;
					publicMsg.type = (byte) 1;
					publicMsg.param = param.optString("url");
					publicMsg.message = msg;
					publicMsg.time = System.currentTimeMillis();
					savePublicMessage(publicMsg, true);
					if (GlobalSettings.getInstance().publicMessagePushOn)
						notificationHelper.showNotification(publicMsg);
				}

			} catch (JSONException e) {
			}
		}else if(errorCode == 1){
			int errorId = reader.readInt();
			String errorMsg = reader.readString();
			// The error id and text are shown directly as a toast.
			showToast("error code:" + errorId + "  error message:" + errorMsg);
		}

	}

	/**
	 * 设置当前最顶层的Activity.
	 */
	public final void setCurrentActivity(BaseActivity activity)
	{
		this.activity = activity;
		// AppConfig is updated as well, so both places hold the same top activity.
		AppConfig.getInstance().setCurrentActivity(activity);
	}

	private AppState warningModel = AppState.getInstance();
	private void showToastResource(int id)
	{
		// Requires context to be set; the id is resolved as a string resource.
		Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
	}

	private void showToast(String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 把当前的预警消息存入数据库
	 */
	public final void saveWarnMessage(PushWarn message, boolean count)
	{
		// Appends to the list, counts the table rows and, at 100 or more, deletes the first row
		// returned, matched on warn_id by its first column. It then inserts the new row. For
		// example, 100 rows become 99 after the delete and 100 after the insert.
		StringUtils.recordEvent("", 20031);
		warnMessages.add(message);
		DatabaseManager dbMgr = DatabaseManager.getInstance();
		dbMgr.db = dbMgr.helper.getReadableDatabase();
		Cursor cursor = dbMgr.db.query("push_warn_table", null, null, null, null, null, null);
		// 超过100条时删除最早的一条
		if(cursor != null&&cursor.getCount()>=100){
			if(cursor.moveToFirst()){
				String[] args={(cursor.getString(0))};
				dbMgr.db.delete("push_warn_table", "warn_id = ?", args);
			}
		}
		if(cursor!=null){
			cursor.close();
		}
		// Resources are closed after the cursor and before the writable handle replaces the
		// readable one.
		dbMgr.closeResources();
		dbMgr.db = dbMgr.helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("warn_message_id", message.messageId);
		cv.put("warn_name", message.name);
		cv.put("warn_code", message.code);
		cv.put("warn_message", message.message);
		cv.put("warn_time", message.time);
		dbMgr.db.insert("push_warn_table", null, cv);
		dbMgr.closeResources();
		DatabaseManager.getInstance().closeResources();
		// Passing false stores the message without notifying any listener.
		if(count){
			notifyListeners((byte) 1);
		}
	}

	private int getWarnCount()
	{
		return warnMessages.size();
	}
	/**
	 * 把当前的公共消息存入数据库
	 */
	public final void savePublicMessage(PushPublic message, boolean count)
	{
		// Same cap-then-insert steps as saveWarnMessage, on push_public_table keyed by public_id.
		StringUtils.recordEvent("", 20027);
		publicMessages.add(message);
		DatabaseManager dbMgr = DatabaseManager.getInstance();
		dbMgr.db = dbMgr.helper.getReadableDatabase();
		Cursor cursor = dbMgr.db.query("push_public_table", null, null, null, null, null, null, null);
		// 超过100条时删除最早的一条
		if(cursor != null&&cursor.getCount()>=100){
			if(cursor.moveToFirst()){
				String[] args={(cursor.getString(0))};
				dbMgr.db.delete("push_public_table", "public_id = ?", args);
			}
		}
		if(cursor!=null){
			cursor.close();
		}
		dbMgr.closeResources();
		dbMgr.db = dbMgr.helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("public_message_id", message.messageId);
		cv.put("public_name", message.name);
		cv.put("public_code", message.code);
		cv.put("public_type", message.type);
		cv.put("public_param", message.param);
		cv.put("pubic_message", message.message);
		cv.put("public_push_time", message.time);
		dbMgr.db.insert("push_public_table", null, cv);
		dbMgr.closeResources();
		DatabaseManager.getInstance().closeResources();
		// Passing false stores the message without notifying any listener.
		if(count){
			notifyListeners((byte) 2);
		}
	}
	/**
	 * 移除公共消息
	 */
	public final void removePublicMessage(int messageId)
	{
		// Only the first message with the id is removed. The break right after remove avoids going
		// on with an iterator over a changed list.
		for(PushPublic message:publicMessages){
			if(message.messageId==messageId){
				publicMessages.remove(message);
				break;
			}
		}
	}
	/**
	 * 根据Type获取公共消息列表
	 */
	public final List<PushPublic> getPublicMessagesByType(int type)
	{
		// Returns a new list of the same objects. Removing from it leaves publicMessages
		// unchanged.
		List<PushPublic> result = new ArrayList<PushPublic>();
		for(PushPublic message:publicMessages){
			if(message.type==type){
				result.add(message);
			}
		}
		return result;
	}

	public final void removePublicMessagesByType(int type) {
		// i-- makes the loop recheck the index that the next element shifted into. For example,
		// with types [1, 1, 2] and type 1, the first pass removes index 0, i returns to 0 and the
		// second 1 is removed too, leaving [2].
		for (int i = 0; i < publicMessages.size(); i++) {
			if (publicMessages.get(i).type == type) {
				publicMessages.remove(i--);
			}
		}
	}

	public final int countPublicMessagesByType(int type) {
		int result = 0;
		for (PushPublic message : publicMessages) {
			// Adds 1 for each match, so an empty list returns 0.
			result += (message.type == type ? 1 : 0);
		}
		return result;
	}

	/**
	 * 把当前的模板消息存入数据库
	 */
	public final void saveTemplateMessage(PushTemplate message,boolean count)
	{
		// Same cap-then-insert steps as the other save methods, except that the cap counts only
		// rows with the same template_message_type.
		StringUtils.recordEvent("", 20026);
		templateMessages.add(message);
		DatabaseManager dbMgr = DatabaseManager.getInstance();
		dbMgr.db = dbMgr.helper.getReadableDatabase();
		String[] selectionArgs = new String[] {String.valueOf(message.messageType)};
		Cursor cursor = dbMgr.db.query("push_template_table", null, "template_message_type = ?", selectionArgs, null, null, null);
		// 超过100条时删除最早的一条
		if(cursor != null&&cursor.getCount()>=100){
			if(cursor.moveToFirst()){
				String[] args={(cursor.getString(0))};
				dbMgr.db.delete("push_template_table", "template_id = ?", args);
			}
		}
		if(cursor!=null){
			cursor.close();
		}
		dbMgr.closeResources();
		dbMgr.db = dbMgr.helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("template_message_id", message.messageId);
		cv.put("template_redirect", message.redirect);
		cv.put("template_type", message.type);
		cv.put("template_url",message.url);
		cv.put("template_code", message.code);
		cv.put("template_message", message.message);
		cv.put("template_message_type", message.messageType);
		cv.put("template_time", message.time);
		dbMgr.db.insert("push_template_table", null, cv);
		dbMgr.closeResources();
		DatabaseManager.getInstance().closeResources();
		// Passing false stores the message without notifying any listener.
		if(count){
			notifyListeners((byte) 0);
		}
	}

	/**
	 * 获取当前的模板消息个数
	 */
	private int getTemplateCount()
	{
		return templateMessages.size();
	}
	/**
	 * 判断当前是否有推送消息
	 */
	public final boolean hasPendingMessages()
	{
		// Checks the in-memory lists only, not the database tables.
		return publicMessages.size() > 0 || warnMessages.size() > 0
				|| templateMessages.size() > 0;
	}

	/**
	 * 添加监听消息推送事件的Listener
	 */
	public final void addListener(PushListener listener)
	{
		// contains uses equals, so a listener equal to a registered one is not added again.
		if((listener!=null)&&!listeners.contains(listener)){
			listeners.add(listener);
		}
	}

	/**
	 * 移除监听消息推送事件的Listener
	 */
	public final void removeListener(PushListener listener)
	{
		// Null or unregistered listeners are ignored.
		if((listener!=null)&&listeners.contains(listener)){
			listeners.remove(listener);
		}
	}

	/**
	 * 当消息推送时通知所有Listener
	 */
	private void notifyListeners(byte type)
	{
		// Listeners run synchronously, in registration order, on the caller's thread. A listener
		// that adds or removes listeners inside onPush changes the list during iteration, which
		// makes the for-each throw ConcurrentModificationException.
		for(PushListener listener:listeners){
			listener.onPush(type);
		}
	}
}
