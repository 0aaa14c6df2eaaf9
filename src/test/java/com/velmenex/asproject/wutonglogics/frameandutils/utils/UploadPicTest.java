/*
 * Uploads a few bytes through UploadPic to StubServer and downloads them again from the returned
 * address. setUp starts the stub server and creates Robolectric's application before UploadPic is
 * used, and tearDown stops the server.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/** A picture uploaded through UploadPic comes back from the address the server answers. */
@RunWith(RobolectricTestRunner.class)
public class UploadPicTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Called for its effect of creating the application; the returned value is unused.
        RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadedPictureIsServedAtItsAddress() throws Exception {
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, 0x2B, 0x2F, 0x3D, (byte) 0xD9};
        String url = UploadPic.instance().upload("/sdcard/DCIM/photo_1.jpg", picture);
        // The address keeps the local file's .jpg extension; the URL is the failure message.
        assertTrue(url, url.endsWith(".jpg"));
        try (InputStream in = new URL(url).openStream()) {
            // Byte-for-byte equality shows the bytes are stored and served unchanged.
            assertArrayEquals(picture, in.readAllBytes());
        }
    }
}
