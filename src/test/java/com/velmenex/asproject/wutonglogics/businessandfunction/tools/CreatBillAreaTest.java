/*
 * Drives the waybill page's broadcast receiver and SelectAreaActivity directly, with no server. A
 * SelectArea broadcast must start SelectAreaActivity, which at once starts SelectCityNewActivity.
 * A plain caller then gets the picked Area back as JSON under selectedArea.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.db.Area;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The waybill page asks for an area; the old picker name hands over to the current picker. */
@RunWith(RobolectricTestRunner.class)
public class CreatBillAreaTest {

    @Test
    public void pageAskingForAnAreaOpensThePicker() {
        // The request names SelectArea in type, and its description must reach the started screen
        // unchanged.
        Intent ask = new Intent("com.HBuilder.integrate.MY_BROADCAST").putExtra("type", "SelectArea").putExtra("description", "page1+from");
        new CreatBillActivity.MyBroadCastReceiver().onReceive(RuntimeEnvironment.getApplication(), ask);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectAreaActivity.class.getName(), started.getComponent().getClassName());
        // The started screen also gets CrateBill set to "ok".
        assertEquals("ok", started.getStringExtra("CrateBill"));
        assertEquals("page1+from", started.getStringExtra("description"));

        SelectAreaActivity act = Robolectric.buildActivity(SelectAreaActivity.class, started).setup().get();
        // SelectAreaActivity starts the current picker as soon as it is created.
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(SelectCityNewActivity.class.getName(), picker.getComponent().getClassName());
    }

    @Test
    public void plainCallerGetsTheChosenAreaBack() {
        // An empty intent carries no CrateBill extra, which makes this a plain caller.
        SelectAreaActivity act = Robolectric.buildActivity(SelectAreaActivity.class, new Intent()).setup().get();
        Intent picker = shadowOf(act).getNextStartedActivity();
        Area area = new Area();
        area.setSheng("广东省");
        area.setShi("广州市");
        area.setXian("天河区");
        // The picker answers with an Area serialised by fastjson under selectedArea, passed back
        // as RESULT_OK.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedArea", JSON.toJSONString(area)));
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The result goes back in the same JSON form, so the district survives the round trip.
        assertEquals("天河区", JSON.parseObject(shadowOf(act).getResultIntent().getStringExtra("selectedArea"), Area.class).getXian());
    }
}
