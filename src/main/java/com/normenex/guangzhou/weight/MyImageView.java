/*
 * Image view that shows pictures from local files and can first download a remote picture into a
 * local file. loadNetworkImage streams the URL to the given path on a background thread. When that
 * finishes, it calls loadNativeImage, which reads the whole file into bytes and decodes them into
 * a bitmap. The two static helpers return null on failure, and the view then keeps its current
 * image.
 */
package com.normenex.guangzhou.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.normenex.guangzhou.tools.NormenexAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MyImageView extends ImageView{
private Context mContext;
public MyImageView(Context context ) {
		super(context);
		mContext=context;
		
	}
	
	public MyImageView(Context context,AttributeSet attrs) {
		super(context,attrs);
		mContext=context;
	}
	
	public void loadNativeImage(String imgPath){
		byte[] imgbytes=getDataFromFile(imgPath);
		Bitmap imgBitmap=bytesToBitmap(imgbytes);
			if(imgBitmap!=null){
				setImageBitmap(imgBitmap);
			}
	}
	
	public void loadNetworkImage(String imgUrl,final String imgPath){
		// The URL is passed through execute and read back as request[0] in the background method.
		new NormenexAsyncTask(){
			@Override
			protected Object doInBackground(Object... request) {
				try {
					InputStream is=new URL((String)request[0]).openStream();
					File imgFile=new File(imgPath);
					// Creates any missing parent folders so the output stream can open the target
					// path.
					imgFile.getParentFile().mkdirs();
					FileOutputStream fos=new FileOutputStream(imgFile);
					byte[] buffer=new byte[4096];
					int len;
					while((len=is.read(buffer))!=-1){
						fos.write(buffer,0,len);
					}
					fos.close();
					is.close();
					// A non-null result tells onPostExecute that the copy loop reached end of
					// stream.
					return imgPath;
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if(result!=null){
					loadNativeImage(imgPath);
				}
			}
		}.execute(imgUrl);
	}
	// Returns null when the file is missing, empty or unreadable
	public static byte[] getDataFromFile(String fileLocation) { 
	    File file = new File(fileLocation); 
	    byte[] data = null; 
	    int len=0; 
	    try { 
	        FileInputStream fis = new FileInputStream(file); 
	        // The length comes from the file and is cast to int; a zero length leaves data null.
	        len = (int) file.length(); 
	        if (fis != null && len != 0) { 
	            data = new byte[len]; 
	            try { 
	                fis.read(data); 
	            } catch (IOException e) { 
	                e.printStackTrace(); 
	                data = null; 
	            } 
	        } 
	        fis.close(); 
	    } catch (IOException e) { 
	    } 
	    return data; 
	}
	
	public static Bitmap bytesToBitmap(byte[] bitmapBytes) {
		Bitmap bitmap = null;
		// Null or empty input skips decoding and returns null.
		if (bitmapBytes != null && bitmapBytes.length != 0) {
			try {
				bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0,bitmapBytes.length);
			} catch (OutOfMemoryError e) {
				System.gc();
				e.printStackTrace();
				bitmap = null;
			}
		}
		return bitmap;
	}


}
