package com.zalmevik.hs_iot_interface;

//接口调用跟类
public class Iot_JNI_Interface {

//	设备对接
	/*初始化相关变量*/
	public static native int hs_iot_init();
	/*注册用户*/
	public static native int hs_iot_register(String ip, String usr,int overtime,String devid,String proType);
	/*清除注册用户，重新注册*/
	public static native int hs_iot_reregister();
	/*信息发送接口*/
	public static native int hs_iot_sendmsg(String touser,String msgid,String status, String applicanceID);
	/*获取消息*/
	public static native void hs_iot_setrevmsg();
	/*释放资源*/
	public static native int hs_iot_uninit();
	/*设置线程*/
	public static native int hs_iot_setThread(int threadNum, int overtime);
	
//不需连服务器的发现设备
	/*初始化相关变量*/
	public static native int hs_lan_discovery_init();
	/*发送组播，遍历设备,并获取返回报文*/
	public static native String hs_lan_discovery_get();	
	/*发送消息*/
	public static native int hs_lan_message_send(String touser,String msgid,String status); 
}
