/*
 * Stand-in for the Decoder package's BASE64Decoder (that package is not available here), written
 * from the app's callers: decodes Base64 text, line breaks and other non-alphabet characters
 * ignored, through java.util.Base64.
 */
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder extends CharacterDecoder {

    @Override
    public byte[] decodeBuffer(String encoded) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(encoded);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
