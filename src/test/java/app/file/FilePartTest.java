/*
 * Checks that FilePart wraps raw bytes as one multipart form part. The body is written into an
 * in-memory okio Buffer, and the raw text is searched for the part's headers and payload.
 */
package app.file;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import okhttp3.MultipartBody;
import okio.Buffer;
import org.junit.Test;

public class FilePartTest {

    @Test
    public void bytesBecomeANamedPartOfTheirType() throws Exception {
        byte[] png = "PNGDATA".getBytes(StandardCharsets.US_ASCII);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(new FilePart("image/png", png).createPart("avatar")).build();
        Buffer sink = new Buffer();
        body.writeTo(sink);
        String sent = sink.readUtf8();
        // The name given to createPart appears both as the form-data name and as the filename.
        assertTrue(sent, sent.contains("Content-Disposition: form-data; name=\"avatar\"; filename=\"avatar\""));
        assertTrue(sent, sent.contains("Content-Type: image/png"));
        assertTrue(sent, sent.contains("PNGDATA"));
    }
}
