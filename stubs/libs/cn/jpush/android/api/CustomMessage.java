// Stand-in for JPush (cn.jpush.android.api): a custom (pass-through) message; only logged.
package cn.jpush.android.api;

public class CustomMessage {
}
