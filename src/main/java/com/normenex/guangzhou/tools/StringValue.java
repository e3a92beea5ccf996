/*
 * Shared fixed strings: the local data folder, the database file path built from it, and the web
 * service addresses built from the city name. Fields that are not plain literals are computed when
 * the class initialises. That step also reads NormenexApplication's instance to build the update
 * address.
 */
package com.normenex.guangzhou.tools;

import android.os.Environment;

import com.normenex.guangzhou.manager.NormenexApplication;

public class StringValue {

	public static final String APPCITY="guangzhou";
	/**
	 * Resolved once at class initialisation, so the external storage root is read at that moment
	 * rather than on each use.
	 */
	public static final String DATAPATH=Environment.getExternalStorageDirectory().getAbsolutePath()+"/LvrenData/4325";
	public static final String SQLITE_NAME="4325.guide.v16.16.16.sqlite";
	/**
	 * Joins the folder and the file name with a slash, giving DATAPATH followed by
	 * "/4325.guide.v16.16.16.sqlite".
	 */
	public static final String SQLFILE_PATH=DATAPATH+"/"+SQLITE_NAME;
	
	/*广州*/
	public static final String updateUrl="http://www.guide.example/index.php?act=guideapi.checkAppUpdate&appname="+APPCITY+"&platform=android&version="+NormenexApplication.getInstance().appVersion;
	/**
	 * The page parameter is fixed at 1, so this address always requests the first page of the
	 * list.
	 */
	public static final String HOME_COMMONURL="http://www.guide.example/index.php?act=guideapi.getArticleList&platform=ios&version=2.2&appname="+APPCITY+"&page=1";
	public static final String HOME_RECOMMENDURL="http://www.guide.example/index.php?act=guideapi.getArticleTopList&appname="+APPCITY+"&platform=ios&version=2.2";
	public static final String MORE_APPINFOSURL="http://www.guide.example/index.php?act=guideapi.getMoreNewApps";
	public static final String TOOLS_WEATHERURL="http://www.guide.example/index.php?act=guideapi.getWeather&key=101280101";
	public static final String TOOLS_CURRENCYCONVERTERURL="http://www.guide.example/index.php?act=guideapi.getExchangeRate";
	public static final String TOOLS_SUBMITIDEARURL="http://www.guide.example/guideapi/submitFeedback"; 
	
}
