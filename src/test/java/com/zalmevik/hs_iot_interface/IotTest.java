/*
 * Checks the library's return codes and the order of its callback events using a recording
 * callback. Before every test, setUp installs a callback that appends one text per event to events
 * and returns answer, then initialises the library. Each test drives the library through static
 * calls and compares the recorded list with the expected sequence.
 */
package com.zalmevik.hs_iot_interface;

import static com.zalmevik.hs_iot_interface.Iot_JNI_Interface.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IotTest {

	List<String> events = new ArrayList<>();	//到达回调接口的事件
	int answer = 0;	//回调接口的返回值

	/**
	 * Returns answer, so a test can choose the value that every callback method reports back to
	 * the library.
	 */
	int add(String event) {
		events.add(event);
		return answer;
	}

	@Before
	public void setUp() {
		CallBackFun.setCallfunc(new Iot_JAVA_Interface() {
			public int notify_Registration_Failure() { return add("failure"); }
			public int notify_Registration_Success() { return add("success"); }
			public int notify_Message_Answered(String msg) { return add("answered " + msg); }
			public int notify_Received_Message(String msg) { return add("received " + msg); }
			public int notify_Device_Online(String msg) { return add("online " + msg); }
		});
		hs_iot_init();
	}

	@Test
	public void registration() {
		// Before any registration, reregister returns -1 and still raises a failure event, which
		// is why the expected list starts with failure.
		assertEquals(-1, hs_iot_reregister());
		assertEquals(0, hs_iot_register("localhost", "alice", 30, "d1", "json"));
		// An empty user name makes registration return -1 and raise a failure event.
		assertEquals(-1, hs_iot_register("localhost", "", 30, "d1", "json"));
		assertEquals(0, hs_iot_reregister());
		assertEquals(asList("failure", "success", "failure", "success"), events);
	}

	@Test
	public void serverMessages() {
		hs_iot_register("localhost", "alice", 30, "d1", "json");
		events.clear();
		assertEquals(0, hs_iot_sendmsg("bob", "m1", "open", "door"));
		hs_iot_setrevmsg();
		// Only the message addressed to the registered user alice comes back as received after
		// setrevmsg; the one sent to bob yields only an answered event.
		assertEquals(0, hs_iot_sendmsg("alice", "m2", "on", "lamp"));
		hs_iot_setrevmsg();
		assertEquals(asList("answered bob,m1,open,door", "answered alice,m2,on,lamp", "received alice,m2,on,lamp"), events);
		hs_iot_uninit();
		assertEquals(-1, hs_iot_sendmsg("alice", "m3", "on", "lamp"));
	}

	@Test
	public void lan() {
		// Discovery takes its device list from this property, and each listed device raises one
		// online event in list order.
		System.setProperty("hs_iot.devices", "lamp,fan");
		assertEquals(0, hs_lan_discovery_init());
		assertEquals("lamp,fan", hs_lan_discovery_get());
		assertEquals(0, hs_lan_message_send("fan", "m1", "off"));
		// A name that is only a prefix of a found device is rejected with -1 and raises no event.
		assertEquals(-1, hs_lan_message_send("fa", "m2", "off"));
		assertEquals(asList("online lamp", "online fan", "answered fan,m1,off"), events);
	}

	@Test
	public void callbackReturns() {
		answer = 7;
		// The callback returns 7, yet iot_Received_Message returns 1, so the callback's value is
		// not passed through; with no callback set it returns -1.
		assertEquals(1, CallBackFun.iot_Received_Message("x"));
		CallBackFun.setCallfunc(null);
		assertEquals(-1, CallBackFun.iot_Received_Message("y"));
		// With the callback cleared, this registration adds nothing to events, so only the earlier
		// message stays recorded.
		hs_iot_register("localhost", "alice", 30, "d1", "json");
		assertEquals(asList("received x"), events);
	}
}
