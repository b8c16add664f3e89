/* Stand-in for the native library hs_iot_android: it reaches no server and no device, answers from
 * its arguments and reports events through CallBackFun's static methods, as the real one does. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define FN(name) JNICALL Java_com_zalmevik_hs_1iot_1interface_Iot_1JNI_1Interface_##name

static char user[256];	/* registered user, "" when none */
static char kept[1024];	/* message kept for hs_iot_setrevmsg, "" when none */

/* calls CallBackFun.name(arg), or CallBackFun.name() when arg is NULL */
static void notify(JNIEnv *env, const char *name, const char *arg)
{
	jclass c = (*env)->FindClass(env, "com/zalmevik/hs_iot_interface/CallBackFun");
	jmethodID m = (*env)->GetStaticMethodID(env, c, name, arg ? "(Ljava/lang/String;)I" : "()I");
	(*env)->CallStaticIntMethod(env, c, m, arg ? (*env)->NewStringUTF(env, arg) : NULL);
}

/* copies s into buf, "" for null */
static char *text(JNIEnv *env, jstring s, char *buf, size_t n)
{
	buf[0] = 0;
	if (s != NULL) {
		const char *u = (*env)->GetStringUTFChars(env, s, NULL);
		snprintf(buf, n, "%s", u);
		(*env)->ReleaseStringUTFChars(env, s, u);
	}
	return buf;
}

/* the LAN devices: the system property hs_iot.devices, comma-separated ids, "" when unset */
static char *devices(JNIEnv *env, char *buf, size_t n)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	return text(env, (jstring)(*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "hs_iot.devices")), buf, n);
}

JNIEXPORT jint FN(hs_1iot_1init)(JNIEnv *env, jclass c)
{
	user[0] = kept[0] = 0;
	return 0;
}

JNIEXPORT jint FN(hs_1iot_1setThread)(JNIEnv *env, jclass c, jint threadNum, jint overtime)
{
	return threadNum > 0 ? 0 : -1;
}

JNIEXPORT jint FN(hs_1iot_1register)(JNIEnv *env, jclass c, jstring ip, jstring usr, jint overtime, jstring devid, jstring proType)
{
	char i[256], u[256];
	if (*text(env, ip, i, sizeof i) && *text(env, usr, u, sizeof u)) {
		strcpy(user, u);
		notify(env, "iot_Registration_Success", NULL);
		return 0;
	}
	notify(env, "iot_Registration_Failure", NULL);
	return -1;
}

JNIEXPORT jint FN(hs_1iot_1reregister)(JNIEnv *env, jclass c)
{
	notify(env, *user ? "iot_Registration_Success" : "iot_Registration_Failure", NULL);
	return *user ? 0 : -1;
}

JNIEXPORT jint FN(hs_1iot_1sendmsg)(JNIEnv *env, jclass c, jstring touser, jstring msgid, jstring status, jstring applicanceID)
{
	char t[256], m[256], s[256], a[256], msg[1024];
	if (!*user)
		return -1;
	snprintf(msg, sizeof msg, "%s,%s,%s,%s", text(env, touser, t, sizeof t), text(env, msgid, m, sizeof m),
		text(env, status, s, sizeof s), text(env, applicanceID, a, sizeof a));
	if (strcmp(t, user) == 0)
		strcpy(kept, msg);
	notify(env, "iot_Message_Answered", msg);
	return 0;
}

JNIEXPORT void FN(hs_1iot_1setrevmsg)(JNIEnv *env, jclass c)
{
	char msg[1024];
	if (*kept) {
		strcpy(msg, kept);
		kept[0] = 0;
		notify(env, "iot_Received_Message", msg);
	}
}

JNIEXPORT jint FN(hs_1iot_1uninit)(JNIEnv *env, jclass c)
{
	user[0] = kept[0] = 0;
	return 0;
}

JNIEXPORT jint FN(hs_1lan_1discovery_1init)(JNIEnv *env, jclass c)
{
	return 0;
}

JNIEXPORT jstring FN(hs_1lan_1discovery_1get)(JNIEnv *env, jclass c)
{
	char list[1024], ids[1024];
	strcpy(ids, devices(env, list, sizeof list));
	for (char *id = strtok(ids, ","); id != NULL && !(*env)->ExceptionCheck(env); id = strtok(NULL, ","))
		notify(env, "iot_device_Online", id);
	return (*env)->NewStringUTF(env, list);
}

JNIEXPORT jint FN(hs_1lan_1message_1send)(JNIEnv *env, jclass c, jstring touser, jstring msgid, jstring status)
{
	char list[1026] = ",", key[258], t[256], m[256], s[256], msg[1024];
	snprintf(key, sizeof key, ",%s,", text(env, touser, t, sizeof t));
	strcat(devices(env, list + 1, 1024), ",");
	/* touser must be one whole id of the list */
	if (!*t || strstr(list, key) == NULL)
		return -1;
	snprintf(msg, sizeof msg, "%s,%s,%s", t, text(env, msgid, m, sizeof m), text(env, status, s, sizeof s));
	notify(env, "iot_Message_Answered", msg);
	return 0;
}
