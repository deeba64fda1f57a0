/*
 * Fetches one page of list data over HTTP GET for the caller: it builds the query URL, attaches a
 * parser that turns the response into a list of Fun items, and hands the request to the shared
 * HttpConnectManager, which reports to the given listener.
 */
package com.sybelia.data.bean;

import android.content.Context;

import com.encore.libs.http.HttpConnectManager;
import com.encore.libs.http.OnRequestListener;
import com.encore.libs.http.Request;

public class HttpApi {

	public static final String HTTP = "http:";

	public static final String EASOU_SERVER_URL = "http://adserver.example:8080/myad/";
	public static final String GET_APP = "http://m2.qiushibaike.com/article/list/day";
	public static final String IMAGE_URL =  EASOU_SERVER_URL + "images/";


	/**
	 * Only page varies between calls, and it is appended unchanged; the true flag on MyJsonParser
	 * makes the items parse as a list rather than a single object.
	 */
	static public void getAD(Context context, int page, OnRequestListener onRequestListener){
		Request request = new Request(GET_APP +
				"?count=30&page="+page+"&readarticles=[]&rqcnt=2&r=ody1mzcy1495092514220");
		request.setParser(new MyJsonParser(Fun.class,true));
		request.setOnRequestListener(onRequestListener);
		HttpConnectManager.getInstance(context).doGet(request);
	}



}
