package net.jalvovia;

import java.security.MessageDigest;

/**
 * Something that writes what identifies it into a digest, so equal keys give equal digests.
 */
public interface Key {
    void updateDigest(MessageDigest messageDigest);
}
