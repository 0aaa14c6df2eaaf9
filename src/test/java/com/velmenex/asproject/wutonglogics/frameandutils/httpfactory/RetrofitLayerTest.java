/*
 * Tests DataCommonObserver and ExceptionEngine directly, then RetrofitHttpRequest against the
 * scripted server. Observer results are posted to a LiveData, so each check drains the Robolectric
 * main looper before reading get().getValue(). Here ret is a string: "0" is success, other values
 * such as "4" are failures, and a connection error is expected to appear as
 * ExceptionEngine.NETWORK_ERROR in ret.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory;

import android.os.Looper;

import com.example.baselibrary.network.ApiException;
import com.example.baselibrary.network.ExceptionEngine;
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Retrofit/Rx layer: a successful Common reaches the LiveData as it is; a failed one is
 * replaced by a Common carrying the server's ret and msg (through ServerException and
 * ExceptionEngine); a stream error is posted as a Common carrying the mapped code.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitLayerTest {

    @Test
    public void successPassesThroughAndFailureKeepsServerRetAndMsg() {
        DataCommonObserver<String> ok = new DataCommonObserver<>();
        // ret "0" with null data still passes through, and the check needs the very same instance,
        // not an equal one.
        Common<String> good = new Common<>("0", null);
        ok.onSuccess(good);
        // Posted LiveData values land only after the main looper runs; reading before idle() would
        // see the old value.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(good, ok.get().getValue());

        DataCommonObserver<String> bad = new DataCommonObserver<>();
        // The second constructor argument is the message, as the getMsg check below shows.
        bad.onSuccess(new Common<>("4", "余额不足"));
        shadowOf(Looper.getMainLooper()).idle();
        Common<String> posted = bad.get().getValue();
        assertEquals("4", posted.getRet());
        assertEquals("余额不足", posted.getMsg());

        DataCommonObserver<String> broken = new DataCommonObserver<>();
        broken.onError(new ConnectException());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExceptionEngine.NETWORK_ERROR, broken.get().getValue().getRet());
    }

    @Test
    public void exceptionsMapToCodes() {
        ApiException net = ExceptionEngine.INSTANCE.handleException(new ConnectException());
        assertEquals(ExceptionEngine.NETWORK_ERROR, net.getCode());

        // HttpException needs an error Response; a 500 with an empty body is enough to map to
        // HTTP_ERROR.
        HttpException http = new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")));
        assertEquals(ExceptionEngine.HTTP_ERROR, ExceptionEngine.INSTANCE.handleException(http).getCode());
    }

    @Test
    public void connectParsesTheServerAnswerIntoTheLiveData() throws Exception {
        ScriptedServer server = new ScriptedServer();
        try {
            // ret is a string and data a list here, matching Common<List<BannerNewBean>>.
            server.answer("/ManageData.ashx", 200, "{\"ret\":\"0\",\"msg\":\"\",\"data\":[{\"imageUrl\":\"http://img/1.png\"}]}");
            DataCommonObserver<List<BannerNewBean>> observer = RetrofitHttpRequest.INSTANCE.connect(
                    api -> api.getHomeBanner("ua", "1.0", "https://m.host.example/ManageData.ashx?type=BannerList"));
            // Polls up to 250 times at 20 ms (about five seconds), because the call runs off the
            // main thread and its result is posted.
            for (int i = 0; i < 250 && observer.get().getValue() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Common<List<BannerNewBean>> value = observer.get().getValue();
            assertTrue(value.isSuccess());
            assertEquals("http://img/1.png", value.getData().get(0).getImageUrl());
            // The first argument of getHomeBanner is sent as the User-Agent header.
            assertEquals("ua", server.seen.get(0).header("User-Agent"));
        } finally {
            server.stop();
        }
    }
}
