/*
 * Recomputes the signature independently and compares it with what SignUtil.addSign writes into
 * the parameter map, and checks which endpoints stay unsigned. addSign works in place: it adds
 * rNumber, timestamp and signature to the map it is given. That is why the expected string reads
 * those values back out of params.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The request signature the server checks: MD5 (upper-case hex) of the non-empty parameters,
 * those of the URL's query included, sorted by name without regard to case, as "k=v&" pairs
 * followed by the key.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    private static String md5Upper(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // %032X pads to 32 hex digits, so a digest with leading zero bytes keeps its full length;
        // signum 1 keeps the bytes unsigned.
        return String.format("%032X", new BigInteger(1, d));
    }

    @Test
    public void signsSortedNonEmptyParametersAndQueryWithKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("A", "1");
        params.put("empty", "");

        SignUtil.addSign("https://host.example/ManageData.ashx?type=List", params);

        // Worked order, case-insensitive: A, b, rNumber, timestamp, type. empty is dropped, and
        // type=List comes from the URL's query.
        String expected = md5Upper("A=1&b=2&rNumber=" + params.get("rNumber")
                + "&timestamp=" + params.get("timestamp") + "&type=List&key=YOUR_SIGN_KEY");
        assertEquals(expected, params.get("signature"));
    }

    @Test
    public void endpointsOnTheIgnoreListStayUnsigned() {
        Map<String, String> gps = new HashMap<>();
        // postGps.ashx is skipped whatever the parameters; PostData.ashx is skipped only when type
        // is GetCity.
        SignUtil.addSign("https://host.example/postGps.ashx", gps);
        assertFalse(gps.containsKey("signature"));

        Map<String, String> city = new HashMap<>();
        city.put("type", "GetCity");
        SignUtil.addSign("https://host.example/PostData.ashx", city);
        assertFalse(city.containsKey("signature"));

        Map<String, String> other = new HashMap<>();
        other.put("type", "1");
        SignUtil.addSign("https://host.example/PostData.ashx", other);
        assertTrue(other.containsKey("signature"));
    }
}
