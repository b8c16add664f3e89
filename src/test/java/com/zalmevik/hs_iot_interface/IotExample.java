/*
 * Runs the library once from start to end as a demonstration, printing each return code and each
 * event that reaches the callback. A callback object is installed first. The library is then
 * initialised, given thread settings, registered, used to send and receive a server message, used
 * for LAN discovery and one LAN send, and finally uninitialised.
 */
package com.zalmevik.hs_iot_interface;

import static com.zalmevik.hs_iot_interface.Iot_JNI_Interface.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/*示例：应用如何使用本库，mvn -q test -Dtest=IotExample -Dhs_iot.devices=lamp,fan*/
@RunWith(RobolectricTestRunner.class)
public class IotExample {

	/*打印一行：到达回调接口的事件或返回值*/
	static int show(String line) {
		// Returning 0 lets each callback method hand back the result of show in a single
		// expression.
		System.out.println(line);
		return 0;
	}

	@Test
	public void run() {
		CallBackFun.setCallfunc(new Iot_JAVA_Interface() {
			public int notify_Registration_Failure() { return show("event: registration failure"); }
			public int notify_Registration_Success() { return show("event: registration success"); }
			public int notify_Message_Answered(String msg) { return show("event: answered " + msg); }
			public int notify_Received_Message(String msg) { return show("event: received " + msg); }
			public int notify_Device_Online(String msg) { return show("event: online " + msg); }
		});
		show("init " + hs_iot_init());
		show("setThread " + hs_iot_setThread(2, 30));
		show("register " + hs_iot_register("localhost", "alice", 30, "dev1", "json"));
		show("sendmsg " + hs_iot_sendmsg("alice", "m1", "on", "lamp"));
		hs_iot_setrevmsg();
		show("lan init " + hs_lan_discovery_init());
		// Discovery returns a comma-separated list of device names, and only the first name is
		// messaged; the emptiness check skips the send when nothing was found.
		String found = hs_lan_discovery_get();
		show("found " + found);
		if (!found.isEmpty())
			show("lan send " + hs_lan_message_send(found.split(",")[0], "m2", "off"));
		show("uninit " + hs_iot_uninit());
	}
}
