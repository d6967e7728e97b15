/*
 * Stand-in for the Decoder package's CharacterDecoder (that package is not available here),
 * written from the app's callers: turns encoded text back into bytes.
 */
package Decoder;

import java.io.IOException;

public abstract class CharacterDecoder {

    public abstract byte[] decodeBuffer(String encoded) throws IOException;
}
