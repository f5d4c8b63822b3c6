/*
 * Shows the user's price-warning settings as a list and lets the user open one for editing, start
 * adding one through a stock search, or delete entries after a confirmation dialog. init loads the
 * label strings, makes sure the shared AppState list exists, binds the adapter and sends a list
 * query, and onResume sends that query again. Both the query and the delete request are outer
 * packets of type 3001 carrying an inner 301 (delete) or 307 (list) packet, and handleResponse
 * parses replies of the same shape. A successful delete reply triggers a fresh list query, and a
 * list reply refills the shared warning list that the adapter and the item click listener read by
 * position.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.UserSession;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.model.stock.WarningItem;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The warning list lives in the AppState singleton rather than in this activity, so the adapter,
 * item clicks and response parsing all read and write that one list; AppState's sequence field is
 * likewise overwritten from each reply and sent with the next request.
 */
public class MessageWarnScreen extends BaseActivity {
	private View addWarnView;
	private ListView listView;
	WarnListAdapter listAdapter;
	TextView titleRightButton;
	private AppState dataHolder;
	/**
	 * Condition prefixes from a string array resource; getView reads indices 0 through 5, so the
	 * array needs at least six entries.
	 */
	private String[] warningLabels = null;
	private AddWarnClickListener addWarnListener;
	/**
	 * Ids waiting for confirmation in a delete dialog: set by a row's delete button, consumed by
	 * the confirm button and cleared by either dialog button.
	 */
	private int[] pendingDeleteIds = null;

