package com.normenex.guangzhou.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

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
	
	/**
	 * Leaves the current image in place when the file cannot be read or decoded.
	 */
	public void loadNativeImage(String imgPath){
		byte[] imgbytes=getDataFromFile(imgPath);
		Bitmap imgBitmap=bytesToBitmap(imgbytes);
			if(imgBitmap!=null){
				setImageBitmap(imgBitmap);
			}
	}
	
	public void loadNetworkImage(String imgUrl,String imgPath){
		
		
	}
	// Returns null when the file is missing, empty or unreadable
	public static byte[] getDataFromFile(String fileLocation) { 
	    File getFile = new File(fileLocation); 
	    byte[] data = null; 
	    int len=0; 
	    try { 
	        FileInputStream fis = new FileInputStream(getFile); 
	        // The file length is cast to int, and the whole file is read into one array of that
	        // size.
	        len = (int) getFile.length(); 
	        if (fis != null && len != 0) { 
	            data = new byte[len]; 
	            try { 
	                fis.read(data); 
	            } catch (IOException e) { 
	                e.printStackTrace(); 
	                data = null; 
	            } 
	        } 
	    } catch (FileNotFoundException e) { 
	    } 
	    return data; 
	}
	
	/**
	 * Returns null for null or empty input, for undecodable bytes, or when decoding runs out of
	 * memory, in which case a collection is requested.
	 */
	public static Bitmap bytesToBitmap(byte[] bitmapBytes) {
		Bitmap bitmap = null;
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
