/*
 * Checks that the app's json and certs classes, and Glide's ImageHeaderParserUtils calls, give the
 * results the class comment names. JsonPrimitive is built from every entry of VALUES both ways,
 * and every getter, the hash and every pairwise equals are compared. JsonObject and TypeAdapter
 * are checked on null handling, key order and replacement. CertificateCleaner runs against trust
 * managers built from one parsed certificate, and header parsing is checked on small hand-made
 * buffers.
 */
package com.evretix;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.*;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.*;
import java.util.concurrent.Callable;

import javax.net.ssl.*;

import certs.CertificateCleaner;
import json.JsonObject;
import json.JsonPrimitive;
import json.TypeAdapter;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.*;
import static com.bumptech.glide.load.ImageHeaderParserUtils.*;
import static org.junit.Assert.*;

/** The json/, certs/ and ImageHeaderParserUtils answer as Gson 2.8.5, OkHttp 3.14.9 and Glide 4.10.0 do. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {
    /**
     * The fifteen values mix int, long, byte, BigInteger, double, float, both NaNs, a
     * LazilyParsedNumber, numeric and non-numeric strings and both booleans. Together they cover
     * conversions that succeed, round or throw.
     */
    static final Object[] VALUES = {1, 1L, (byte) 1, new BigInteger("1"), 1.0, 1.5f, Double.NaN, Float.NaN,
            new LazilyParsedNumber("1"), "1", "1.5", "true", "x", true, false};

    /**
     * Dispatches on Boolean, then Number, and casts everything else to String. gson() uses the
     * same order, so both sides get the matching constructor.
     */
    static JsonPrimitive copy(Object v) {
        return v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive((String) v);
    }

    static com.google.gson.JsonPrimitive gson(Object v) {
        return v instanceof Boolean ? new com.google.gson.JsonPrimitive((Boolean) v)
                : v instanceof Number ? new com.google.gson.JsonPrimitive((Number) v) : new com.google.gson.JsonPrimitive((String) v);
    }

    /**
     * A thrown exception becomes its class, so an expected failure compares equal on both sides. A
     * Number gets its class as a prefix, so Integer 1 and Long 1 do not compare as the same text.
     */
    static Object call(Callable<?> c) {
        try {
            Object r = c.call();
            return r instanceof Number ? r.getClass() + r.toString() : r;
        } catch (Exception e) {
            return e.getClass();
        }
    }

    @Test
    public void jsonPrimitiveAnswersAsGson() {
        for (Object a : VALUES) {
            JsonPrimitive c = copy(a);
            com.google.gson.JsonPrimitive g = gson(a);
            String at = " for " + a;
            // Each getter's outcome and the hashCode must match. For example, with "x" getAsDouble
            // throws NumberFormatException on both sides, which call() reduces to the same class.
            assertEquals(at, Arrays.asList(call(g::getAsString), call(g::getAsBoolean), call(g::getAsNumber), call(g::getAsDouble),
                    call(g::getAsLong), call(g::getAsInt), g.hashCode()), Arrays.asList(call(c::getAsString),
                    call(c::getAsBoolean), call(c::getAsNumber), call(c::getAsDouble), call(c::getAsLong), call(c::getAsInt), c.hashCode()));
            // equals is compared for every ordered pair, 15 × 15 = 225 checks. Cross-type cases
            // such as 1 against 1L or 1.0 must therefore agree with Gson.
            for (Object b : VALUES) assertEquals(at + " and " + b, g.equals(gson(b)), c.equals(copy(b)));
        }
    }

    @Test
    public void jsonObjectAndTypeAdapterAsGson() throws IOException {
        JsonObject a = new JsonObject(), b = new JsonObject();
        a.add("n", copy(1));
        // Adding null must store JsonNull.INSTANCE, which the entrySet check below finds at index
        // 1, after "n".
        a.add("m", null);
        b.add("m", JsonNull.INSTANCE);
        b.add("n", copy(1L));
        // The objects hold their pairs in a different insertion order, with 1 against 1L, yet must
        // compare and hash equal.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertSame(JsonNull.INSTANCE, new ArrayList<>(a.entrySet()).get(1).getValue());
        // Adding an existing key replaces its value, so the objects now differ.
        b.add("n", copy(2));
        assertNotEquals(a, b);

        TypeAdapter<String> ta = new TypeAdapter<String>() {
            public void write(JsonWriter out, String value) throws IOException {
                out.beginObject().name("n").value(value).endObject();
            }

            public String read(JsonReader in) throws IOException {
                return in.nextString();
            }
        };
        // toJsonTree runs write() into a tree, giving the object written there.
        JsonElement tree = ta.toJsonTree("x");
        assertEquals("{\"n\":\"x\"}", tree.toString());
        // nullSafe() turns a null value into JsonNull on write and a JSON null into null on read.
        // It passes other values to the wrapped adapter.
        assertSame(JsonNull.INSTANCE, ta.nullSafe().toJsonTree(null));
        assertEquals(tree, ta.nullSafe().toJsonTree("x"));
        assertNull(ta.nullSafe().read(new JsonReader(new StringReader("null"))));
        assertEquals("y", ta.nullSafe().read(new JsonReader(new StringReader("\"y\""))));
    }

    static final String PEM = "-----BEGIN CERTIFICATE-----\n"
            + "MIH/MIGmAgEBMAoGCCqGSM49BAMCMAwxCjAIBgNVBAMMAXQwHhcNMjYxMjE1MTk0MTU2WhcNNDgxMTA5MTk0MTU2WjAMMQow"
            + "CAYDVQQDDAF0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEVerjcFkGEYXZ96HE59jFQIwGh0PbwhgpZP0MSqynYjYnuphK"
            + "ZQ9xgmmFLOYddXD/x3NfZ7M9j8014XFH2qn+3DAKBggqhkjOPQQDAgNIADBFAiEAnCt+vNAUnkF1qAlOcydrPR/YLR5Zr79q"
            + "wkYLHa0YTq8CICQJCRuKBEd2AC5OLGkbeWbanepb4c47DbMsh/qq/2RT\n-----END CERTIFICATE-----\n";

    static X509TrustManager trusting(Certificate cert) throws Exception {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, and the certificate, when given, is its only
        // entry.
        ks.load(null, null);
        if (cert != null) ks.setCertificateEntry("t", cert);
        TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        f.init(ks);
        // The first manager from the default factory is taken as the X509TrustManager.
        return (X509TrustManager) f.getTrustManagers()[0];
    }

    @Test
    public void certificateCleanerKeepsTrustedChainsOnly() throws Exception {
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(PEM.getBytes()));
        // The chain repeats one certificate. When it is trusted the cleaned chain holds it once;
        // with an empty trust store, check must throw SSLPeerUnverifiedException.
        List<Certificate> chain = Arrays.asList(cert, cert);
        assertEquals(Collections.singletonList(cert), CertificateCleaner.get(trusting(cert)).check(chain, "t"));
        assertThrows(SSLPeerUnverifiedException.class, () -> CertificateCleaner.get(trusting(null)).check(chain, "t"));
    }

    static byte[] bytes(int... b) {
        // The array is at least 26 bytes, zero-filled past the given values, so index 25 can be
        // set. Values over 127 wrap through the cast.
        byte[] r = new byte[Math.max(b.length, 26)];
        for (int i = 0; i < b.length; i++) r[i] = (byte) b[i];
        return r;
    }

    @Test
    public void imageHeaderParserUtilsAsGlide() throws IOException {
        byte[] png = bytes(0x89, 'P', 'N', 'G'), pngA = png.clone();
        // The two PNG buffers differ only at index 25, and the cases below expect PNG and PNG_A
        // for them.
        png[25] = 2;
        pngA[25] = 6;
        byte[] jpeg = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0, 0x22, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 0x2A, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0);
        LruArrayPool pool = new LruArrayPool();
        // The Exif parser is tried before the default parser.
        List<ImageHeaderParser> ps = Arrays.asList(new ExifInterfaceImageHeaderParser(), new DefaultImageHeaderParser());
        List<ImageHeaderParser> none = Collections.emptyList();
        Object[][] cases = {{png, PNG}, {pngA, PNG_A}, {jpeg, JPEG}, {bytes(1, 2, 3, 4), UNKNOWN}};
        for (Object[] c : cases) {
            // Each case is read both as a stream and as a ByteBuffer; the fourth buffer must give
            // UNKNOWN.
            assertEquals(c[1], getType(ps, new PushbackInputStream(new ByteArrayInputStream((byte[]) c[0])), pool));
            assertEquals(c[1], getType(ps, ByteBuffer.wrap((byte[]) c[0])));
        }
        List<ImageHeaderParser> def = Collections.singletonList(new DefaultImageHeaderParser());
        InputStream in = new ByteArrayInputStream(jpeg);
        // The same plain ByteArrayInputStream serves both calls and is read afterwards. Its first
        // two bytes are still 0xFF and 0xD8, which shows the stream is left at its start.
        assertEquals(6, getOrientation(def, in, pool));
        assertEquals(JPEG, getType(ps, in, pool));
        assertEquals(0xFFD8, in.read() << 8 | in.read());
        assertEquals(-1, getOrientation(def, new PushbackInputStream(new ByteArrayInputStream(png)), pool));
        // With no parsers, orientation is -1 and the type UNKNOWN; a null stream or buffer below
        // gives the same.
        assertEquals(-1, getOrientation(none, new ByteArrayInputStream(jpeg), pool));
        assertEquals(UNKNOWN, getType(none, new ByteArrayInputStream(jpeg), pool));
        assertEquals(UNKNOWN, getType(none, ByteBuffer.wrap(jpeg)));
        assertEquals(-1, getOrientation(def, null, pool));
        assertEquals(UNKNOWN, getType(ps, null, pool));
        assertEquals(UNKNOWN, getType(ps, (ByteBuffer) null));
    }
}