	/**
	 * Opens AddWarningActivity for the tapped row with its name, code and index, and also stores
	 * the item in AppState.selectedWarningItem; the position indexes the shared list directly,
	 * which matches the rows because getView reads that same list by position.
	 */
	final class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Bundle bundle = new Bundle();
			bundle.putInt("screenId", 8002);
			bundle.putString("name", dataHolder.getWarningList().get(
					position).getmWarningName());
			bundle.putString("code", dataHolder.getWarningList().get(
					position).getmWarningCode());
			bundle.putInt("index", position);
			dataHolder.selectedWarningItem = dataHolder.getWarningList()
					.get(position);
            startScreen(AddWarningActivity.class, bundle);
		}

	}

	final class AddWarnClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View view) {
			// Only the add_warn_set view reacts; it opens SearchStockScreen with searchType 1.
			if (view.getId() == ResourceIds.Id.add_warn_set) {
				Bundle bundle = new Bundle();
				bundle.putInt("searchType", 1);
				startScreen(SearchStockScreen.class, bundle);
			}
		}
	}

	/**
	 * Renders each WarningItem as a name line plus one line per set condition; editMode swaps the
	 * edit icon for a delete button and is flipped by the title button set up in init.
	 */
	final class WarnListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private boolean editMode;

		final class ViewHolder {
			TextView[] labels;
			ImageView editImage;
			Button deleteButton;

			public ViewHolder() {
				// Seven labels cover the name plus all six possible conditions, so every condition
				// of one item can be shown at once.
				this.labels = new TextView[7];
			}
		}

		public WarnListAdapter() {
			this.editMode = false;
			this.inflater = LayoutInflater.from(MessageWarnScreen.this);
		}

		/**
		 * A null list counts as empty, so the adapter can be bound before any reply has filled the
		 * list.
		 */
		public final int getCount() {
			if (MessageWarnScreen.this.dataHolder.getWarningList() == null) {
				return 0;
			}
			return MessageWarnScreen.this.dataHolder.getWarningList().size();
		}

		public final Object getItem(int position) {
			if (MessageWarnScreen.this.dataHolder.getWarningList() == null) {
				return null;
			}
			return MessageWarnScreen.this.dataHolder.getWarningList().get(position);
		}

		public final long getItemId(int position) {
			return (long) position;
		}

		public final View getView(int position, View v, ViewGroup parent) {
			ViewHolder holder;
			// On first use the row is inflated and its views looked up once; the holder is kept in
			// the view's tag so recycled rows skip the lookups.
			if (v == null) {
				v = this.inflater.inflate(ResourceIds.Layout.message_warn_listitem,
						null);
				holder = new ViewHolder();
				for (int i = 0; i < holder.labels.length; i++) {
					// Label ids are built by name at run time as message_warn_listitem_tv0 to tv6,
					// so the row layout must define all seven ids.
					int labid = MessageWarnScreen.this.getResources()
							.getIdentifier("message_warn_listitem_tv" + i,
									"id", MessageWarnScreen.this.getPackageName());
                    holder.labels[i] = (TextView) v
                            .findViewById(labid);
					// Unit 1 is dip, and the font16 dimension in pixels divided by the screen
					// density converts it back to a dip value, so the text keeps the resource's
					// size.
					holder.labels[i]
							.setTextSize(
									1,
									MessageWarnScreen.this.getResources()
											.getDimension(ResourceIds.DimenRes.font16)
											/ AppConfig.getInstance().density);
				}
                holder.editImage = (ImageView) v
                        .findViewById(ResourceIds.Id.message_warnlist_image);
                holder.deleteButton = (Button) v
                        .findViewById(ResourceIds.Id.message_warnlist_btn);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			WarningItem record = MessageWarnScreen.this.dataHolder.getWarningList().get(position);
			holder.labels[0].setText(record.getmWarningName() + "("
					+ StringUtils.formatCode(record.getmWarningCode()) + ")");
			int decimalNum = record.getmDecimalNum();
			// Label 0 holds the stock name; set conditions fill the following labels in order
			int labelNum = 1;
			// A negative value means the condition is not set. Example: with over price -1, below
			// price 10.5 and day increase 3, label 1 gets the below-price text, label 2 the
			// day-increase text, and the loop below hides labels 3 to 6.
			if (record.getmOverPrice() >= 0.0f) {
				holder.labels[1].setText(MessageWarnScreen.this.warningLabels[0] + StringUtils.formatNumber(Float.valueOf(record.getmOverPrice()), decimalNum));
				holder.labels[1].setVisibility(View.VISIBLE);
				labelNum = 2;
			}
			if (record.getmBelowPrice() >= 0.0f) {
				holder.labels[labelNum].setText(MessageWarnScreen.this.warningLabels[1] + StringUtils.formatNumber(Float.valueOf(record.getmBelowPrice()), decimalNum));
				holder.labels[labelNum].setVisibility(View.VISIBLE);
				labelNum++;
			}
			if (record.getmDayIncrease() >= 0.0f) {
				// Percentage conditions always use two decimals; only the two price conditions use
				// the item's own decimal count.
				holder.labels[labelNum].setText(MessageWarnScreen.this.warningLabels[2] + StringUtils.formatNumber(Float.valueOf(record.getmDayIncrease()), 2) + "%");
				holder.labels[labelNum].setVisibility(View.VISIBLE);
				labelNum++;
			}
			if (record.getmDayFall() >= 0.0f) {
				holder.labels[labelNum].setText(MessageWarnScreen.this.warningLabels[3] + StringUtils.formatNumber(Float.valueOf(record.getmDayFall()), 2) + "%");
				holder.labels[labelNum].setVisibility(View.VISIBLE);
				labelNum++;
			}
			if (record.getmDayHandOver() >= 0.0f) {
				holder.labels[labelNum].setText(MessageWarnScreen.this.warningLabels[4] + StringUtils.formatNumber(Float.valueOf(record.getmDayHandOver()), 2) + "%");
				holder.labels[labelNum].setVisibility(View.VISIBLE);
				labelNum++;
			}
			// This condition is a flag, not a threshold: only its prefix is shown, and only when
			// the value is exactly 1.
			if (record.getmDayLandMine() == 1) {
				holder.labels[labelNum].setText(MessageWarnScreen.this.warningLabels[5]);
				holder.labels[labelNum].setVisibility(View.VISIBLE);
                labelNum++;
			}
			// Hides every label not filled for this item, since a recycled row may still show
			// lines from the item it held before.
			while (labelNum < 7) {
				holder.labels[labelNum].setVisibility(View.GONE);
				labelNum++;
			}
			if (this.editMode) {
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.editImage.setVisibility(View.GONE);
			} else {
				holder.deleteButton.setVisibility(View.GONE);
				holder.editImage.setVisibility(View.VISIBLE);
			}
			// The listener is set again on every bind because rows are recycled; the captured id
			// ties the button to the item now shown, not to the one the row first held.
			final int warningId = record.getmWarningId();
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
						public final void onClick(View view) {
							MessageWarnScreen.this.pendingDeleteIds = new int[] {warningId};
							MessageWarnScreen.this.showDialog(102);
						}
					});
			return v;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialogs 101 and 102 behave alike: confirm passes pendingDeleteIds to deleteWarnSets and
		// clears them, cancel only clears them. Dialog 102 is opened from a row's delete button.
		if (id == 101) {
			return new AlertDialog.Builder(this).setIcon(
					ResourceIds.Drawable2.alert_dialog_icon).setTitle(
							ResourceIds.StringIds2.delete_all_warnsets).setPositiveButton(
									ResourceIds.StringIds2.confirm,
									new DialogInterface.OnClickListener() {
										@Override
										public final void onClick(DialogInterface dialog,
												int whichButton) {
											// With nothing pending, confirm does nothing.
											if (MessageWarnScreen.this.pendingDeleteIds != null) {
												MessageWarnScreen.this.deleteWarnSets(MessageWarnScreen.this.pendingDeleteIds);
												MessageWarnScreen.this.pendingDeleteIds = null;
											}
										}
									}).setNegativeButton(
											ResourceIds.StringIds2.cancel,
											new DialogInterface.OnClickListener() {
												@Override
												public final void onClick(DialogInterface dialog,
														int whichButton) {
													MessageWarnScreen.this.pendingDeleteIds = null;
												}
											}).create();
		} else if (id == 102) {
			return new AlertDialog.Builder(this).setIcon(
					ResourceIds.Drawable2.alert_dialog_icon).setTitle(
							ResourceIds.StringIds2.delete_this_warnset).setPositiveButton(
									ResourceIds.StringIds2.confirm,
									new DialogInterface.OnClickListener() {
										@Override
										public final void onClick(DialogInterface dialog,
												int whichButton) {
											if (MessageWarnScreen.this.pendingDeleteIds != null) {
												MessageWarnScreen.this.deleteWarnSets(MessageWarnScreen.this.pendingDeleteIds);
												MessageWarnScreen.this.pendingDeleteIds = null;
											}
										}
									})
					.setNegativeButton(ResourceIds.StringIds2.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog,
								int whichButton) {
							MessageWarnScreen.this.pendingDeleteIds = null;
						}
					}).create();
		}
		// Any other id falls back to the base class.
		return super.onCreateDialog(id);
	}

	private PacketRequest queryWarnRequest = null;
	private PacketRequest deleteWarnRequest = null;

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.message_warn_layout);
		this.dataHolder = AppState.getInstance();
		final View backButton = findViewById(ResourceIds.Id.title_back);
		this.titleRightButton = (TextView) findViewById(ResourceIds.Id.title_register);
		this.titleRightButton.setText(getResources().getString(ResourceIds.StringIds2.bianji));
		this.titleRightButton.setVisibility(View.VISIBLE);
		TextView title = (TextView) findViewById(ResourceIds.Id.title_str);
		title.setText(getString(ResourceIds.StringIds2.gjyj));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				MessageWarnScreen.this.finish();
			}
		});
		// Toggles the list between browsing and edit (delete) mode
		this.titleRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (listAdapter.editMode) {
					listAdapter.editMode = false;
					titleRightButton.setText("编辑");
				} else {
					listAdapter.editMode = true;
					titleRightButton.setText("保存");
				}
				// Both notifications make every visible row rebind, so delete buttons and edit
				// icons switch at once.
				listAdapter.notifyDataSetChanged();
				listAdapter.notifyDataSetInvalidated();
			}
		});
		// Loaded before the adapter exists, since getView reads these prefixes by index for every
		// row.
		this.warningLabels = getResources().getStringArray(ResourceIds.Strings.message_warning_set);
		// Gives the adapter and the response parser an existing list to clear and fill.
		if (AppState.getInstance().getWarningList() == null) {
			AppState.getInstance().warningItems = new ArrayList();
		}
		this.listView = (ListView) findViewById(ResourceIds.Id.message_warn_listview);
		this.addWarnListener = new AddWarnClickListener();
		this.addWarnView = findViewById(ResourceIds.Id.add_warn_set);
		this.addWarnView.setOnClickListener(this.addWarnListener);
		this.listAdapter = new WarnListAdapter();
		// The reply is handled in handleResponse, which refills the shared list and notifies this
		// adapter.
		requestWarnList();
		this.listView.setAdapter(this.listAdapter);
		this.addWarnView.setVisibility(View.VISIBLE);
		this.itemClickListener = new ItemClickListener();
		this.listView.setOnItemClickListener(this.itemClickListener);
	}

	/**
	 * Sends one delete request for all given ids; a null or empty array sends nothing. The request
	 * is registered so its reply reaches handleResponse, where a 301 state of 0 starts a fresh
	 * list query.
	 */
	public final void deleteWarnSets(int[] deleteWarnList) {
		if (deleteWarnList != null && deleteWarnList.length != 0) {
			RequestPacket warnRequestPacket = new RequestPacket(3001);
			// The byte 2 after the outer type matches the version that handleResponse checks for
			// in replies.
			warnRequestPacket.writeByte(2);
			RequestPacket warnPacket = new RequestPacket(301);
			warnPacket.writeString(UserSession.getInstance().userName);
			warnPacket.writeString("");
			// The phone number is sent only when it has at least 11 characters; otherwise an empty
			// string keeps the field order intact.
			if (UserSession.getInstance().phoneNumber != null && UserSession.getInstance().phoneNumber.length() >= 11) {
				warnPacket.writeString(UserSession.getInstance().phoneNumber);
			} else {
				warnPacket.writeString("");
			}
			warnPacket.writeString(UserSession.getInstance().token);
			warnPacket.writeString(AppConfig.getInstance().clientVersion);
			warnPacket.writeByte(3);
			warnPacket.writeByte(AppConfig.getInstance().channelId);
			warnPacket.writeIntArray(deleteWarnList);
			// The inner packet is wrapped with the sequence last saved from a reply.
			warnRequestPacket.wrapPacketWithTag(warnPacket, AppState.getInstance().sequence);
			this.deleteWarnRequest = new PacketRequest(warnRequestPacket);
			registRequestListener(this.deleteWarnRequest);
			this.sendRequest(this.deleteWarnRequest);
		}
	}

	/**
	 * Builds the list query in the same layout as deleteWarnSets, except that the inner type is
	 * 307, the first field is an empty string instead of the user name, and no id array follows.
	 */
	private void requestWarnList() {
		RequestPacket warnRequestPacket = new RequestPacket(3001);
		warnRequestPacket.writeByte(2);
		RequestPacket warnPacket = new RequestPacket(307);
		warnPacket.writeString("");
		warnPacket.writeString("");
		if (UserSession.getInstance().phoneNumber != null && UserSession.getInstance().phoneNumber.length() >= 11) {
			warnPacket.writeString(UserSession.getInstance().phoneNumber);
		} else {
			warnPacket.writeString("");
		}
		warnPacket.writeString(UserSession.getInstance().token);
		warnPacket.writeString(AppConfig.getInstance().clientVersion);
		warnPacket.writeByte(3);
		warnPacket.writeByte(AppConfig.getInstance().channelId);
		warnRequestPacket.wrapPacketWithTag(warnPacket, this.dataHolder.sequence);
		this.queryWarnRequest = new PacketRequest(warnRequestPacket);
		registRequestListener(this.queryWarnRequest);
		this.sendRequest(this.queryWarnRequest);
	}

	@Override
	protected void onResume() {
		try {
			// The adapter check lets the query run only once init has bound the list; any
			// exception is caught and ignored, so super.onResume still runs.
			if (this.listView.getAdapter() == this.listAdapter) {
				requestWarnList();
				this.listAdapter.notifyDataSetChanged();
				this.listAdapter.notifyDataSetInvalidated();
			}
		} catch (Exception e) {
		}
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only packet responses of outer type 3001 with data are parsed, and only when their leading
	 * byte is 2. Each sub-packet header holds a type, two shorts that are skipped, and a sequence
	 * int.
	 */
	public void handleResponse(Request request, Response response) {
		if (response instanceof PacketResponse) {
			PacketResponse.PacketHeader packet = ((PacketResponse) response).header;
			if (packet != null && packet.data != null && packet.type == 3001) {
				int type;
				ByteReader versionReader = new ByteReader(packet.data);
				int version = versionReader.readSignedByte();
				if (version == 2) {
					type = 0;
					// Sub-packets are read until one of an unknown type is met
					do {
						int packetType = versionReader.readUnsignedShort();
						versionReader.readUnsignedShort();
						versionReader.readUnsignedShort();
						// Saved so the next request is wrapped with the latest sequence from a
						// reply.
						this.dataHolder.sequence = versionReader.readInt();
						switch (packetType) {
						case 301:
							// State 0 means success and re-queries the list; state 1 carries a
							// message string to show; other states are ignored.
							int state = versionReader.readSignedByte();
							if (state != 0) {
								if (state == 1) {
									showMessage(versionReader.readString());
								}
							} else {
								requestWarnList();
							}
							continue;
						case 307:
							int result = versionReader.readSignedByte();
							if (result == 0) {
								int size = versionReader.readUnsignedShort();
								if (size >= 0) {
									// The list is emptied before items are read, so afterwards it
									// holds only this reply's entries.
									if (this.dataHolder.getWarningList() == null) {
										this.dataHolder.warningItems = new ArrayList();
									} else {
										this.dataHolder.getWarningList().clear();
									}
									int index = 0;
									List removeIndices = new ArrayList();
									while (index < size) {
										// Fields are read in a fixed order that must match the
										// reply's item layout; reading one out of place would
										// shift every later field and item.
										WarningItem item = new WarningItem();
										item.setmWarningId( versionReader.readInt());
										item.setmWarningCode( versionReader.readString());
										item.setmWarningName( versionReader.readString());
										item.setmOverPrice( versionReader.readFloat());
										item.setmBelowPrice( versionReader.readFloat());
										item.setmDayIncrease( versionReader.readFloat());
										item.setmDayIncreaseNum( versionReader.readSignedByte());
										item.setmDayFall( versionReader.readFloat());
										item.setmDayFallNum( versionReader.readSignedByte());
										item.setmDayHandOver( versionReader.readFloat());
										item.setmDayHandOverNum( versionReader.readSignedByte());
										item.setmDayLandMine( versionReader.readSignedByte());
										item.setmDecimalNum( versionReader.readSignedByte());
										// Only items passing isWarningValid reach the list; the
										// others are collected by id in removeIndices.
										if (item.isWarningValid()) {
											this.dataHolder.getWarningList().add(item);
										} else {
											removeIndices.add(Integer.valueOf(item.getmWarningId()));
										}
										index++;
									}
									int[] deletedWarnIds;
									// Invalid warnings are deleted on the server
									if (removeIndices.size() > 0) {
										deletedWarnIds = new int[removeIndices.size()];
										for (int i = 0; i < removeIndices.size(); i++) {
											deletedWarnIds[i] = ((Integer) removeIndices.get(i)).intValue();
										}
										// A successful reply to this delete triggers another list
										// query.
										deleteWarnSets(deletedWarnIds);
									}
									this.listAdapter.notifyDataSetChanged();
									this.listAdapter.notifyDataSetInvalidated();
								} else {
									return;
								}
							} else if (result == 1) {
								// Result 1 carries a message string to show; other results are
								// ignored.
								showMessage(versionReader.readString());
							}
							continue;
						default:
							// Any other packet type ends the loop.
							type = 1;
							break;
						}
					} while (type == 0);
				}
				versionReader.close();
			}
		}
	}

	/**
	 * Network errors and timeouts are ignored, so the list keeps whatever it last held.
	 */
	@Override
	public void netException(Request request, Exception e) {
	}

	@Override
	public void handleTimeout(Request request) {
	}

	private ItemClickListener itemClickListener;
}
