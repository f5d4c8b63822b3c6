/*
 * Multipart HTTP entity that reports upload progress and can be aborted. writeTo wraps the target
 * stream in a CountingOutputStream, which writes byte by byte and passes the running total to the
 * listener. It also checks a cancel flag shared by every instance, so cancel stops all uploads in
 * the process until enable is called again.
 */
package com.android.dazhihui.ui.model.stock;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class ProgressMultipartEntity extends MultipartEntity {
	

  private ProgressListener listener;
  
  /**
   * Static and volatile, so there is one flag for every entity, set from any thread and read by
   * the threads doing the writing.
   */
  private volatile static boolean mCancel = false;

  public static void enable(){
	  mCancel = false;
  }
  
  public static void cancel(){
	  mCancel = true;
  }
  
  public ProgressMultipartEntity() {
    super();
  }

  public ProgressMultipartEntity(final HttpMultipartMode mode) {
    super(mode);
  }

  public ProgressMultipartEntity(HttpMultipartMode mode, final String boundary,
      final Charset charset) {
    super(mode, boundary, charset);
  }

  public void setListener(ProgressListener listener) {
    this.listener = listener;
  }

  @Override
  public void writeTo(OutputStream outstream) throws IOException {
    super.writeTo(new CountingOutputStream(outstream, this.listener));
  }

  public static class CountingOutputStream extends FilterOutputStream {

    private final ProgressListener listener;
    private long transferred;

    public CountingOutputStream(final OutputStream out,
        final ProgressListener listener) {
      super(out);
      this.listener = listener;
      this.transferred = 0;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
      if(mCancel){
    	  out.close();
    	  return;
      }
      // Writing one byte at a time lets cancel take effect partway through a buffer and gives the
      // listener a callback per byte. A cancel detected here returns without closing the stream.
      for (int i=off; i<off+len; i++) {
    	  if(mCancel){
    		  return;
    	  }
    	  out.write(b, i,1);
    	  this.transferred++;
    	  if(this.listener != null)
    	    this.listener.transferred(this.transferred);
      }
    }

    public void write(int b) throws IOException {
      if(mCancel){
    	  out.close();
    	  return;
      }
      out.write(b);
      this.transferred++;
      if(this.listener != null)
        this.listener.transferred(this.transferred);
    }
  }

  public static interface ProgressListener {
    void transferred(long num);
  }
}
