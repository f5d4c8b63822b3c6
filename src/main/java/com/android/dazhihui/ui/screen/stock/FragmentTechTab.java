/*
 * Shows a technical-indicator tab for one stock code taken from the fragment arguments. Each
 * resume or visible hint sends a 2973 request and a 2939 request, both answered through
 * handleResponse. The 2973 reply goes to the technical layout as raw bytes. A 2939 reply whose
 * code matches stores period and decimals and sends a 2944 request. The 2944 reply is parsed into
 * rows, from which the high, low and average close over the last 5 and last 30 rows are kept in
 * fields and passed to the layout as six formatted strings.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.KlineTechnicalLay;
import com.android.dazhihui.ui.widget.PageLoadTip;
import com.android.dazhihui.ui.widget.PartScrollView;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.R;

import java.lang.reflect.Array;

public class FragmentTechTab extends BaseFragment {
   private View rootView;
   protected String stockCode;
   private String stockName;
   private PartScrollView scrollView;
   private RelativeLayout klineLayout;
   private KlineTechnicalLay techLayout;
   private PageLoadTip loadTip;
   private int period;
   /**
    * Decimal places passed to formatPrice; it stays 0 until a matching 2939 reply arrives, so a
    * 2944 summary built before that is formatted with no decimals.
    */
   private int decimals;
   /**
    * MIN_VALUE/MAX_VALUE and zero counts mean "no row seen yet", and the summary then shows "0".
    * These fields are reset when a 2944 reply brings rows, and otherwise keep their values.
    */
   private int maxHigh = Integer.MIN_VALUE;
   private int minLow = Integer.MAX_VALUE;
   private int sumClose5 = 0;
   private int count5 = 0;
   private int maxHigh30 = Integer.MIN_VALUE;
   private int minLow30 = Integer.MAX_VALUE;
   private int sumClose30 = 0;
   private int count30 = 0;

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      // The arguments must carry "code"; stockCode is sent in every request and is what 2939
      // replies are matched against.
      Bundle arguments = this.getArguments();
      this.stockCode = arguments.getString("code");
      this.stockName = arguments.getString("name");
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      // Inflated with attachToRoot false, so the fragment framework adds the view to the container
      // itself.
      this.rootView = inflater.inflate(R.layout.fragment_tech_tab, container, false);
      this.scrollView = (PartScrollView)this.rootView.findViewById(R.id.kling_scrollview);
      this.klineLayout = (RelativeLayout)this.rootView.findViewById(R.id.klinelay_layout);
      this.techLayout = (KlineTechnicalLay)this.rootView.findViewById(R.id.klineTechTab);
      this.loadTip = (PageLoadTip)this.rootView.findViewById(R.id.klineloading);
      this.techLayout.setVisibility(View.VISIBLE);
      return this.rootView;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Any theme other than WHITE gets the fixed packed ARGB color in the else branch.
      if(this.theme == ScreenState.WHITE) {
         this.rootView.setBackgroundColor(this.getResources().getColor(R.color.white));
      } else {
         this.rootView.setBackgroundColor(-15789289);
      }

      // Data is re-requested on every resume, not only on first display.
      this.requestData();
   }

   @Override
   public void handleResponse(Request request, Response response) {
      try {
         // A response that is not a PacketResponse throws ClassCastException here, which the empty
         // catch below swallows.
         PacketResponse.PacketHeader header = ((PacketResponse)response).header;
         if(header == null) {
            return;
         }

         // A 2939 reply holds two strings followed by two signed bytes, read in that order.
         if(header.type == 2939) {
            ByteReader reader = new ByteReader(header.data);
            String code = reader.readString();
            String name = reader.readString();
            // Replies for any other code are ignored, so no 2944 request follows them.
            if(code.equals(this.stockCode)) {
               this.stockCode = code;
               this.stockName = name;
               this.period = reader.readSignedByte();
               this.decimals = reader.readSignedByte();
               RequestPacket[] packets = new RequestPacket[]{new RequestPacket(2944)};
               // The body is written as code, byte 7, int 0, short 150; this order must match what
               // the server reads.
               packets[0].writeString(this.stockCode);
               packets[0].writeByte(7);
               packets[0].writeInt(0);
               packets[0].writeShort(150);
               PacketRequest klineRequest = new PacketRequest(packets);
               // Setting this fragment as listener routes the 2944 reply back into this method.
               klineRequest.setListener(this);
               RequestManager.getInstance().sendRequest(klineRequest);
               reader.close();
            }
         } else if(header.type == 2973) {
            byte[] data = header.data;
            // The 2973 payload is handed to the layout unparsed.
            this.techLayout.setData(data);
         } else if(header.type == 2944) {
            byte[] data = header.data;
            // With empty or null data the parsing is skipped, but the summary below is still
            // rebuilt from whatever the fields hold.
            if(data != null && data.length > 0) {
               ByteReader reader = new ByteReader(data);
               // The flag decides whether each row carries an eighth int, so it must be read
               // before any row.
               int flag = reader.readSignedByte();
               int count = reader.readUnsignedShort();
               // The statistics are reset only when rows arrive, so a zero count leaves the
               // previous summary in place.
               if(count > 0) {
                  this.maxHigh = this.maxHigh30 = Integer.MIN_VALUE;
                  this.minLow = this.minLow30 = Integer.MAX_VALUE;
                  this.sumClose5 = this.sumClose30 = 0;
                  this.count5 = this.count30 = 0;
                  int[] dimensions = {count, 8};
                  // Builds a count by 8 int array, the same as new int[count][8].
                  int[][] rows = (int[][])Array.newInstance(int.class, dimensions);
                  long[] values = new long[count];

                  for(int row = 0; row < count; ++row) {
                     rows[row][0] = reader.readInt();
                     rows[row][1] = reader.readInt();
                     rows[row][2] = reader.readInt();
                     rows[row][3] = reader.readInt();
                     rows[row][4] = reader.readInt();
                     values[row] = NumberFormatter.decodeValue(reader.readInt());
                     // The decoded value is kept whole in values and stored in column 5 divided by
                     // 10000, truncated toward zero; column 6 below is divided by 100.
                     rows[row][5] = (int)(values[row] / 10000L);
                     rows[row][6] = (int)(NumberFormatter.decodeValue(reader.readInt()) / 100L);
                     // The eighth column is only sent when the flag is 1
                     if(flag == 1) {
                        rows[row][7] = reader.readInt();
                     }

                     // Track the highest, lowest and average over the last 5 and the last 30 rows
                     if(count - row <= 5) {
                        if(rows[row][2] > this.maxHigh) {
                           this.maxHigh = rows[row][2];
                        }

                        if(rows[row][3] < this.minLow) {
                           this.minLow = rows[row][3];
                        }

                        this.sumClose5 += rows[row][4];
                        ++this.count5;
                     }

                     if(count - row <= 30) {
                        if(rows[row][2] > this.maxHigh30) {
                           this.maxHigh30 = rows[row][2];
                        }

                        if(rows[row][3] < this.minLow30) {
                           this.minLow30 = rows[row][3];
                        }

                        this.sumClose30 += rows[row][4];
                        ++this.count30;
                     }
                  }
               }

               reader.close();
            }

            // Order of the six strings: high, low and average of the last 5 rows, then high, low
            // and average of the last 30.
            String[] summary = new String[6];
            if(this.maxHigh == Integer.MIN_VALUE) {
               summary[0] = "0";
            } else {
               summary[0] = NumberFormatter.formatPrice(this.maxHigh, this.decimals);
            }

            if(this.minLow == Integer.MAX_VALUE) {
               summary[1] = "0";
            } else {
               summary[1] = NumberFormatter.formatPrice(this.minLow, this.decimals);
            }

            if(this.count5 == 0) {
               summary[2] = "0";
            } else {
               // Integer division truncates: closes summing to 5017 over 5 rows give 1003.
               summary[2] = NumberFormatter.formatPrice(this.sumClose5 / this.count5, this.decimals);
            }

            if(this.maxHigh30 == Integer.MIN_VALUE) {
               summary[3] = "0";
            } else {
               summary[3] = NumberFormatter.formatPrice(this.maxHigh30, this.decimals);
            }

            if(this.minLow30 == Integer.MAX_VALUE) {
               summary[4] = "0";
            } else {
               summary[4] = NumberFormatter.formatPrice(this.minLow30, this.decimals);
            }

            if(this.count30 == 0) {
               summary[5] = "0";
            } else {
               summary[5] = NumberFormatter.formatPrice(this.sumClose30 / this.count30, this.decimals);
            }

            // Any exception while reading ends in the empty catch, so the layout keeps its earlier
            // summary.
            this.techLayout.setFiveAndThirtyDayData(summary);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Returns the scroll view found in onCreateView, or null before the view is created.
    */
   public final View getScrollView() {
      return this.scrollView;
   }

   @Override
   public final void setUserVisibleHint(boolean visible) {
      super.setUserVisibleHint(visible);
      if(visible) {
         // The request does not touch any view, so it is sent whenever the tab becomes visible.
         this.requestData();
      }

   }

   public final void refresh() {
      // Data is fetched only while the page is visible.
      if(this.isVisible()) {
         this.requestData();
      }

   }

   /**
    * Sends two independent requests, 2973 (short 15, then code) and 2939 (code). Their replies may
    * arrive in either order.
    */
   private void requestData() {
      RequestPacket[] techPackets = new RequestPacket[]{new RequestPacket(2973)};
      techPackets[0].writeShort(15);
      techPackets[0].writeString(this.stockCode);
      PacketRequest techRequest = new PacketRequest(techPackets);
      techRequest.setListener(this);
      RequestManager.getInstance().sendRequest(techRequest);
      RequestPacket[] infoPackets = new RequestPacket[]{new RequestPacket(2939)};
      infoPackets[0].writeString(this.stockCode);
      PacketRequest infoRequest = new PacketRequest(infoPackets);
      infoRequest.setListener(this);
      RequestManager.getInstance().sendRequest(infoRequest);
   }

   @Override
   public void netException(Request request, Exception exception) {
      // Defers to BaseFragment with no tab-specific handling; the shown data keeps its last
      // values.
      super.netException(request, exception);
   }

   @Override
   public void handleTimeout(Request request) {
      super.handleTimeout(request);
   }
}
