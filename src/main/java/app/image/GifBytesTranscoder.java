package app.image;

import app.image.e_2;

import java.nio.ByteBuffer;

import net.jalvovia.h_2;

import v1.v_2;

/**
 * A transcoder that converts {@link g2.c_2} drawables into byte arrays by returning the
 * contents of the gif.
 */
public class GifBytesTranscoder implements e_2<g2.c_2, byte[]> {
    @Override
    public v_2<byte[]> a(v_2<g2.c_2> toTranscode, h_2 options) {
        g2.c_2 gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.c();
        // The stored gif bytes are returned as held; nothing is re-encoded.
        return new d2.b_2(o2.a_2.d(byteBuffer));
    }
}
