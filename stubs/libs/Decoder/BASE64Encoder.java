// Stand-in for Decoder.BASE64Encoder, a copy of sun.misc.BASE64Encoder: Base64 with the
// sun.misc layout, lines of 76 characters separated by "\n", and a closing "\n" when the
// last line is full (input length a multiple of 57 bytes).
package Decoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Encoder {
    private static final int BYTES_PER_LINE = 57;

    public String encode(byte[] data) {
        String text = new String(Base64.getMimeEncoder(76, new byte[]{'\n'}).encode(data), StandardCharsets.US_ASCII);
        if (data.length > 0 && data.length % BYTES_PER_LINE == 0) {
            text += "\n";
        }
        return text;
    }
}
