/*
 * Loads the native library once when the class is first initialized, then relays events to the
 * single listener stored by setCallfunc. Each static callback logs its entry, passes its event and
 * any string argument to the matching listener method, and logs that method's return value. It
 * then returns 1 if a listener was set and -1 if none was. The listener is one shared static
 * field, so setCallfunc has to run before events arrive, or each event is dropped with an error
 * log.
 */
package com.zalmevik.hs_iot_interface;

import android.util.Log;

/*此类调用JNI接口的实现加载和注册回调函数*/
public class CallBackFun {

	static String TAG = "HS_IOT";        //日志标签
 	/**
 	 * Null until setCallfunc is called and replaced on each call; while null, every callback below
 	 * returns -1.
 	 */
 	private static Iot_JAVA_Interface iot_java_Interface = null; //回调接口类
 	
 	static  {
 		// 初始化库
 		
 		try {
 				//load jni lib
 				System.loadLibrary("hs_iot_android");
 				Log.i(TAG,"CallBackFun: LoadLibrary hs_iot_android succeed !");
 				
 			} 
 			catch (UnsatisfiedLinkError e) {
 				// The failure is only logged, so class initialization still completes and
 				// setCallfunc and the callbacks still work; the missing library surfaces later as
 				// an error when a native method is called.
 				Log.i(TAG,"ERROR: LoadLibrary failed !" );
 				e.printStackTrace();
 				Log.i(TAG, String.valueOf(e));
 			}
 		
	}
 	
  	
/**
*功能：设置回调接口
*参数：回调接口实现
*返回值：无
*/
 	public static void setCallfunc(Iot_JAVA_Interface cb){
 		// Passing null clears the listener, after which every callback returns -1.
 		iot_java_Interface = cb;
 	}
	
	
 	
 	
/*
 *本地库调用此处，由此类调用相关回调接口
 */
 	/*注册成功回调*/
 	public static int iot_Registration_Success() {
		
		Log.i(TAG,"CallBackFun: iot_Registration_Success ====in");
		Log.i(TAG,"CallBackFun: iot_java_Interface=="+iot_java_Interface);
		int returnvalue = -1;
		if (iot_java_Interface != null ){
			 //Call Registration_Success function
			returnvalue = iot_java_Interface.notify_Registration_Success();	
			Log.i(TAG,"CallBackFun: Call notify_Registration_Success returnvalue=="+returnvalue);			
			// Returns 1 whatever the listener returned; a listener result of 0 or -1 still yields
			// 1, so the caller learns only that a listener existed.
			return 1;
		}
		else{
			Log.e(TAG,"ERROR: Please init interface for null !" );
			return -1;
		}
			
	}
 	
 	/*注册失败回调*/
 	public static int iot_Registration_Failure() {
		
		Log.i(TAG,"CallBackFun: iot_Registration_Failure ====in");
		Log.i(TAG,"CallBackFun: iot_java_Interface=="+iot_java_Interface);
		int returnvalue = -1;
		if (iot_java_Interface != null ){
			 //Call Registration_Failure function
			returnvalue = iot_java_Interface.notify_Registration_Failure();	
			Log.i(TAG,"CallBackFun: Call notify_Registration_Failure returnvalue=="+returnvalue);			
			return 1;
		}
		else{
			Log.e(TAG,"ERROR: Please init interface for null !" );
			return -1;
		}
			
	}
  	/*收到确认报文回调*/
 	public static int iot_Message_Answered(String ansmsg) {
		
		Log.i(TAG,"CallBackFun: iot_Message_Answered ====in");
		Log.i(TAG,"CallBackFun: iot_java_Interface=="+iot_java_Interface);
		int returnvalue = -1;
		if (iot_java_Interface != null ){
			 //Call Message_Answered function
			returnvalue = iot_java_Interface.notify_Message_Answered(ansmsg);	
			Log.i(TAG,"CallBackFun: Call notify_Message_Answered returnvalue=="+returnvalue);			
			return 1;
		}
		else{
			Log.e(TAG,"ERROR: Please init interface for null !" );
			return -1;
		}
			
	}
  	
 	/*收到控制设备报文回调*/
 	public static int iot_Received_Message(String revmsg) {
		
		Log.i(TAG,"CallBackFun: iot_Received_Message ====in");
		Log.i(TAG,"CallBackFun: iot_java_Interface=="+iot_java_Interface);
		int returnvalue = -1;
		if (iot_java_Interface != null ){
			 //Call notify_Received_Message function
			returnvalue = iot_java_Interface.notify_Received_Message(revmsg);	
			Log.i(TAG,"CallBackFun: Call notify_Received_Message returnvalue=="+returnvalue);			
			return 1;
		}
		else{
			Log.e(TAG,"ERROR: Please init interface for null !" );
			return -1;
		}
			
	}
 	
 	/*收到设备上报设备上线报文回调*/
 	public static int iot_device_Online(String device) {
		
		Log.i(TAG,"CallBackFun: iot_device_Online ====in");
		Log.i(TAG,"CallBackFun: iot_java_Interface=="+iot_java_Interface);
		int returnvalue = -1;
		if (iot_java_Interface != null ){
			 //Call notify_Device_Online function
			returnvalue = iot_java_Interface.notify_Device_Online(device);	
			Log.i(TAG,"CallBackFun: Call notify_Device_Online returnvalue=="+returnvalue);			
			return 1;
		}
		else{
			Log.e(TAG,"ERROR: Please init interface for null !" );
			return -1;
		}
			
	}
 	
}
