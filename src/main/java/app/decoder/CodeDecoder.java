/*
 * Error-corrects a codeword array with Reed-Solomon over GF(64), then packs only the data
 * codewords and passes them with the mode to b_2.a. The first 20 bytes (10 data, 10 check) are
 * corrected first, because the mode is read from byte 0. The 124 bytes after them are corrected as
 * two interleaved halves, even and odd positions, with a data/check split set by the mode.
 * decodeChannel writes its corrections back into the shared array in place.
 */
package app.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import app.decoder.a_2;
import app.decoder.b_2;

import java.util.Map;


public final class CodeDecoder {
  private final ReedSolomonDecoder decoder;

  public CodeDecoder() {
    // One decoder over the 64-element field is reused for every block of every call.
    decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
  }

  /**
   * Error-corrects the codewords read from the matrix and parses them according to the mode
   * held in the low four bits of the first codeword.
   */
  public DecoderResult decode(BitMatrix image, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {
    byte[] codewordBytes = new a_2(image).a();
    decodeChannel(codewordBytes, 0, 10, 10,0);
    // Read only after block 0 is corrected, so a damaged mode nibble can still be repaired.
    int mode = codewordBytes[0] & 0xf;
    byte[] rsBlocks;
    switch (mode) {
      case 2:
      case 3:
      case 4:
        decodeChannel(codewordBytes, 20, 84, 40, 1);
        decodeChannel(codewordBytes, 20, 84, 40, 2);
        // 94 is 10 primary data bytes plus 84 secondary data bytes; mode 5 gives 10 + 68 = 78.
        rsBlocks = new byte[94];
        break;
      case 5:
        decodeChannel(codewordBytes, 20, 68, 56, 1);
        decodeChannel(codewordBytes, 20, 68, 56, 2);
        rsBlocks = new byte[78];
        break;
      default:
        throw FormatException.getFormatInstance();
    }
    System.arraycopy(codewordBytes, 0, rsBlocks, 0, 10);
    // Starts at 20 to skip the 10 check codewords of the first block at positions 10 to 19.
    System.arraycopy(codewordBytes, 20, rsBlocks, 10, rsBlocks.length - 10);
    return b_2.a(rsBlocks, mode);
  }

  // index 0 corrects all codewords, 1 and 2 correct only the even or odd ones
  private void decodeChannel(byte[] codewords, int offset, int dataCodewords, int ecCodewords, int index) throws ChecksumException {


    int total = dataCodewords + ecCodewords;

    int step = index == 0 ? 1 : 2;
    // For index 1 or 2 with 84 + 40 = 124 codewords, step 2 gives 62 symbols, of which 20 are
    // check symbols.
    int[] blocks = new int[total / step];

    for (int i = 0; i < total; i++) {
      if (index == 0 || i % 2 == (index - 1)) {
        blocks[i / step] = codewords[i + offset] & 0xFF;
      }
    }

    try {
      decoder.decode(blocks, ecCodewords / step);
    } catch (ReedSolomonException ignored) {
      // Any correction failure is reported as ChecksumException.
      throw ChecksumException.getChecksumInstance();
    }
    for (int i = 0; i < dataCodewords; i++) {
      if (index == 0 || i % 2 == (index - 1)) {
        codewords[i + offset] = (byte) blocks[i / step];
      }
    }
  }



}
