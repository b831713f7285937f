package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Asks a list of {@link ImageHeaderParser}s for the type or orientation of an image.
 */
public final class ImageHeaderParserUtils {

  /**
   * Returns the orientation for the image in the InputStream, or {@code -1} if the
   * given data is not a known format.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
      throws IOException {

    if (is == null) {
      return -1;
    }

    // Every parser must start reading from the same position, so a stream that cannot mark is
    // wrapped before any parser reads it.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Wrapping can change mark/reset limits, so mark far enough ahead for us to rewind
    // however far we may need to.
    is.mark(5242880);

    // The mark allows 5242880 = 5 × 1024 × 1024 bytes of read-ahead. A parser that reads further
    // cannot be rewound. List order is priority, and the first answer other than -1 wins.
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        int result = parser.getOrientation(is, byteArrayPool);
        if (result != -1) {
          return result;
        }
      } finally {
        // Reset runs even when a parser throws or returns a result, so the next parser, and the
        // caller afterwards, start from the mark.
        is.reset();
      }
    }

    return -1;
  }

  /**
   * Returns the {@link ImageType} for the image in the InputStream, or {@link ImageType#UNKNOWN} if
   * the type is unknown.
   */
  public static ImageType getType(
      List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
      throws IOException {

    if (is == null) {
      return ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Wrapping can change mark/reset limits, so mark far enough ahead for us to rewind
    // however far we may need to.
    is.mark(5242880);

    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        ImageType result = parser.getType(is);
        if (result != ImageType.UNKNOWN) {
          return result;
        }
      } finally {
        is.reset();
      }
    }

    return ImageType.UNKNOWN;
  }

  /**
   * Returns an {@link ImageType} enum from the {@link ImageHeaderParser}s for the image from the
   * given data or {@link ImageType#UNKNOWN} if the type is unknown.
   */
  public static ImageType getType(
      List<ImageHeaderParser> parsers, ByteBuffer data) throws IOException {

    if (data == null) {
      return ImageType.UNKNOWN;
    }

    // An empty parser list gives UNKNOWN.
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType result = parser.getType(data);
      if (result != ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageType.UNKNOWN;
  }
}
