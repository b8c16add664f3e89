package com.zalmevik.hs_iot_interface;

//In Java regist JAVA callback Interface
/*回调接口*/
public interface Iot_JAVA_Interface {
	
//  回调函数
	/*注册失败回调函数*/
	public  int  notify_Registration_Failure();
	/*注册成功回调函数*/
	public  int  notify_Registration_Success();
	/*收到确认报文回调函数*/
	public  int  notify_Message_Answered(String msg);
  /*收到控制设备报文回调函数*/
    public int   notify_Received_Message(String msg);	
	/*收到设备上报设备上线报文回调函数*/
    public  int   notify_Device_Online(String msg);	  
    
}
