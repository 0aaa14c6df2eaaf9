/*
 * Turns a custom event into a report JSON object. The constructor stores the event id in the
 * object held by field a, and a(long) sets an optional duration. a(JSONObject) writes the id under
 * "ei" and the duration under "du" when it is positive. It then writes either a.b under "ar", or,
 * after h() merges in the common properties for the event id, a.c under "kv".
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import com.tencent.wxop.stat.StatServiceImpl;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;

import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 extends e
{
  /**
   * b() returns this same object, so whatever callers set on it before a(JSONObject) runs is what
   * gets written.
   */
  protected c_2 a = new c_2();
  /**
   * -1 marks no duration, and 0 is treated the same way, since only values above 0 are written.
   */
  private long m = -1L;
  
  public b_2(Context paramContext, int paramInt, String paramString, StatSpecifyReportedInfo paramStatSpecifyReportedInfo)
  {
    super(paramContext, paramInt, paramStatSpecifyReportedInfo);
    this.a.a = paramString;
  }
  
  // Adds the common key-value properties registered for this event id to the event's properties
  private void h()
  {
    String str = this.a.a;
    if (str == null) {
      return;
    }
    Properties localProperties = StatServiceImpl.getCommonKeyValueForKVEvent(str);
    if ((localProperties == null) || (localProperties.size() <= 0)) {
      return;
    }
    // Common entries are put into the existing properties, replacing values that share a key; a
    // null or empty a.c is instead replaced by a new object built from the common properties
    // alone.
    if ((this.a.c != null) && (this.a.c.length() != 0))
    {
      for (Map.Entry<Object, Object> localEntry : localProperties.entrySet())
      {
        try
        {
          this.a.c.put(localEntry.getKey().toString(), localEntry.getValue());
        }
        catch (JSONException localJSONException)
        {
          // A failed put is only printed, so the remaining entries still merge.
          localJSONException.printStackTrace();
        }
      }
    }
    else
    {
      this.a.c = new JSONObject(localProperties);
    }
  }
  
  @Override
  public f a()
  {
    return f.CUSTOM;
  }
  
  public void a(long paramLong)
  {
    this.m = paramLong;
  }
  
  @Override
  public boolean a(JSONObject paramJSONObject)
    throws JSONException
  {
    paramJSONObject.put("ei", this.a.a);
    long l = this.m;
    if (l > 0L) {
      paramJSONObject.put("du", l);
    }
    Object localObject;
    String str;
    // When a.b is set it takes precedence: h() is skipped and no "kv" key is written.
    if (this.a.b == null)
    {
      h();
      localObject = this.a.c;
      str = "kv";
    }
    else
    {
      localObject = this.a.b;
      str = "ar";
    }
    paramJSONObject.put(str, localObject);
    return true;
  }
  
  public c_2 b()
  {
    return this.a;
  }
}
